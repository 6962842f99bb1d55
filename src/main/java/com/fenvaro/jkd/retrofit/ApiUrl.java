/*
 * Holds the absolute addresses the app calls, as static strings: JSON endpoints on the api host
 * grouped by service path (customerApi, commonApi, sysUserApi, wechatApi), and H5 pages on the app
 * host. Addresses ending in "=" are prefixes, and the caller appends the value of the last query
 * parameter, such as a customer id, token or record id. Most fields are non-final, so any code can
 * reassign them and every later reader sees the new value. The H5 indicator pages are built from
 * URL_BASE_JIANKANG_H5, and HEALTHNEWS also reads the customer id from AppConfig when the class is
 * initialized.
 */
package com.fenvaro.jkd.retrofit;

import com.fenvaro.jkd.common.AppConfig;

public class ApiUrl {

    /**
     * This field is final, so it cannot be retargeted at runtime, unlike most of the non-final
     * addresses below.
     */
    public static final String ONLINE_STATE = "http://api.health-app.example/sysUserApi/api2/doctor/getOnlineStatus";//检查医生在线状态

    public static String UPDATE_URL="http://api.health-app.example/sysUserApi/api2/sys/client/viewHbVersionNew";//版本更新

    public static String STORE_LIST="http://api.health-app.example/customerApi/api2/customer/sysNews/queryDrugstoreList";//售药东信息

    public static String SIGNJIAREN="http://api.health-app.example/customerApi/api2/customer/sign/queryHbCusromerList";//查询签约家人

    public static String SIGNDOCTOR="http://api.health-app.example/customerApi/api2/customer/sign/queryCustomerSignDoctorList";//查询签约医生

    public static String SIGN="http://api.health-app.example/customerApi/api2/customer/sign/addHbCustomerSign";//签约

    public static String NEWS="http://api.health-app.example/customerApi/api2/customer/sysNews/queryHealthNewsList";//查询新闻资讯

    /**
     * Prefix for the circle page; appending a token completes the query, e.g. QUANZI + "abc" gives
     * ...circle.html?token=abc.
     */
    public static String QUANZI="http://app.health-app.example/yjkapp/circle.html?token=";//首页圈子

    public static String PRESCIPTIPN="http://app.health-app.example/html/health/cl_health.html?yemianId=";


    //家庭医生入口
    public static String QUICK_SIGN_DOCTOR="http://api.health-app.example/customerApi/api2/customer/inquiry/queryMySignDoctorList";
    /**
     * Holds the same address as MYFOCUS further down; they are separate fields, so reassigning one
     * leaves the other unchanged.
     */
    public static String QUICK_SIGN_MYFOCUS="http://api.health-app.example/customerApi/api2/customer/inquiry/queryMyConcernList";
//关注接口
    public static String GUANZHU="http://api.health-app.example/customerApi/api2/customer/inquiry/doctorConcernByCus";
    public static String QUICK_WENZHEN="http://api.health-app.example/customerApi/api2/customer/inquiry/queryKxList";

    public static String QUICK_DOCTOR_TEAM="http://api.health-app.example/customerApi/api2/customer/inquiry/queryGroupList";
    public static String QUICK_DOCTOR_LIST_TEAM="http://api.health-app.example/customerApi/api2/customer/inquiry/queryDocList";
    //团队点击进入详情中的第一个接口
    public static String QUICK_DOCTOR_TEAM_KESHI="http://api.health-app.example/customerApi/api2/customer/inquiry/queryKsList";
     //团队点击进入详情中的第二个接口
    public static String QUICK_DOCTOR_TEAM_PERSON="http://api.health-app.example/customerApi/api2/customer/inquiry/querySysUserByGroupList";

    /**
     * Served under commonApi rather than customerApi, as are the region lookups and the
     * prescription check below.
     */
    public static String RECEIVE_PAY="http://api.health-app.example/commonApi/api2/common/counterInteractionController/sendOrderInfo";
    //保存服务包信息，去付款
    //订单支付成功保存
    public static  String SAVE_PAY_INFO="http://api.health-app.example/customerApi/api2/customer/inquiry/addYskServicePackage";
    //省
    public static  String SHENG="http://api.health-app.example/commonApi/api2/common/administrativeController/queryProvinceList";

    //市
    public static  String SHI="http://api.health-app.example/commonApi/api2/common/administrativeController/queryCityList";

    //区
    public static  String AREA="http://api.health-app.example/commonApi/api2/common/administrativeController/queryDistrictList";

    //新增家庭成员
    public static  String ADD_FAMILY="http://api.health-app.example/customerApi/api2/customer/physical/addFamilyMember";
    //修改家庭成员
    public static  String UPDATA_FAMILY="http://api.health-app.example/customerApi/api2/customer/physical/updateFamilyMember";

    public static  String HEADIMAGE="http://api.health-app.example/customerApi/api2/customer/updatePhotoImage";   //更新头像
    public static  String FAMILYdOCTOR_LIST="http://api.health-app.example/customerApi/api2/customer/sign/queryCustomerFamilyList";
    //搜索医生
    public static  String QUICK_SEARCH_DOCTOR="http://api.health-app.example/customerApi/api2/customer/inquiry/queryDoctorByserach";

    /**
     * This path has no api2 segment, unlike the other customerApi endpoints.
     */
    public static  String QUICK_MINE_ORDER="http://api.health-app.example/customerApi/order/orderLog/queryOrderLogList";  //订单
    /**
     * 视频图文问诊   queryInquiryListById
     */
     public static String SHIPIN_TUWEN_WENZHEN="http://api.health-app.example/customerApi/api2/customer/inquiry/queryInquiryListById";

    public static String QUICK_PROVINCE_TEAM="http://api.health-app.example/customerApi/api2/customer/inquiry/queryProvinceList"; //省级列表
    //我的圈子列表
    public static String USERORGROUPLIST="http://api.health-app.example/customerApi/api2/customer/inquiry/queryUserOrGroupList";

/**
 家庭签约申请记录
 */
public static String QUICK_SIGN_DOCTOR_HISTORY="http://api.health-app.example/customerApi/api2/customer/sign/querySignRecordList";
   //市级列表
    public static String QUICK_CITY_TEAM="http://api.health-app.example/customerApi/api2/customer/inquiry/queryCityList";

    //问诊保存接口
    public static String WENZHEN_SAVE="http://api.health-app.example/customerApi/api2/customer/inquiry/updateInquistion";

    /**
     * Uses the same inquiry controller as WENZHEN_SAVE, but the path ends in insertInquistion
     * rather than updateInquistion.
     */
    public static String MYSERVICE_SAVE_INFO="http://api.health-app.example/customerApi/api2/customer/inquiry/insertInquistion";

    //系统消息列表
    public static String SYSTEM_MESSAGE="http://api.health-app.example/customerApi/api2/customer/sysNews/queryNewsList";
    //我的关注列表
    public static String MYFOCUS="http://api.health-app.example/customerApi/api2/customer/inquiry/queryMyConcernList";

    /**
     * Prescription page prefix; the prescription id goes after id=.
     */
    public static String CHUFANG="http://app.health-app.example/yjkapp/recipe.html?id=";   //处方
    public static String JIANG_KANG="http://app.health-app.example/yjkapp/healthy.html?customerId=";
    public static String MESSAGE_COUNT="http://api.health-app.example/customerApi/api2/customer/sysNews/countNoRead";//消息条数
    /**
     * Points at the wechatApi service, as do SLOWS and HEALTHY_DETAILS_URL.
     */
    public static String TOTALVALUE="http://api.health-app.example/wechatApi/app/Point/getTotalValue";//积分总数
    public static String SYSTEM_MESSAGE_ED="http://api.health-app.example/customerApi/api2/customer/sysNews/setIsRead";//系统消息点击已读
    public static  String DOCTORTYPE="http://api.health-app.example/customerApi/api2/customer/inquiry/queryMedicineList";   //职称
    /**
     * A complete page address with no query parameter, so nothing is appended to it; HOME_MORE_TWO
     * is the prefix counterpart that takes a report id.
     */
    public static String HOME_MORE = "http://app.health-app.example/html/tab-health/tab-health-defaut.html";//我的处方
    public static String HOME_MORE_TWO = "http://app.health-app.example/html/tab-health/prescription_report.html?id=";//我的处方报告
    public static String CHUFANG_WENZHEN="http://api.health-app.example/customerApi/api2/customer/inquiry/queryPrescriptionListById";  //我的处方问诊接口
    public static String DOCTORINFO="http://api.health-app.example/customerApi/api2/customer/inquiry/querySysUser";//医生信息
    public static String CHUFANGSAVE="http://api.health-app.example/commonApi/api2/business/prescription/isDispensary";
    //处方地址
      public static String CHUFANGDIZHI="http://counter.health-app.example/action/device/prescription/savePres.json";//处方地址获取
    public static String SCANNER="http://api.health-app.example/customerApi/api2/customer/inquiry/queryPrescriptionOrder";
    public static String SCANNER_CHUFANG_LIST="http://api.health-app.example/commonApi/api2/common/counterInteractionController/sendCustomerId";



    /**
     *指标录入 血压 血糖 血脂
     */
    public static String ADD_BLOODPRESSURE="http://api.health-app.example/customerApi/api2/dataacquisition/addBloodInfo";
    /**
     * The blood sugar and blood fat entry endpoints sit beside the blood pressure one under the
     * dataacquisition path.
     */
    public static String ADD_BLOODSUGAR="http://api.health-app.example/customerApi/api2/dataacquisition/addBloodGlucoseInfo";
    public static String ADD_BLOODFAT="http://api.health-app.example/customerApi/api2/dataacquisition/addBloodFatInfo";

    /**
     * 首页网络url
     */

     public static String HALL = "http://api.health-app.example/customerApi/api2/customer/hall/queryAdvisoryList";//查询50公告栏
    public static String SHANGCHENG="http://app.health-app.example/html/tab-shop/tab-shop.html?customerId=";
    public static String HALL_FIND = "http://api.health-app.example/customerApi/api2/customer/hall/addAdvisory";//发布50句话
    public static String HALL_COMMENT = "http://api.health-app.example/customerApi/api2/customer/hall/viewArticleCommentList";//查询50句话
    public static String HALL_GONGGAO = "http://api.health-app.example/customerApi/api2/customer/hall/queryHallNoticeList";//查询50通知
    /**
     * Ends at the customerApi/ service root rather than at an endpoint.
     */
    public static String MYINFO_UPDATE_IMAGE="http://api.health-app.example/customerApi/";//头像地址


    /**
     * Same address as STORE_LIST; the two fields are separate and can diverge if one is
     * reassigned.
     */
    public static  String DRUG_STORE_LIST="http://api.health-app.example/customerApi/api2/customer/sysNews/queryDrugstoreList";//当前地区对应的售药东
    public static String SLOWS="http://api.health-app.example/wechatApi/app/kidney/peritonealNew/getNewsPage";
    public static String HEALTHY_DETAILS_URL="http://api.health-app.example/wechatApi/app/kidney/peritonealNew/getNewinfo";//资讯

    /**
     *重要的链接
     */

    public final static String URL_BASE_JIANKANG_H5= "http://app.health-app.example/";
    /**
     * These final page prefixes each take a customer id after customerId= and differ only in the
     * page under html/tab-my.
     */
    public final static String URL_JIAZUSHI_H5= "http://app.health-app.example/html/tab-my/family_history.html?customerId=";//家族史网页
    public final static String URL_JIWANGSHI_H5= "http://app.health-app.example/html/tab-my/past_history.html?customerId=";//既往史网页
    public final static String URL_JIANKANGDA_H5= "http://app.health-app.example/html/tab-my/health_record.html?customerId=";//健康档案网页
    public final static String URL_SHENGHUOFANGSHI_H5= "http://app.health-app.example/html/tab-my/life_style.html?customerId=";//生活方式网页

    /**
     * Built once during class initialization, so it holds the customer id AppConfig returned at
     * that moment; an id set later is not reflected unless the field is reassigned, and a null id
     * becomes the text "null". The result ends with &access_token=, leaving the token to be
     * appended, e.g. id 42 gives ...healthnews.html?customerId=42&access_token=.
     */
    public static String HEALTHNEWS=URL_BASE_JIANKANG_H5+"html/tab-index/healthnews.html?customerId="+
            AppConfig.getCustomerId()+"&access_token="
           ;

    public static String BLOODPRESSURE=URL_BASE_JIANKANG_H5+
            "html/tab-health/test-xy.html?customerId=";//血压
    public static String BLOODSUGAR=URL_BASE_JIANKANG_H5+
            "html/tab-health/test-xt.html?customerId=";//血糖指标

    public static String CHOLESTEROL=URL_BASE_JIANKANG_H5+
            "html/tab-health/test-dgc.html?customerId=";//胆固醇指标
    public static String BUA=URL_BASE_JIANKANG_H5+
            "html/tab-health/test-xns.html?customerId=";//血尿酸指标
    public static String BLOODFAT=URL_BASE_JIANKANG_H5+
            "html/tab-health/test-xuezhi.html?customerId=";//血脂指标
    /**
     * source=health comes first so that customerId stays last and the id can be appended directly.
     */
    public static String CHEAKYY=URL_BASE_JIANKANG_H5+
            "html/tab-health/assessment.html?source=health&customerId=";

    /**
     * Points at a separate external host and already carries its full query string, so nothing is
     * appended.
     */
    public static String ZCYY="http://admin.pharmacy-partner.example/app/index.php?i=137&c=entry&do=list&m=self_medicine"; //自采药


    /**
     * Shares the tab-health folder with the indicator pages above and takes the same customer id
     * suffix.
     */
    public static String SEEALL=URL_BASE_JIANKANG_H5+
            "html/tab-health/healthpanorama.html?customerId=";//全部指标

    /**
     * Family member page under tab-my, built from the base like the indicator pages and ending in
     * customerId= for the id.
     */
    public static String FAMILY_INFO=URL_BASE_JIANKANG_H5+
            "html/tab-my/tab_my_family.html?customerId=";//成员



}
