/*
 * Holds a success flag, a message string and a list of area records, each tied to a city and a
 * province by id strings.
 */
package com.fenvaro.jkd.bean;

import java.io.Serializable;
import java.util.List;

public class CityAreaBean {
    public boolean success;
    public String respMsg;
    public List<InforListBean> inforList;

    public static class InforListBean implements Serializable{
        public String id;
        public String name;
        public String code;
        public String cityId;
        public String delFlag;
        public String provinceId;
    }
}
