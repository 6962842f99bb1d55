// Stand-in for android-pickers (cn.addapp.pickers.entity.County): a county.
package cn.addapp.pickers.entity;

public class County extends Area {

    public County(String areaId, String areaName) {
        super(areaId, areaName);
    }
}
