/*
 * Response listing family members with their sign state and profile data. Each entry pairs raw
 * codes with display text: sex with sexLabel, province with provinceLabel, and city with
 * cityLabel. Every field is a string with a getter and no setter.
 */
package com.fenvaro.jkd.bean;

import java.util.List;

/**
 * 家庭成员签约列表：signState "1" 已签约，"0" 未签约。
 */
public class FamilyDoctorSign {
    private boolean success;
    private List<InforListBean> inforList;

    public boolean isSuccess() {
        return success;
    }

    public List<InforListBean> getInforList() {
        return inforList;
    }

    /**
     * Values come back exactly as parsed, and a missing key leaves its getter returning null.
     */
    public static class InforListBean {
        private String id;
        private String name;
        /**
         * Age is kept as text, so it is shown as received and not used in arithmetic here.
         */
        private String age;
        private String sex;
        private String sexLabel;
        private String tel;
        private String signState;
        private String signDate;
        /**
         * Image path for the member's head picture, passed on unchanged.
         */
        private String photoImgPath;
        private String province;
        private String provinceLabel;
        private String city;
        private String cityLabel;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAge() {
            return age;
        }

        public String getSex() {
            return sex;
        }

        public String getSexLabel() {
            return sexLabel;
        }

        public String getTel() {
            return tel;
        }

        public String getSignState() {
            return signState;
        }

        public String getSignDate() {
            return signDate;
        }

        public String getPhotoImgPath() {
            return photoImgPath;
        }

        public String getProvince() {
            return province;
        }

        public String getProvinceLabel() {
            return provinceLabel;
        }

        public String getCity() {
            return city;
        }

        public String getCityLabel() {
            return cityLabel;
        }
    }
}
