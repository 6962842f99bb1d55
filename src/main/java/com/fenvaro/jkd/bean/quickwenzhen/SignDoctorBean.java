/*
 * Holds the quick consultation signed doctor list; each doctor row is a multi-type item of type 0
 * and nests the services signed with that doctor. A class with the same simple name exists in the
 * bean package, so the import decides which one is used.
 */
package com.fenvaro.jkd.bean.quickwenzhen;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 我签约的医生（快速问诊），每个医生带已签的服务 serviceList。
 */
public class SignDoctorBean {
    private boolean success;
    private List<InforListBean> inforList;

    public boolean isSuccess() {
        return success;
    }

    public List<InforListBean> getInforList() {
        return inforList;
    }

    /**
     * item type 0（MyDoctorAdapter.TYPE_QUICKWZ_DOCTOR）。
     */
    public static class InforListBean implements MultiItemEntity {
        private String id;
        private String name;
        private String ksmc;
        private String textFee;
        private String officeName;
        private String postTitleLabel;
        private String ifSign;
        private String ifConcern;
        private String onlineStatus;
        private String headicon;
        /**
         * May be null when the key is absent, or empty when no service is listed, so guard it
         * before iterating.
         */
        private List<ServiceListBean> serviceList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getKsmc() {
            return ksmc;
        }

        public String getTextFee() {
            return textFee;
        }

        public String getOfficeName() {
            return officeName;
        }

        public String getPostTitleLabel() {
            return postTitleLabel;
        }

        public String getIfSign() {
            return ifSign;
        }

        public String getIfConcern() {
            return ifConcern;
        }

        public String getOnlineStatus() {
            return onlineStatus;
        }

        public String getHeadicon() {
            return headicon;
        }

        public List<ServiceListBean> getServiceList() {
            return serviceList;
        }

        @Override
        public int getItemType() {
            return 0;
        }

        public static class ServiceListBean {
            /**
             * Each service has the same three field names that QuickSignHistoryBean keeps per row,
             * all as raw strings.
             */
            private String signAndService;
            private String termOfValidity;
            private String serviceStatus;

            public String getSignAndService() {
                return signAndService;
            }

            public String getTermOfValidity() {
                return termOfValidity;
            }

            public String getServiceStatus() {
                return serviceStatus;
            }
        }
    }
}
