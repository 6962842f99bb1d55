/*
 * Holds one page of prescription records with a success flag, a message and paging counters,
 * readable through the public fields or the two getters. Each record is Serializable and a
 * MultiItemEntity for BaseRecyclerViewAdapterHelper, so it can be mixed with other row types in
 * one list.
 */
package com.fenvaro.jkd.bean.chufang;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Distinct from com.fenvaro.jkd.bean.ChuFangBean, which differs only by letter case and has no
 * members.
 */
public class ChufangBean {
    public boolean success;
    public int count;
    public int pageSize;
    public int pageCount;
    public int pageNo;
    public String respMsg;
    public List<InforListBean> inforList;

    public boolean isSuccess() {
        return success;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<InforListBean> getInforList() {
        return inforList;
    }

    /**
     * Every value here is a String, including age, evaluateStar and auditStatus, and
     * auditStatusLabel is carried separately, so nothing here derives the label from the status.
     */
    public static class InforListBean implements Serializable, MultiItemEntity {
        public String id;
        public String customerId;
        public String customerName;
        public String sex;
        public String createdate;
        public String age;
        public String address;
        public String ifHasPrescription;
        public String photoImgPath;
        public String inquiryContent;
        public String diagnosis;
        public String doctorId;
        public String type;
        public String auditStatus;
        public String auditStatusLabel;
        public String listId;
        public String prescriptionId;
        public String prescriptionNum;
        public String dispensary;
        public String doctorName;
        public String evaluateStar;
        public String evaluateContent;
        public String inquisitionImg;
        public String inquisitionType;
        public String headicon;

        /**
         * 问诊历史里的处方行，item type 1（问诊行 MessageWzBean 为 0）。
         */
        @Override
        public int getItemType() {
            return 1;
        }
    }
}
