/*
 * Holds the signed doctor list reply; rows report item type 1 while family rows in
 * SignPersonalBean report 0, so one multi-type list can hold both. A class with the same simple
 * name exists in the quickwenzhen package, so the import decides which one is used.
 */
package com.fenvaro.jkd.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 签约医生列表（sign/queryCustomerSignDoctorList）。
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
     * 医生行，item type 1（SignAdapter 的签约医生）。
     */
    public static class InforListBean implements MultiItemEntity {
        private String name;
        /**
         * Kept under its raw key name; it sits beside officeName as a separate value.
         */
        private String ksmc;
        private String officeName;
        private String postTitleLabel;
        private String textFee;
        private String headicon;

        public String getName() {
            return name;
        }

        public String getKsmc() {
            return ksmc;
        }

        public String getOfficeName() {
            return officeName;
        }

        public String getPostTitleLabel() {
            return postTitleLabel;
        }

        public String getTextFee() {
            return textFee;
        }

        public String getHeadicon() {
            return headicon;
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }
}
