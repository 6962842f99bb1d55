/*
 * Holds the doctor team list reply; each team has an id, name, logo, leader name and remarks, all
 * kept as strings, with no member data, which DoctorTeamDetailBean holds instead.
 */
package com.fenvaro.jkd.bean.quickwenzhen;

import java.util.List;

/**
 * 医生团队列表。
 */
public class QuickWZDTBean {
    private boolean success;
    private List<InforListBean> inforList;

    public boolean isSuccess() {
        return success;
    }

    public List<InforListBean> getInforList() {
        return inforList;
    }

    public static class InforListBean {
        private String id;
        private String name;
        private String logo;
        private String leaderName;
        private String remarks;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getLeaderName() {
            return leaderName;
        }

        public String getRemarks() {
            return remarks;
        }
    }
}
