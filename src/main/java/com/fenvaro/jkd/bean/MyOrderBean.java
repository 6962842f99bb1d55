/*
 * Holds the order list reply; each row joins payment data (trade number, time, state, price,
 * description) with the doctor's id, name and icon.
 */
package com.fenvaro.jkd.bean;

import java.util.List;

/**
 * 我的订单列表：payState "0" 待付款，"1" 已付款，"2" 已过期。
 */
public class MyOrderBean {
    private boolean success;
    private List<InforListBean> inforList;

    public boolean isSuccess() {
        return success;
    }

    public List<InforListBean> getInforList() {
        return inforList;
    }

    public static class InforListBean {
        private String outTradeNo;
        private String createTime;
        /**
         * Compare against the string codes with the literal first, such as "0".equals(payState),
         * because a missing key leaves this null.
         */
        private String payState;
        /**
         * A string as sent, so it must be parsed before any arithmetic.
         */
        private String payPrice;
        private String description;
        private String doctorId;
        private String doctorName;
        private String doctorIcon;

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPayState() {
            return payState;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public String getDescription() {
            return description;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getDoctorIcon() {
            return doctorIcon;
        }
    }
}
