/*
 * Holds the system message list reply with success, respMsg and rows; each row is a multi-type
 * list item, so it can share one adapter list with consultation rows, which report a different
 * type.
 */
package com.fenvaro.jkd.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 系统消息列表：isRead "1" 已读，"0" 未读。
 */
public class MessageBean {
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
     * MessageAdapter.TYPE_SYSTEM_MESSAGE 行。
     */
    public static class InforListBean implements MultiItemEntity {
        private String id;
        private String title;
        private String createDate;
        private String staticUrl;
        private String isRead;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getStaticUrl() {
            return staticUrl;
        }

        public String getIsRead() {
            return isRead;
        }

        /**
         * The only setter in this class: it changes the read flag in memory, for example to "1"
         * after a message is opened, and nothing here sends that change to the server, so a reload
         * brings back whatever the server holds.
         */
        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }
}
