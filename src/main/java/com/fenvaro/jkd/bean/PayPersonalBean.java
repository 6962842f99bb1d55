/*
 * Holds the private doctor service reply, shaped like the family one: object, its service
 * packages, and per package a list of fee options. Unlike the family reply it has no respMsg and
 * no fee type on the package; the period lives on each fee option as a unit plus a count.
 */
package com.fenvaro.jkd.bean;

import java.util.List;

/**
 * 私人医生签约服务：object.privateSignNameList 为服务包，每包带收费选项 privateSignFeeList。
 */
public class PayPersonalBean {
    private boolean success;
    private ObjectBean object;

    public boolean isSuccess() {
        return success;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private List<PrivateSignNameListBean> privateSignNameList;

        public List<PrivateSignNameListBean> getPrivateSignNameList() {
            return privateSignNameList;
        }

        public static class PrivateSignNameListBean {
            private String privateSignName;
            private String endDate;
            private List<PrivateSignFeeListBean> privateSignFeeList;

            public String getPrivateSignName() {
                return privateSignName;
            }

            public String getEndDate() {
                return endDate;
            }

            public List<PrivateSignFeeListBean> getPrivateSignFeeList() {
                return privateSignFeeList;
            }

            /**
             * privateSignFeeUnit 为 "日"、"周"、"月"、"年" 或 "免费"，privateSignFeeLength 为单位个数。
             */
            public static class PrivateSignFeeListBean {
                private String id;
                /**
                 * A second identifier beside id; both are stored as sent.
                 */
                private String feeId;
                /**
                 * Price strings as sent; parse them before comparing options.
                 */
                private String privateSignFee;
                private String privateSignTimeFee;
                private String privateSignFeeUnit;
                /**
                 * The only int in this tree, so a missing key reads as 0 rather than null; with
                 * unit "月" and length 3 the option spans three months.
                 */
                private int privateSignFeeLength;

                public String getId() {
                    return id;
                }

                public String getFeeId() {
                    return feeId;
                }

                public String getPrivateSignFee() {
                    return privateSignFee;
                }

                public String getPrivateSignTimeFee() {
                    return privateSignTimeFee;
                }

                public String getPrivateSignFeeUnit() {
                    return privateSignFeeUnit;
                }

                public int getPrivateSignFeeLength() {
                    return privateSignFeeLength;
                }
            }
        }
    }
}
