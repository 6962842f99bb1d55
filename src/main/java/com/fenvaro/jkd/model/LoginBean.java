/*
 * Two independent read-only holders for login data. InfoBean carries account and office-status
 * fields; ObjectBean carries profile fields such as name, sex, phone and head icon. Neither class
 * has setters or constructors, so values come only from whatever fills the private fields. The
 * outer class itself holds no data.
 */
package com.fenvaro.jkd.model;

/**
 * 登录用户资料，供 UserInfoBean（InfoBean）和 UserInfoBeans（ObjectBean）保存到本地。
 */
public class LoginBean {

    public static class InfoBean {
        private String id;
        private String loginNumber;
        private String officeId;
        private String officeStatus;
        private boolean isLogin;

        public String getId() {
            return id;
        }

        public String getLoginNumber() {
            return loginNumber;
        }

        public String getOfficeId() {
            return officeId;
        }

        public String getOfficeStatus() {
            return officeStatus;
        }

        public boolean isLogin() {
            return isLogin;
        }
    }

    public static class ObjectBean {
        private String id;
        private String loginName;
        private String officeId;
        private String officeName;
        private boolean isLogin;
        private String name;
        private String sex;
        private String phone;
        private String headIcon;

        public String getId() {
            return id;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getOfficeId() {
            return officeId;
        }

        public String getOfficeName() {
            return officeName;
        }

        /**
         * Named getIsLogin here, unlike InfoBean's isLogin(); callers must use the name that
         * matches the class.
         */
        public boolean getIsLogin() {
            return isLogin;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getPhone() {
            return phone;
        }

        public String getHeadIcon() {
            return headIcon;
        }
    }
}
