/*
 * Models a response with a success flag, a message string and a list of entries, where each entry
 * carries three strings: kxdm, kxmc and kxIcon. The class has only getters and setters, with no
 * checks. The list getter returns the stored list object itself, so changes a caller makes to it
 * show up in this bean.
 */
package com.fenvaro.jkd.bean.quickwenzhen;

import java.util.List;

public class QuickWZBean {

    /**
     * success : true
     * inforList [{kxdm,kxmc}],
     */
    private boolean success;
    private String respMsg;
    /**
     * Stays null until setInforList is called, so readers must handle a null list as well as an
     * empty one.
     */
    private List<InforListBean> inforList;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public void setRespMsg(String respMsg) {
        this.respMsg = respMsg;
    }

    public List<InforListBean> getInforList() {
        return inforList;
    }

    public void setInforList(List<InforListBean> inforList) {
        this.inforList = inforList;
    }

    /**
     * Static nested class, so entries can be created without an outer QuickWZBean instance.
     */
    public static class InforListBean {
        private String kxdm;
        private String kxmc;
        private  String kxIcon;

        public String getKxdm() {
            return kxdm;
        }

        public void setKxdm(String kxdm) {
            this.kxdm = kxdm;
        }

        public String getKxmc() {
            return kxmc;
        }

        public void setKxmc(String kxmc) {
            this.kxmc = kxmc;
        }

        public String getKxIcon() {
            return kxIcon;
        }

        public void setKxIcon(String kxIcon) {
            this.kxIcon = kxIcon;
        }
    }
}
