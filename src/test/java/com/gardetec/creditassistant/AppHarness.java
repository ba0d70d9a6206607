package com.gardetec.creditassistant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.app.Notification;
import android.app.NotificationManager;
import android.widget.TextView;
import android.widget.Toast;

import com.gardetec.creditassistant.entity.UserInfo;
import com.gardetec.creditassistant.session.UserSession;
import com.gardetec.creditassistant.util.AesCipher;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** What the tests share: the API stand-in the app is pointed at, and driving the main thread. */
public final class AppHarness {

    /**
     * One server per Robolectric sandbox. Every test class loaded in that sandbox shares it, so
     * tests use distinct phone numbers and reset what they change.
     */
    private static ApiServer server;

    /** The API stand-in, started once per sandbox before the app first asks for its ApiClient. */
    public static synchronized ApiServer server() {
        // The properties below are set only on this first call and only after start(), because
        // they need the server's address and port.
        if (server == null) {
            try {
                server = new ApiServer().start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("api.baseUrl", server.baseUrl());
            // These are the JVM's standard proxy properties for plain HTTP, so such requests also
            // go to this server.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        return server;
    }

    /** Runs the main looper (and its clock) until the condition holds; answers come from other threads. */
    public static void await(String what, BooleanSupplier done) {
        // The 10 s limit is wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Each round moves the looper clock 10 ms and sleeps a real 10 ms, so posted delays
            // elapse about as fast as the network threads work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Runs anything already due once the condition holds, so callers see the settled state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ToastUtils shows its text in a view of its own, which ShadowToast's text does not see. */
    public static String toast() {
        // Null when no toast has been shown. text.equals(null) is then false and awaitToast keeps
        // waiting.
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(
                com.lormero.commonlibrary.R.id.toastLayoutMessage)).getText().toString();
    }

    public static void awaitToast(String text) {
        await("toast " + text, () -> text.equals(toast()));
    }

    /** Runs the main thread task by task until the install starts, noting each notification title. */
    public static Intent awaitInstall(List<String> titles) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Notification id 0 is read before every task, so titles gets repeats and its last
            // entry is the title when the install started.
            Notification n = shadowOf(nm).getNotification(0);
            if (n != null) titles.add(n.extras.getString(Notification.EXTRA_TITLE));
            // One task at a time, because idle() would run them all at once and the titles in
            // between would never be seen.
            if (!looper.isIdle()) {
                looper.runOneTask();
                continue;
            }
            Intent install = shadowOf((android.app.Application) app).getNextStartedActivity();
            if (install != null) return install;
            // The deadline is checked only when the main thread has nothing left to run.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for install");
            Thread.sleep(10);
        }
    }

    /** Robolectric records startActivity: build the next activity the way the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Consumes the recorded intent, so a second call gets the next started activity or fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null
                || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " started, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** A user made on the API stand-in through its own endpoints, and the session the app stores for it. */
    public static UserInfo signIn(Context context, String phone, String password) {
        ApiServer api = server();
        OkHttpClient http = new OkHttpClient();
        try {
            // Asks for a code first so the server has one for this phone. The response is closed
            // unread.
            http.newCall(new Request.Builder().url(api.baseUrl() + "users/registerCode")
                    .post(new FormBody.Builder().add("phone", phone).build()).build()).execute().close();
            JsonObject body = new JsonObject();
            body.addProperty("phone", phone);
            // Only valid after the registerCode call above for the same phone.
            body.addProperty("code", api.smsCode(phone));
            body.addProperty("password", AesCipher.encrypt(password));
            String json = http.newCall(new Request.Builder().url(api.baseUrl() + "users/register")
                    .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build())
                    .execute().body().string();
            // Parses the envelope first, then turns its "data" member into the UserInfo.
            UserInfo user = new Gson().fromJson(
                    new Gson().fromJson(json, JsonObject.class).get("data"), UserInfo.class);
            // Stored before returning, so screens built or clicked afterwards act signed in.
            UserSession.setLoginInfo(context, user);
            return user;
        } catch (IOException e) {
            // I/O failures become unchecked so tests need not declare them.
            throw new IllegalStateException(e);
        }
    }
}
