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
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

class BackendState {

    static final String UPLOAD_PATH = "/customerApi/upload/";
    private static final String FILE_HOST = "http://api.health-app.example";
    private static final String H5_HOST = "http://app.health-app.example";
    private static final String LOGIN_LOST = "登录已失效，请重新登录";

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

    /** 拒绝请求：dispatch 把它变成 {success:false, respMsg}。 */
    private static final class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg, null, false, false);
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();

    private final JsonObject appVersion;
    private final JsonObject defaultOffice;
    private final List<JsonObject> customers, families, provinces, cities, districts, departments, medicines,
            groups, doctors, homePkgs, privatePkgs, signs, concerns, news, drugstores, counters, prescriptions,
            projects, stores, appointments, hallPosts, hallComments, hallNotices, messages, readings, orders,
            inquiries;
    /** access_token → 用户 id。 */
    private final Map<String, String> tokens = new HashMap<>();
    /** "用户id|消息id"：已读的消息。 */
    private final Set<String> reads = new HashSet<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** 柜台保存的处方记录。 */
    private final List<JsonObject> counterRecords = new ArrayList<>();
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
        try {
            return h == null ? null : h.handle(r);
        } catch (Refused e) {
            return fail(e.getMessage());
        }
    }

    private void registerRoutes() {
        // 账号
        route(this::login, CU + "login");
        route(r -> vcode(r, false), CU + "getVerificationCode");
        route(r -> vcode(r, true), CU + "getVCodeForFindPassWord");
        route(this::registerFirst, CU + "registrationFirst");
        route(this::registerSec, CU + "registrationSec");
        route(this::findPassword, CU + "findPassword");
        route(this::updatePassword, CU + "updatePassword");
        // 地区（医生筛选用同样的省、市列表）
        route(r -> list(provinces, "id", "name", "code"), ADMIN + "queryProvinceList", INQ + "queryProvinceList");
        route(this::adminCities, ADMIN + "queryCityList", INQ + "queryCityList");
        route(this::adminDistricts, ADMIN + "queryDistrictList");
        // 首页、健康
        route(this::totalValue, "/wechatApi/app/Point/getTotalValue", "/customerApi/common/app/Point/getTotalValue");
        route(this::version, "/sysUserApi/api2/sys/client/viewHbVersionNew");
        route(this::countNoRead, NEWS + "countNoRead");
        route(this::healthNews, NEWS + "queryHealthNewsList", "/wechatApi/app/kidney/peritonealNew/getNewsPage",
                "/customerApi/common/app/pushContent/getNews");
        route(this::updatePhoto, CU + "updatePhotoImage");
        route(this::provinceCityTree, PHY + "queryProvinceCityList");
        route(this::savePres, "/action/device/prescription/savePres.json");
        route(this::onlineStatus, "/sysUserApi/api2/doctor/getOnlineStatus");
        route(this::payStatus, "/customerApi/pay/weixinPay/queryPayStatus.json");
        route(this::newsInfo, "/wechatApi/app/kidney/peritonealNew/getNewinfo");
        route(r -> addReading(r, "pressure"), "/customerApi/api2/dataacquisition/addBloodInfo");
        route(r -> addReading(r, "sugar"), "/customerApi/api2/dataacquisition/addBloodGlucoseInfo");
        route(r -> addReading(r, "fat"), "/customerApi/api2/dataacquisition/addBloodFatInfo");
        // 处方、取药柜、药店
        route(this::prescriptionList, INQ + "queryPrescriptionListById");
        route(this::prescriptionOrder, INQ + "queryPrescriptionOrder");
        route(r -> scanCounter(r, user(r), "扫描成功，请去查看柜台"), COUNTER + "sendCustomerId");
        route(this::counterPay, COUNTER + "sendOrderInfo");
        route(this::dispensed, "/commonApi/api2/business/prescription/isDispensary");
        route(this::drugstores, NEWS + "queryDrugstoreList");
        // 医生
        route(r -> list(departments, "kxdm", "kxmc", "kxIcon"), INQ + "queryKxList");
        route(this::ksList, INQ + "queryKsList");
        route(this::searchDoctors, INQ + "queryDoctorByserach");
        route(this::docList, INQ + "queryDocList");
        route(this::groupList, INQ + "queryGroupList");
        route(this::groupMembers, INQ + "querySysUserByGroupList");
        route(this::mySignDoctors, INQ + "queryMySignDoctorList", SIGN + "queryCustomerSignDoctorList");
        route(this::myConcerns, INQ + "queryMyConcernList");
        route(this::doctorInfo, INQ + "querySysUser");
        route(this::concern, INQ + "doctorConcernByCus");
        route(r -> list(medicines, "label", "value"), INQ + "queryMedicineList");
        route(this::userOrGroupList, INQ + "queryUserOrGroupList");
        // 签约
        route(this::signedFamily, SIGN + "queryHbCusromerList");
        route(this::familyToSign, SIGN + "queryCustomerFamilyList");
        route(this::addSign, SIGN + "addHbCustomerSign");
        route(this::signRecords, SIGN + "querySignRecordList");
        route(r -> servicePackages(r, homePkgs, "homeSignNameList", null), INQ + "queryHomeServiceInfo");
        route(r -> servicePackages(r, privatePkgs, "privateSignNameList", "privateSignFeeList"),
                INQ + "queryPrivateServiceInfo");
        route(this::buyPrivate, INQ + "addYskServicePackage");
        // 问诊、订单
        route(this::textService, INQ + "queryTextServiceInfo");
        route(this::isHaveOrder, ORDER + "selectIsHaveOrder");
        route(this::insertOrder, ORDER + "insertOrderLog");
        route(this::orderList, ORDER + "queryOrderLogList");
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

    /** 第一个字段为空时取第二个。 */
    private static String s(JsonObject o, String key, String otherwise) {
        return s(o, key).isEmpty() ? s(o, otherwise) : s(o, key);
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

    static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("respMsg", msg);
        return o;
    }

    /** value 为 null 时拒绝请求（回复 fail(msg)）。 */
    private static <T> T need(T value, String msg) {
        if (value == null) {
            throw new Refused(msg);
        }
        return value;
    }

    private static void refuseIf(boolean bad, String msg) {
        if (bad) {
            throw new Refused(msg);
        }
    }

    /** 把 src 的给定字段复制到 to（都作为字符串，缺少时为 ""）。 */
    private static JsonObject copy(JsonObject src, JsonObject to, String... keys) {
        for (String k : keys) {
            to.addProperty(k, s(src, k));
        }
        return to;
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        return copy(src, new JsonObject(), keys);
    }

    /** 把请求参数原样写进 o。 */
    private static void put(JsonObject o, Req r, String... keys) {
        for (String k : keys) {
            o.addProperty(k, r.p(k));
        }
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

    private static final Predicate<JsonObject> ALL = o -> true;

    /** items 中满足 keep 的项，各经 row 转换。 */
    private static List<JsonObject> rows(List<JsonObject> items, Predicate<JsonObject> keep,
                                         Function<JsonObject, JsonObject> row) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            if (keep.test(o)) {
                out.add(row.apply(o));
            }
        }
        return out;
    }

    private static List<JsonObject> where(List<JsonObject> items, Predicate<JsonObject> keep) {
        return rows(items, keep, o -> o);
    }

    private static boolean any(List<JsonObject> items, Predicate<JsonObject> keep) {
        return items.stream().anyMatch(keep);
    }

    /** 按给定字段（连起来）从新到旧排序。 */
    private static List<JsonObject> newestFirst(List<JsonObject> items, String... keys) {
        Function<JsonObject, String> k = o -> {
            StringBuilder sb = new StringBuilder();
            for (String key : keys) {
                sb.append(s(o, key));
            }
            return sb.toString();
        };
        Collections.sort(items, (a, b) -> k.apply(b).compareTo(k.apply(a)));
        return items;
    }

    /** 筛选条件：请求没给（空）时都算符合。 */
    private static boolean fits(String wanted, String value) {
        return wanted.isEmpty() || wanted.equals(value);
    }

    private static JsonArray arr(List<JsonObject> items) {
        JsonArray arr = new JsonArray();
        items.forEach(arr::add);
        return arr;
    }

    private static JsonObject inforList(List<JsonObject> items) {
        JsonObject reply = ok("");
        reply.add("inforList", arr(items));
        return reply;
    }

    private static JsonObject list(List<JsonObject> items, String... keys) {
        return inforList(rows(items, ALL, o -> pick(o, keys)));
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
        int pageNo = Math.max(num(r.p("pageNo"), num(r.p("page"), 1)), 1);
        int pageSize = num(r.p("pageSize"), defSize);
        List<JsonObject> slice = items;
        if (pageSize > 0) {
            int from = Math.min((pageNo - 1) * pageSize, items.size());
            slice = items.subList(from, Math.min(from + pageSize, items.size()));
        }
        JsonObject reply = inforList(slice);
        reply.addProperty("count", items.size());
        reply.addProperty("pageSize", pageSize > 0 ? pageSize : items.size());
        reply.addProperty("pageCount", pageSize > 0 ? (items.size() + pageSize - 1) / pageSize : 1);
        reply.addProperty("pageNo", pageNo);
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

    /** 当前用户，没有时拒绝请求（登录已失效）。 */
    private JsonObject user(Req r) {
        return need(me(r), LOGIN_LOST);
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
        JsonObject o = pick(m, "id", "name", "tel", "cardNum", "sex", "birthday", "photoImgPath", "province", "city");
        o.addProperty("customerId", s(m, "id"));
        o.addProperty("sexLabel", sexLabel(s(m, "sex")));
        o.addProperty("age", age(s(m, "birthday")));
        o.addProperty("provinceLabel", areaLabel(provinces, s(m, "province")));
        o.addProperty("cityLabel", areaLabel(cities, s(m, "city")));
        return o;
    }

    /** 本人与其家庭成员。 */
    private List<JsonObject> members(JsonObject me) {
        List<JsonObject> out = where(families, f -> s(f, "ownerId").equals(s(me, "id")));
        out.add(0, me);
        return out;
    }

    private JsonObject member(JsonObject me, String id) {
        return find(members(me), "id", id);
    }

    private JsonObject loginObject(JsonObject c, String token) {
        JsonObject o = pick(c, "id", "name", "tel", "sex", "photoImgPath", "officeId", "officeName");
        o.addProperty("loginName", s(c, "tel"));
        o.addProperty("phone", s(c, "tel"));
        o.addProperty("sexLabel", sexLabel(s(c, "sex")));
        o.addProperty("age", age(s(c, "birthday")));
        o.addProperty("headIcon", s(c, "photoImgPath"));
        o.addProperty("isLogin", true);
        JsonObject t = new JsonObject();
        t.addProperty("access_token", token);
        t.addProperty("refresh_token", "R-" + token.substring(2));
        o.add("token", t);
        return o;
    }

    private JsonObject login(Req r) {
        String tel = r.p("tel");
        refuseIf(tel.isEmpty() || r.p("password").isEmpty(), "请输入手机号和密码");
        JsonObject c = need(find(customers, "tel", tel), "该手机号未注册");
        refuseIf(!s(c, "password").equalsIgnoreCase(r.p("password")), "密码错误");
        String token = "T-" + UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(c, "id"));
        c.addProperty("registrationid", r.p("registrationid"));
        return ok("登录成功", loginObject(c, token));
    }

    /** 下发验证码；registered 为 true（找回、修改密码）时手机号须已注册。 */
    private JsonObject vcode(Req r, boolean registered) {
        String tel = r.p("tel");
        refuseIf(!isPhone(tel), "请输入正确的手机号");
        refuseIf(registered && find(customers, "tel", tel) == null, "该手机号未注册");
        BackendServer.issueCode(tel);
        return ok("验证码已发送");
    }

    private static void checkCode(String tel, Req r) {
        refuseIf(!BackendServer.checkCode(tel, r.p("vCode")), "验证码错误");
    }

    private JsonObject registerFirst(Req r) {
        String tel = r.p("tel");
        refuseIf(!isPhone(tel), "请输入正确的手机号");
        refuseIf(find(customers, "tel", tel) != null, "该手机号已注册");
        checkCode(tel, r);
        refuseIf(r.p("password").isEmpty(), "请输入密码");
        BackendServer.useCode(tel);
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId("C"));
        put(c, r, "tel", "password");
        c.addProperty("name", "");
        c.addProperty("officeId", s(defaultOffice, "officeId"));
        c.addProperty("officeName", s(defaultOffice, "officeName"));
        c.addProperty("photoImgPath", "");
        customers.add(c);
        return ok("注册成功，请完善资料", pick(c, "id"));
    }

    private JsonObject registerSec(Req r) {
        JsonObject c = need(customer(r.p("id")), "用户不存在");
        refuseIf(r.p("name").isEmpty(), "请输入姓名");
        refuseIf(!"1".equals(r.p("sex")) && !"2".equals(r.p("sex")), "请选择性别");
        put(c, r, "name", "sex", "height", "weight", "waistline", "province", "city", "district");
        return ok("资料已保存");
    }

    /** 设新密码（两次输入须一致），用掉验证码。 */
    private static JsonObject newPassword(Req r, JsonObject c, String tel, String msg) {
        refuseIf(r.p("newPassword").isEmpty() || !r.p("newPassword").equals(r.p("newPasswordSec")), "两次输入的密码不一致");
        BackendServer.useCode(tel);
        c.addProperty("password", r.p("newPassword"));
        return ok(msg);
    }

    private JsonObject findPassword(Req r) {
        String tel = r.p("tel");
        JsonObject c = need(find(customers, "tel", tel), "该手机号未注册");
        checkCode(tel, r);
        return newPassword(r, c, tel, "密码已重置，请登录");
    }

    private JsonObject updatePassword(Req r) {
        JsonObject c = user(r);
        String tel = r.p("tel");
        refuseIf(!tel.equals(s(c, "tel")), "手机号与当前账号不符");
        checkCode(tel, r);
        String old = r.p("oldPassword").isEmpty() ? r.p("password") : r.p("oldPassword");
        refuseIf(!s(c, "password").equalsIgnoreCase(old), "原密码错误");
        return newPassword(r, c, tel, "密码修改成功");
    }

    // ================================================================ 地区

    private JsonObject adminCities(Req r) {
        return list(where(cities, c -> fits(r.p("provinceId"), s(c, "provinceId"))), "id", "name", "code", "provinceId");
    }

    private JsonObject adminDistricts(Req r) {
        return list(where(districts, d -> r.p("cityId").equals(s(d, "cityId"))), "id", "name", "code", "cityId",
                "provinceId");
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
        return newestFirst(where(messages, m -> fits(s(m, "customerId"), s(c, "id"))), "createDate");
    }

    private static String readKey(JsonObject me, JsonObject m) {
        return s(me, "id") + "|" + s(m, "id");
    }

    private JsonObject countNoRead(Req r) {
        JsonObject c = user(r);
        JsonObject reply = ok("");
        reply.addProperty("object", where(visibleMessages(c), m -> !reads.contains(readKey(c, m))).size());
        return reply;
    }

    private JsonObject healthNews(Req r) {
        String type = r.p("newtype");
        return page(rows(news, n -> "0".equals(type) || fits(type, s(n, "newtype")), n -> {
            JsonObject o = pick(n, "pushContentId", "title", "icon", "newtype");
            o.addProperty("id", s(n, "pushContentId"));
            o.addProperty("staticUrl", H5_HOST + "/html/news/detail.html?id=" + s(n, "pushContentId"));
            return o;
        }), r, 10);
    }

    private JsonObject newsInfo(Req r) {
        JsonObject n = need(find(news, "pushContentId", r.p("newid")), "资讯不存在");
        JsonArray infor = new JsonArray();
        infor.add(pick(n, "title", "content"));
        JsonObject reply = ok("");
        reply.add("infor", infor);
        return reply;
    }

    private JsonObject addReading(Req r, String kind) {
        JsonObject c = user(r);
        refuseIf(!r.p("customerId").isEmpty() && member(c, r.p("customerId")) == null, "用户不存在");
        String when = r.p("fDatetimeCurrent");
        refuseIf(when.isEmpty(), "请选择测量时间");
        JsonObject o = new JsonObject();
        o.addProperty("customerId", r.p("customerId").isEmpty() ? s(c, "id") : r.p("customerId"));
        o.addProperty("kind", kind);
        o.addProperty("fDatetimeCurrent", when);
        // 各项数值：前 required 项必填，其余可选
        String[] keys;
        int required;
        if ("pressure".equals(kind)) {
            keys = new String[]{"fSystolic", "fDiastolic", "averageBlood", "fHeartrate"};
            required = 2;
        } else if ("sugar".equals(kind)) {
            keys = new String[]{"fGlucose"};
            required = 1;
            refuseIf(!"0".equals(r.p("isEat")) && !"1".equals(r.p("isEat")), "请选择餐前或餐后");
            o.addProperty("isEat", r.p("isEat"));
        } else {
            keys = new String[]{"tc", "tg", "hdl", "ldl"};
            required = 0;
        }
        int filled = 0;
        for (int i = 0; i < keys.length; i++) {
            String k = keys[i];
            if (i >= required && r.p(k).isEmpty()) {
                continue;
            }
            Double v = dbl(r.p(k));
            refuseIf(v == null || v <= 0, "请输入正确的数值");
            o.addProperty(k, r.p(k));
            filled++;
        }
        refuseIf(filled == 0, "请至少填写一项");
        readings.add(o);
        return ok("添加成功");
    }

    // ================================================================ 处方、取药柜、药店

    private List<JsonObject> prescriptionsOf(String customerId) {
        return newestFirst(where(prescriptions, p -> s(p, "customerId").equals(customerId)), "createdate");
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
            c = need(customer(r.p("id")), LOGIN_LOST);
        }
        return page(rows(prescriptionsOf(s(c, "id")), ALL, this::prescriptionRow), r, 10);
    }

    /** 请求 id 所指、属于用户 c 的处方。 */
    private JsonObject ownPrescription(Req r, JsonObject c) {
        JsonObject p = find(prescriptions, "id", r.p("id"));
        refuseIf(p == null || !s(p, "customerId").equals(s(c, "id")), "处方不存在");
        return p;
    }

    /** 扫描取药柜二维码：柜台编号须存在，柜台记下用户。 */
    private JsonObject scanCounter(Req r, JsonObject c, String msg) {
        JsonObject counter = need(find(counters, "serialNumber", r.p("serialNumber")), "柜台编号无效");
        counter.addProperty("customerId", s(c, "id"));
        return ok(msg);
    }

    private JsonObject prescriptionOrder(Req r) {
        JsonObject c = user(r);
        if (!r.params.containsKey("id")) {
            return scanCounter(r, c, "扫描成功");
        }
        JsonObject p = ownPrescription(r, c);
        JsonObject o = pick(p, "id", "customerId", "diagnosis", "prescriptionId", "prescriptionNum", "totalPrice", "address");
        o.addProperty("customerName", s(c, "name"));
        o.addProperty("mobilephone", s(c, "tel"));
        o.addProperty("doctorName", s(find(doctors, "id", s(p, "doctorId")), "name"));
        o.addProperty("diagnosticsDate", s(p, "createdate"));
        return ok("", o);
    }

    private JsonObject counterPay(Req r) {
        JsonObject c = user(r);
        JsonObject p = ownPrescription(r, c);
        refuseIf(find(counters, "serialNumber", r.p("serialNumber")) == null, "柜台编号无效");
        refuseIf(!"1".equals(r.p("payType")) && !"2".equals(r.p("payType")), "请选择支付方式");
        refuseIf("0".equals(s(p, "auditStatus")), "处方尚未审核");
        refuseIf("1".equals(s(p, "dispensary")), "该处方药品已领取");
        JsonObject order = newOrder(s(c, "id"), s(p, "doctorId"), s(p, "totalPrice"),
                "1".equals(r.p("payType")) ? "处方取药支付宝支付" : "处方取药微信支付", r.p("payType"), "");
        order.addProperty("prescriptionId", s(p, "id"));
        put(order, r, "serialNumber");
        return ok("订单已提交");
    }

    private JsonObject dispensed(Req r) {
        need(find(prescriptions, "prescriptionId", r.p("prescriptionId")), "处方不存在").addProperty("dispensary", "1");
        return ok("已取药");
    }

    private JsonObject drugstores(Req r) {
        return page(rows(drugstores, d -> fits(r.p("parentId"), s(d, "parentId"))
                        && fits(r.p("isDrugstore"), s(d, "isDrugstore")),
                d -> pick(d, "id", "name", "master", "phone", "address", "grade", "parentId", "introduceImg")), r, 10);
    }

    // ================================================================ 医生

    private JsonObject doctor(String id) {
        return need(find(doctors, "id", id), "医生不存在");
    }

    private JsonObject onlineStatus(Req r) {
        return ok("", pick(doctor(r.p("doctorId").isEmpty() ? r.p("id") : r.p("doctorId")), "id", "onlineStatus"));
    }

    private boolean signedWith(JsonObject me, String doctorId) {
        return me != null && any(signs, sg -> s(sg, "ownerId").equals(s(me, "id"))
                && s(sg, "doctorId").equals(doctorId) && signValid(sg));
    }

    private static Predicate<JsonObject> concernOf(JsonObject me, String doctorId) {
        return o -> s(o, "customerId").equals(s(me, "id")) && s(o, "doctorId").equals(doctorId);
    }

    private boolean follows(JsonObject me, String doctorId) {
        return me != null && any(concerns, concernOf(me, doctorId));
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

    /** 满足 keep 的医生，各成一行。 */
    private List<JsonObject> doctorRows(Predicate<JsonObject> keep, JsonObject me) {
        return rows(doctors, keep, d -> doctorRow(d, me));
    }

    private JsonObject ksList(Req r) {
        return inforList(rows(departments, ALL, k -> {
            JsonObject o = pick(k, "kxdm", "kxmc");
            o.addProperty("name", s(k, "kxmc"));
            JsonArray subs = new JsonArray();
            for (JsonElement e : k.getAsJsonArray("ksdmList")) {
                JsonObject sub = pick(e.getAsJsonObject(), "ksdm", "ksmc");
                sub.addProperty("sjks", s(k, "kxdm"));
                subs.add(sub);
            }
            o.add("ksdmList", subs);
            return o;
        }));
    }

    private static boolean contains(String hay, String needle) {
        return needle.isEmpty() || hay.contains(needle);
    }

    private JsonObject searchDoctors(Req r) {
        String sjks = r.p("sjks");
        String ksdm = r.p("ksdm");
        String name = r.p("name");
        String medicine = r.p("medicine");
        return page(doctorRows(d -> fits(sjks, s(d, "sjks"))
                && ("-1".equals(ksdm) || fits(ksdm, s(d, "ksdm")))
                && fits(medicine, s(d, "medicine"))
                && (contains(s(d, "name"), name) || contains(s(d, "hospitalName"), name) || contains(s(d, "ksmc"), name)),
                me(r)), r, 10);
    }

    private JsonObject docList(Req r) {
        return page(doctorRows(d -> fits(r.p("cityId"), s(d, "cityId")) && fits(r.p("provinceId"), s(d, "provinceId"))
                && contains(s(d, "name"), r.p("name")), me(r)), r, 10);
    }

    private JsonObject groupList(Req r) {
        return page(rows(groups, ALL, g -> {
            JsonObject o = pick(g, "id", "name", "remarks", "logo");
            o.addProperty("leaderName", s(find(doctors, "id", s(g, "leaderId")), "name"));
            return o;
        }), r, 10);
    }

    private JsonObject groupMembers(Req r) {
        JsonObject me = me(r);
        need(find(groups, "id", r.p("id")), "团队不存在");
        return page(doctorRows(d -> r.p("id").equals(s(d, "groupId")), me), r, 10);
    }

    private JsonObject mySignDoctors(Req r) {
        JsonObject me = user(r);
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
        JsonObject me = user(r);
        return page(concerns.stream().filter(o -> s(o, "customerId").equals(s(me, "id")))
                .map(o -> find(doctors, "id", s(o, "doctorId"))).filter(d -> d != null)
                .map(d -> doctorRow(d, me)).collect(Collectors.toList()), r, 10);
    }

    private JsonObject doctorInfo(Req r) {
        JsonObject me = me(r);
        JsonObject d = doctor(r.p("id"));
        JsonObject o = doctorRow(d, me);
        o.addProperty("ksdm", s(d, "ksmc"));
        Set<String> functions = new HashSet<>();
        if (d.has("functions")) {
            for (JsonElement e : d.getAsJsonArray("functions")) {
                functions.add(e.getAsString());
            }
        }
        o.add("homeList", functions.contains("3") ? names(homePkgs, "homeSignName") : new JsonArray());
        o.add("privateList", functions.contains("4") ? names(privatePkgs, "privateSignName") : new JsonArray());
        JsonArray lts = new JsonArray();
        String textFee = s(o, "textFee");
        // 图文问诊的 fee 原样作为下单金额（PayTuWenActivity 的 payPrice），所以只给数字
        lts.add(function("图文问诊", "1", "0".equals(textFee) ? "免费" : textFee, functions));
        lts.add(function("家庭医生", "3", minFee(homePkgs, "homeSignFeeList", "homeSignFee"), functions));
        lts.add(function("私人医生", "4", minFee(privatePkgs, "privateSignFeeList", "privateSignFee"), functions));
        o.add("ltsFunctionList", lts);
        return ok("", o);
    }

    /** 套餐名列表 [{name}]。 */
    private static JsonArray names(List<JsonObject> pkgs, String nameKey) {
        JsonArray arr = new JsonArray();
        for (JsonObject p : pkgs) {
            JsonObject n = new JsonObject();
            n.addProperty("name", s(p, nameKey));
            arr.add(n);
        }
        return arr;
    }

    private static JsonObject function(String name, String code, String fee, Set<String> open) {
        JsonObject f = new JsonObject();
        f.addProperty("functionName", name);
        f.addProperty("functionCode", code);
        f.addProperty("fee", fee);
        f.addProperty("ifOpen", open.contains(code) ? "0" : "1");
        return f;
    }

    /** 各套餐的费用项：{套餐, 费用项}。 */
    private static List<JsonObject[]> feeItems(List<JsonObject> pkgs, String listKey) {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonObject p : pkgs) {
            for (JsonElement e : p.getAsJsonArray(listKey)) {
                out.add(new JsonObject[]{p, e.getAsJsonObject()});
            }
        }
        return out;
    }

    private static String minFee(List<JsonObject> pkgs, String listKey, String feeKey) {
        Double min = null;
        for (JsonObject[] f : feeItems(pkgs, listKey)) {
            Double v = dbl(s(f[1], feeKey));
            if (v != null && (min == null || v < min)) {
                min = v;
            }
        }
        if (min == null || min == 0) {
            return "免费";
        }
        return (min == Math.floor(min) ? String.valueOf(min.intValue()) : String.valueOf(min)) + "元起";
    }

    private JsonObject concern(Req r) {
        JsonObject me = user(r);
        JsonObject d = doctor(r.p("doctorId"));
        boolean following = follows(me, s(d, "id"));
        if ("0".equals(r.p("ifConcern"))) {
            refuseIf(following, "已关注该医生");
            JsonObject o = new JsonObject();
            o.addProperty("customerId", s(me, "id"));
            o.addProperty("doctorId", s(d, "id"));
            concerns.add(o);
            return ok("关注成功");
        }
        refuseIf(!"1".equals(r.p("ifConcern")), "参数错误");
        refuseIf(!following, "尚未关注该医生");
        concerns.removeIf(concernOf(me, s(d, "id")));
        return ok("已取消关注");
    }

    private JsonObject userOrGroupList(Req r) {
        JsonObject me = me(r);
        String medicine = r.p("medicine");
        if (!"1".equals(r.p("docType"))) {
            return page(doctorRows(d -> fits(medicine, s(d, "medicine")), me), r, 10);
        }
        return page(rows(groups, g -> fits(medicine, s(g, "medicine")), g -> {
            JsonObject o = pick(g, "id", "name", "remarks");
            o.addProperty("tagFlag", "1");
            o.addProperty("groupId", s(g, "id"));
            o.addProperty("groupName", s(g, "name"));
            o.addProperty("headicon", s(g, "logo"));
            o.add("userList", arr(rows(doctors, d -> s(d, "groupId").equals(s(g, "id")), d -> {
                JsonObject u = pick(d, "id", "name", "headicon", "goodAt");
                u.addProperty("postTitle", s(d, "postTitleLabel"));
                return u;
            })));
            return o;
        }), r, 10);
    }

    // ================================================================ 签约（家庭医生、私人医生）

    /** 按费用 id 找套餐：返回 {套餐, 费用项}，找不到时为 null。 */
    private JsonObject[] fee(String feeId) {
        List<JsonObject[]> all = feeItems(homePkgs, "homeSignFeeList");
        all.addAll(feeItems(privatePkgs, "privateSignFeeList"));
        for (JsonObject[] f : all) {
            if (feeId.equals(s(f[1], "id"))) {
                return f;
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
        return f == null ? kind : kind + "-" + s(f[0], "homeSignName", "privateSignName");
    }

    private String termOfValidity(JsonObject sg) {
        JsonObject[] f = fee(s(sg, "serviceFeeId"));
        Double v = dbl(f == null ? "" : s(f[1], "homeSignFee", "privateSignFee"));
        if (v == null || v == 0) {
            return "免费";
        }
        String end = s(sg, "endDate");
        return end.length() >= 10 ? end.substring(0, 10) : end;
    }

    private static JsonObject last(List<JsonObject> items) {
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }

    /** 成员与医生之间仍有效的家庭医生签约（最后一条），没有时为 null。 */
    private JsonObject homeSign(String customerId, String doctorId) {
        return last(where(signs, sg -> s(sg, "customerId").equals(customerId) && s(sg, "doctorId").equals(doctorId)
                && "3".equals(s(sg, "serviceType")) && signValid(sg)));
    }

    /** 新的签约记录（写在 base 上）。 */
    private JsonObject newSign(JsonObject base, JsonObject me, JsonObject m, JsonObject d, String serviceType) {
        base.addProperty("id", nextId("S"));
        base.addProperty("ownerId", s(me, "id"));
        base.addProperty("customerId", s(m, "id"));
        base.addProperty("doctorId", s(d, "id"));
        base.addProperty("serviceType", serviceType);
        return base;
    }

    private JsonObject signedFamily(Req r) {
        JsonObject me = user(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : members(me)) {
            JsonObject last = last(where(signs, sg -> s(sg, "ownerId").equals(s(me, "id"))
                    && s(sg, "customerId").equals(s(m, "id")) && signValid(sg)));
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
        JsonObject me = user(r);
        String doctorId = r.p("id");
        doctor(doctorId);
        return page(rows(members(me), ALL, m -> {
            JsonObject row = memberRow(m);
            JsonObject signed = homeSign(s(m, "id"), doctorId);
            row.addProperty("signState", signed != null ? "1" : "0");
            row.addProperty("signDate", s(signed, "signTime"));
            return row;
        }), r, 0);
    }

    private JsonObject addSign(Req r) {
        JsonObject me = user(r);
        JsonArray list;
        try {
            JsonElement e = new JsonParser().parse(r.p("hbCustomerSignList"));
            list = e.isJsonArray() ? e.getAsJsonArray() : null;
        } catch (Exception ex) {
            list = null;
        }
        refuseIf(list == null || list.size() == 0, "签约信息不完整");
        List<JsonObject> made = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject in = e.getAsJsonObject();
            JsonObject m = need(member(me, s(in, "customerId")), "签约成员不存在");
            JsonObject d = doctor(s(in, "doctorId"));
            JsonObject[] f = fee(s(in, "serviceFeeId"));
            refuseIf(f == null || !f[0].has("homeSignFeeList"), "请选择服务套餐");
            refuseIf(homeSign(s(m, "id"), s(d, "id")) != null, s(m, "name") + "已签约该医生");
            JsonObject sg = newSign(in.deepCopy(), me, m, d, "3");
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
        JsonObject me = user(r);
        List<JsonObject> mine = newestFirst(where(signs, sg -> s(sg, "ownerId").equals(s(me, "id"))
                && fits(r.p("doctorId"), s(sg, "doctorId"))), "signTime");
        return page(rows(mine, ALL, sg -> {
            JsonObject d = find(doctors, "id", s(sg, "doctorId"));
            boolean valid = signValid(sg);
            JsonObject o = pick(sg, "customerId", "signTime", "serviceType");
            o.addProperty("name", s(member(me, s(sg, "customerId")), "name"));
            o.addProperty("signAndService", signAndService(sg));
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
            o.addProperty("serviceItemCode", s(sg, "id"));
            return o;
        }), r, 10);
    }

    /** 服务信息的外层：{feeId, doctorName}。 */
    private static JsonObject serviceOf(JsonObject d) {
        JsonObject obj = new JsonObject();
        obj.addProperty("feeId", s(d, "id"));
        obj.addProperty("doctorName", s(d, "name"));
        return obj;
    }

    /** 家庭医生 / 私人医生套餐（feeListKey 不为 null 时给各费用项写上 feeId）。 */
    private JsonObject servicePackages(Req r, List<JsonObject> pkgs, String listKey, String feeListKey) {
        JsonObject d = doctor(r.p("feeId"));
        JsonArray names = new JsonArray();
        for (JsonObject p : pkgs) {
            JsonObject o = p.deepCopy();
            o.addProperty("endDate", today());
            if (feeListKey != null) {
                for (JsonElement e : o.getAsJsonArray(feeListKey)) {
                    e.getAsJsonObject().addProperty("feeId", s(d, "id"));
                }
            }
            names.add(o);
        }
        JsonObject obj = serviceOf(d);
        obj.add(listKey, names);
        return ok("", obj);
    }

    private JsonObject buyPrivate(Req r) {
        JsonObject me = user(r);
        JsonObject m = need(member(me, r.p("customerId").isEmpty() ? s(me, "id") : r.p("customerId")), "用户不存在");
        JsonObject d = doctor(r.p("doctorId"));
        JsonObject[] f = fee(r.p("serviceFeeId"));
        refuseIf(f == null || !f[0].has("privateSignFeeList"), "请选择服务套餐");
        refuseIf(r.p("endDate").isEmpty(), "服务期限不正确");
        JsonObject sg = newSign(new JsonObject(), me, m, d, "4");
        put(sg, r, "serviceFeeId", "serviceFeeRemark", "serviceSource", "orderId");
        sg.addProperty("startDate", r.p("startDate").isEmpty() ? today() : r.p("startDate"));
        put(sg, r, "endDate");
        sg.addProperty("signTime", now());
        signs.add(sg);
        return ok("购买成功");
    }

    // ================================================================ 问诊与订单

    private JsonObject textService(Req r) {
        JsonObject d = doctor(r.p("feeId"));
        String fee = s(d, "textFee").isEmpty() ? "0" : s(d, "textFee");
        boolean free = "0".equals(fee);
        JsonObject item = serviceOf(d);
        item.addProperty("id", "TF-" + s(d, "id"));
        item.addProperty("textFeeType", free ? "0" : "1");
        item.addProperty("textFeeTypeName", free ? "免费" : "单次");
        item.addProperty("textTimeFee", free ? "免费" : fee);
        JsonArray texts = new JsonArray();
        texts.add(item);
        JsonObject obj = serviceOf(d);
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
            reply.addProperty("respMsg", me == null ? LOGIN_LOST : "医生不存在");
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

    /** 下单的回复（微信统一下单的样子）：return_code + returnMsg。 */
    private static JsonObject payReply(String code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("return_code", code);
        reply.addProperty("returnMsg", msg);
        return reply;
    }

    private JsonObject insertOrder(Req r) {
        JsonObject me = me(r);
        JsonObject in;
        try {
            in = new JsonParser().parse(r.p("orderLogString")).getAsJsonObject();
        } catch (Exception e) {
            in = null;
        }
        if (me == null || in == null) {
            return payReply("FAIL", me == null ? LOGIN_LOST : "订单信息不完整");
        }
        JsonObject d = find(doctors, "id", s(in, "doctorId"));
        Double price = dbl(s(in, "payPrice"));
        if (d == null || price == null || price < 0) {
            return payReply("FAIL", d == null ? "医生不存在" : "金额不正确");
        }
        if (price == 0) {
            // 免费：不生成订单，App 直接进入问诊
            JsonObject reply = payReply("SUCCESS", "免费");
            reply.addProperty("outTradeNo", "");
            return reply;
        }
        JsonObject o = newOrder(s(me, "id"), s(d, "id"), s(in, "payPrice"), s(in, "description"), s(in, "payType"),
                s(in, "tuShiType"));
        String no = s(o, "outTradeNo");
        String nonce = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject reply = payReply("SUCCESS", "");
        reply.addProperty("outTradeNo", no);
        reply.addProperty("msg", "1");
        // The app id and partner id are fixed values here, and the sign at the end of this reply
        // is only an upper-case MD5 of order number, nonce and timestamp. A WeChat Pay app-payment
        // reply instead carries the merchant's own ids and a sign computed over all the payment
        // fields plus the merchant key.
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
        JsonObject me = user(r);
        return page(newestFirst(rows(orders, o -> s(o, "customerId").equals(s(me, "id"))
                && fits(r.p("payState"), s(o, "payState")), o -> {
            JsonObject row = pick(o, "createTime", "outTradeNo", "description", "payPrice", "payState", "doctorId", "payType");
            JsonObject d = find(doctors, "id", s(o, "doctorId"));
            row.addProperty("doctorName", s(d, "name"));
            row.addProperty("doctorIcon", s(d, "headicon"));
            return row;
        }), "createTime"), r, 10);
    }

    /** 新问诊的共同字段。 */
    private JsonObject newInquiry(Req r, JsonObject me, JsonObject d) {
        JsonObject q = new JsonObject();
        q.addProperty("id", nextId("I"));
        q.addProperty("customerId", s(me, "id"));
        q.addProperty("doctorId", s(d, "id"));
        put(q, r, "inquisitionType", "inqHandleObject");
        return q;
    }

    /** 检查病情描述和就诊人，返回就诊人 id（没给时为本人）。 */
    private String inquiryFamily(Req r, JsonObject me) {
        refuseIf(r.p("inquiryContent").isEmpty(), "请填写病情描述");
        String family = r.p("appointmentFamilyId");
        refuseIf(!family.isEmpty() && member(me, family) == null, "就诊人不存在");
        return family.isEmpty() ? s(me, "id") : family;
    }

    /** 写入病情描述、起病日期、就诊人和图片。 */
    private void fillInquiry(JsonObject q, Req r, String family) {
        put(q, r, "inquiryContent", "startDate");
        q.addProperty("appointmentFamilyId", family);
        q.addProperty("inquisitionImg", images(r));
        q.addProperty("createdate", now());
    }

    private JsonObject addInquiry(Req r) {
        JsonObject me = user(r);
        JsonObject d = doctor(r.p("dcotorId"));
        if (needsPay(d)) {
            need(paidUnused(s(me, "id"), s(d, "id")), "请先完成支付").addProperty("used", "1");
        }
        JsonObject q = newInquiry(r, me, d);
        put(q, r, "orderId");
        q.addProperty("createdate", now());
        inquiries.add(q);
        return ok("问诊已创建", pick(q, "id"));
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
        JsonObject me = user(r);
        JsonObject q = find(inquiries, "id", r.p("id"));
        refuseIf(q == null || !s(q, "customerId").equals(s(me, "id")), "问诊不存在");
        fillInquiry(q, r, inquiryFamily(r, me));
        return ok("提交成功");
    }

    private JsonObject insertInquiry(Req r) {
        JsonObject me = user(r);
        JsonObject d = doctor(r.p("dcotorId"));
        String family = inquiryFamily(r, me);
        JsonObject sign;
        if (!r.p("serviceItemCode").isEmpty()) {
            sign = find(signs, "id", r.p("serviceItemCode"));
            refuseIf(sign == null || !s(sign, "ownerId").equals(s(me, "id")), "服务不存在");
        } else {
            sign = need(last(where(signs, sg -> s(sg, "ownerId").equals(s(me, "id")) && s(sg, "doctorId").equals(s(d, "id"))
                    && fits(r.p("inquisitionType"), s(sg, "serviceType")))), "您还没有签约该医生");
        }
        refuseIf(!signValid(sign), "服务已过期");
        JsonObject q = newInquiry(r, me, d);
        q.addProperty("serviceItemCode", s(sign, "id"));
        put(q, r, "medicalGroupId");
        fillInquiry(q, r, family);
        inquiries.add(q);
        return ok("提交成功");
    }

    private JsonObject inquiryList(Req r) {
        JsonObject me = user(r);
        // inquisitionType 只区分来处（"0" 消息页、"1" 问诊历史），两处都列出全部问诊（含签约服务下的问诊）
        return page(newestFirst(rows(inquiries, q -> s(q, "customerId").equals(s(me, "id"))
                && !s(q, "inquiryContent").isEmpty(), q -> {
            JsonObject o = pick(q, "id", "customerId", "doctorId", "inquisitionType", "inquiryContent", "createdate",
                    "inquisitionImg", "appointmentFamilyId");
            JsonObject d = find(doctors, "id", s(q, "doctorId"));
            o.addProperty("doctorName", s(d, "name"));
            o.addProperty("headicon", s(d, "headicon"));
            o.addProperty("customerName", s(member(me, s(q, "appointmentFamilyId")), "name"));
            o.addProperty("type", "0");
            return o;
        }), "createdate"), r, 10);
    }

    // ================================================================ 家人

    private JsonObject familyList(Req r) {
        JsonObject me = user(r);
        return page(rows(members(me), m -> contains(s(m, "name"), r.p("fName")), this::memberRow), r, 0);
    }

    private void checkMember(Req r) {
        refuseIf(r.p("name").isEmpty(), "请输入姓名");
        refuseIf(!r.p("tel").isEmpty() && !isPhone(r.p("tel")), "请输入正确的手机号");
        refuseIf(!r.p("cardNum").isEmpty() && !r.p("cardNum").matches("\\d{15}|\\d{17}[0-9Xx]"), "请输入正确的身份证号");
        refuseIf(!r.p("birthday").isEmpty() && (!isDate(r.p("birthday")) || r.p("birthday").compareTo(today()) > 0),
                "请选择正确的出生日期");
    }

    private JsonObject addFamily(Req r) {
        JsonObject me = user(r);
        checkMember(r);
        refuseIf(r.p("birthday").isEmpty(), "请选择出生日期");
        refuseIf(!r.p("cardNum").isEmpty() && any(members(me), m -> r.p("cardNum").equalsIgnoreCase(s(m, "cardNum"))),
                "该成员已添加");
        JsonObject f = new JsonObject();
        f.addProperty("id", nextId("F"));
        f.addProperty("ownerId", s(me, "id"));
        put(f, r, "name", "tel", "cardNum", "birthday", "province", "city");
        f.addProperty("sex", "1".equals(r.p("sex")) ? "1" : "2");
        f.addProperty("photoImgPath", r.files.isEmpty() ? "" : saveUpload(r.files.get(0)));
        families.add(f);
        return ok("添加成功");
    }

    private JsonObject updateFamily(Req r) {
        JsonObject me = user(r);
        JsonObject m = need(member(me, r.p("id")), "成员不存在");
        checkMember(r);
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
        return page(rows(projects, p -> contains(s(p, "name"), r.p("name")),
                p -> pick(p, "id", "name", "synopsis", "photo")), r, 10);
    }

    private JsonObject projectDetail(Req r) {
        return ok("", pick(need(find(projects, "id", r.p("id")), "项目不存在"), "id", "name", "synopsis", "photo"));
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
        need(find(projects, "id", r.p("id")), "项目不存在");
        return page(rows(stores, st -> s(st, "projectId").equals(r.p("id")) && contains(s(st, "orgName"), r.p("orgName")),
                st -> {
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
                    return o;
                }), r, 0);
    }

    private boolean taken(String storeId, String date, String start) {
        return any(appointments, a -> s(a, "storeId").equals(storeId) && s(a, "appointmentDate").equals(date)
                && s(a, "appointmentStartTime").equals(start));
    }

    /** 请求所指的门店，且 appointmentDate 是它可预约的日期。 */
    private JsonObject openStore(Req r) {
        JsonObject st = need(find(stores, "id", r.p("yskPhysicalId")), "门店不存在");
        refuseIf(!arrangeDates(st).contains(r.p("appointmentDate")), "该日期不可预约");
        return st;
    }

    private JsonObject timeList(Req r) {
        JsonObject st = openStore(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.getAsJsonArray("times")) {
            JsonArray t = e.getAsJsonArray();
            JsonObject o = new JsonObject();
            o.addProperty("appointmentStartTime", t.get(0).getAsString());
            o.addProperty("appointmentEndTime", t.get(1).getAsString());
            o.addProperty("selectedFlg", taken(s(st, "id"), r.p("appointmentDate"), t.get(0).getAsString()) ? "1" : "0");
            out.add(o);
        }
        return inforList(out);
    }

    private JsonObject book(Req r) {
        JsonObject me = user(r);
        JsonObject m = need(member(me, r.p("customerId")), "请选择预约人");
        JsonObject st = openStore(r);
        String date = r.p("appointmentDate");
        String start = r.p("appointmentStartTime");
        String end = null;
        for (JsonElement e : st.getAsJsonArray("times")) {
            if (e.getAsJsonArray().get(0).getAsString().equals(start)) {
                end = e.getAsJsonArray().get(1).getAsString();
            }
        }
        refuseIf(end == null, "请选择预约时间");
        refuseIf(taken(s(st, "id"), date, start), "该时刻不可预约！");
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
        JsonObject me = user(r);
        return page(newestFirst(rows(appointments, a -> s(a, "ownerId").equals(s(me, "id"))
                && contains(s(find(stores, "id", s(a, "storeId")), "physicalName"), r.p("physicalName")), a -> {
            JsonObject o = pick(a, "id", "customerId", "appointmentDate", "appointmentStartTime", "appointmentEndTime",
                    "appointmentStatus");
            copy(find(stores, "id", s(a, "storeId")), o, "physicalName", "doctorName", "doctorHeadicon", "orgName",
                    "orgAddress", "orgId");
            o.addProperty("customerName", s(member(me, s(a, "customerId")), "name"));
            return o;
        }), "appointmentDate", "appointmentStartTime"), r, 10);
    }

    // ================================================================ 消息

    private JsonObject messageList(Req r) {
        JsonObject me = user(r);
        return page(rows(visibleMessages(me), ALL, m -> {
            JsonObject o = pick(m, "id", "title", "createDate");
            o.addProperty("isRead", reads.contains(readKey(me, m)) ? "1" : "0");
            o.addProperty("staticUrl", H5_HOST + "/html/message/detail.html?id=" + s(m, "id"));
            return o;
        }), r, 10);
    }

    private JsonObject setRead(Req r) {
        JsonObject me = user(r);
        JsonObject m = need(find(visibleMessages(me), "id", r.p("id")), "消息不存在");
        if ("0".equals(r.p("isRead"))) {
            reads.remove(readKey(me, m));
        } else {
            reads.add(readKey(me, m));
        }
        return ok("");
    }

    // ================================================================ 大厅

    private JsonObject hallList(Req r) {
        // 发帖人：几个参数名中最后一个非空的
        String creater = Stream.of("creater", "createrId", "customerId", "loginId").map(r::p)
                .filter(v -> !v.isEmpty()).reduce("", (a, b) -> b);
        return page(newestFirst(rows(hallPosts, h -> fits(creater, s(h, "creater")), h -> {
            JsonObject o = pick(h, "id", "creater", "createrName", "title", "content", "createdate", "photoImgPath");
            o.addProperty("commentCount",
                    String.valueOf(where(hallComments, c -> s(c, "hallArticleId").equals(s(h, "id"))).size()));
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
            return o;
        }), "createdate"), r, 10);
    }

    private JsonObject hallPublish(Req r) {
        JsonObject me = user(r);
        String content = r.p("content");
        refuseIf(content.isEmpty(), "请输入内容");
        String title = r.p("title");
        if (title.isEmpty()) {
            title = content.length() > 15 ? content.substring(0, 15) : content;
        }
        JsonObject h = new JsonObject();
        h.addProperty("id", nextId("H"));
        h.addProperty("creater", s(me, "id"));
        h.addProperty("createrName", s(me, "name", "tel"));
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
        JsonObject post = need(find(hallPosts, "id", r.p("id")), "帖子不存在");
        return page(rows(hallComments, c -> s(c, "hallArticleId").equals(s(post, "id")), c -> {
            JsonObject o = pick(c, "id", "commentContent", "createrName", "creater", "createdate", "headicon",
                    "hallArticleId");
            o.addProperty("postTitle", s(post, "title"));
            o.addProperty("postTileCode", s(post, "id"));
            return o;
        }), r, 10);
    }

    private JsonObject hallNotices(Req r) {
        return page(newestFirst(rows(hallNotices, ALL, n -> pick(n, "id", "title", "content", "createdate")),
                "createdate"), r, 10);
    }

    // ================================================================ H5 页面

    private static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** 只有标题的 H5 页面。 */
    private static final Map<String, String> TITLES = new HashMap<>();

    static {
        TITLES.put("cl_health.html", "取药");
        TITLES.put("healthy.html", "健康自测");
        TITLES.put("test-xy.html", "血压");
        TITLES.put("test-xt.html", "血糖");
        TITLES.put("test-xuezhi.html", "血脂");
        TITLES.put("healthpanorama.html", "健康全景");
        TITLES.put("tab-my.html", "我的");
    }

    /** H5 页面：标题加一行“页面与参数”，资讯、消息、处方页再加上内容。 */
    String page(String path, Map<String, String> params) {
        String file = path.substring(path.lastIndexOf('/') + 1);
        String title = TITLES.getOrDefault(file, file.replace(".html", ""));
        String content = "";
        if ("recipe.html".equals(file)) {
            title = "处方详情";
            JsonObject p = find(prescriptions, "prescriptionId", params.get("id"));
            if (p != null) {
                content = s(p, "prescriptionNum") + " " + s(p, "diagnosis");
            }
        } else if ("detail.html".equals(file)) {
            JsonObject n = path.contains("/news/") ? find(news, "pushContentId", params.get("id"))
                    : find(messages, "id", params.get("id"));
            title = n == null ? "详情" : s(n, "title");
            content = s(n, "content");
        }
        List<String> pairs = new ArrayList<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            pairs.add(e.getKey() + "=" + e.getValue());
        }
        String line = "页面 " + path + "，参数：" + (params.isEmpty() ? "无" : String.join("，", pairs));
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>"
                + "<h1>" + esc(title) + "</h1><p>" + esc(line) + "</p>"
                + (content.isEmpty() ? "" : "<p>" + esc(content) + "</p>") + "</body></html>";
    }

    // ================================================================ 其余声明的接口

    private JsonObject updatePhoto(Req r) {
        JsonObject c = user(r);
        refuseIf(r.files.isEmpty(), "请选择头像");
        c.addProperty("photoImgPath", saveUpload(r.files.get(0)));
        return ok("头像已更新", pick(c, "photoImgPath"));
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

    private JsonObject savePres(Req r) {
        JsonObject rec = new JsonObject();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            rec.addProperty(e.getKey(), e.getValue());
        }
        rec.addProperty("createdate", now());
        counterRecords.add(rec);
        return ok("保存成功");
    }

    private JsonObject payStatus(Req r) {
        JsonObject o = need(find(orders, "outTradeNo", r.p("outTradeNo")), "订单不存在");
        JsonObject obj = pick(o, "outTradeNo", "payState", "payPrice");
        boolean paid = "1".equals(s(o, "payState"));
        // Only SUCCESS and NOTPAY are ever reported, so an order whose payState is "2" (expired)
        // also comes back as NOTPAY. A WeChat Pay order query can also report other trade states,
        // such as CLOSED or REFUND.
        obj.addProperty("tradeState", paid ? "SUCCESS" : "NOTPAY");
        JsonObject reply = ok(paid ? "已支付" : "未支付", obj);
        reply.addProperty("payState", s(o, "payState"));
        return reply;
    }
}
