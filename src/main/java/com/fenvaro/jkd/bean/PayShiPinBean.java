/*
 * Holds a fee response for a doctor: a success flag, a message and an object that lists fee
 * entries. Unlike most beans here, every field is private and is read or written only through
 * plain accessors, which store and return values as given, with no validation or copying. One
 * entry type fills both vedioFeeList and yskInquiryFeeTextList, so each entry carries both the
 * text* fields and the vedio* fields.
 */
package com.fenvaro.jkd.bean;

import java.util.List;

public class PayShiPinBean {

    private boolean success;
    private String respMsg;
    private ObjectBean object;

    public boolean isSuccess() {
        return success;
    }

    /**
     * Overwrites the flag with no check, and every setter below does the same for its field.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public void setRespMsg(String respMsg) {
        this.respMsg = respMsg;
    }

    /**
     * Returns null when no object was set, so callers should reach feeId and the lists only after
     * a null check.
     */
    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * The feeId and doctorName here sit beside the feeId and doctorName of each entry, and nothing
     * in this class keeps the two in step.
     */
    public static class ObjectBean {
        private String feeId;
        private String doctorName;
        private List<VedioFeeListBean> vedioFeeList;
        private List<VedioFeeListBean> yskInquiryFeeTextList;

        public String getFeeId() {
            return feeId;
        }

        public void setFeeId(String feeId) {
            this.feeId = feeId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        /**
         * Returns the stored list reference itself, so adding or removing entries through it
         * changes this bean.
         */
        public List<VedioFeeListBean> getYskInquiryFeeTextList() {
            return yskInquiryFeeTextList;
        }

        public void setYskInquiryFeeTextList(List<VedioFeeListBean> yskInquiryFeeTextList) {
            this.yskInquiryFeeTextList = yskInquiryFeeTextList;
        }

        public List<VedioFeeListBean> getVedioFeeList() {
            return vedioFeeList;
        }

        public void setVedioFeeList(List<VedioFeeListBean> vedioFeeList) {
            this.vedioFeeList = vedioFeeList;
        }

        /**
         * Fields that are never set keep Java defaults, null for each String and 0 for vedioFee
         * and vedioFeeTime, so a 0 cannot be told apart from a missing value.
         */
        public static class VedioFeeListBean {
            private String textFeeType;
            private String textFeeTypeName;
            private String textTimeFee;
            private String id;
            private String feeId;
            private String vedioFeeType;
            private String vedioFeeTypeName;
            private String vedioFeeUnit;
            /**
             * vedioFee and vedioFeeTime are ints, while other fee values such as vedioTimeFee and
             * textTimeFee are Strings that a caller must parse itself.
             */
            private int vedioFee;
            private String vedioTimeFee;
            private String doctorName;
            private int vedioFeeTime;

            public String getTextFeeType() {
                return textFeeType;
            }

            public void setTextFeeType(String textFeeType) {
                this.textFeeType = textFeeType;
            }

            public String getTextFeeTypeName() {
                return textFeeTypeName;
            }

            public void setTextFeeTypeName(String textFeeTypeName) {
                this.textFeeTypeName = textFeeTypeName;
            }

            public String getTextTimeFee() {
                return textTimeFee;
            }

            public void setTextTimeFee(String textTimeFee) {
                this.textTimeFee = textTimeFee;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getFeeId() {
                return feeId;
            }

            public void setFeeId(String feeId) {
                this.feeId = feeId;
            }

            public String getVedioFeeType() {
                return vedioFeeType;
            }

            public void setVedioFeeType(String vedioFeeType) {
                this.vedioFeeType = vedioFeeType;
            }

            public String getVedioFeeTypeName() {
                return vedioFeeTypeName;
            }

            public void setVedioFeeTypeName(String vedioFeeTypeName) {
                this.vedioFeeTypeName = vedioFeeTypeName;
            }

            public String getVedioFeeUnit() {
                return vedioFeeUnit;
            }

            public void setVedioFeeUnit(String vedioFeeUnit) {
                this.vedioFeeUnit = vedioFeeUnit;
            }

            public int getVedioFee() {
                return vedioFee;
            }

            /**
             * Accepts any int unchanged, including zero or a negative value.
             */
            public void setVedioFee(int vedioFee) {
                this.vedioFee = vedioFee;
            }

            public String getVedioTimeFee() {
                return vedioTimeFee;
            }

            /**
             * Stores the string as given, with no check of its numeric format.
             */
            public void setVedioTimeFee(String vedioTimeFee) {
                this.vedioTimeFee = vedioTimeFee;
            }

            public String getDoctorName() {
                return doctorName;
            }

            public void setDoctorName(String doctorName) {
                this.doctorName = doctorName;
            }

            public int getVedioFeeTime() {
                return vedioFeeTime;
            }

            public void setVedioFeeTime(int vedioFeeTime) {
                this.vedioFeeTime = vedioFeeTime;
            }
        }
    }
}
