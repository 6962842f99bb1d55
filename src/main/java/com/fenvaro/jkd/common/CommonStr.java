/*
 * Holds string constants: most are key names for profile fields, ids, tokens and drug usage, each
 * equal to its own name, and one is a full image address.
 */
package com.fenvaro.jkd.common;

public class CommonStr {

    public final static String NAME = "name";
    public final static String OFFICEID = "officeId";
    public final static String POSITION = "position";
    public final static String SEX_LABEL = "sex_label";
    public final static String GOODAT = "goodAt";
    public final static String DOCTOR_ID = "doctor_id";
    public final static String PHONE = "phone";
    public final static String TITLE = "title";
    public final static String SEX = "sex";
    public final static String GRJJ = "grjj";
    /**
     * Unlike its neighbours this is a complete image URL, not a key name.
     */
    public final static String HEAD = "http://files.example:18888/group1/M00/00/0C/wKhYp1uPpHyAQHFiAAAKGYEkrnk733.png";

    /**
     * Same text as the private preferences key in AppConfig, though the two constants are
     * separate.
     */
    public final static String CUSTOMERID = "customerId";
    public final static String URL = "url";
    public final static String BIG_IMG_URL = "bigimg_url";
    public final static String USER = "user";
    public final static String TOKEN = "token";

    public final static String DRUG_USAGE = "drug_usage";
    public final static String DRUG_JLDW = "drug_jldw";
    public final static String DRUG_PINLV = "drug_pinlv";
}
