/*
 * Holds the reply for one physiotherapy item's detail: a success flag and an object whose only
 * field is the introduction text.
 */
package com.fenvaro.jkd.bean;

/**
 * 理疗项目详情：object.synopsis 为项目介绍。
 */
public class LiLiaoItemDetailBean {
    private boolean success;
    private ObjectBean object;

    public boolean isSuccess() {
        return success;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private String synopsis;

        public String getSynopsis() {
            return synopsis;
        }
    }
}
