/*
 * Holds the appointment list reply; it has no success flag, and each row carries the item, the
 * doctor, the clinic as id, name and address, and the booked date with a start and end time.
 */
package com.fenvaro.jkd.bean;

import java.util.List;

/**
 * 我的理疗预约列表。
 */
public class MyYuYueBean {
    private List<InforListBean> inforList;

    public List<InforListBean> getInforList() {
        return inforList;
    }

    public static class InforListBean {
        private String physicalName;
        private String doctorName;
        private String doctorHeadicon;
        private String orgId;
        private String orgName;
        private String orgAddress;
        /**
         * Stored as a raw string with no mapping here; the meaning of each value is decided by the
         * screens that read it.
         */
        private String appointmentStatus;
        private String appointmentDate;
        /**
         * Start and end come as separate strings, so a shown time range is built by joining the
         * two.
         */
        private String appointmentStartTime;
        private String appointmentEndTime;

        public String getPhysicalName() {
            return physicalName;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getDoctorHeadicon() {
            return doctorHeadicon;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getOrgAddress() {
            return orgAddress;
        }

        public String getAppointmentStatus() {
            return appointmentStatus;
        }

        public String getAppointmentDate() {
            return appointmentDate;
        }

        public String getAppointmentStartTime() {
            return appointmentStartTime;
        }

        public String getAppointmentEndTime() {
            return appointmentEndTime;
        }
    }
}
