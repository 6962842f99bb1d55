/*
 * Holds the time slots for one day; each slot has a flag plus a start and end time, all as
 * strings.
 */
package com.fenvaro.jkd.bean;

import java.util.List;

/**
 * 某天的理疗时间段：selectedFlg "0" 可预约。
 */
public class YuYueTimeBean {
    private boolean success;
    private List<InforListBean> inforList;

    public boolean isSuccess() {
        return success;
    }

    public List<InforListBean> getInforList() {
        return inforList;
    }

    public static class InforListBean {
        /**
         * Compare with "0".equals(selectedFlg) so that a missing flag, which stays null, does not
         * throw.
         */
        private String selectedFlg;
        private String appointmentStartTime;
        private String appointmentEndTime;

        public String getSelectedFlg() {
            return selectedFlg;
        }

        public String getAppointmentStartTime() {
            return appointmentStartTime;
        }

        public String getAppointmentEndTime() {
            return appointmentEndTime;
        }
    }
}
