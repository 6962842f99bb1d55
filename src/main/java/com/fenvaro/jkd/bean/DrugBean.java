/*
 * Holds two strings for one drug: its drugName and sccj.
 */
package com.fenvaro.jkd.bean;

public class DrugBean {
    public String drugName;
    public String sccj;
}
