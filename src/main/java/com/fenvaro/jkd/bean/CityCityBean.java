/*
 * Holds a success flag, a message and a list of city records, each of which names its province
 * through provinceId.
 */
package com.fenvaro.jkd.bean;

import java.io.Serializable;
import java.util.List;

public class CityCityBean {
    public boolean success;
    public String respMsg;
    public List<InforListBean> inforList;

    public static class InforListBean implements Serializable{
        public String id;
        public String name;
        public String code;
        public String delFlag;
        public String provinceId;
    }
}
