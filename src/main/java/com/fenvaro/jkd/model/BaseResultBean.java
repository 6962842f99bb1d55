package com.fenvaro.jkd.model;

/**
 * 用户资料类的共同父类。
 */
public class BaseResultBean {
}
