/*
 * Holds the doctor list reply; each row is Serializable so a whole doctor can travel in an Intent
 * extra. Rows come either from parsing or from the copy constructor that turns a team-page doctor
 * into this type, and DoctorTeamDetailBean reuses the row class by extending it.
 */
package com.fenvaro.jkd.bean.quickwenzhen;

import com.fenvaro.jkd.bean.DoctorTeamBean;

import java.io.Serializable;
import java.util.List;

/**
 * 医生列表（搜索医生、按地区找医生）。一项医生以 "doctorInfo" 传给医生详情页。
 * onlineStatus: "0" 离线，"1" 在线，"2" 接诊中；textFee "0" 为免费。
 */
public class DoctorListBean {
    private boolean success;
    private List<InforListBean> inforList;

    public boolean isSuccess() {
        return success;
    }

    public List<InforListBean> getInforList() {
        return inforList;
    }

    public static class InforListBean implements Serializable {
        private String id;
        private String name;
        private String ksmc;
        private String postTitleLabel;
        private String goodAt;
        private String hospitalName;
        private String textFee;
        private String onlineStatus;
        private String ifSign;
        private String ifConcern;
        private String headicon;

        /**
         * Needed once the copy constructor exists, since Java then adds no default one; the
         * subclass in DoctorTeamDetailBean calls it implicitly and would not compile without it.
         */
        public InforListBean() {
        }

        /**
         * 团队页和关注页的医生（DoctorTeamBean）转成详情页读的类型，职称取其 postTitle。
         */
        public InforListBean(DoctorTeamBean.InforListBean doctor) {
            // Only six fields are copied; hospitalName, textFee, onlineStatus, ifSign and
            // ifConcern stay null, so the detail page must cope with them missing.
            id = doctor.id;
            name = doctor.name;
            ksmc = doctor.ksmc;
            postTitleLabel = doctor.postTitle;
            goodAt = doctor.goodAt;
            headicon = doctor.headicon;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getKsmc() {
            return ksmc;
        }

        public String getPostTitleLabel() {
            return postTitleLabel;
        }

        public String getGoodAt() {
            return goodAt;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getTextFee() {
            return textFee;
        }

        public String getOnlineStatus() {
            return onlineStatus;
        }

        public String getIfSign() {
            return ifSign;
        }

        public String getIfConcern() {
            return ifConcern;
        }

        public String getHeadicon() {
            return headicon;
        }
    }
}
