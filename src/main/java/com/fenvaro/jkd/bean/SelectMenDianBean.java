/*
 * Holds the clinic list reply for booking; each clinic carries its doctor name, the bookable date
 * bounds and the list of bookable days.
 */
package com.fenvaro.jkd.bean;

import java.util.List;

/**
 * 理疗门店列表：minDate / maxDate 为可约日期范围（yyyy-MM-dd），dateRange 为可约的日子。
 */
public class SelectMenDianBean {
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
        private String orgName;
        private String doctorName;
        private String minDate;
        private String maxDate;
        /**
         * Public with no getter, as is arrangeDate below; because yyyy-MM-dd is zero-padded, these
         * strings and the bounds sort in calendar order with plain String.compareTo.
         */
        public List<DateRange> dateRange;

        public String getId() {
            return id;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getMinDate() {
            return minDate;
        }

        public String getMaxDate() {
            return maxDate;
        }

        public static class DateRange {
            public String arrangeDate;
        }
    }
}
