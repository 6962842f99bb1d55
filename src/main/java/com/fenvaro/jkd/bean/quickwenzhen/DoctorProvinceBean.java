/*
 * Holds the province list reply as id and name pairs; DoctorCityBean has the same shape but is a
 * separate type, so lists of the two do not mix.
 */
package com.fenvaro.jkd.bean.quickwenzhen;

import java.util.List;

/**
 * 有医生团队的省级列表。
 */
public class DoctorProvinceBean {
    private boolean success;
    private List<InforListBean> inforList;

    public boolean isSuccess() {
        return success;
    }

    public List<InforListBean> getInforList() {
        return inforList;
    }

    public static class InforListBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
