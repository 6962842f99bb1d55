/*
 * Holds the physiotherapy item list; each entry carries an id, name, introduction and photo, and
 * unlike the detail reply there is no success flag, so callers can only check whether inforList is
 * null or empty.
 */
package com.fenvaro.jkd.bean;

import java.util.List;

/**
 * 理疗项目列表。
 */
public class LiLiaoProjectBean {
    private List<InforListBean> inforList;

    public List<InforListBean> getInforList() {
        return inforList;
    }

    public static class InforListBean {
        private String id;
        private String name;
        private String synopsis;
        private String photo;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
