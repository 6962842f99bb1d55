/*
 * Response holding an article list, from which only the title is read.
 */
package com.fenvaro.jkd.bean;

import java.util.List;

/**
 * 文章详情，取 infor 第一项的标题做分享标题。
 */
public class HealthyDataBean {
    private boolean success;
    private List<InforBean> infor;

    public boolean isSuccess() {
        return success;
    }

    /**
     * Returned as stored; nothing here guards against an empty or missing list, so taking the
     * first item needs a check by the caller.
     */
    public List<InforBean> getInfor() {
        return infor;
    }

    public static class InforBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
