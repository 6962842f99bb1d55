/*
 * Response for one doctor's details: a success flag and an object holding the service lists plus
 * the ifConcern, ksdm, goodAt and grjj strings. Top-level values are private and read through
 * getters. The nested entries use public fields, which lets adapters such as QianYueTypeAdapter
 * read them directly and lets a screen flip isSelect.
 */
package com.fenvaro.jkd.bean;

import java.util.List;

/**
 * 医生详情：object 带签约服务列表（家庭医生 homeList、私人医生 privateList）和可开通的服务
 * ltsFunctionList。
 */
public class DoctorInfoBean {
    private boolean success;
    private ObjectBean object;

    public boolean isSuccess() {
        return success;
    }

    public ObjectBean getObject() {
        return object;
    }

    /**
     * Every getter returns its field as stored, so any absent list is null, not empty.
     */
    public static class ObjectBean {
        private List<HomeListBean> homeList;
        private List<PrivateListBean> privateList;
        private List<LtsFunctionListBean> ltsFunctionList;
        private String ifConcern;
        private String ksdm;
        private String goodAt;
        private String grjj;

        public List<HomeListBean> getHomeList() {
            return homeList;
        }

        public List<PrivateListBean> getPrivateList() {
            return privateList;
        }

        public List<LtsFunctionListBean> getLtsFunctionList() {
            return ltsFunctionList;
        }

        public String getIfConcern() {
            return ifConcern;
        }

        public String getKsdm() {
            return ksdm;
        }

        public String getGoodAt() {
            return goodAt;
        }

        public String getGrjj() {
            return grjj;
        }

        /**
         * Home and private entries carry only a name.
         */
        public static class HomeListBean {
            public String name;
        }

        public static class PrivateListBean {
            public String name;
        }

        /**
         * functionCode: "1" 图文问诊, "3" 家庭医生, "4" 私人医生；ifOpen 为空或 "1" 表示未开通。
         * isSelect is the row's selected state on the screen, not sent by the server.
         */
        public static class LtsFunctionListBean {
            public String ifOpen;
            public String functionName;
            public String functionCode;
            public String fee;
            /**
             * As a primitive it starts false unless the payload or the screen sets it, so freshly
             * loaded rows show unselected.
             */
            public boolean isSelect;
        }
    }
}
