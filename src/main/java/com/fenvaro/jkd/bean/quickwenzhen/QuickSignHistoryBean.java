/*
 * Holds the sign record list reply; each row names the customer, the doctor with title, icon and
 * group, the service signed, the sign time, the validity term and several status strings.
 */
package com.fenvaro.jkd.bean.quickwenzhen;

import java.util.List;

/**
 * 签约记录。isLegal "0" 有效；isNextPage "1" 已过期，"0" 未过期；
 * serviceStatus "1"、"2" 为已过期；termOfValidity "免费" 为免费服务。
 */
public class QuickSignHistoryBean {
    private boolean success;
    private List<InforListBean> inforList;

    public boolean isSuccess() {
        return success;
    }

    public List<InforListBean> getInforList() {
        return inforList;
    }

    public static class InforListBean {
        private String name;
        private String customerId;
        private String doctorId;
        private String doctorName;
        private String postTitle;
        private String headicon;
        private String groupId;
        private String serviceType;
        /**
         * Public with no getter, unlike its neighbours, so callers read it as a field.
         */
        public String serviceItemCode;
        private String signAndService;
        private String signTime;
        /**
         * Holds either a period or the word "免费", so that case must be checked before treating it
         * as anything else.
         */
        private String termOfValidity;
        /**
         * The status fields are all strings compared against codes such as "0" and "1"; a missing
         * key leaves null, so compare with the literal first.
         */
        private String serviceStatus;
        private String isLegal;
        /**
         * A separate field from isNextPage; the expiry meaning belongs to isNextPage only.
         */
        private String isHaveNextPage;
        private String isNextPage;

        public String getName() {
            return name;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getPostTitle() {
            return postTitle;
        }

        public String getHeadicon() {
            return headicon;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getServiceType() {
            return serviceType;
        }

        public String getSignAndService() {
            return signAndService;
        }

        public String getSignTime() {
            return signTime;
        }

        public String getTermOfValidity() {
            return termOfValidity;
        }

        public String getServiceStatus() {
            return serviceStatus;
        }

        public String getIsLegal() {
            return isLegal;
        }

        public String getIsHaveNextPage() {
            return isHaveNextPage;
        }

        public String getIsNextPage() {
            return isNextPage;
        }
    }
}
