/*
 * Shared base for the Robolectric tests. When the class loads, it starts JddkServer in process,
 * sets the jddk.server system property to its address, and replaces the interceptors of the
 * OkHttpUtils client with one that fails calls to the endpoints named in offline. Before each test
 * it grants the permissions and initialises SharedUtils; after each test it clears offline. The
 * helpers create users and companies on the server with direct form POSTs, store a session, launch
 * activities, and run the main looper until replies posted from OkHttp's threads have been
 * handled.
 */
package com.brinonix.jddk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.always.library.Http.OkHttpUtils;
import com.brinonix.jddk.activitys.MainActivity;
import com.brinonix.jddk.bean.Login_result;
import com.brinonix.jddk.fragment.PersonalFragment;
import com.brinonix.jddk.httputils.Constant;
import com.brinonix.jddk.server.JddkServer;
import com.brinonix.jddk.utils.SharedUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/** Shared set-up of the app's tests: the replacement server in-process, a phone user, the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Port 0 is passed, and the port actually in use is read back with getPort.
     */
    protected static final JddkServer server = JddkServer.start(0);
    /**
     * Counter behind newUser's mobiles, so every user created in the JVM gets a different one.
     */
    private static final AtomicInteger users = new AtomicInteger();

    /** Endpoints the phone can't reach now (as with no signal): the app's calls to them fail. */
    protected static final Set<String> offline = ConcurrentHashMap.newKeySet();

    static {
        // Set in the static block so the property holds this server's address before any test
        // runs.
        System.setProperty("jddk.server", "http://127.0.0.1:" + server.getPort() + "/");
        try {
            // The private interceptors field of the shared client is replaced through reflection,
            // because a built OkHttpClient's interceptor list can't be changed; any interceptors
            // it had before are dropped.
            Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
            interceptors.setAccessible(true);
            interceptors.set(OkHttpUtils.getClient(), Collections.<Interceptor>singletonList(chain -> {
                // The leading slash of the path is cut off, so offline holds bare endpoint names
                // such as sendCode.
                if (offline.contains(chain.request().url().encodedPath().substring(1))) {
                    // The IOException makes the call fail as it would with no connection, so the
                    // app's failure handling runs.
                    throw new IOException("no network");
                }
                return chain.proceed(chain.request());
            }));
        } catch (ReflectiveOperationException e) {
            // A reflection failure aborts class initialisation, so no test runs without the
            // interceptor.
            throw new IllegalStateException(e);
        }
    }

    protected Application app;

    @Before
    public void setUpApp() {
        app = RuntimeEnvironment.getApplication();
        // Granted so the app's permission checks pass without prompts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        SharedUtils.init(app, "jddk");
    }

    @After
    public void backOnline() {
        // offline is static and shared by all tests, so it must be emptied after each one.
        offline.clear();
    }

    /** Runs the main looper until the condition holds (replies arrive from OkHttp's threads). */
    protected static void idleUntil(BooleanSupplier condition) {
        // Ten-second limit measured in wall-clock time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the main-looper tasks posted so far, such as callbacks from OkHttp threads,
            // then checks; the 15 ms sleep gives those threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until the app's requests are answered and their replies handled. */
    protected static void settle() {
        // An idle dispatcher means no call is running; the final idle then runs the callbacks
        // those calls posted.
        idleUntil(() -> OkHttpUtils.getClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitToast(String text) {
        // Only the latest toast counts, not any earlier one with the same text.
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Form POST to the replacement server, as the app sends it. */
    protected static JsonObject post(String endpoint, String token, String comid, String... params) {
        try {
            // Goes straight to the server through HttpURLConnection, bypassing the app's OkHttp
            // client and therefore offline.
            HttpURLConnection c = (HttpURLConnection) new URL(Constant.BASE_URL + endpoint).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            // Session headers are sent only when there is a token; a null comid becomes an empty
            // header.
            if (token != null) {
                c.setRequestProperty("token", token);
                c.setRequestProperty("comid", comid == null ? "" : comid);
            }
            StringBuilder body = new StringBuilder();
            // params are name, value pairs; an odd count throws, wrapped as RuntimeException. Only
            // values are URL-encoded, e.g. ("a", "x y") gives a=x+y.
            for (int i = 0; i < params.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(params[i]).append('=')
                        .append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // An error status of 400 or more makes getInputStream throw, so every failure reaches
            // the caller as a RuntimeException.
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                return new Gson().fromJson(bytes.toString("UTF-8"), JsonObject.class);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** A new user bound to a fresh mobile through sendCode + wxBindMobile; returns the session. */
    protected static Login_result.DataBean newUser(String nickname) {
        // The mobile is 139 followed by the counter zero-padded to eight digits, eleven digits in
        // all.
        return bindMobile(String.format("139%08d", users.incrementAndGet()), nickname);
    }

    /** The person with this mobile signs in with WeChat for the first time and binds the mobile; returns the session. */
    protected static Login_result.DataBean bindMobile(String mobile) {
        return bindMobile(mobile, "wx" + mobile);
    }

    private static Login_result.DataBean bindMobile(String mobile, String nickname) {
        // The code is requested first, so the server has one for lastCode to return.
        post("sendCode", null, null, "mobile", mobile, "type", "BIND");
        // openid and nickname are derived from the mobile, so two calls with the same mobile
        // present the same person.
        JsonObject reply = post("wxBindMobile", null, null, "mobile", mobile, "openid", "open-" + mobile,
                "nickName", nickname, "headimgurl", "", "verifyCode", server.lastCode(mobile));
        // Only the reply's data object is turned into the session.
        return new Gson().fromJson(reply.get("data"), Login_result.DataBean.class);
    }

    /** A new user who created a company and is its admin. */
    protected static Login_result.DataBean newAdmin(String company) {
        Login_result.DataBean user = newUser("admin");
        // The session returned is the one reloaded by tokenLogin after creation, not the one
        // newUser returned before it.
        post("creatCom", user.getToken(), "", "logo", "", "name", company, "industry", "服务业", "area", "");
        return refresh(user);
    }

    protected static Login_result.DataBean refresh(Login_result.DataBean user) {
        // Fetches the session again by its token, picking up changes made on the server since it
        // was issued.
        JsonObject reply = post("tokenLogin", null, null, "token", user.getToken());
        return new Gson().fromJson(reply.get("data"), Login_result.DataBean.class);
    }

    /** Stores the session as the app does after a sign-in. */
    protected void signIn(Login_result.DataBean user) {
        SharedUtils.putBean(app, Constant.SHARE_OBJECT_KEY, user, Constant.SHARE_FILE_NAME);
        // Sets both the stored bean and the is_login flag; call it before launching an activity
        // that reads them.
        SharedUtils.put("is_login", "1");
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(app, cls));
    }

    protected Intent nextStarted() {
        // Removes and returns the next recorded started intent, or null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the 我的 tab and returns its view. */
    protected static View profile(MainActivity a) {
        click(a, R.id.ll_wode);
        // Idles the main looper so the tab switch has run before the fragment's view is read.
        shadowOf(Looper.getMainLooper()).idle();
        return PersonalFragment.personalFragment.getView();
    }

    protected static String shown(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** All visible texts under a view, one per line (what a user reads on the screen). */
    public static String visibleTexts(View view) {
        StringBuilder out = new StringBuilder();
        // A view that is GONE or INVISIBLE hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Empty texts are skipped; the order is depth-first, with a view's own text before its
            // children's.
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
