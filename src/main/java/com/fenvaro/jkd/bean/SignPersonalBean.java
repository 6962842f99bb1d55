/*
 * Holds the signed family list reply; each row is a multi-type item of type 0 and is Serializable
 * so it can be put into an Intent extra.
 */
package com.fenvaro.jkd.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 签约家人列表（sign/queryHbCusromerList）。
 */
public class SignPersonalBean {
    private boolean success;
    private List<InforListBean> inforList;

    public boolean isSuccess() {
        return success;
    }

    public List<InforListBean> getInforList() {
        return inforList;
    }

    /**
     * 家人行，item type 0（SignAdapter 的签约家人），也作 "familyBean" 传给完善家人信息页。
     */
    public static class InforListBean implements MultiItemEntity, Serializable {
        private String id;
        private String name;
        private String tel;
        /**
         * These three are public with no getters and are read as fields; Serializable works
         * because every field is a String.
         */
        public String cardNum;
        public String sexLabel;
        public String photoImgPath;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }
}
