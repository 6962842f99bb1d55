/*
 * Response listing doctor types, each a display label paired with its query value.
 */
package com.fenvaro.jkd.bean;

import java.util.List;

/**
 * 中西医类型列表：label 为显示文字，value 为查询时传的 medicine。
 */
public class DoctorTypeBean {
    private boolean success;
    private List<InforListBean> inforList;

    public boolean isSuccess() {
        return success;
    }

    public List<InforListBean> getInforList() {
        return inforList;
    }

    /**
     * Both values are strings read through getters; value is what a query sends, and label is what
     * the screen shows.
     */
    public static class InforListBean {
        private String label;
        private String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }
}
