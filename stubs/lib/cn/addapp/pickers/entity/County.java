// Stand-in for android-pickers (cn.addapp.pickers.entity.County): a county and its city.
package cn.addapp.pickers.entity;

public class County extends Area {

    private String cityId;

    public County() {
    }

    public County(String areaId, String areaName) {
        super(areaId, areaName);
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
