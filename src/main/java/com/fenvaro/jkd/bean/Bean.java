/*
 * Two-level department list: each top-level entry holds its name and a list of sub-departments,
 * each with ksmc, sjks and ksdm strings.
 */
package com.fenvaro.jkd.bean;

import java.util.List;

/**
 * 科室列表：inforList 为一级科室（kxmc），每项带 ksdmList（二级科室 ksmc/sjks/ksdm）。
 */
public class Bean {
    /**
     * The class has no setters or constructors, so these private fields can only be filled
     * reflectively, for example by a JSON parser.
     */
    private boolean success;
    private List<InforListBean> inforList;

    public boolean isSuccess() {
        return success;
    }

    public List<InforListBean> getInforList() {
        return inforList;
    }

    public static class InforListBean {
        private String kxmc;
        /**
         * Returned as stored, so a missing list comes back as null.
         */
        private List<KsdmListBean> ksdmList;

        public String getKxmc() {
            return kxmc;
        }

        public List<KsdmListBean> getKsdmList() {
            return ksdmList;
        }

        /**
         * All three values are plain strings, read only through getters.
         */
        public static class KsdmListBean {
            private String ksmc;
            private String sjks;
            private String ksdm;

            public String getKsmc() {
                return ksmc;
            }

            public String getSjks() {
                return sjks;
            }

            public String getKsdm() {
                return ksdm;
            }
        }
    }
}
