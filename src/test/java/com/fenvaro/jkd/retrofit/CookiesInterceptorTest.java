/*
 * Runs a loopback JDK HttpServer whose /login sets cookies and whose /echo returns the Cookie
 * header it received, so each assertion reads exactly what the interceptors sent. Each test gets a
 * fresh server on a free port, started before it and stopped after it. client() builds OkHttp
 * chains over the Robolectric application context, and the test builds a second chain to show that
 * stored cookies outlive a client.
 */
package com.fenvaro.jkd.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Cookies the server sets come back on later requests: Received stores them, Add sends them, in
 * WisdomClient's order, through a real OkHttp chain.
 */
@RunWith(RobolectricTestRunner.class)
public class CookiesInterceptorTest {
    private HttpServer server;
    private String base;
    private Context context;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back into base; a backlog of 0
        // means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/login", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String session = exchange.getRequestURI().getQuery();
                // The query string is the session value, so /login?s1 sets JSESSIONID=s1. The Path
                // and HttpOnly attributes are there so the test can check that they are not echoed
                // back.
                exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; Path=/; HttpOnly");
                if ("s1".equals(session)) {
                    exchange.getResponseHeaders().add("Set-Cookie", "token=t1; Path=/");
                }
                reply(exchange, "ok");
            }
        });
        server.createContext("/echo", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String cookie = exchange.getRequestHeaders().getFirst("Cookie");
                reply(exchange, cookie == null ? "" : cookie);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // For an empty body the length is 0, which makes HttpServer send a chunked response; the
        // client still reads it as an empty string.
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /**
     * OkHttp runs application interceptors in the order they are added, so Received wraps Add.
     * Add's header goes on the outgoing request, and the response passes back through Add before
     * it reaches Received.
     */
    private OkHttpClient client() {
        return new OkHttpClient.Builder()
                .addInterceptor(new ReceivedCookiesInterceptor(context))
                .addInterceptor(new AddCookiesInterceptor(context))
                .build();
    }

    private String get(OkHttpClient client, String path) throws IOException {
        Response response = client.newCall(new Request.Builder().url(base + path).build()).execute();
        try {
            return response.body().string();
        } finally {
            response.close();
        }
    }

    @Test
    public void setCookiesAreSentBackAndANewValueReplacesTheOldOne() throws IOException {
        OkHttpClient client = client();
        assertEquals("", get(client, "/echo"));

        get(client, "/login?s1");
        String sent = get(client, "/echo");
        assertTrue(sent, sent.contains("JSESSIONID=s1"));
        assertTrue(sent, sent.contains("token=t1"));
        assertFalse(sent, sent.contains("Path") || sent.contains("HttpOnly"));

        get(client, "/login?s2");
        // A new client (as after a restart) still sends the stored cookies.
        sent = get(client(), "/echo");
        // /login?s2 sets no token, so token=t1 surviving while JSESSIONID changes shows that
        // cookies are replaced by name, not as a whole set.
        assertTrue(sent, sent.contains("JSESSIONID=s2"));
        assertFalse(sent, sent.contains("JSESSIONID=s1"));
        assertTrue(sent, sent.contains("token=t1"));
    }
}
