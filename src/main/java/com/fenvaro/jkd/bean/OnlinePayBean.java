/*
 * Holds the prescription order read after a scan: the patient's id, name, phone and address, the
 * diagnosis, the prescription id and number, the doctor, the diagnosis date and the total price.
 */
package com.fenvaro.jkd.bean;

/**
 * 扫码取得的处方订单：object 为待付款处方。
 */
public class OnlinePayBean {
    private boolean success;
    private ObjectBean object;

    public boolean isSuccess() {
        return success;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        /**
         * The order's own id, distinct from prescriptionId and prescriptionNum, which identify the
         * prescription itself.
         */
        private String id;
        private String customerId;
        private String customerName;
        private String mobilephone;
        private String address;
        private String diagnosis;
        private String prescriptionId;
        private String prescriptionNum;
        private String doctorName;
        private String diagnosticsDate;
        /**
         * Kept as a string as sent, so showing it needs no conversion but any sum or comparison
         * needs parsing first; a missing key leaves it null.
         */
        private String totalPrice;

        public String getId() {
            return id;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getMobilephone() {
            return mobilephone;
        }

        public String getAddress() {
            return address;
        }

        public String getDiagnosis() {
            return diagnosis;
        }

        public String getPrescriptionId() {
            return prescriptionId;
        }

        public String getPrescriptionNum() {
            return prescriptionNum;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getDiagnosticsDate() {
            return diagnosticsDate;
        }

        public String getTotalPrice() {
            return totalPrice;
        }
    }
}
