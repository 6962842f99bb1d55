/*
 * Response listing health news items, each with a title, an icon, an article page address and an
 * article id.
 */
package com.fenvaro.jkd.bean;

import java.util.List;

/**
 * 健康资讯列表：staticUrl 为文章页地址，pushContentId 为文章 id。
 */
public class HealthNewsBean {
    private boolean success;
    private List<InforListBean> inforList;

    public boolean isSuccess() {
        return success;
    }

    public List<InforListBean> getInforList() {
        return inforList;
    }

    /**
     * All four values are strings read through getters and may be null if absent.
     */
    public static class InforListBean {
        private String title;
        private String icon;
        private String staticUrl;
        private String pushContentId;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getStaticUrl() {
            return staticUrl;
        }

        public String getPushContentId() {
            return pushContentId;
        }
    }
}
