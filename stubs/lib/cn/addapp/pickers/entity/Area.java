// Stand-in for android-pickers (cn.addapp.pickers.entity.Area): an administrative area, its code and its name.
package cn.addapp.pickers.entity;

public abstract class Area {

    private String areaId;
    private String areaName;

    public Area(String areaId, String areaName) {
        this.areaId = areaId;
        this.areaName = areaName;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }
}
