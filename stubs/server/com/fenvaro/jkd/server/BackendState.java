// 替身：代替后台服务器的业务部分（账号、医生、签约、问诊、处方、理疗预约、订单、消息、大厅等接口）。
// 数据在内存中，由 data.json 初始化；写操作改变之后读接口的返回。回复字段按 App 的 bean（Gson）来写。
package com.fenvaro.jkd.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class BackendState {

    static final String UPLOAD_PATH = "/customerApi/upload/";
    private static final String FILE_HOST = "http://api.health-app.example";
    private static final String H5_HOST = "http://app.health-app.example";

    private static final String CU = "/customerApi/api2/customer/";
    private static final String INQ = CU + "inquiry/";
    private static final String SIGN = CU + "sign/";
    private static final String PHY = CU + "physical/";
    private static final String NEWS = CU + "sysNews/";
    private static final String HALL = CU + "hall/";
    private static final String ORDER = "/customerApi/order/orderLog/";
    private static final String ADMIN = "/commonApi/api2/common/administrativeController/";
    private static final String COUNTER = "/commonApi/api2/common/counterInteractionController/";

    /** 上传的文件。 */
    static class Upload {
        final String name;
        final String filename;
        final byte[] bytes;

        Upload(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** 一次请求：路径、表单/查询/multipart 文字参数、上传文件。 */
    static class Req {
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final List<Upload> files = new ArrayList<>();

        Req(String path) {
            this.path = path;
        }

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }
    }

    private interface Handler {
        JsonObject handle(Req r);
    }

    private final Map<String, Handler> routes = new HashMap<>();

    private final JsonObject appVersion;
    private final JsonObject defaultOffice;
    private final List<JsonObject> customers, families, provinces, cities, districts, departments, medicines,
            groups, doctors, homePkgs, privatePkgs, signs, concerns, news, drugstores, counters, prescriptions,
            projects, stores, appointments, hallPosts, hallComments, hallNotices, messages, readings, orders,
            inquiries;
    private final List<JsonObject> counterRecords = new ArrayList<>();
    /** access_token → 用户 id。 */
    private final Map<String, String> tokens = new HashMap<>();
    /** "用户id|消息id"：已读的消息。 */
    private final Set<String> reads = new HashSet<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int seq = 5000;

    BackendState(JsonObject source) {
        JsonObject data = source.deepCopy();
        appVersion = data.getAsJsonObject("appVersion");
        defaultOffice = data.getAsJsonObject("defaultOffice");
        customers = list(data, "customers");
        families = list(data, "families");
        provinces = list(data, "provinces");
        cities = list(data, "cities");
        districts = list(data, "districts");
        departments = list(data, "departments");
        medicines = list(data, "medicines");
        groups = list(data, "groups");
        doctors = list(data, "doctors");
        JsonObject packages = data.getAsJsonObject("packages");
        homePkgs = list(packages, "home");
        privatePkgs = list(packages, "private");
        signs = list(data, "signs");
        concerns = list(data, "concerns");
        news = list(data, "news");
        drugstores = list(data, "drugstores");
        counters = list(data, "counters");
        prescriptions = list(data, "prescriptions");
        projects = list(data, "projects");
        stores = list(data, "stores");
        appointments = list(data, "appointments");
        hallPosts = list(data, "hallPosts");
        hallComments = list(data, "hallComments");
        hallNotices = list(data, "hallNotices");
        messages = list(data, "messages");
        readings = list(data, "readings");
        orders = list(data, "orders");
        inquiries = list(data, "inquiries");
        registerRoutes();
    }

    private static List<JsonObject> list(JsonObject data, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (data != null && data.has(key)) {
            for (JsonElement e : data.getAsJsonArray(key)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    // ================================================================ 路由

    private void route(Handler h, String... paths) {
        for (String p : paths) {
            routes.put(p, h);
        }
    }

    JsonObject dispatch(Req r) {
        Handler h = routes.get(r.path);
        return h == null ? null : h.handle(r);
    }

    private void registerRoutes() {
        // 账号
        route(this::login, CU + "login");
        route(this::vcodeRegister, CU + "getVerificationCode");
        route(this::vcodeFind, CU + "getVCodeForFindPassWord");
        route(this::registerFirst, CU + "registrationFirst");
        route(this::registerSec, CU + "registrationSec");
        route(this::findPassword, CU + "findPassword");
        route(this::updatePassword, CU + "updatePassword");
        route(this::updatePhoto, CU + "updatePhotoImage");
        // 地区
        route(r -> list(provinces, "id", "name", "code"), ADMIN + "queryProvinceList");
        route(this::adminCities, ADMIN + "queryCityList");
        route(this::adminDistricts, ADMIN + "queryDistrictList");
        route(this::provinceCityTree, PHY + "queryProvinceCityList");
        // 首页、健康
        route(this::totalValue, "/wechatApi/app/Point/getTotalValue", "/customerApi/common/app/Point/getTotalValue");
        route(this::version, "/sysUserApi/api2/sys/client/viewHbVersionNew");
        route(this::countNoRead, NEWS + "countNoRead");
        route(this::healthNews, NEWS + "queryHealthNewsList", "/wechatApi/app/kidney/peritonealNew/getNewsPage",
                "/customerApi/common/app/pushContent/getNews");
        route(this::newsInfo, "/wechatApi/app/kidney/peritonealNew/getNewinfo");
        route(r -> addReading(r, "pressure"), "/customerApi/api2/dataacquisition/addBloodInfo");
        route(r -> addReading(r, "sugar"), "/customerApi/api2/dataacquisition/addBloodGlucoseInfo");
        route(r -> addReading(r, "fat"), "/customerApi/api2/dataacquisition/addBloodFatInfo");
        // 处方、取药柜、药店
        route(this::prescriptionList, INQ + "queryPrescriptionListById");
        route(this::prescriptionOrder, INQ + "queryPrescriptionOrder");
        route(this::counterScan, COUNTER + "sendCustomerId");
        route(this::counterPay, COUNTER + "sendOrderInfo");
        route(this::dispensed, "/commonApi/api2/business/prescription/isDispensary");
        route(this::savePres, "/action/device/prescription/savePres.json");
        route(this::drugstores, NEWS + "queryDrugstoreList");
        // 医生
        route(this::kxList, INQ + "queryKxList");
        route(this::ksList, INQ + "queryKsList");
        route(this::searchDoctors, INQ + "queryDoctorByserach");
        route(this::docList, INQ + "queryDocList");
        route(r -> list(provinces, "id", "name", "code"), INQ + "queryProvinceList");
        route(this::adminCities, INQ + "queryCityList");
        route(this::groupList, INQ + "queryGroupList");
        route(this::groupMembers, INQ + "querySysUserByGroupList");
        route(this::mySignDoctors, INQ + "queryMySignDoctorList", SIGN + "queryCustomerSignDoctorList");
        route(this::myConcerns, INQ + "queryMyConcernList");
        route(this::doctorInfo, INQ + "querySysUser");
        route(this::concern, INQ + "doctorConcernByCus");
        route(this::medicineList, INQ + "queryMedicineList");
        route(this::userOrGroupList, INQ + "queryUserOrGroupList");
        route(this::onlineStatus, "/sysUserApi/api2/doctor/getOnlineStatus");
        // 签约
        route(this::signedFamily, SIGN + "queryHbCusromerList");
        route(this::familyToSign, SIGN + "queryCustomerFamilyList");
        route(this::addSign, SIGN + "addHbCustomerSign");
        route(this::signRecords, SIGN + "querySignRecordList");
        route(this::homeService, INQ + "queryHomeServiceInfo");
        route(this::privateService, INQ + "queryPrivateServiceInfo");
        route(this::buyPrivate, INQ + "addYskServicePackage");
        // 问诊、订单
        route(this::textService, INQ + "queryTextServiceInfo");
        route(this::isHaveOrder, ORDER + "selectIsHaveOrder");
        route(this::insertOrder, ORDER + "insertOrderLog");
        route(this::orderList, ORDER + "queryOrderLogList");
        route(this::payStatus, "/customerApi/pay/weixinPay/queryPayStatus.json");
        route(this::addInquiry, INQ + "addInquistion");
        route(this::updateInquiry, INQ + "updateInquistion");
        route(this::insertInquiry, INQ + "insertInquistion");
        route(this::inquiryList, INQ + "queryInquiryListById");
        // 家人
        route(this::familyList, PHY + "queryFamilyMember");
        route(this::addFamily, PHY + "addFamilyMember");
        route(this::updateFamily, PHY + "updateFamilyMember");
        // 理疗预约
        route(this::projectList, PHY + "queryYskPhysicalList");
        route(this::projectDetail, PHY + "queryPhysical");
        route(this::storeList, PHY + "queryOfficeList");
        route(this::timeList, PHY + "queryPhysicalTimeList");
        route(this::book, PHY + "addPhysicalAppointment");
        route(this::myAppointments, PHY + "queryListByCustomerId");
        // 消息
        route(this::messageList, NEWS + "queryNewsList");
        route(this::setRead, NEWS + "setIsRead");
        // 大厅
        route(this::hallList, HALL + "queryAdvisoryList");
        route(this::hallPublish, HALL + "addAdvisory");
        route(this::hallComments, HALL + "viewArticleCommentList");
        route(this::hallNotices, HALL + "queryHallNoticeList");
        // 头像地址的根路径（ApiUrl.MYINFO_UPDATE_IMAGE）
        route(r -> ok(""), "/customerApi");
    }

    // ================================================================ 通用

    static String s(JsonObject o, String key) {
        if (o == null) {
            return "";
        }
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("respMsg", msg);
        return o;
    }

    private static JsonObject ok(String msg, JsonElement object) {
        JsonObject o = ok(msg);
        o.add("object", object);
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("respMsg", msg);
        return o;
    }

    private static JsonObject notLoggedIn() {
        return fail("登录已失效，请重新登录");
    }

    /** 复制给定字段（都作为字符串，缺少时为 ""）。 */
    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.addProperty(k, s(src, k));
        }
        return o;
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonObject o : list) {
            if (value.equals(s(o, key))) {
                return o;
            }
        }
        return null;
    }

    private JsonObject list(List<JsonObject> items, String... keys) {
        JsonArray arr = new JsonArray();
        for (JsonObject o : items) {
            arr.add(pick(o, keys));
        }
        JsonObject reply = ok("");
        reply.add("inforList", arr);
        return reply;
    }

    private static int num(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (Exception e) {
            return def;
        }
    }

    private static Double dbl(String v) {
        try {
            return Double.valueOf(v.trim());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 分页列表（envelope L）。请求里有 pageNo（或 page）时按页返回，页大小取 pageSize，没有时用 defSize；
     * defSize 为 0 且请求没有 pageSize 时返回整个列表。
     */
    private static JsonObject page(List<JsonObject> items, Req r, int defSize) {
        int pageNo = num(r.p("pageNo"), num(r.p("page"), 1));
        int pageSize = num(r.p("pageSize"), defSize);
        if (pageNo < 1) {
            pageNo = 1;
        }
        List<JsonObject> slice = items;
        if (pageSize > 0) {
            int from = Math.min((pageNo - 1) * pageSize, items.size());
            slice = items.subList(from, Math.min(from + pageSize, items.size()));
        }
        JsonArray arr = new JsonArray();
        for (JsonObject o : slice) {
            arr.add(o);
        }
        JsonObject reply = ok("");
        reply.addProperty("count", items.size());
        reply.addProperty("pageSize", pageSize > 0 ? pageSize : items.size());
        reply.addProperty("pageCount", pageSize > 0 ? (items.size() + pageSize - 1) / pageSize : 1);
        reply.addProperty("pageNo", pageNo);
        reply.add("inforList", arr);
        return reply;
    }

    private String nextId(String prefix) {
        return prefix + (++seq);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static String today() {
        return day(0);
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    private static boolean isDate(String v) {
        if (!v.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return false;
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        f.setLenient(false);
        try {
            f.parse(v);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    private static String age(String birthday) {
        if (!isDate(birthday)) {
            return "";
        }
        String t = today();
        int years = num(t.substring(0, 4), 0) - num(birthday.substring(0, 4), 0);
        if (t.substring(5).compareTo(birthday.substring(5)) < 0) {
            years--;
        }
        return String.valueOf(Math.max(years, 0));
    }

    private static String sexLabel(String sex) {
        return "1".equals(sex) ? "男" : "2".equals(sex) ? "女" : "";
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isPhone(String tel) {
        return tel.matches("1\\d{10}");
    }

    private String saveUpload(Upload u) {
        String safe = u.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String name = nextId("U") + "_" + safe;
        uploads.put(name, u.bytes);
        return FILE_HOST + UPLOAD_PATH + name;
    }

    byte[] upload(String name) {
        return uploads.get(name);
    }

    // ================================================================ 用户

    /** 当前用户：有 access_token 时按 token；没有 token 时按 customerId 参数。 */
    private JsonObject me(Req r) {
        String token = r.p("access_token");
        if (!token.isEmpty()) {
            return find(customers, "id", tokens.get(token));
        }
        return find(customers, "id", r.p("customerId"));
    }

    private JsonObject customer(String id) {
        return find(customers, "id", id);
    }

    private String areaLabel(List<JsonObject> list, String value) {
        if (value.isEmpty()) {
            return "";
        }
        for (JsonObject o : list) {
            if (value.equals(s(o, "id")) || (!s(o, "code").isEmpty() && value.startsWith(s(o, "code")))) {
                return s(o, "name");
            }
        }
        return "";
    }

    /** 家人一行：本人（账号）或家庭成员。id 与 customerId 相同，都是该成员的用户 id。 */
    private JsonObject memberRow(JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(m, "id"));
        o.addProperty("customerId", s(m, "id"));
        o.addProperty("name", s(m, "name"));
        o.addProperty("tel", s(m, "tel"));
        o.addProperty("cardNum", s(m, "cardNum"));
        o.addProperty("sex", s(m, "sex"));
        o.addProperty("sexLabel", sexLabel(s(m, "sex")));
        o.addProperty("birthday", s(m, "birthday"));
        o.addProperty("age", age(s(m, "birthday")));
        o.addProperty("photoImgPath", s(m, "photoImgPath"));
        o.addProperty("province", s(m, "province"));
        o.addProperty("city", s(m, "city"));
        o.addProperty("provinceLabel", areaLabel(provinces, s(m, "province")));
        o.addProperty("cityLabel", areaLabel(cities, s(m, "city")));
        return o;
    }

    /** 本人与其家庭成员。 */
    private List<JsonObject> members(JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        out.add(me);
        for (JsonObject f : families) {
            if (s(f, "ownerId").equals(s(me, "id"))) {
                out.add(f);
            }
        }
        return out;
    }

    private JsonObject member(JsonObject me, String id) {
        return find(members(me), "id", id);
    }

    private JsonObject loginObject(JsonObject c, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(c, "id"));
        o.addProperty("name", s(c, "name"));
        o.addProperty("loginName", s(c, "tel"));
        o.addProperty("tel", s(c, "tel"));
        o.addProperty("phone", s(c, "tel"));
        o.addProperty("sex", s(c, "sex"));
        o.addProperty("sexLabel", sexLabel(s(c, "sex")));
        o.addProperty("age", age(s(c, "birthday")));
        o.addProperty("photoImgPath", s(c, "photoImgPath"));
        o.addProperty("headIcon", s(c, "photoImgPath"));
        o.addProperty("officeId", s(c, "officeId"));
        o.addProperty("officeName", s(c, "officeName"));
        o.addProperty("isLogin", true);
        JsonObject t = new JsonObject();
        t.addProperty("access_token", token);
        t.addProperty("refresh_token", "R-" + token.substring(2));
        o.add("token", t);
        return o;
    }

    private JsonObject login(Req r) {
        String tel = r.p("tel");
        JsonObject c = find(customers, "tel", tel);
        if (tel.isEmpty() || r.p("password").isEmpty()) {
            return fail("请输入手机号和密码");
        }
        if (c == null) {
            return fail("该手机号未注册");
        }
        if (!s(c, "password").equalsIgnoreCase(r.p("password"))) {
            return fail("密码错误");
        }
        String token = "T-" + UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(c, "id"));
        c.addProperty("registrationid", r.p("registrationid"));
        return ok("登录成功", loginObject(c, token));
    }

    private JsonObject vcodeRegister(Req r) {
        String tel = r.p("tel");
        if (!isPhone(tel)) {
            return fail("请输入正确的手机号");
        }
        BackendServer.issueCode(tel);
        return ok("验证码已发送");
    }

    private JsonObject vcodeFind(Req r) {
        String tel = r.p("tel");
        if (!isPhone(tel)) {
            return fail("请输入正确的手机号");
        }
        if (find(customers, "tel", tel) == null) {
            return fail("该手机号未注册");
        }
        BackendServer.issueCode(tel);
        return ok("验证码已发送");
    }

    private JsonObject registerFirst(Req r) {
        String tel = r.p("tel");
        if (!isPhone(tel)) {
            return fail("请输入正确的手机号");
        }
        if (find(customers, "tel", tel) != null) {
            return fail("该手机号已注册");
        }
        if (!BackendServer.checkCode(tel, r.p("vCode"))) {
            return fail("验证码错误");
        }
        if (r.p("password").isEmpty()) {
            return fail("请输入密码");
        }
        BackendServer.useCode(tel);
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId("C"));
        c.addProperty("tel", tel);
        c.addProperty("password", r.p("password"));
        c.addProperty("name", "");
        c.addProperty("officeId", s(defaultOffice, "officeId"));
        c.addProperty("officeName", s(defaultOffice, "officeName"));
        c.addProperty("photoImgPath", "");
        customers.add(c);
        JsonObject obj = new JsonObject();
        obj.addProperty("id", s(c, "id"));
        return ok("注册成功，请完善资料", obj);
    }

    private JsonObject registerSec(Req r) {
        JsonObject c = customer(r.p("id"));
        if (c == null) {
            return fail("用户不存在");
        }
        if (r.p("name").isEmpty()) {
            return fail("请输入姓名");
        }
        if (!"1".equals(r.p("sex")) && !"2".equals(r.p("sex"))) {
            return fail("请选择性别");
        }
        for (String k : new String[]{"name", "sex", "height", "weight", "waistline", "province", "city", "district"}) {
            c.addProperty(k, r.p(k));
        }
        return ok("资料已保存");
    }

    private JsonObject findPassword(Req r) {
        String tel = r.p("tel");
        JsonObject c = find(customers, "tel", tel);
        if (c == null) {
            return fail("该手机号未注册");
        }
        if (!BackendServer.checkCode(tel, r.p("vCode"))) {
            return fail("验证码错误");
        }
        if (r.p("newPassword").isEmpty() || !r.p("newPassword").equals(r.p("newPasswordSec"))) {
            return fail("两次输入的密码不一致");
        }
        BackendServer.useCode(tel);
        c.addProperty("password", r.p("newPassword"));
        return ok("密码已重置，请登录");
    }

    private JsonObject updatePassword(Req r) {
        JsonObject c = me(r);
        if (c == null) {
            return notLoggedIn();
        }
        String tel = r.p("tel");
        if (!tel.equals(s(c, "tel"))) {
            return fail("手机号与当前账号不符");
        }
        if (!BackendServer.checkCode(tel, r.p("vCode"))) {
            return fail("验证码错误");
        }
        String old = r.p("oldPassword").isEmpty() ? r.p("password") : r.p("oldPassword");
        if (!s(c, "password").equalsIgnoreCase(old)) {
            return fail("原密码错误");
        }
        if (r.p("newPassword").isEmpty() || !r.p("newPassword").equals(r.p("newPasswordSec"))) {
            return fail("两次输入的密码不一致");
        }
        BackendServer.useCode(tel);
        c.addProperty("password", r.p("newPassword"));
        return ok("密码修改成功");
    }

    private JsonObject updatePhoto(Req r) {
        JsonObject c = me(r);
        if (c == null) {
            return notLoggedIn();
        }
        if (r.files.isEmpty()) {
            return fail("请选择头像");
        }
        c.addProperty("photoImgPath", saveUpload(r.files.get(0)));
        JsonObject obj = new JsonObject();
        obj.addProperty("photoImgPath", s(c, "photoImgPath"));
        return ok("头像已更新", obj);
    }

    // ================================================================ 地区

    private JsonObject adminCities(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : cities) {
            if (r.p("provinceId").isEmpty() || r.p("provinceId").equals(s(c, "provinceId"))) {
                out.add(c);
            }
        }
        return list(out, "id", "name", "code", "provinceId");
    }

    private JsonObject adminDistricts(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : districts) {
            if (r.p("cityId").equals(s(d, "cityId"))) {
                out.add(d);
            }
        }
        return list(out, "id", "name", "code", "cityId", "provinceId");
    }

    private JsonObject provinceCityTree(Req r) {
        JsonArray arr = new JsonArray();
        for (JsonObject p : provinces) {
            JsonObject o = pick(p, "id", "name", "code");
            JsonArray cs = new JsonArray();
            for (JsonObject c : cities) {
                if (s(c, "provinceId").equals(s(p, "id"))) {
                    cs.add(pick(c, "id", "name", "code", "provinceId"));
                }
            }
            o.add("cityList", cs);
            arr.add(o);
        }
        JsonObject reply = ok("");
        reply.add("inforList", arr);
        return reply;
    }

    // ================================================================ 首页、健康数据、资讯

    private JsonObject latest(String customerId, String kind) {
        JsonObject best = null;
        for (JsonObject o : readings) {
            if (s(o, "customerId").equals(customerId) && s(o, "kind").equals(kind)
                    && (best == null || s(o, "fDatetimeCurrent").compareTo(s(best, "fDatetimeCurrent")) >= 0)) {
                best = o;
            }
        }
        return best;
    }

    private static String level(Double v, double low, double high) {
        if (v == null) {
            return "";
        }
        return v < low ? "偏低" : v > high ? "偏高" : "正常";
    }

    private JsonObject totalValue(Req r) {
        JsonObject c = customer(r.p("customerId"));
        JsonObject reply = new JsonObject();
        if (c == null) {
            reply.addProperty("success", false);
            reply.addProperty("msg", "用户不存在");
            reply.addProperty("error_code", "1");
            return reply;
        }
        String id = s(c, "id");
        JsonObject obj = new JsonObject();
        JsonObject bp = latest(id, "pressure");
        if (bp != null) {
            obj.add("bloodPressure", pick(bp, "customerId", "fDatetimeCurrent", "fHeartrate", "fDiastolic", "fSystolic"));
        }
        JsonObject bs = latest(id, "sugar");
        if (bs != null) {
            JsonObject o = pick(bs, "fGlucose");
            boolean after = "1".equals(s(bs, "isEat"));
            o.addProperty("alertName", level(dbl(s(bs, "fGlucose")), 3.9, after ? 7.8 : 6.1));
            obj.add("bloodSugar", o);
        }
        JsonObject bf = latest(id, "fat");
        if (bf != null) {
            JsonObject o = pick(bf, "customerId", "fDatetimeCurrent", "tc", "tg", "hdl", "ldl");
            o.addProperty("tcAlertName", level(dbl(s(bf, "tc")), 2.8, 5.2));
            o.addProperty("tgAlertName", level(dbl(s(bf, "tg")), 0.45, 1.7));
            o.addProperty("hdlAlertName", level(dbl(s(bf, "hdl")), 1.0, 9.9));
            o.addProperty("ldlAlertName", level(dbl(s(bf, "ldl")), 0.0, 3.4));
            obj.add("bloodFat", o);
        }
        JsonObject ua = latest(id, "trione");
        if (ua != null) {
            JsonObject o = pick(ua, "trione");
            o.addProperty("alertName", level(dbl(s(ua, "trione")), 150, 420));
            obj.add("bloodTrione", o);
        }
        List<JsonObject> mine = prescriptionsOf(id);
        if (!mine.isEmpty()) {
            JsonObject recipe = new JsonObject();
            recipe.addProperty("id", s(mine.get(0), "prescriptionId"));
            obj.add("recipe", recipe);
        }
        JsonObject point = new JsonObject();
        point.addProperty("customerId", id);
        point.addProperty("point", s(c, "point").isEmpty() ? "0" : s(c, "point"));
        obj.add("healthResultPoint", point);
        reply.addProperty("success", true);
        reply.addProperty("msg", "");
        reply.addProperty("error_code", "");
        reply.add("object", obj);
        return reply;
    }

    private JsonObject version(Req r) {
        return ok("", appVersion.deepCopy());
    }

    private List<JsonObject> visibleMessages(JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : messages) {
            if (s(m, "customerId").isEmpty() || s(m, "customerId").equals(s(c, "id"))) {
                out.add(m);
            }
        }
        Collections.sort(out, (a, b) -> s(b, "createDate").compareTo(s(a, "createDate")));
        return out;
    }

    private JsonObject countNoRead(Req r) {
        JsonObject c = me(r);
        if (c == null) {
            return notLoggedIn();
        }
        int n = 0;
        for (JsonObject m : visibleMessages(c)) {
            if (!reads.contains(s(c, "id") + "|" + s(m, "id"))) {
                n++;
            }
        }
        JsonObject reply = ok("");
        reply.addProperty("object", n);
        return reply;
    }

    private JsonObject healthNews(Req r) {
        String type = r.p("newtype");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : news) {
            if (type.isEmpty() || "0".equals(type) || type.equals(s(n, "newtype"))) {
                JsonObject o = pick(n, "pushContentId", "title", "icon", "newtype");
                o.addProperty("id", s(n, "pushContentId"));
                o.addProperty("staticUrl", H5_HOST + "/html/news/detail.html?id=" + s(n, "pushContentId"));
                out.add(o);
            }
        }
        return page(out, r, 10);
    }

    private JsonObject newsInfo(Req r) {
        JsonObject n = find(news, "pushContentId", r.p("newid"));
        if (n == null) {
            return fail("资讯不存在");
        }
        JsonArray infor = new JsonArray();
        infor.add(pick(n, "title", "content"));
        JsonObject reply = ok("");
        reply.add("infor", infor);
        return reply;
    }

    private JsonObject addReading(Req r, String kind) {
        JsonObject c = me(r);
        if (c == null) {
            return notLoggedIn();
        }
        if (!r.p("customerId").isEmpty() && member(c, r.p("customerId")) == null) {
            return fail("用户不存在");
        }
        String when = r.p("fDatetimeCurrent");
        if (when.isEmpty()) {
            return fail("请选择测量时间");
        }
        JsonObject o = new JsonObject();
        o.addProperty("customerId", r.p("customerId").isEmpty() ? s(c, "id") : r.p("customerId"));
        o.addProperty("kind", kind);
        o.addProperty("fDatetimeCurrent", when);
        String[] required;
        String[] optional;
        if ("pressure".equals(kind)) {
            required = new String[]{"fSystolic", "fDiastolic"};
            optional = new String[]{"averageBlood", "fHeartrate"};
        } else if ("sugar".equals(kind)) {
            required = new String[]{"fGlucose"};
            optional = new String[]{};
            if (!"0".equals(r.p("isEat")) && !"1".equals(r.p("isEat"))) {
                return fail("请选择餐前或餐后");
            }
            o.addProperty("isEat", r.p("isEat"));
        } else {
            required = new String[]{};
            optional = new String[]{"tc", "tg", "hdl", "ldl"};
        }
        for (String k : required) {
            Double v = dbl(r.p(k));
            if (v == null || v <= 0) {
                return fail("请输入正确的数值");
            }
            o.addProperty(k, r.p(k));
        }
        int filled = required.length;
        for (String k : optional) {
            if (!r.p(k).isEmpty()) {
                Double v = dbl(r.p(k));
                if (v == null || v <= 0) {
                    return fail("请输入正确的数值");
                }
                o.addProperty(k, r.p(k));
                filled++;
            }
        }
        if (filled == 0) {
            return fail("请至少填写一项");
        }
        readings.add(o);
        return ok("添加成功");
    }

    // ================================================================ 处方、取药柜、药店

    private List<JsonObject> prescriptionsOf(String customerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : prescriptions) {
            if (s(p, "customerId").equals(customerId)) {
                out.add(p);
            }
        }
        Collections.sort(out, (a, b) -> s(b, "createdate").compareTo(s(a, "createdate")));
        return out;
    }

    private JsonObject prescriptionRow(JsonObject p) {
        JsonObject o = pick(p, "id", "customerId", "prescriptionId", "prescriptionNum", "diagnosis", "createdate",
                "dispensary", "auditStatus", "auditStatusLabel", "doctorId", "address", "inquiryContent", "totalPrice");
        JsonObject d = find(doctors, "id", s(p, "doctorId"));
        JsonObject c = customer(s(p, "customerId"));
        o.addProperty("doctorName", s(d, "name"));
        o.addProperty("headicon", s(d, "headicon"));
        o.addProperty("customerName", s(c, "name"));
        o.addProperty("sex", sexLabel(s(c, "sex")));
        o.addProperty("age", age(s(c, "birthday")));
        o.addProperty("photoImgPath", s(c, "photoImgPath"));
        o.addProperty("ifHasPrescription", "1");
        o.addProperty("type", "0");
        o.addProperty("inquisitionType", "");
        return o;
    }

    private JsonObject prescriptionList(Req r) {
        JsonObject c = me(r);
        if (c == null) {
            c = customer(r.p("id"));
        }
        if (c == null) {
            return notLoggedIn();
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : prescriptionsOf(s(c, "id"))) {
            out.add(prescriptionRow(p));
        }
        return page(out, r, 10);
    }

    private JsonObject prescriptionOrder(Req r) {
        JsonObject c = me(r);
        if (c == null) {
            return notLoggedIn();
        }
        if (!r.params.containsKey("id")) {
            // 扫描取药柜二维码：柜台编号须存在
            JsonObject counter = find(counters, "serialNumber", r.p("serialNumber"));
            if (counter == null) {
                return fail("柜台编号无效");
            }
            counter.addProperty("customerId", s(c, "id"));
            return ok("扫描成功");
        }
        JsonObject p = find(prescriptions, "id", r.p("id"));
        if (p == null || !s(p, "customerId").equals(s(c, "id"))) {
            return fail("处方不存在");
        }
        JsonObject o = pick(p, "id", "customerId", "diagnosis", "prescriptionId", "prescriptionNum", "totalPrice", "address");
        o.addProperty("customerName", s(c, "name"));
        o.addProperty("mobilephone", s(c, "tel"));
        o.addProperty("doctorName", s(find(doctors, "id", s(p, "doctorId")), "name"));
        o.addProperty("diagnosticsDate", s(p, "createdate"));
        return ok("", o);
    }

    private JsonObject counterScan(Req r) {
        JsonObject c = me(r);
        if (c == null) {
            return notLoggedIn();
        }
        JsonObject counter = find(counters, "serialNumber", r.p("serialNumber"));
        if (counter == null) {
            return fail("柜台编号无效");
        }
        counter.addProperty("customerId", s(c, "id"));
        return ok("扫描成功，请去查看柜台");
    }

    private JsonObject counterPay(Req r) {
        JsonObject c = me(r);
        if (c == null) {
            return notLoggedIn();
        }
        JsonObject p = find(prescriptions, "id", r.p("id"));
        if (p == null || !s(p, "customerId").equals(s(c, "id"))) {
            return fail("处方不存在");
        }
        if (find(counters, "serialNumber", r.p("serialNumber")) == null) {
            return fail("柜台编号无效");
        }
        if (!"1".equals(r.p("payType")) && !"2".equals(r.p("payType"))) {
            return fail("请选择支付方式");
        }
        if ("0".equals(s(p, "auditStatus"))) {
            return fail("处方尚未审核");
        }
        if ("1".equals(s(p, "dispensary"))) {
            return fail("该处方药品已领取");
        }
        JsonObject order = newOrder(s(c, "id"), s(p, "doctorId"), s(p, "totalPrice"),
                "1".equals(r.p("payType")) ? "处方取药支付宝支付" : "处方取药微信支付", r.p("payType"), "");
        order.addProperty("prescriptionId", s(p, "id"));
        order.addProperty("serialNumber", r.p("serialNumber"));
        return ok("订单已提交");
    }

    private JsonObject dispensed(Req r) {
        JsonObject p = find(prescriptions, "prescriptionId", r.p("prescriptionId"));
        if (p == null) {
            return fail("处方不存在");
        }
        p.addProperty("dispensary", "1");
        return ok("已取药");
    }

    private JsonObject savePres(Req r) {
        JsonObject rec = new JsonObject();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            rec.addProperty(e.getKey(), e.getValue());
        }
        rec.addProperty("createdate", now());
        counterRecords.add(rec);
        return ok("保存成功");
    }

    private JsonObject drugstores(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : drugstores) {
            if ((r.p("parentId").isEmpty() || r.p("parentId").equals(s(d, "parentId")))
                    && (r.p("isDrugstore").isEmpty() || r.p("isDrugstore").equals(s(d, "isDrugstore")))) {
                out.add(pick(d, "id", "name", "master", "phone", "address", "grade", "parentId", "introduceImg"));
            }
        }
        return page(out, r, 10);
    }

    // ================================================================ 医生

    private boolean signedWith(JsonObject me, String doctorId) {
        if (me == null) {
            return false;
        }
        for (JsonObject sg : signs) {
            if (s(sg, "ownerId").equals(s(me, "id")) && s(sg, "doctorId").equals(doctorId) && signValid(sg)) {
                return true;
            }
        }
        return false;
    }

    private boolean follows(JsonObject me, String doctorId) {
        if (me == null) {
            return false;
        }
        for (JsonObject o : concerns) {
            if (s(o, "customerId").equals(s(me, "id")) && s(o, "doctorId").equals(doctorId)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject doctorRow(JsonObject d, JsonObject me) {
        JsonObject o = pick(d, "id", "name", "ksmc", "ksdm", "sjks", "textFee", "postTitleLabel",
                "hospitalName", "goodAt", "grjj", "onlineStatus", "headicon", "groupId", "medicine");
        if (s(d, "textFee").isEmpty()) {
            o.addProperty("textFee", "0");
        }
        o.addProperty("postTitle", s(d, "postTitleLabel"));
        o.addProperty("officeName", s(d, "hospitalName"));
        o.addProperty("groupName", s(find(groups, "id", s(d, "groupId")), "name"));
        o.addProperty("ifSign", signedWith(me, s(d, "id")) ? "1" : "0");
        o.addProperty("ifConcern", follows(me, s(d, "id")) ? "1" : "0");
        o.addProperty("tagFlag", "0");
        return o;
    }

    private JsonObject kxList(Req r) {
        return list(departments, "kxdm", "kxmc", "kxIcon");
    }

    private JsonObject ksList(Req r) {
        JsonArray arr = new JsonArray();
        for (JsonObject k : departments) {
            JsonObject o = pick(k, "kxdm", "kxmc");
            o.addProperty("name", s(k, "kxmc"));
            JsonArray subs = new JsonArray();
            for (JsonElement e : k.getAsJsonArray("ksdmList")) {
                JsonObject sub = pick(e.getAsJsonObject(), "ksdm", "ksmc");
                sub.addProperty("sjks", s(k, "kxdm"));
                subs.add(sub);
            }
            o.add("ksdmList", subs);
            arr.add(o);
        }
        JsonObject reply = ok("");
        reply.add("inforList", arr);
        return reply;
    }

    private static boolean contains(String hay, String needle) {
        return needle.isEmpty() || hay.contains(needle);
    }

    private JsonObject searchDoctors(Req r) {
        JsonObject me = me(r);
        String sjks = r.p("sjks");
        String ksdm = r.p("ksdm");
        String name = r.p("name");
        String medicine = r.p("medicine");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : doctors) {
            if ((sjks.isEmpty() || sjks.equals(s(d, "sjks")))
                    && (ksdm.isEmpty() || "-1".equals(ksdm) || ksdm.equals(s(d, "ksdm")))
                    && (medicine.isEmpty() || medicine.equals(s(d, "medicine")))
                    && (name.isEmpty() || contains(s(d, "name"), name) || contains(s(d, "hospitalName"), name)
                    || contains(s(d, "ksmc"), name))) {
                out.add(doctorRow(d, me));
            }
        }
        return page(out, r, 10);
    }

    private JsonObject docList(Req r) {
        JsonObject me = me(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : doctors) {
            if ((r.p("cityId").isEmpty() || r.p("cityId").equals(s(d, "cityId")))
                    && (r.p("provinceId").isEmpty() || r.p("provinceId").equals(s(d, "provinceId")))
                    && contains(s(d, "name"), r.p("name"))) {
                out.add(doctorRow(d, me));
            }
        }
        return page(out, r, 10);
    }

    private JsonObject groupList(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : groups) {
            JsonObject o = pick(g, "id", "name", "remarks", "logo");
            o.addProperty("leaderName", s(find(doctors, "id", s(g, "leaderId")), "name"));
            out.add(o);
        }
        return page(out, r, 10);
    }

    private JsonObject groupMembers(Req r) {
        JsonObject me = me(r);
        if (find(groups, "id", r.p("id")) == null) {
            return fail("团队不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : doctors) {
            if (r.p("id").equals(s(d, "groupId"))) {
                out.add(doctorRow(d, me));
            }
        }
        return page(out, r, 10);
    }

    private JsonObject mySignDoctors(Req r) {
        JsonObject me = me(r);
        if (me == null) {
            return notLoggedIn();
        }
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject sg : signs) {
            if (!s(sg, "ownerId").equals(s(me, "id"))) {
                continue;
            }
            JsonObject d = find(doctors, "id", s(sg, "doctorId"));
            if (d == null) {
                continue;
            }
            JsonObject row = rows.get(s(d, "id"));
            if (row == null) {
                row = doctorRow(d, me);
                row.add("serviceList", new JsonArray());
                rows.put(s(d, "id"), row);
            }
            JsonObject svc = new JsonObject();
            svc.addProperty("signAndService", signAndService(sg));
            svc.addProperty("termOfValidity", termOfValidity(sg));
            svc.addProperty("serviceStatus", signValid(sg) ? "1" : "2");
            row.getAsJsonArray("serviceList").add(svc);
        }
        return page(new ArrayList<>(rows.values()), r, 10);
    }

    private JsonObject myConcerns(Req r) {
        JsonObject me = me(r);
        if (me == null) {
            return notLoggedIn();
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : concerns) {
            if (s(o, "customerId").equals(s(me, "id"))) {
                JsonObject d = find(doctors, "id", s(o, "doctorId"));
                if (d != null) {
                    out.add(doctorRow(d, me));
                }
            }
        }
        return page(out, r, 10);
    }

    private JsonObject doctorInfo(Req r) {
        JsonObject me = me(r);
        JsonObject d = find(doctors, "id", r.p("id"));
        if (d == null) {
            return fail("医生不存在");
        }
        JsonObject o = doctorRow(d, me);
        o.addProperty("ksdm", s(d, "ksmc"));
        Set<String> functions = new HashSet<>();
        if (d.has("functions")) {
            for (JsonElement e : d.getAsJsonArray("functions")) {
                functions.add(e.getAsString());
            }
        }
        JsonArray home = new JsonArray();
        for (JsonObject p : homePkgs) {
            JsonObject n = new JsonObject();
            n.addProperty("name", s(p, "homeSignName"));
            home.add(n);
        }
        JsonArray priv = new JsonArray();
        for (JsonObject p : privatePkgs) {
            JsonObject n = new JsonObject();
            n.addProperty("name", s(p, "privateSignName"));
            priv.add(n);
        }
        o.add("homeList", functions.contains("3") ? home : new JsonArray());
        o.add("privateList", functions.contains("4") ? priv : new JsonArray());
        JsonArray lts = new JsonArray();
        String textFee = s(o, "textFee");
        // 图文问诊的 fee 原样作为下单金额（PayTuWenActivity 的 payPrice），所以只给数字
        lts.add(function("图文问诊", "1", "0".equals(textFee) ? "免费" : textFee, functions));
        lts.add(function("家庭医生", "3", minFee(homePkgs, "homeSignFeeList", "homeSignFee"), functions));
        lts.add(function("私人医生", "4", minFee(privatePkgs, "privateSignFeeList", "privateSignFee"), functions));
        o.add("ltsFunctionList", lts);
        return ok("", o);
    }

    private static JsonObject function(String name, String code, String fee, Set<String> open) {
        JsonObject f = new JsonObject();
        f.addProperty("functionName", name);
        f.addProperty("functionCode", code);
        f.addProperty("fee", fee);
        f.addProperty("ifOpen", open.contains(code) ? "0" : "1");
        return f;
    }

    private static String minFee(List<JsonObject> pkgs, String listKey, String feeKey) {
        Double min = null;
        for (JsonObject p : pkgs) {
            for (JsonElement e : p.getAsJsonArray(listKey)) {
                Double v = dbl(s(e.getAsJsonObject(), feeKey));
                if (v != null && (min == null || v < min)) {
                    min = v;
                }
            }
        }
        if (min == null || min == 0) {
            return "免费";
        }
        return (min == Math.floor(min) ? String.valueOf(min.intValue()) : String.valueOf(min)) + "元起";
    }

    private JsonObject concern(Req r) {
        JsonObject me = me(r);
        if (me == null) {
            return notLoggedIn();
        }
        JsonObject d = find(doctors, "id", r.p("doctorId"));
        if (d == null) {
            return fail("医生不存在");
        }
        boolean following = follows(me, s(d, "id"));
        if ("0".equals(r.p("ifConcern"))) {
            if (following) {
                return fail("已关注该医生");
            }
            JsonObject o = new JsonObject();
            o.addProperty("customerId", s(me, "id"));
            o.addProperty("doctorId", s(d, "id"));
            concerns.add(o);
            return ok("关注成功");
        }
        if ("1".equals(r.p("ifConcern"))) {
            if (!following) {
                return fail("尚未关注该医生");
            }
            for (int i = concerns.size() - 1; i >= 0; i--) {
                JsonObject o = concerns.get(i);
                if (s(o, "customerId").equals(s(me, "id")) && s(o, "doctorId").equals(s(d, "id"))) {
                    concerns.remove(i);
                }
            }
            return ok("已取消关注");
        }
        return fail("参数错误");
    }

    private JsonObject medicineList(Req r) {
        return list(medicines, "label", "value");
    }

    private JsonObject userOrGroupList(Req r) {
        JsonObject me = me(r);
        String medicine = r.p("medicine");
        List<JsonObject> out = new ArrayList<>();
        if ("1".equals(r.p("docType"))) {
            for (JsonObject g : groups) {
                if (!medicine.isEmpty() && !medicine.equals(s(g, "medicine"))) {
                    continue;
                }
                JsonObject o = pick(g, "id", "name", "remarks");
                o.addProperty("tagFlag", "1");
                o.addProperty("groupId", s(g, "id"));
                o.addProperty("groupName", s(g, "name"));
                o.addProperty("headicon", s(g, "logo"));
                JsonArray users = new JsonArray();
                for (JsonObject d : doctors) {
                    if (s(d, "groupId").equals(s(g, "id"))) {
                        JsonObject u = pick(d, "id", "name", "headicon", "goodAt");
                        u.addProperty("postTitle", s(d, "postTitleLabel"));
                        users.add(u);
                    }
                }
                o.add("userList", users);
                out.add(o);
            }
        } else {
            for (JsonObject d : doctors) {
                if (medicine.isEmpty() || medicine.equals(s(d, "medicine"))) {
                    out.add(doctorRow(d, me));
                }
            }
        }
        return page(out, r, 10);
    }

    private JsonObject onlineStatus(Req r) {
        String id = r.p("doctorId").isEmpty() ? r.p("id") : r.p("doctorId");
        JsonObject d = find(doctors, "id", id);
        if (d == null) {
            return fail("医生不存在");
        }
        return ok("", pick(d, "id", "onlineStatus"));
    }

    // ================================================================ 签约（家庭医生、私人医生）

    /** 按费用 id 找套餐：返回 {套餐, 费用项}，找不到时为 null。 */
    private JsonObject[] fee(String feeId) {
        for (JsonObject p : homePkgs) {
            for (JsonElement e : p.getAsJsonArray("homeSignFeeList")) {
                if (feeId.equals(s(e.getAsJsonObject(), "id"))) {
                    return new JsonObject[]{p, e.getAsJsonObject()};
                }
            }
        }
        for (JsonObject p : privatePkgs) {
            for (JsonElement e : p.getAsJsonArray("privateSignFeeList")) {
                if (feeId.equals(s(e.getAsJsonObject(), "id"))) {
                    return new JsonObject[]{p, e.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    private boolean signValid(JsonObject sg) {
        String end = s(sg, "endDate");
        return end.isEmpty() || end.compareTo(now()) >= 0 || (end.length() == 10 && end.compareTo(today()) >= 0);
    }

    private String signAndService(JsonObject sg) {
        JsonObject[] f = fee(s(sg, "serviceFeeId"));
        String kind = "4".equals(s(sg, "serviceType")) ? "私人医生" : "家庭医生";
        if (f == null) {
            return kind;
        }
        String name = s(f[0], "homeSignName").isEmpty() ? s(f[0], "privateSignName") : s(f[0], "homeSignName");
        return kind + "-" + name;
    }

    private String termOfValidity(JsonObject sg) {
        JsonObject[] f = fee(s(sg, "serviceFeeId"));
        String price = f == null ? "" : s(f[1], "homeSignFee").isEmpty() ? s(f[1], "privateSignFee") : s(f[1], "homeSignFee");
        Double v = dbl(price);
        if (v == null || v == 0) {
            return "免费";
        }
        String end = s(sg, "endDate");
        return end.length() >= 10 ? end.substring(0, 10) : end;
    }

    private JsonObject signedFamily(Req r) {
        JsonObject me = me(r);
        if (me == null) {
            return notLoggedIn();
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : members(me)) {
            JsonObject last = null;
            for (JsonObject sg : signs) {
                if (s(sg, "ownerId").equals(s(me, "id")) && s(sg, "customerId").equals(s(m, "id")) && signValid(sg)) {
                    last = sg;
                }
            }
            if (last != null) {
                JsonObject row = memberRow(m);
                JsonObject d = find(doctors, "id", s(last, "doctorId"));
                row.addProperty("doctorId", s(d, "id"));
                row.addProperty("doctorName", s(d, "name"));
                row.addProperty("signDate", s(last, "signTime"));
                row.addProperty("signAndService", signAndService(last));
                out.add(row);
            }
        }
        return page(out, r, 10);
    }

    private JsonObject familyToSign(Req r) {
        JsonObject me = me(r);
        if (me == null) {
            return notLoggedIn();
        }
        String doctorId = r.p("id");
        if (find(doctors, "id", doctorId) == null) {
            return fail("医生不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : members(me)) {
            JsonObject row = memberRow(m);
            JsonObject signed = null;
            for (JsonObject sg : signs) {
                if (s(sg, "customerId").equals(s(m, "id")) && s(sg, "doctorId").equals(doctorId)
                        && "3".equals(s(sg, "serviceType")) && signValid(sg)) {
                    signed = sg;
                }
            }
            row.addProperty("signState", signed != null ? "1" : "0");
            row.addProperty("signDate", signed != null ? s(signed, "signTime") : "");
            out.add(row);
        }
        return page(out, r, 0);
    }

    private JsonObject addSign(Req r) {
        JsonObject me = me(r);
        if (me == null) {
            return notLoggedIn();
        }
        JsonArray list;
        try {
            JsonElement e = new JsonParser().parse(r.p("hbCustomerSignList"));
            list = e.isJsonArray() ? e.getAsJsonArray() : null;
        } catch (Exception ex) {
            list = null;
        }
        if (list == null || list.size() == 0) {
            return fail("签约信息不完整");
        }
        List<JsonObject> made = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject in = e.getAsJsonObject();
            JsonObject m = member(me, s(in, "customerId"));
            if (m == null) {
                return fail("签约成员不存在");
            }
            JsonObject d = find(doctors, "id", s(in, "doctorId"));
            if (d == null) {
                return fail("医生不存在");
            }
            JsonObject[] f = fee(s(in, "serviceFeeId"));
            if (f == null || !f[0].has("homeSignFeeList")) {
                return fail("请选择服务套餐");
            }
            for (JsonObject sg : signs) {
                if (s(sg, "customerId").equals(s(m, "id")) && s(sg, "doctorId").equals(s(d, "id"))
                        && "3".equals(s(sg, "serviceType")) && signValid(sg)) {
                    return fail(s(m, "name") + "已签约该医生");
                }
            }
            JsonObject sg = in.deepCopy();
            sg.addProperty("id", nextId("S"));
            sg.addProperty("ownerId", s(me, "id"));
            sg.addProperty("customerId", s(m, "id"));
            sg.addProperty("doctorId", s(d, "id"));
            sg.addProperty("serviceType", "3");
            sg.addProperty("serviceFeeRemark", s(f[1], "homeSignTimeFee"));
            sg.addProperty("startDate", s(in, "startDate").isEmpty() ? today() : s(in, "startDate"));
            sg.addProperty("endDate", s(in, "endDate").isEmpty() ? "2099-12-30 23:59:59" : s(in, "endDate"));
            sg.addProperty("signTime", now());
            made.add(sg);
        }
        signs.addAll(made);
        return ok("签约成功");
    }

    private JsonObject signRecords(Req r) {
        JsonObject me = me(r);
        if (me == null) {
            return notLoggedIn();
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject sg : signs) {
            if (s(sg, "ownerId").equals(s(me, "id"))
                    && (r.p("doctorId").isEmpty() || r.p("doctorId").equals(s(sg, "doctorId")))) {
                mine.add(sg);
            }
        }
        Collections.sort(mine, (a, b) -> s(b, "signTime").compareTo(s(a, "signTime")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sg : mine) {
            JsonObject d = find(doctors, "id", s(sg, "doctorId"));
            JsonObject m = member(me, s(sg, "customerId"));
            boolean valid = signValid(sg);
            JsonObject o = new JsonObject();
            o.addProperty("name", s(m, "name"));
            o.addProperty("customerId", s(sg, "customerId"));
            o.addProperty("signAndService", signAndService(sg));
            o.addProperty("signTime", s(sg, "signTime"));
            o.addProperty("doctorId", s(d, "id"));
            o.addProperty("doctorName", s(d, "name"));
            o.addProperty("postTitle", s(d, "postTitleLabel"));
            o.addProperty("headicon", s(d, "headicon"));
            o.addProperty("groupId", s(d, "groupId"));
            o.addProperty("termOfValidity", termOfValidity(sg));
            o.addProperty("serviceStatus", valid ? "1" : "2");
            // 医生已不再开通这项服务：该服务无效；过期的服务由 isNextPage 说明
            o.addProperty("isLegal", d != null && d.has("functions")
                    && d.getAsJsonArray("functions").contains(new com.google.gson.JsonPrimitive(s(sg, "serviceType"))) ? "0" : "1");
            o.addProperty("isHaveNextPage", "0");
            o.addProperty("isNextPage", valid ? "0" : "1");
            o.addProperty("serviceType", s(sg, "serviceType"));
            o.addProperty("serviceItemCode", s(sg, "id"));
            out.add(o);
        }
        return page(out, r, 10);
    }

    private JsonObject homeService(Req r) {
        JsonObject d = find(doctors, "id", r.p("feeId"));
        if (d == null) {
            return fail("医生不存在");
        }
        JsonArray names = new JsonArray();
        for (JsonObject p : homePkgs) {
            JsonObject o = p.deepCopy();
            o.addProperty("endDate", today());
            names.add(o);
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("feeId", s(d, "id"));
        obj.addProperty("doctorName", s(d, "name"));
        obj.add("homeSignNameList", names);
        return ok("", obj);
    }

    private JsonObject privateService(Req r) {
        JsonObject d = find(doctors, "id", r.p("feeId"));
        if (d == null) {
            return fail("医生不存在");
        }
        JsonArray names = new JsonArray();
        for (JsonObject p : privatePkgs) {
            JsonObject o = p.deepCopy();
            o.addProperty("endDate", today());
            for (JsonElement e : o.getAsJsonArray("privateSignFeeList")) {
                e.getAsJsonObject().addProperty("feeId", s(d, "id"));
            }
            names.add(o);
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("feeId", s(d, "id"));
        obj.addProperty("doctorName", s(d, "name"));
        obj.add("privateSignNameList", names);
        return ok("", obj);
    }

    private JsonObject buyPrivate(Req r) {
        JsonObject me = me(r);
        if (me == null) {
            return notLoggedIn();
        }
        JsonObject m = member(me, r.p("customerId").isEmpty() ? s(me, "id") : r.p("customerId"));
        if (m == null) {
            return fail("用户不存在");
        }
        JsonObject d = find(doctors, "id", r.p("doctorId"));
        if (d == null) {
            return fail("医生不存在");
        }
        JsonObject[] f = fee(r.p("serviceFeeId"));
        if (f == null || !f[0].has("privateSignFeeList")) {
            return fail("请选择服务套餐");
        }
        if (r.p("endDate").isEmpty()) {
            return fail("服务期限不正确");
        }
        JsonObject sg = new JsonObject();
        sg.addProperty("id", nextId("S"));
        sg.addProperty("ownerId", s(me, "id"));
        sg.addProperty("customerId", s(m, "id"));
        sg.addProperty("doctorId", s(d, "id"));
        sg.addProperty("serviceType", "4");
        sg.addProperty("serviceFeeId", r.p("serviceFeeId"));
        sg.addProperty("serviceFeeRemark", r.p("serviceFeeRemark"));
        sg.addProperty("serviceSource", r.p("serviceSource"));
        sg.addProperty("orderId", r.p("orderId"));
        sg.addProperty("startDate", r.p("startDate").isEmpty() ? today() : r.p("startDate"));
        sg.addProperty("endDate", r.p("endDate"));
        sg.addProperty("signTime", now());
        signs.add(sg);
        return ok("购买成功");
    }

    // ================================================================ 问诊与订单

    private JsonObject textService(Req r) {
        JsonObject d = find(doctors, "id", r.p("feeId"));
        if (d == null) {
            return fail("医生不存在");
        }
        String fee = s(d, "textFee").isEmpty() ? "0" : s(d, "textFee");
        JsonObject item = new JsonObject();
        item.addProperty("id", "TF-" + s(d, "id"));
        item.addProperty("feeId", s(d, "id"));
        item.addProperty("doctorName", s(d, "name"));
        item.addProperty("textFeeType", "0".equals(fee) ? "0" : "1");
        item.addProperty("textFeeTypeName", "0".equals(fee) ? "免费" : "单次");
        item.addProperty("textTimeFee", "0".equals(fee) ? "免费" : fee);
        JsonArray texts = new JsonArray();
        texts.add(item);
        JsonObject obj = new JsonObject();
        obj.addProperty("feeId", s(d, "id"));
        obj.addProperty("doctorName", s(d, "name"));
        obj.add("vedioFeeList", new JsonArray());
        obj.add("yskInquiryFeeTextList", texts);
        return ok("", obj);
    }

    /** 该用户对该医生已支付、尚未用于问诊的订单。 */
    private JsonObject paidUnused(String customerId, String doctorId) {
        for (JsonObject o : orders) {
            if (s(o, "customerId").equals(customerId) && s(o, "doctorId").equals(doctorId)
                    && "1".equals(s(o, "payState")) && !"1".equals(s(o, "used")) && s(o, "prescriptionId").isEmpty()) {
                return o;
            }
        }
        return null;
    }

    private boolean needsPay(JsonObject d) {
        Double fee = dbl(s(d, "textFee"));
        return fee != null && fee > 0;
    }

    private JsonObject isHaveOrder(Req r) {
        JsonObject me = me(r);
        JsonObject d = find(doctors, "id", r.p("doctorId"));
        JsonObject reply = new JsonObject();
        if (me == null || d == null) {
            reply.addProperty("msg", "0");
            reply.addProperty("respMsg", me == null ? "登录已失效，请重新登录" : "医生不存在");
            return reply;
        }
        boolean pay = needsPay(d) && paidUnused(s(me, "id"), s(d, "id")) == null;
        reply.addProperty("msg", pay ? "1" : "0");
        reply.addProperty("respMsg", pay ? "需要支付" : "无需支付");
        return reply;
    }

    private JsonObject newOrder(String customerId, String doctorId, String price, String description, String payType,
                                String tuShiType) {
        JsonObject o = new JsonObject();
        o.addProperty("outTradeNo", "OT" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + (++seq));
        o.addProperty("customerId", customerId);
        o.addProperty("doctorId", doctorId);
        o.addProperty("payPrice", price);
        o.addProperty("description", description);
        o.addProperty("payType", payType);
        o.addProperty("tuShiType", tuShiType);
        o.addProperty("payState", "0");
        o.addProperty("createTime", now());
        o.addProperty("used", "0");
        orders.add(o);
        return o;
    }

    private JsonObject insertOrder(Req r) {
        JsonObject me = me(r);
        JsonObject in;
        try {
            in = new JsonParser().parse(r.p("orderLogString")).getAsJsonObject();
        } catch (Exception e) {
            in = null;
        }
        JsonObject reply = new JsonObject();
        if (me == null || in == null) {
            reply.addProperty("return_code", "FAIL");
            reply.addProperty("returnMsg", me == null ? "登录已失效，请重新登录" : "订单信息不完整");
            return reply;
        }
        JsonObject d = find(doctors, "id", s(in, "doctorId"));
        Double price = dbl(s(in, "payPrice"));
        if (d == null || price == null || price < 0) {
            reply.addProperty("return_code", "FAIL");
            reply.addProperty("returnMsg", d == null ? "医生不存在" : "金额不正确");
            return reply;
        }
        if (price == 0) {
            // 免费：不生成订单，App 直接进入问诊
            reply.addProperty("return_code", "SUCCESS");
            reply.addProperty("returnMsg", "免费");
            reply.addProperty("outTradeNo", "");
            return reply;
        }
        JsonObject o = newOrder(s(me, "id"), s(d, "id"), s(in, "payPrice"), s(in, "description"), s(in, "payType"),
                s(in, "tuShiType"));
        String no = s(o, "outTradeNo");
        String nonce = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        reply.addProperty("outTradeNo", no);
        reply.addProperty("return_code", "SUCCESS");
        reply.addProperty("returnMsg", "");
        reply.addProperty("msg", "1");
        reply.addProperty("appid", "wx-stand-in");
        reply.addProperty("partnerid", "1000000000");
        reply.addProperty("prepayid", "prepay-" + no);
        reply.addProperty("package", "Sign=WXPay");
        reply.addProperty("noncestr", nonce);
        reply.addProperty("timestamp", ts);
        reply.addProperty("sign", md5(no + nonce + ts).toUpperCase());
        return reply;
    }

    boolean setOrderPaid(String outTradeNo) {
        JsonObject o = find(orders, "outTradeNo", outTradeNo);
        if (o == null) {
            return false;
        }
        o.addProperty("payState", "1");
        JsonObject p = find(prescriptions, "id", s(o, "prescriptionId"));
        if (p != null) {
            p.addProperty("dispensary", "1");
        }
        return true;
    }

    String orderState(String outTradeNo) {
        JsonObject o = find(orders, "outTradeNo", outTradeNo);
        return o == null ? null : s(o, "payState");
    }

    private JsonObject orderList(Req r) {
        JsonObject me = me(r);
        if (me == null) {
            return notLoggedIn();
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) {
            if (s(o, "customerId").equals(s(me, "id"))
                    && (r.p("payState").isEmpty() || r.p("payState").equals(s(o, "payState")))) {
                JsonObject row = pick(o, "createTime", "outTradeNo", "description", "payPrice", "payState", "doctorId", "payType");
                JsonObject d = find(doctors, "id", s(o, "doctorId"));
                row.addProperty("doctorName", s(d, "name"));
                row.addProperty("doctorIcon", s(d, "headicon"));
                out.add(row);
            }
        }
        Collections.sort(out, (a, b) -> s(b, "createTime").compareTo(s(a, "createTime")));
        return page(out, r, 10);
    }

    private JsonObject payStatus(Req r) {
        JsonObject o = find(orders, "outTradeNo", r.p("outTradeNo"));
        if (o == null) {
            return fail("订单不存在");
        }
        JsonObject obj = pick(o, "outTradeNo", "payState", "payPrice");
        obj.addProperty("tradeState", "1".equals(s(o, "payState")) ? "SUCCESS" : "NOTPAY");
        JsonObject reply = ok("1".equals(s(o, "payState")) ? "已支付" : "未支付", obj);
        reply.addProperty("payState", s(o, "payState"));
        return reply;
    }

    private JsonObject addInquiry(Req r) {
        JsonObject me = me(r);
        if (me == null) {
            return notLoggedIn();
        }
        JsonObject d = find(doctors, "id", r.p("dcotorId"));
        if (d == null) {
            return fail("医生不存在");
        }
        if (needsPay(d)) {
            JsonObject paid = paidUnused(s(me, "id"), s(d, "id"));
            if (paid == null) {
                return fail("请先完成支付");
            }
            paid.addProperty("used", "1");
        }
        JsonObject q = new JsonObject();
        q.addProperty("id", nextId("I"));
        q.addProperty("customerId", s(me, "id"));
        q.addProperty("doctorId", s(d, "id"));
        q.addProperty("inquisitionType", r.p("inquisitionType"));
        q.addProperty("inqHandleObject", r.p("inqHandleObject"));
        q.addProperty("orderId", r.p("orderId"));
        q.addProperty("createdate", now());
        inquiries.add(q);
        JsonObject obj = new JsonObject();
        obj.addProperty("id", s(q, "id"));
        return ok("问诊已创建", obj);
    }

    private String images(Req r) {
        StringBuilder sb = new StringBuilder();
        for (Upload u : r.files) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(saveUpload(u));
        }
        return sb.toString();
    }

    private JsonObject updateInquiry(Req r) {
        JsonObject me = me(r);
        if (me == null) {
            return notLoggedIn();
        }
        JsonObject q = find(inquiries, "id", r.p("id"));
        if (q == null || !s(q, "customerId").equals(s(me, "id"))) {
            return fail("问诊不存在");
        }
        if (r.p("inquiryContent").isEmpty()) {
            return fail("请填写病情描述");
        }
        String family = r.p("appointmentFamilyId");
        if (!family.isEmpty() && member(me, family) == null) {
            return fail("就诊人不存在");
        }
        q.addProperty("inquiryContent", r.p("inquiryContent"));
        q.addProperty("startDate", r.p("startDate"));
        q.addProperty("appointmentFamilyId", family.isEmpty() ? s(me, "id") : family);
        q.addProperty("inquisitionImg", images(r));
        q.addProperty("createdate", now());
        return ok("提交成功");
    }

    private JsonObject insertInquiry(Req r) {
        JsonObject me = me(r);
        if (me == null) {
            return notLoggedIn();
        }
        JsonObject d = find(doctors, "id", r.p("dcotorId"));
        if (d == null) {
            return fail("医生不存在");
        }
        if (r.p("inquiryContent").isEmpty()) {
            return fail("请填写病情描述");
        }
        String family = r.p("appointmentFamilyId");
        if (!family.isEmpty() && member(me, family) == null) {
            return fail("就诊人不存在");
        }
        JsonObject sign = null;
        if (!r.p("serviceItemCode").isEmpty()) {
            sign = find(signs, "id", r.p("serviceItemCode"));
            if (sign == null || !s(sign, "ownerId").equals(s(me, "id"))) {
                return fail("服务不存在");
            }
        } else {
            for (JsonObject sg : signs) {
                if (s(sg, "ownerId").equals(s(me, "id")) && s(sg, "doctorId").equals(s(d, "id"))
                        && (r.p("inquisitionType").isEmpty() || r.p("inquisitionType").equals(s(sg, "serviceType")))) {
                    sign = sg;
                }
            }
            if (sign == null) {
                return fail("您还没有签约该医生");
            }
        }
        if (!signValid(sign)) {
            return fail("服务已过期");
        }
        JsonObject q = new JsonObject();
        q.addProperty("id", nextId("I"));
        q.addProperty("customerId", s(me, "id"));
        q.addProperty("doctorId", s(d, "id"));
        q.addProperty("inquisitionType", r.p("inquisitionType"));
        q.addProperty("inqHandleObject", r.p("inqHandleObject"));
        q.addProperty("serviceItemCode", s(sign, "id"));
        q.addProperty("medicalGroupId", r.p("medicalGroupId"));
        q.addProperty("inquiryContent", r.p("inquiryContent"));
        q.addProperty("startDate", r.p("startDate"));
        q.addProperty("appointmentFamilyId", family.isEmpty() ? s(me, "id") : family);
        q.addProperty("inquisitionImg", images(r));
        q.addProperty("createdate", now());
        inquiries.add(q);
        return ok("提交成功");
    }

    private JsonObject inquiryList(Req r) {
        JsonObject me = me(r);
        if (me == null) {
            return notLoggedIn();
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : inquiries) {
            if (!s(q, "customerId").equals(s(me, "id")) || s(q, "inquiryContent").isEmpty()) {
                continue;
            }
            // inquisitionType 只区分来处（"0" 消息页、"1" 问诊历史），两处都列出全部问诊（含签约服务下的问诊）
            JsonObject o = pick(q, "id", "customerId", "doctorId", "inquisitionType", "inquiryContent", "createdate",
                    "inquisitionImg", "appointmentFamilyId");
            JsonObject d = find(doctors, "id", s(q, "doctorId"));
            o.addProperty("doctorName", s(d, "name"));
            o.addProperty("headicon", s(d, "headicon"));
            o.addProperty("customerName", s(member(me, s(q, "appointmentFamilyId")), "name"));
            o.addProperty("type", "0");
            out.add(o);
        }
        Collections.sort(out, (a, b) -> s(b, "createdate").compareTo(s(a, "createdate")));
        return page(out, r, 10);
    }

    // ================================================================ 家人

    private JsonObject familyList(Req r) {
        JsonObject me = me(r);
        if (me == null) {
            return notLoggedIn();
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : members(me)) {
            if (contains(s(m, "name"), r.p("fName"))) {
                out.add(memberRow(m));
            }
        }
        return page(out, r, 0);
    }

    private String checkMember(Req r) {
        if (r.p("name").isEmpty()) {
            return "请输入姓名";
        }
        if (!r.p("tel").isEmpty() && !isPhone(r.p("tel"))) {
            return "请输入正确的手机号";
        }
        if (!r.p("cardNum").isEmpty() && !r.p("cardNum").matches("\\d{15}|\\d{17}[0-9Xx]")) {
            return "请输入正确的身份证号";
        }
        if (!r.p("birthday").isEmpty() && (!isDate(r.p("birthday")) || r.p("birthday").compareTo(today()) > 0)) {
            return "请选择正确的出生日期";
        }
        return null;
    }

    private JsonObject addFamily(Req r) {
        JsonObject me = me(r);
        if (me == null) {
            return notLoggedIn();
        }
        String bad = checkMember(r);
        if (bad == null && r.p("birthday").isEmpty()) {
            bad = "请选择出生日期";
        }
        if (bad != null) {
            return fail(bad);
        }
        for (JsonObject m : members(me)) {
            if (!r.p("cardNum").isEmpty() && r.p("cardNum").equalsIgnoreCase(s(m, "cardNum"))) {
                return fail("该成员已添加");
            }
        }
        JsonObject f = new JsonObject();
        f.addProperty("id", nextId("F"));
        f.addProperty("ownerId", s(me, "id"));
        for (String k : new String[]{"name", "tel", "cardNum", "birthday", "province", "city"}) {
            f.addProperty(k, r.p(k));
        }
        f.addProperty("sex", "1".equals(r.p("sex")) ? "1" : "2");
        f.addProperty("photoImgPath", r.files.isEmpty() ? "" : saveUpload(r.files.get(0)));
        families.add(f);
        return ok("添加成功");
    }

    private JsonObject updateFamily(Req r) {
        JsonObject me = me(r);
        if (me == null) {
            return notLoggedIn();
        }
        JsonObject m = member(me, r.p("id"));
        if (m == null) {
            return fail("成员不存在");
        }
        String bad = checkMember(r);
        if (bad != null) {
            return fail(bad);
        }
        m.addProperty("name", r.p("name"));
        if (!r.p("sex").isEmpty()) {
            m.addProperty("sex", "1".equals(r.p("sex")) ? "1" : "2");
        }
        for (String k : new String[]{"birthday", "province", "city", "tel", "cardNum"}) {
            if (!r.p(k).isEmpty()) {
                m.addProperty(k, r.p(k));
            }
        }
        if (!r.files.isEmpty()) {
            m.addProperty("photoImgPath", saveUpload(r.files.get(0)));
        }
        return ok("修改成功");
    }

    // ================================================================ 理疗预约

    private JsonObject projectList(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : projects) {
            if (contains(s(p, "name"), r.p("name"))) {
                out.add(pick(p, "id", "name", "synopsis", "photo"));
            }
        }
        return page(out, r, 10);
    }

    private JsonObject projectDetail(Req r) {
        JsonObject p = find(projects, "id", r.p("id"));
        if (p == null) {
            return fail("项目不存在");
        }
        return ok("", pick(p, "id", "name", "synopsis", "photo"));
    }

    private List<String> arrangeDates(JsonObject store) {
        List<String> out = new ArrayList<>();
        int days = num(s(store, "openDays"), 0);
        for (int i = 1; i <= days; i++) {
            out.add(day(i));
        }
        return out;
    }

    private JsonObject storeList(Req r) {
        if (find(projects, "id", r.p("id")) == null) {
            return fail("项目不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : stores) {
            if (!s(st, "projectId").equals(r.p("id")) || !contains(s(st, "orgName"), r.p("orgName"))) {
                continue;
            }
            JsonObject o = pick(st, "id", "orgId", "orgName", "orgAddress", "doctorName", "physicalName");
            List<String> dates = arrangeDates(st);
            JsonArray range = new JsonArray();
            for (String d : dates) {
                JsonObject x = new JsonObject();
                x.addProperty("arrangeDate", d);
                range.add(x);
            }
            o.addProperty("minDate", dates.isEmpty() ? "" : dates.get(0));
            o.addProperty("maxDate", dates.isEmpty() ? "" : dates.get(dates.size() - 1));
            o.add("dateRange", range);
            out.add(o);
        }
        return page(out, r, 0);
    }

    private boolean taken(String storeId, String date, String start) {
        for (JsonObject a : appointments) {
            if (s(a, "storeId").equals(storeId) && s(a, "appointmentDate").equals(date)
                    && s(a, "appointmentStartTime").equals(start)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject timeList(Req r) {
        JsonObject st = find(stores, "id", r.p("yskPhysicalId"));
        if (st == null) {
            return fail("门店不存在");
        }
        String date = r.p("appointmentDate");
        if (!arrangeDates(st).contains(date)) {
            return fail("该日期不可预约");
        }
        JsonArray arr = new JsonArray();
        for (JsonElement e : st.getAsJsonArray("times")) {
            JsonArray t = e.getAsJsonArray();
            JsonObject o = new JsonObject();
            o.addProperty("appointmentStartTime", t.get(0).getAsString());
            o.addProperty("appointmentEndTime", t.get(1).getAsString());
            o.addProperty("selectedFlg", taken(s(st, "id"), date, t.get(0).getAsString()) ? "1" : "0");
            arr.add(o);
        }
        JsonObject reply = ok("");
        reply.add("inforList", arr);
        return reply;
    }

    private JsonObject book(Req r) {
        JsonObject me = me(r);
        if (me == null) {
            return notLoggedIn();
        }
        JsonObject m = member(me, r.p("customerId"));
        if (m == null) {
            return fail("请选择预约人");
        }
        JsonObject st = find(stores, "id", r.p("yskPhysicalId"));
        if (st == null) {
            return fail("门店不存在");
        }
        String date = r.p("appointmentDate");
        if (!arrangeDates(st).contains(date)) {
            return fail("该日期不可预约");
        }
        String start = r.p("appointmentStartTime");
        String end = null;
        for (JsonElement e : st.getAsJsonArray("times")) {
            if (e.getAsJsonArray().get(0).getAsString().equals(start)) {
                end = e.getAsJsonArray().get(1).getAsString();
            }
        }
        if (end == null) {
            return fail("请选择预约时间");
        }
        if (taken(s(st, "id"), date, start)) {
            return fail("该时刻不可预约！");
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", nextId("A"));
        a.addProperty("ownerId", s(me, "id"));
        a.addProperty("customerId", s(m, "id"));
        a.addProperty("storeId", s(st, "id"));
        a.addProperty("appointmentDate", date);
        a.addProperty("appointmentStartTime", start);
        a.addProperty("appointmentEndTime", end);
        a.addProperty("appointmentStatus", "已预约");
        appointments.add(a);
        return ok("预约成功");
    }

    private JsonObject myAppointments(Req r) {
        JsonObject me = me(r);
        if (me == null) {
            return notLoggedIn();
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : appointments) {
            if (!s(a, "ownerId").equals(s(me, "id"))) {
                continue;
            }
            JsonObject st = find(stores, "id", s(a, "storeId"));
            if (!contains(s(st, "physicalName"), r.p("physicalName"))) {
                continue;
            }
            JsonObject o = pick(a, "id", "customerId", "appointmentDate", "appointmentStartTime", "appointmentEndTime",
                    "appointmentStatus");
            o.addProperty("physicalName", s(st, "physicalName"));
            o.addProperty("doctorName", s(st, "doctorName"));
            o.addProperty("doctorHeadicon", s(st, "doctorHeadicon"));
            o.addProperty("orgName", s(st, "orgName"));
            o.addProperty("orgAddress", s(st, "orgAddress"));
            o.addProperty("orgId", s(st, "orgId"));
            o.addProperty("customerName", s(member(me, s(a, "customerId")), "name"));
            out.add(o);
        }
        Collections.sort(out, (a, b) -> (s(b, "appointmentDate") + s(b, "appointmentStartTime"))
                .compareTo(s(a, "appointmentDate") + s(a, "appointmentStartTime")));
        return page(out, r, 10);
    }

    // ================================================================ 消息

    private JsonObject messageList(Req r) {
        JsonObject me = me(r);
        if (me == null) {
            return notLoggedIn();
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : visibleMessages(me)) {
            JsonObject o = pick(m, "id", "title", "createDate");
            o.addProperty("isRead", reads.contains(s(me, "id") + "|" + s(m, "id")) ? "1" : "0");
            o.addProperty("staticUrl", H5_HOST + "/html/message/detail.html?id=" + s(m, "id"));
            out.add(o);
        }
        return page(out, r, 10);
    }

    private JsonObject setRead(Req r) {
        JsonObject me = me(r);
        if (me == null) {
            return notLoggedIn();
        }
        JsonObject m = find(visibleMessages(me), "id", r.p("id"));
        if (m == null) {
            return fail("消息不存在");
        }
        if ("0".equals(r.p("isRead"))) {
            reads.remove(s(me, "id") + "|" + s(m, "id"));
        } else {
            reads.add(s(me, "id") + "|" + s(m, "id"));
        }
        return ok("");
    }

    // ================================================================ 大厅

    private JsonObject hallList(Req r) {
        String creater = "";
        for (String k : new String[]{"creater", "createrId", "customerId", "loginId"}) {
            if (!r.p(k).isEmpty()) {
                creater = r.p(k);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : hallPosts) {
            if (!creater.isEmpty() && !creater.equals(s(h, "creater"))) {
                continue;
            }
            JsonObject o = pick(h, "id", "creater", "createrName", "title", "content", "createdate", "photoImgPath");
            int n = 0;
            for (JsonObject c : hallComments) {
                if (s(c, "hallArticleId").equals(s(h, "id"))) {
                    n++;
                }
            }
            o.addProperty("commentCount", String.valueOf(n));
            JsonArray imgs = new JsonArray();
            if (h.has("images")) {
                for (JsonElement e : h.getAsJsonArray("images")) {
                    JsonObject img = new JsonObject();
                    img.addProperty("imgUrl", e.getAsString());
                    img.addProperty("mImgUrl", e.getAsString());
                    imgs.add(img);
                }
            }
            o.add("imgUrlList", imgs);
            out.add(o);
        }
        Collections.sort(out, (a, b) -> s(b, "createdate").compareTo(s(a, "createdate")));
        return page(out, r, 10);
    }

    private JsonObject hallPublish(Req r) {
        JsonObject me = me(r);
        if (me == null) {
            return notLoggedIn();
        }
        String content = r.p("content");
        if (content.isEmpty()) {
            return fail("请输入内容");
        }
        String title = r.p("title");
        if (title.isEmpty()) {
            title = content.length() > 15 ? content.substring(0, 15) : content;
        }
        JsonObject h = new JsonObject();
        h.addProperty("id", nextId("H"));
        h.addProperty("creater", s(me, "id"));
        h.addProperty("createrName", s(me, "name").isEmpty() ? s(me, "tel") : s(me, "name"));
        h.addProperty("title", title);
        h.addProperty("content", content);
        h.addProperty("createdate", now());
        h.addProperty("photoImgPath", s(me, "photoImgPath"));
        JsonArray imgs = new JsonArray();
        for (Upload u : r.files) {
            imgs.add(saveUpload(u));
        }
        h.add("images", imgs);
        hallPosts.add(h);
        return ok("发布成功");
    }

    private JsonObject hallComments(Req r) {
        JsonObject post = find(hallPosts, "id", r.p("id"));
        if (post == null) {
            return fail("帖子不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : hallComments) {
            if (s(c, "hallArticleId").equals(s(post, "id"))) {
                JsonObject o = pick(c, "id", "commentContent", "createrName", "creater", "createdate", "headicon",
                        "hallArticleId");
                o.addProperty("postTitle", s(post, "title"));
                o.addProperty("postTileCode", s(post, "id"));
                out.add(o);
            }
        }
        return page(out, r, 10);
    }

    private JsonObject hallNotices(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : hallNotices) {
            out.add(pick(n, "id", "title", "content", "createdate"));
        }
        Collections.sort(out, (a, b) -> s(b, "createdate").compareTo(s(a, "createdate")));
        return page(out, r, 10);
    }

    // ================================================================ H5 页面

    private static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** H5 页面：标题加一行“页面与参数”，资讯、消息、处方页再加上内容。 */
    String page(String path, Map<String, String> params) {
        String file = path.substring(path.lastIndexOf('/') + 1);
        String title;
        String content = "";
        switch (file) {
            case "recipe.html": {
                title = "处方详情";
                JsonObject p = find(prescriptions, "prescriptionId", params.get("id"));
                if (p != null) {
                    content = s(p, "prescriptionNum") + " " + s(p, "diagnosis");
                }
                break;
            }
            case "cl_health.html":
                title = "取药";
                break;
            case "healthy.html":
                title = "健康自测";
                break;
            case "test-xy.html":
                title = "血压";
                break;
            case "test-xt.html":
                title = "血糖";
                break;
            case "test-xuezhi.html":
                title = "血脂";
                break;
            case "healthpanorama.html":
                title = "健康全景";
                break;
            case "tab-my.html":
                title = "我的";
                break;
            case "detail.html": {
                JsonObject n = path.contains("/news/") ? find(news, "pushContentId", params.get("id"))
                        : find(messages, "id", params.get("id"));
                title = n == null ? "详情" : s(n, "title");
                content = s(n, "content");
                break;
            }
            default:
                title = file.replace(".html", "");
        }
        StringBuilder line = new StringBuilder("页面 ").append(path).append("，参数：");
        if (params.isEmpty()) {
            line.append("无");
        }
        boolean first = true;
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!first) {
                line.append("，");
            }
            first = false;
            line.append(e.getKey()).append('=').append(e.getValue());
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>"
                + "<h1>" + esc(title) + "</h1><p>" + esc(line.toString()) + "</p>"
                + (content.isEmpty() ? "" : "<p>" + esc(content) + "</p>") + "</body></html>";
    }
}
