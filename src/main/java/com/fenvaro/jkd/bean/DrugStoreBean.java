package com.fenvaro.jkd.bean;

import java.util.List;

public class DrugStoreBean {
    public boolean success;
    public int count;
    public int pageSize;
    public int pageCount;
    public int pageNo;
    public String respMsg;
    public List<InforListBean> inforList;

    /**
     * Unlike the city and doctor entries, these are not Serializable and cannot be passed by Java
     * serialization.
     */
    public static class InforListBean {
        public String id;
        public String name;
        public String master;
        public String phone;
        public String address;
        public String grade;
        public String parentId;
        public String introduceImg;
    }
}
