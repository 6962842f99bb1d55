/*
 * Holds the family doctor service reply as three levels: object, its list of service packages, and
 * for each package a list of fee options. A fee option is reached by walking object, then
 * homeSignNameList, then homeSignFeeList, and any step can be null when its key is missing.
 */
package com.fenvaro.jkd.bean;

import java.util.List;

/**
 * 家庭医生签约服务：object.homeSignNameList 为服务包，每包带收费选项 homeSignFeeList。
 */
public class PayFamilyBean {
    private boolean success;
    private String respMsg;
    private ObjectBean object;

    public boolean isSuccess() {
        return success;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private List<HomeSignNameListBean> homeSignNameList;

        public List<HomeSignNameListBean> getHomeSignNameList() {
            return homeSignNameList;
        }

        public static class HomeSignNameListBean {
            private String homeSignName;
            /**
             * Sits on the package rather than on each fee option, so it applies to every option in
             * that package's homeSignFeeList.
             */
            private String homeSignFeeType;
            private String endDate;
            private List<HomeSignFeeListBean> homeSignFeeList;

            public String getHomeSignName() {
                return homeSignName;
            }

            public String getHomeSignFeeType() {
                return homeSignFeeType;
            }

            public String getEndDate() {
                return endDate;
            }

            public List<HomeSignFeeListBean> getHomeSignFeeList() {
                return homeSignFeeList;
            }

            public static class HomeSignFeeListBean {
                private String id;
                private String homeSignFee;
                /**
                 * A separate string from homeSignFee; both are kept as sent, without parsing.
                 */
                private String homeSignTimeFee;

                public String getId() {
                    return id;
                }

                public String getHomeSignFee() {
                    return homeSignFee;
                }

                public String getHomeSignTimeFee() {
                    return homeSignTimeFee;
                }
            }
        }
    }
}
