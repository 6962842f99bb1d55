package com.fenvaro.jkd;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.fenvaro.jkd.activity.MainNoveActivity;
import com.fenvaro.jkd.activity.login.NewLoginActivity;
import com.fenvaro.jkd.server.BackendServer;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Base of the job tests: the app runs under Robolectric and reaches the backend stand-in, started
 * once in this JVM, through the proxy setting (the app's fixed URLs stay as they are).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The seeded account of the backend stand-in's data file. */
    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD = "abc123";

    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
        }
    }

    @Before
    public void pointProxyAtServer() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    /**
     * Rx tasks (requests and their results on the main thread) scheduled in this test and not yet run;
     * a new counter each test, so a request of an earlier test that ends late counts in its own.
     */
    private static AtomicInteger pending;

    @Before
    public void countPendingTasks() {
        AtomicInteger counter = new AtomicInteger();
        pending = counter;
        RxJavaPlugins.setScheduleHandler(task -> {
            counter.incrementAndGet();
            return () -> {
                try {
                    task.run();
                } finally {
                    counter.decrementAndGet();
                }
            };
        });
    }

    @After
    public void stopCounting() {
        RxJavaPlugins.setScheduleHandler(null);
    }

    /**
     * Points the proxy at the port. The app's shared client cancels its calls in flight and drops its
     * pooled connections, since OkHttp would reuse one through the old proxy for the same host.
     */
    protected static void proxyAt(int port) throws Exception {
        System.setProperty("http.proxyPort", String.valueOf(port));
        java.lang.reflect.Field f = com.fenvaro.jkd.retrofit.WisdomClient.class.getDeclaredField("retrofit");
        f.setAccessible(true);
        if (f.get(null) != null) {
            okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) ((retrofit2.Retrofit) f.get(null)).callFactory();
            client.dispatcher().cancelAll();
            client.connectionPool().evictAll();
        }
    }

    /** A gateway in front of the backend that fails; stopped after the test. */
    private static com.sun.net.httpserver.HttpServer gateway;

    /** Points the proxy at a gateway that answers every request with 502 and no body. */
    protected static void proxyAnswers502() throws Exception {
        gateway = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/", ex -> {
            ex.sendResponseHeaders(502, -1);
            ex.close();
        });
        gateway.start();
        proxyAt(gateway.getAddress().getPort());
    }

    @After
    public void stopGateway() throws Exception {
        if (gateway != null) {
            gateway.stop(0);
            gateway = null;
            proxyAt(server.getPort());
        }
    }

    /** The stand-in's seed data, for a test that starts a stand-in of its own with it (changed or not). */
    protected static com.google.gson.JsonObject seedData() throws java.io.IOException {
        return new com.google.gson.JsonParser().parse(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
                "stubs/server/com/fenvaro/jkd/server/data.json")), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A slow network: from now on each request waits the given time before it is sent. */
    protected static void slowNetwork(long millis) {
        io.reactivex.functions.Function<? super Runnable, ? extends Runnable> counting = RxJavaPlugins.getScheduleHandler();
        RxJavaPlugins.setScheduleHandler(task -> counting.apply((Runnable) () -> {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                try {
                    Thread.sleep(millis);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            task.run();
        }));
    }

    /** Waits until every request sent so far has had its reply shown. */
    protected static void settle() {
        waitUntil("replies", () -> pending.get() == 0);
    }

    /** Runs the main looper (where the replies arrive) until the condition holds, 15 s at most. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting: " + what);
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Waits for the next activity the app starts and opens it as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Class<T> expected) {
        final Intent[] next = new Intent[1];
        waitUntil("start of " + expected.getSimpleName(), () -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null;
        });
        assertTrue("started " + next[0].getComponent(), next[0].getComponent().getClassName().equals(expected.getName()));
        return open(expected, next[0]);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lays the view's window out (480×4000), as a frame would. */
    protected static void layOut(View v) {
        View root = v.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
    }

    /** Lays the list's window out (480×4000) and returns the row view at the adapter position. */
    protected static View row(android.support.v7.widget.RecyclerView list, int position) {
        layOut(list);
        android.support.v7.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("row " + position + " of " + list.getAdapter().getItemCount(), holder != null);
        return holder.itemView;
    }

    /** Registers a fresh account (password PASSWORD) straight at the stand-in: SMS code, then step 1. */
    protected static void newCustomer(String phone) throws java.io.IOException {
        post("/customerApi/api2/customer/getVerificationCode", "tel", phone);
        post("/customerApi/api2/customer/registrationFirst", "tel", phone, "vCode", BackendServer.lastCode(phone),
                "password", com.fenvaro.jkd.utils.LUtils.getMd5Value(PASSWORD));
    }

    /** Clicks the view and waits for the toast it brings (shown at once or after a reply). */
    protected static void tap(Activity activity, int id, String toast) {
        ShadowToast.reset();
        click(activity, id);
        waitUntil("toast " + toast + " (last: " + lastToast() + ")", () -> toast.equals(lastToast()));
    }

    /** Starts the app as the launcher does, permissions granted: plays the splash (drawn frame by frame) to its end. */
    protected static com.fenvaro.jkd.activity.WelcomeActivity launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        com.fenvaro.jkd.activity.WelcomeActivity welcome = open(com.fenvaro.jkd.activity.WelcomeActivity.class);
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888));
        View root = welcome.getWindow().getDecorView();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            root.draw(canvas);
        }
        return welcome;
    }

    /** Test set-up straight at the stand-in: POST path with the key/value pairs; the reply must succeed. */
    protected static String post(String path, String... keyValues) throws java.io.IOException {
        StringBuilder q = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            q.append(i == 0 ? "?" : "&").append(keyValues[i]).append('=').append(java.net.URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:"
                + server.getPort() + path + q).openConnection(java.net.Proxy.NO_PROXY);
        c.setRequestMethod("POST");
        String reply = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(path + " → " + reply, reply.contains("\"success\":true"));
        return reply;
    }

    /** The main screen's tab fragment of the given class (a child of its MainFragment). */
    @SuppressWarnings("unchecked")
    protected static <T extends android.support.v4.app.Fragment> T tab(MainNoveActivity main, Class<T> cls) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().findFragmentById(R.id.fl_container)
                .getChildFragmentManager().getFragments()) {
            if (f.getClass() == cls) {
                return (T) f;
            }
        }
        throw new AssertionError("no tab " + cls.getSimpleName());
    }

    /** Pulls the list down as a user does: the SwipeRefreshLayout calls its refresh listener. */
    protected static void pullToRefresh(android.support.v4.widget.SwipeRefreshLayout layout) throws Exception {
        java.lang.reflect.Field f = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        layout.setRefreshing(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    /** Points the proxy at a closed port, so every request fails to connect. */
    protected static void offline() throws Exception {
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        proxyAt(closed.getLocalPort());
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        assertTrue("clickable view " + activity.getResources().getResourceEntryName(id), v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown TextViews under root, one per line (rows of lists included). */
    protected static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        if (root instanceof android.widget.TextView && root.isShown()) {
            sb.append(((android.widget.TextView) root).getText()).append('\n');
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                sb.append(texts(g.getChildAt(i)));
            }
        }
        return sb.toString();
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Logs in on the login screen as a user does and returns the main screen it opens. */
    protected static MainNoveActivity signIn(String phone, String password) {
        NewLoginActivity login = open(NewLoginActivity.class);
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pwd, password);
        click(login, R.id.tv_login_submit);
        return follow(MainNoveActivity.class);
    }
}
