/*
 * Declares the Retrofit HTTP API the app calls through RxJava. Every method is a POST and returns
 * an Observable that, once subscribed, sends the request and emits the response converted to the
 * declared bean, or the raw ResponseBody for the two generic calls. Those two generic calls take
 * the URL and headers at call time. Every other method posts form fields to a fixed relative path,
 * resolved against the base URL of the Retrofit instance that builds the proxy. Many endpoints
 * take access_token as a form field rather than a header, so callers pass it on each such call.
 */
package com.fenvaro.jkd.retrofit;

import com.fenvaro.jkd.bean.BaseRespT;
import com.fenvaro.jkd.bean.CityProvinceBean;
import com.fenvaro.jkd.bean.SignPersonalBean;
import com.fenvaro.jkd.bean.HealthNewsBean;
import com.fenvaro.jkd.bean.LiLiaoItemDetailBean;
import com.fenvaro.jkd.bean.LiLiaoProjectBean;
import com.fenvaro.jkd.bean.LoginBean;
import com.fenvaro.jkd.bean.MainInfoBean;
import com.fenvaro.jkd.bean.MyFamilyBean;
import com.fenvaro.jkd.bean.MyYuYueBean;
import com.fenvaro.jkd.bean.OrderBean;
import com.fenvaro.jkd.bean.PayFamilyBean;
import com.fenvaro.jkd.bean.PayPersonalBean;
import com.fenvaro.jkd.bean.PayResultBean;
import com.fenvaro.jkd.bean.PayShiPinBean;
import com.fenvaro.jkd.bean.SelectMenDianBean;
import com.fenvaro.jkd.bean.YuYueTimeBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface WisdomRetrofit {

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> execute(@Url String url, @HeaderMap Map<String, String> map, @FieldMap Map<String, String> body);

    @POST
    Observable<ResponseBody> executeMult(@Url String url, @HeaderMap Map<String, String> map, @Body RequestBody requestBody);

    /**
     * 获取验证码1
     */
    @FormUrlEncoded
    @POST("api2/customer/getVerificationCode")
    Observable<BaseRespT> vcode(@Field("tel") String tel);

    /**
     * 获取验证码2
     */
    @FormUrlEncoded
    @POST("api2/customer/getVCodeForFindPassWord ")
    Observable<BaseRespT> vcode1(@Field("tel") String tel);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("api2/customer/registrationFirst")
        //参数：用户名,验证码，密码
    Observable<BaseRespT> register(@Field("tel") String tel, @Field("vCode") String vCode, @Field("password") String password);

    /**
     * 完善注册资料
     */
    @FormUrlEncoded
    @POST("api2/customer/registrationSec")
    Observable<BaseRespT> registerAll(@Field("id") String id, @Field("name") String name,
                                      @Field("sex") String sex, @Field("height") String height,
                                      @Field("weight") String weight, @Field("waistline") String waistline,
                                      @Field("province") String province, @Field("city") String city,
                                      @Field("district") String district);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("api2/customer/login")
    Observable<LoginBean> login(@Field("tel") String tel, @Field("password") String password,
                                @Field("registrationid") String registrationid, @Field("appType") String appType);

    /**
     * Fetches news for a customer, passing the paging values as text: page "2" with pageSize "10"
     * is posted as page=2&pageSize=10 next to customerId. Like getTotalValue, this common/app path
     * takes no access_token field.
     */
    @FormUrlEncoded
    @POST("common/app/pushContent/getNews")
    Observable<HealthNewsBean> getNews(@Field("customerId") String customerId, @Field("page") String page,
                                            @Field("pageSize") String pageSize);


    /**
     * 更新密码
     */
    @FormUrlEncoded
    @POST("api2/customer/updatePassword")
    Observable<BaseRespT> updatePwd(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/app/Point/getTotalValue")
    Observable<MainInfoBean> getTotalValue(@Field("customerId") String customerId, @Field("type") String type);

    /**
     * 找回密码
     */
    @FormUrlEncoded
    @POST("api2/customer/findPassword")
    Observable<BaseRespT> backpwd(@Field("tel") String tel, @Field("vCode") String vCode,
                                  @Field("newPassword") String newPassword, @Field("newPasswordSec") String newPasswordSec);

    /**
     * 健康档案-签约居民随访记录
     */
    @FormUrlEncoded
    @POST("api2/customer/sign/queryHbCusromerList")
    Observable<SignPersonalBean> getFamilySign(@Field("access_token") String access_token, @Field("pageNo") String pageNo);

    /**
     * 发送
     */
    @FormUrlEncoded
    @POST("api2/customer/sign/addHbCustomerSign")
    Observable<BaseRespT> putJson(@Field("hbCustomerSignList") String hbCustomerSignList, @Field("access_token") String access_token);

    /**
     * 判断付款
     */
    @FormUrlEncoded
    @POST("order/orderLog/selectIsHaveOrder")
    Observable<OrderBean> isPayInfo(@Field("doctorId") String doctorId, @Field("access_token") String access_token);

    /**
     * 家庭医生
     */
    @FormUrlEncoded
    @POST("api2/customer/inquiry/queryHomeServiceInfo")
    Observable<PayFamilyBean> getPayFamily(@Field("feeId") String feeId, @Field("access_token") String access_token);
    /**
     * 私人医生
     */
    @FormUrlEncoded
    @POST("api2/customer/inquiry/queryPrivateServiceInfo")
    Observable<PayPersonalBean> getPayPersonal(@Field("feeId") String feeId, @Field("access_token") String access_token);
    /**
     * 视频会诊
     */
    @FormUrlEncoded
    @POST("api2/customer/inquiry/queryTextServiceInfo")
    Observable<PayShiPinBean> getPayShiPin(@Field("feeId") String feeId, @Field("access_token") String access_token);

    /**
     * 付款
     */
    @FormUrlEncoded
    @POST("order/orderLog/insertOrderLog")
    Observable<OrderBean> getPayInfo(@Field("orderLogString") String ordelLogString, @Field("access_token") String access_token);

    /**
     * 查询付款是否已付款
     */
    @FormUrlEncoded
    @POST("pay/weixinPay/queryPayStatus.json")
    Observable<PayResultBean> getPayStatus(@Field("outTradeNo") String outTradeNo, @Field("access_token") String access_token);

    /**
     * 保存付款信息
     */
    @FormUrlEncoded
    @POST("api2/customer/inquiry/addInquistion")
    Observable<BaseRespT> savePay(@Field("inquisitionType") String inquisitionType, @Field("inqHandleObject") String inqHandleObject,
                                  @Field("orderId") String orderId, @Field("dcotorId") String dcotorId,@Field("access_token") String access_token);


    /**
     * 我的理疗预约列表
     */
    @FormUrlEncoded
    @POST("api2/customer/physical/queryListByCustomerId")
    Observable<MyYuYueBean> getYuYueLiLiao(@Field("customerId") String customerId, @Field("access_token") String access_token,
                                           @Field("pageNo") String pageNo, @Field("physicalName") String physicalName);

    /**
     * 选择门店列表
     */
    @FormUrlEncoded
    @POST("api2/customer/physical/queryOfficeList")
    Observable<SelectMenDianBean> getMenDianList(@Field("id") String id, @Field("orgName") String orgName,
                                               @Field("access_token") String access_token);

    /**
     * 添加预约
     */
    @FormUrlEncoded
    @POST("api2/customer/physical/addPhysicalAppointment")
    Observable<BaseRespT> addLiLiaoYuYue(@Field("customerId") String customerId, @Field("yskPhysicalId") String yskPhysicalId,
                                        @Field("appointmentStartTime") String appointmentStartTime,
                                        @Field("appointmentDate") String appointmentDate,
                                        @Field("access_token") String access_token);

    /**
     * 查询省
     */
    @FormUrlEncoded
    @POST("api2/customer/physical/queryProvinceCityList")
    Observable<CityProvinceBean> getCityList(@Field("access_token") String access_token);

    /**
     * 查询某天的时间表
     */
    @FormUrlEncoded
    @POST("api2/customer/physical/queryPhysicalTimeList")
    Observable<YuYueTimeBean> getTimeList(@Field("access_token") String access_token, @Field("yskPhysicalId") String yskPhysicalId,
                                          @Field("appointmentDate") String appointmentDate);

    /**
     * 理疗项目
     */
    @FormUrlEncoded
    @POST("api2/customer/physical/queryYskPhysicalList")
    Observable<LiLiaoProjectBean> getLiLiaoProject(@Field("access_token") String access_token, @Field("pageNo") String pageNo,
                                                   @Field("name") String name);

    /**
     * 理疗项目详情
     */
    @FormUrlEncoded
    @POST("api2/customer/physical/queryPhysical")
    Observable<LiLiaoItemDetailBean> getLiLiaoDetail(@Field("id") String id, @Field("access_token") String access_token);

    /**
     * 获取家庭成员列表接口
     */
    @FormUrlEncoded
    @POST("api2/customer/physical/queryFamilyMember")
    Observable<MyFamilyBean> getMyfamilyList(@Field("access_token") String access_token, @Field("fName") String fName);

}
