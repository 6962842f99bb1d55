// 替身：代替 App 写死地址背后的后台服务器（api.health-app.example、api.health-client.example、
// app.health-app.example 等主机上的接口与 H5 页面）。App 的请求经 http.proxyHost/http.proxyPort
// 代理设置以绝对地址送到这里，按路径分派（不看主机名）；状态在内存中，启动时从旁边的 data.json 读入。
package com.fenvaro.jkd.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台替身服务器。
 * <p>
 * 启动：{@code BackendServer.start(0)}（0 = 任意空闲端口），{@link #getPort()} 取端口，{@link #stop()} 停止；
 * 单独运行：{@code java com.fenvaro.jkd.server.BackendServer 18080}。
 * 数据文件：系统属性 {@code backend.data} 指定的路径；否则类路径上的 com/fenvaro/jkd/server/data.json；
 * 否则工作目录下的 stubs/server/com/fenvaro/jkd/server/data.json。
 * 测试钩子：{@link #lastCode(String)} 取某手机号最近下发的短信验证码，{@link #setOrderPaid(String)} 把订单置为已支付。
 */
public class BackendServer {

    static final String DATA_PROPERTY = "backend.data";
    static final String DATA_RESOURCE = "com/fenvaro/jkd/server/data.json";
    static final String DATA_FILE = "stubs/server/com/fenvaro/jkd/server/data.json";

    /** 手机号 → 最近一次下发的验证码（短信网关替身，跨实例共用）。 */
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();

    private final HttpServer http;
    private final ExecutorService executor;
    private final BackendState state;

    private BackendServer(int port, JsonObject data) throws IOException {
        state = new BackendState(data);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** 启动服务器（port 为 0 时取任意空闲端口），数据从默认位置读入。 */
    public static BackendServer start(int port) throws IOException {
        return start(port, loadData());
    }

    /** 以给定的数据启动（测试可传入改过的数据）。 */
    public static BackendServer start(int port, JsonObject data) throws IOException {
        BackendServer server = new BackendServer(port, data);
        server.http.start();
        System.out.println("[后台替身] 已启动，端口 " + server.getPort());
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** 某手机号最近一次下发的验证码，没有时为 null。 */
    public static String lastCode(String phone) {
        return CODES.get(phone);
    }

    static String issueCode(String phone) {
        String code = String.format("%06d", new java.security.SecureRandom().nextInt(1000000));
        CODES.put(phone, code);
        // The code is only printed to standard output and kept in CODES for checkCode and
        // lastCode; no SMS is sent to the phone.
        System.out.println("[短信] " + phone + " 验证码：" + code);
        return code;
    }

    static boolean checkCode(String phone, String code) {
        return code != null && !code.isEmpty() && code.equals(CODES.get(phone));
    }

    static void useCode(String phone) {
        CODES.remove(phone);
    }

    /** 把订单置为已支付（只给测试用：支付本身是外部服务，替身一律回答未支付）。找不到订单时返回 false。 */
    public boolean setOrderPaid(String outTradeNo) {
        synchronized (state) {
            return state.setOrderPaid(outTradeNo);
        }
    }

    /** 某订单当前的支付状态（"0" 未支付 / "1" 已支付 / "2" 已过期），找不到时为 null。 */
    public String orderState(String outTradeNo) {
        synchronized (state) {
            return state.orderState(outTradeNo);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port);
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- 数据文件

    static JsonObject loadData() throws IOException {
        String path = System.getProperty(DATA_PROPERTY);
        if (path != null && !path.isEmpty()) {
            return parse(Files.newInputStream(new File(path).toPath()));
        }
        InputStream in = BackendServer.class.getClassLoader().getResourceAsStream(DATA_RESOURCE);
        if (in != null) {
            return parse(in);
        }
        File file = new File(DATA_FILE);
        if (!file.isFile()) {
            throw new IOException("找不到数据文件 " + file.getAbsolutePath() + "（可用 -D" + DATA_PROPERTY + "=路径 指定）");
        }
        return parse(Files.newInputStream(file.toPath()));
    }

    private static JsonObject parse(InputStream in) throws IOException {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    // ---------------------------------------------------------------- 请求处理

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = normalize(uri.getRawPath());
            byte[] body = readAll(ex.getRequestBody());
            BackendState.Req req = new BackendState.Req(path);
            parseQuery(uri.getRawQuery(), req.params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            parseBody(type, body, req);
            System.out.println("[后台替身] " + ex.getRequestMethod() + " " + path);

            if (path.startsWith(BackendState.UPLOAD_PATH)) {
                byte[] file;
                synchronized (state) {
                    file = state.upload(path.substring(BackendState.UPLOAD_PATH.length()));
                }
                if (file == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "没有这个文件".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/octet-stream", file);
                }
                return;
            }
            if (path.endsWith(".html")) {
                String html;
                synchronized (state) {
                    html = state.page(path, req.params);
                }
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonElement reply;
            synchronized (state) {
                reply = state.dispatch(req);
            }
            if (reply == null) {
                sendJson(ex, 404, BackendState.fail("接口不存在"));
            } else {
                sendJson(ex, 200, reply);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, BackendState.fail("服务器错误"));
        }
    }

    private static void sendJson(HttpExchange ex, int status, JsonElement json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** 解码路径（含 %20 这类写法），去掉首尾空白和末尾的斜杠，合并重复斜杠。 */
    static String normalize(String rawPath) {
        String p = rawPath == null ? "" : percentDecode(rawPath, false);
        p = p.replaceAll("/{2,}", "/").trim();
        while (p.length() > 1 && (p.endsWith("/") || p.endsWith(" "))) {
            p = p.substring(0, p.length() - 1).trim();
        }
        return p;
    }

    static String percentDecode(String s, boolean plusIsSpace) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length()) {
                try {
                    out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                    i += 2;
                    continue;
                } catch (NumberFormatException ignore) {
                    // 不是合法的转义，按原字符处理
                }
            }
            if (c == '+' && plusIsSpace) {
                out.write(' ');
            } else {
                byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                out.write(b, 0, b.length);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(percentDecode(k, true), percentDecode(v, true));
        }
    }

    private static void parseBody(String type, byte[] body, BackendState.Req req) {
        if (body.length == 0) {
            return;
        }
        String t = type == null ? "" : type.toLowerCase();
        if (t.startsWith("multipart/")) {
            parseMultipart(type, body, req);
        } else if (t.startsWith("application/json")) {
            JsonElement json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    req.params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), req.params);
        }
    }

    /** multipart/form-data：文字部分进参数，带 filename 的部分作为上传文件。 */
    private static void parseMultipart(String type, byte[] body, BackendState.Req req) {
        String boundary = null;
        for (String part : type.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) {
                boundary = part.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> marks = new ArrayList<>();
        for (int i = indexOf(body, delim, 0); i >= 0; i = indexOf(body, delim, i + delim.length)) {
            marks.add(i);
        }
        for (int m = 0; m + 1 < marks.size(); m++) {
            int start = marks.get(m) + delim.length;
            int end = marks.get(m + 1);
            // 去掉分隔行后的 CRLF 和内容末尾的 CRLF
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') {
                start += 2;
            }
            if (end - 2 >= start && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > end) {
                continue;
            }
            String headers = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[end - (headEnd + 4)];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = headerParam(headers, "name");
            String filename = headerParam(headers, "filename");
            if (name == null) {
                continue;
            }
            if (filename != null) {
                req.files.add(new BackendState.Upload(name, filename, content));
            } else {
                req.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static String headerParam(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) {
                continue;
            }
            for (String piece : line.split(";")) {
                piece = piece.trim();
                if (piece.startsWith(key + "=")) {
                    String v = piece.substring(key.length() + 1);
                    if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                        v = v.substring(1, v.length() - 1);
                    }
                    return v;
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
