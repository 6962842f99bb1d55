/*
 * Holds a success flag, a message and a list of province records which, unlike the city and area
 * records, carry no parent id.
 */
package com.fenvaro.jkd.bean;

import java.io.Serializable;
import java.util.List;

public class CityProvinceBean {
    public boolean success;
    public String respMsg;
    public List<InforListBean> inforList;

    public static class InforListBean  implements Serializable{
        public String id;
        public String name;
        public String code;
        public String delFlag;
    }
}
