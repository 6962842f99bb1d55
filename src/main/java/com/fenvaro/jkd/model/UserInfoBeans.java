/*
 * Keeps the current user's profile in one lazily created instance and persists it in the private
 * SharedPreferences file "param_share_key", the same file and keys UserInfoBean uses.
 * saveUserInfoParam writes nine profile keys from a LoginBean.ObjectBean, and readUserInfo loads
 * those same nine keys into a given instance. Several getters read the file whenever their field
 * is empty. saveOtherParam and setSpParam store single values, and saveOtherParam also updates the
 * singleton's patient fields. clearUserInfo blanks the fields and wipes the file.
 */
package com.fenvaro.jkd.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenvaro.jkd.common.MyApplication;

public class UserInfoBeans extends BaseResultBean {

    public static final int PERM_RENAL_PHYSICIAN    = 1; // 肾内科医生
    public static final int PERM_DEPARTMENT         = 2; // 科室权限
    public static final int PERM_HOSPITAL           = 3; // 医院权限

    private static String s_appparam_share_key    = "param_share_key";
    /**
     * Lock object; being an interned literal, it is the same object as UserInfoBean's lock, so
     * saves in either class run one at a time.
     */
    private static String s_appparams_mutex       = "app_params";

    private String userid="";
    private String patientid="";
    private String patientname="";

    private String name = "";//姓名
    private String sex;//性别
    private String headIcon;//头像
    private String phone;//电话

    private String loginNumber = ""; //登陆名
    private String officeId    = ""; //科区域id
    private String officeName  = "";//科室名称
    private int permission     = PERM_HOSPITAL; //权限
    private boolean isLogin;//是否登录

    /**
     * The nested holder builds the instance on first use; class initialization guarantees it is
     * built once.
     */
    public static UserInfoBeans getInstance() {
        return SingletonHolder.instance;
    }

    private UserInfoBeans(){
    }

    private static class SingletonHolder {
        private static UserInfoBeans instance = new UserInfoBeans();
    }


    /**
     * Writes exactly the nine keys readUserInfo reads back, in one synchronous commit under the
     * shared lock; the instance's own fields are not changed here.
     */
    public static void saveUserInfoParam(Context context, LoginBean.ObjectBean bean) {
        synchronized (s_appparams_mutex) {
            SharedPreferences appParamShare = context.getSharedPreferences(s_appparam_share_key, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = appParamShare.edit();
            editor.putString("userid", bean.getId());
            editor.putString("loginNumber", bean.getLoginName());
            editor.putString("officeId", bean.getOfficeId());
            editor.putString("officeName", bean.getOfficeName());
            editor.putBoolean("isLogin", bean.getIsLogin());
            editor.putString("name",bean.getName());
            editor.putString("sex", bean.getSex());
            editor.putString("phone", bean.getPhone());
            editor.putString("headIcon", bean.getHeadIcon());
            editor.commit();
        }
    }

    /**
     * Writes one string key via the application context and does not take the lock.
     */
    public static void setSpParam(String key,String value){
        SharedPreferences appParamShare = MyApplication.getContext().getSharedPreferences(s_appparam_share_key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = appParamShare.edit();
        editor.putString(key,value);
        editor.commit();
    }

    /**
     * Chooses the editor method by the value's runtime class: Integer and Byte go through putInt,
     * and unlisted types such as Double or Short store nothing.
     */
    public static void saveOtherParam(Context context, String strParamKey, Object value) {
        synchronized (s_appparams_mutex) {
            SharedPreferences appParamShare = context.getSharedPreferences(s_appparam_share_key, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = appParamShare.edit();
            if (value instanceof Boolean) {
                editor.putBoolean(strParamKey, ((Boolean) value).booleanValue()).commit();
            } else if (value instanceof Integer || value instanceof Byte) {
                editor.putInt(strParamKey, ((Number) value).intValue()).commit();
            } else if (value instanceof Long) {
                editor.putLong(strParamKey, (Long) value).commit();
            } else if (value instanceof Float) {
                editor.putFloat(strParamKey, (Float) value).commit();
            } else if (value instanceof String) {
                editor.putString(strParamKey, (String) value).commit();
            }
            editor.commit();

            // Only these two keys update the singleton as well, keeping getPatientid and
            // getPatientname current without a file read.
            if("key_save_patient_id".equals(strParamKey)){
                getInstance().setPatientid((String) value);
            }else if("key_save_patient_name".equals(strParamKey)){
                getInstance().setPatientname((String) value);
            }
        }
    }

    /**
     * Reads a string entry, or "" if the key is missing.
     */
    private String getSpParam(String key){
        String value = "";
        SharedPreferences appParamShare = MyApplication.getContext().getSharedPreferences(s_appparam_share_key, Context.MODE_PRIVATE);
        value = appParamShare.getString(key,"");
        return value;
    }

    /**
     * Missing keys become "" or false; permission and the patient fields are not read.
     */
    public static void readUserInfo(Context context, UserInfoBeans bean) {
        SharedPreferences appParamShare = context.getSharedPreferences(s_appparam_share_key, Context.MODE_PRIVATE);
        bean.setUserid(appParamShare.getString("userid", ""));
        bean.setLoginNumber(appParamShare.getString("loginNumber", ""));
        bean.setLogin(appParamShare.getBoolean("isLogin",false));
        bean.setOfficeId(appParamShare.getString("officeId", ""));
        bean.setOfficeName(appParamShare.getString("officeName", ""));
        bean.setName(appParamShare.getString("name", ""));
        bean.setSex(appParamShare.getString("sex", ""));
        bean.setPhone(appParamShare.getString("phone", ""));
        bean.setHeadIcon(appParamShare.getString("headIcon", ""));
    }

    /**
     * Permission keeps its value; because the file is wiped too, every getter fallback returns ""
     * until something is stored again.
     */
    public void clearUserInfo(){
        userid = "";
        officeId = "";
        loginNumber = "";
        officeName = "";
        name = "";
        patientid = "";
        patientname = "";
        isLogin = false;
        sex = "";
        phone = "";
        headIcon = "";
        SharedPreferences appParamShare = MyApplication.mContext.getSharedPreferences(s_appparam_share_key, Context.MODE_PRIVATE);
        appParamShare.edit().clear().commit();
    }

    public String getLoginNumber() {
        return loginNumber;
    }

    public void setLoginNumber(String loginNumber) {
        this.loginNumber = loginNumber;
    }

    /**
     * Example: after clearUserInfo and a new saveUserInfoParam, the field is "", so the officeId
     * just stored in the file is returned.
     */
    public String getOfficeId() {
        if (TextUtils.isEmpty(officeId))
            return getSpParam("officeId");
        return officeId;
    }

    public void setOfficeId(String officeId) {
        this.officeId = officeId;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public String getUserid() {
        if(TextUtils.isEmpty(userid)) return getSpParam("userid");
        return userid;
    }

    public String getPatientname() {
        if(TextUtils.isEmpty(patientname)) return getSpParam("key_save_patient_name");
        return patientname;
    }

    public void setPatientname(String patientname) {
        this.patientname = patientname;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * An empty field falls back to the key saveOtherParam stores for the patient id.
     */
    public String getPatientid() {
        if(TextUtils.isEmpty(patientid)) return getSpParam("key_save_patient_id");
        return patientid;
    }

    public void setPatientid(String patientid) {
        this.patientid = patientid;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    /**
     * headIcon starts as null, which TextUtils.isEmpty treats as empty, so the stored value is
     * used until a setter fills the field.
     */
    public String getHeadIcon() {
        if (TextUtils.isEmpty(headIcon)){
            return getSpParam("headIcon");
        }
        return headIcon;
    }

    public String getSex() {
        if (TextUtils.isEmpty(sex))
            return getSpParam("sex");
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public int getPermission() {
        return permission;
    }

    /**
     * No file fallback: phone starts as null and stays null until setPhone or readUserInfo sets
     * it.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
