/*
 * Holds a success flag and one profile record whose values, including height, weight, birthday,
 * hypertension and hypotension, are all plain Strings that a caller must parse itself.
 */
package com.fenvaro.jkd.bean;

public class RegisterAll {
    public ObjectBean object;
    public boolean success;

    public static class ObjectBean {
        public String hypertension;
        public String tel;
        public String weight;
        public String culture;
        public String bloodType;
        public String job;
        public String doctorId;
        public String sex;
        public String waistLine;
        public String officeId;
        public String name;
        public String birthday;
        public String id;
        public String cardNum;
        public String hypotension;
        public String height;
    }
}
