/*
 * Holds the followed doctor list reply; each row extends the team doctor row, reads the inherited
 * fields through the getters here and adds fee, office, sign and online status.
 */
package com.fenvaro.jkd.bean.quickwenzhen;

import com.fenvaro.jkd.bean.DoctorTeamBean;

import java.util.List;

/**
 * 我关注的医生（inquiry/queryMyConcernList），与 DoctorTeamBean 读的是同一个接口。
 * 医生项沿用 DoctorTeamBean.InforListBean 的字段，再加快速问诊页要的几项；
 * item type 为 1（MyDoctorAdapter.TYPE_QUICKWZ_FOCUS），而 DoctorTeamBean 的是 0。
 */
public class MyFocusBean {
    private boolean success;
    private List<InforListBean> inforList;

    public boolean isSuccess() {
        return success;
    }

    public List<InforListBean> getInforList() {
        return inforList;
    }

    public static class InforListBean extends DoctorTeamBean.InforListBean {
        /**
         * Declared here rather than inherited, so only this subclass carries them; a row copied
         * into DoctorListBean through its constructor loses these four values.
         */
        private String textFee;
        private String officeName;
        private String ifSign;
        private String onlineStatus;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getKsmc() {
            return ksmc;
        }

        public String getPostTitle() {
            return postTitle;
        }

        public String getGoodAt() {
            return goodAt;
        }

        public String getHeadicon() {
            return headicon;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getTextFee() {
            return textFee;
        }

        public String getOfficeName() {
            return officeName;
        }

        public String getIfSign() {
            return ifSign;
        }

        public String getOnlineStatus() {
            return onlineStatus;
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }
}
