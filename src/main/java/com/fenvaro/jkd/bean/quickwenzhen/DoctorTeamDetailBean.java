/*
 * Holds a team's member list reply; members are parsed into an empty subclass of the doctor row,
 * which inherits all its fields, getters and Serializable.
 */
package com.fenvaro.jkd.bean.quickwenzhen;

import java.util.List;

/**
 * 医生团队成员列表。成员与 DoctorListBean 的医生是同一个样子，直接沿用它，
 * 这样也能作 "doctorInfo" 传给医生详情页。
 */
public class DoctorTeamDetailBean {
    private boolean success;
    private List<InforListBean> inforList;

    public boolean isSuccess() {
        return success;
    }

    public List<InforListBean> getInforList() {
        return inforList;
    }

    public static class InforListBean extends DoctorListBean.InforListBean {
    }
}
