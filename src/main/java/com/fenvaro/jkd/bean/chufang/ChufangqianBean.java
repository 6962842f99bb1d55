/*
 * Wraps a list of ChufangListBean entries, which declare no fields and so carry no data.
 */
package com.fenvaro.jkd.bean.chufang;

import java.io.Serializable;
import java.util.List;

public class ChufangqianBean {

    public List<ChufangListBean> chufangListBeanList;

    public static class ChufangListBean implements Serializable {

    }
}
