/*
 * Lets the request run first, then merges each name=value pair from the response's Set-Cookie
 * headers into the saved set, keyed by cookie name, and writes the set back. A response without
 * Set-Cookie leaves the preferences untouched.
 */
package com.fenvaro.jkd.retrofit;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 保存服务器 Set-Cookie 返回的 cookie（name=value），AddCookiesInterceptor 在以后的请求中带上。
 * A cookie with a name already kept replaces the old value.
 */
public class ReceivedCookiesInterceptor implements Interceptor {
    /**
     * Package-private so that AddCookiesInterceptor reads the same preferences file and key.
     */
    static final String PREF_NAME = "cookies_prefs";
    static final String KEY_COOKIES = "cookies";

    private final Context context;

    public ReceivedCookiesInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> setCookies = response.headers("Set-Cookie");
        if (!setCookies.isEmpty()) {
            SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            Map<String, String> byName = new LinkedHashMap<>();
            for (String cookie : prefs.getStringSet(KEY_COOKIES, new HashSet<String>())) {
                // The name is the text before the first "=", so a stored "a=1=2" is keyed as "a".
                byName.put(cookie.split("=", 2)[0], cookie);
            }
            for (String header : setCookies) {
                // "JSESSIONID=abc; Path=/; HttpOnly" keeps "JSESSIONID=abc".
                String pair = header.split(";", 2)[0].trim();
                // Pairs without "=" are dropped.
                if (pair.contains("=")) {
                    // Later headers override earlier and saved ones. For example, a saved
                    // "JSESSIONID=old" plus a header "JSESSIONID=new; Path=/" leaves only
                    // "JSESSIONID=new".
                    byName.put(pair.split("=", 2)[0], pair);
                }
            }
            Set<String> cookies = new HashSet<>(byName.values());
            // A new set is written each time; apply() saves in the background rather than blocking
            // this network thread.
            prefs.edit().putStringSet(KEY_COOKIES, cookies).apply();
        }
        return response;
    }
}
