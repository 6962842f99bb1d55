/*
 * Holds the family member list reply: a success flag and rows with customer id, name, phone and
 * photo path. Rows are plain data rather than multi-type items, and with no setters their values
 * come only from parsing.
 */
package com.fenvaro.jkd.bean;

import java.util.List;

/**
 * 我的家人列表。
 */
public class MyFamilyBean {
    private boolean success;
    private List<InforListBean> inforList;

    public boolean isSuccess() {
        return success;
    }

    public List<InforListBean> getInforList() {
        return inforList;
    }

    public static class InforListBean {
        private String customerId;
        private String name;
        private String tel;
        private String photoImgPath;

        public String getCustomerId() {
            return customerId;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getPhotoImgPath() {
            return photoImgPath;
        }
    }
}
