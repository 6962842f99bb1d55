/*
 * Holds the consultation record list reply with success, respMsg and rows; rows report item type 0
 * while system message rows report 1, so both kinds can sit in one multi-type list.
 */
package com.fenvaro.jkd.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 问诊记录列表（图文/视频问诊），消息页的问诊消息和问诊历史的"问诊"页都用它。
 */
public class MessageWzBean {
    private boolean success;
    private String respMsg;
    private List<InforListBean> inforList;

    public boolean isSuccess() {
        return success;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public List<InforListBean> getInforList() {
        return inforList;
    }

    /**
     * 问诊行，item type 0（MessageAdapter.TYPE_WENZHEN_MESSAGE）。
     */
    public static class InforListBean implements MultiItemEntity {
        private String doctorId;
        private String doctorName;
        private String headicon;
        private String createdate;
        private String inquiryContent;

        public String getDoctorId() {
            return doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getHeadicon() {
            return headicon;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getInquiryContent() {
            return inquiryContent;
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }
}
