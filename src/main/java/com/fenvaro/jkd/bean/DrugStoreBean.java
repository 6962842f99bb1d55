/*
 * Holds one page of store records with a success flag, a message and paging counters, exposed both
 * as public fields and through a few getters.
 */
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

    public boolean isSuccess() {
        return success;
    }

    public List<InforListBean> getInforList() {
        return inforList;
    }

    public static class InforListBean {
        public String id;
        public String name;
        public String master;
        public String phone;
        public String address;
        public String grade;
        public String parentId;
        public String introduceImg;

        /**
         * These getters return the public fields as stored, with no null or empty checks; id,
         * grade and parentId have no getter.
         */
        public String getName() {
            return name;
        }

        public String getMaster() {
            return master;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getIntroduceImg() {
            return introduceImg;
        }
    }
}
