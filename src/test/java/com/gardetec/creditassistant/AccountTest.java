/*
 * Robolectric tests that run the account screens against the test API server supplied by
 * AppHarness, asserting on toasts, started activities and services, stored session values and view
 * state. Helpers find views by a breadth-first walk of the window, type into CombineEditText
 * fields, tap clickable text by its label and then idle the main looper. Another helper posts to
 * the login endpoint directly with OkHttp to check credentials or force a new token.
 */
package com.gardetec.creditassistant;

import static com.gardetec.creditassistant.AppHarness.await;
import static com.gardetec.creditassistant.AppHarness.awaitToast;
import static com.gardetec.creditassistant.AppHarness.toast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.gardetec.creditassistant.activity.*;
import com.gardetec.creditassistant.config.SessionConfig;
import com.gardetec.creditassistant.entity.UserInfo;
import com.gardetec.creditassistant.service.ObtainUserInfoService;
import com.gardetec.creditassistant.session.UserSession;
import com.gardetec.creditassistant.util.AesCipher;
import com.gardetec.creditassistant.util.AppUtils;
import com.gardetec.creditassistant.util.FormValidator;
import com.gardetec.creditassistant.view.ObservableScrollView;
import com.google.gson.JsonObject;
import com.lormero.commonlibrary.view.CombineEditText;
import com.lormero.commonlibrary.view.CountDownView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.Random;
import java.util.function.Predicate;

import apiserver.ApiServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Register, login, the user-info fetch, request errors, and the session/form rules. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Application context used for every session read and write in these tests.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void register() throws Exception {
        // The server also reports the SMS code it issued for a phone, which the test types in
        // below in place of a received message.
        ApiServer api = AppHarness.server();
        UserSession.clear(ctx);
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        CountDownView count = find(a, v -> v instanceof CountDownView);
        // With an empty phone, the send-code tap must fail validation with a toast.
        tap(a, "发送验证码");
        assertEquals("请输入手机号码", toast());
        // A random phone keeps each run from colliding with accounts that already exist on the
        // server.
        String phone = phone();
        type(a, R.id.registerPhone, phone);
        tap(a, "发送验证码");
        awaitToast("短信下发成功");
        // After 2 s the countdown must read between 50 and 59, shown as 5, one digit, then S.
        // After 60 more seconds it must have ended, with the button enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(count.isEnabled());
        assertTrue(count.getText().toString().matches("5\\dS"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(count.isEnabled());
        assertEquals("重新发送", count.getText().toString());
        type(a, R.id.registerSmsCode, api.smsCode(phone));
        type(a, R.id.registerPwd, "secret123");
        tap(a, "注册");
        // Every field is filled but the checkbox is unticked, so only the agreement check fails.
        assertEquals("请勾选同意服务协议", toast());
        // the protocol links: 《用户注册协议》 and 《个人信息使用授权书》
        String protocol = a.getString(R.string.str_login_protocol);
        // Finds the agreement TextView by its full text, then reads its clickable spans in order.
        TextView agreement = find(a, v -> v instanceof TextView && protocol.equals(((TextView) v).getText().toString()));
        Spanned text = (Spanned) agreement.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String[] urls = {"register_protocol", "use_info_protocol"};
        for (int i = 0; i < 2; i++) {
            // Span offsets are character indexes into the protocol string, with exclusive ends:
            // the first link covers 7 to 15 and the second 16 to 27.
            assertEquals(i == 0 ? 7 : 16, text.getSpanStart(links[i]));
            assertEquals(i == 0 ? 15 : 27, text.getSpanEnd(links[i]));
            links[i].onClick(agreement);
            // Each link click must open WebViewActivity with a webURL ending in #/ followed by
            // that page's name.
            assertTrue(AppHarness.next(a, WebViewActivity.class).getIntent().getStringExtra("webURL").endsWith("#/" + urls[i]));
        }
        ((CheckBox) a.findViewById(R.id.registerCheckbox)).performClick();
        tap(a, "注册");
        awaitToast("注册成功");
        // Registering must store the phone and a non-empty token, and then move on to
        // MainActivity.
        assertEquals(phone, UserSession.getGlobalPhone(ctx));
        assertFalse(UserSession.getToken(ctx).isEmpty());
        AppHarness.next(a, MainActivity.class);
        // the account was made with the AES-encrypted password
        assertEquals(0, login(phone, "secret123").get("code").getAsInt());
    }

    @Test
    public void login() {
        String phone = phone();
        // Creates and signs in the account through the harness, then clears the local session, so
        // the screen opens signed out while the account exists on the server.
        AppHarness.signIn(ctx, phone, "pw123456");
        UserSession.clear(ctx);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the keyboard takes 50 px of the form: it scrolls on by that much
        ObservableScrollView form = find(a, v -> v instanceof ObservableScrollView);
        // Worked numbers: the form is scrolled to 50, then shrinks from 200 to 150 px, so the
        // scroll must move by the lost 50 px to 100.
        height(form, 200);
        form.scrollTo(0, 50);
        height(form, 150);
        assertEquals(100, form.getScrollY());
        tap(a, "登录");
        assertEquals("请输入手机号码", toast());
        tap(a, "注册账号");
        AppHarness.next(a, RegisterActivity.class);
        type(a, R.id.loginPhone, phone);
        type(a, R.id.loginPwd, "wrong");
        tap(a, "登录");
        awaitToast("手机号或密码错误");
        // After the failed login, the most recent dialog must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        type(a, R.id.loginPwd, "pw123456");
        tap(a, "登录");
        awaitToast("登录成功");
        // A successful login must finish the activity, store the phone and a token that matches
        // SessionConfig, and start ObtainUserInfoService.
        assertTrue(a.isFinishing());
        assertEquals(phone, UserSession.getGlobalPhone(ctx));
        assertEquals(SessionConfig.token, UserSession.getToken(ctx));
        assertFalse(SessionConfig.token.isEmpty());
        assertEquals(ObtainUserInfoService.class.getName(),
                shadowOf(a).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void userInfoService() {
        String phone = phone();
        AppHarness.signIn(ctx, phone, "pw123456");
        BlackListQueryActivity q = Robolectric.buildActivity(BlackListQueryActivity.class).setup().get();
        q.submitQuery(person(phone));
        awaitToast("查询成功");
        int score = UserSession.getCreditScore(ctx);
        // The query must produce a stored credit score of at least 350.
        assertTrue(score >= 350);
        // The score is set to zero so that the check below proves the service wrote it back from
        // the server.
        UserSession.setCreditScore(ctx, 0);
        ObtainUserInfoService s = startService();
        // Waits until the service has saved the user info, which sets the query-credit flag.
        await("user info", () -> UserSession.isQueryCredit(ctx));
        assertEquals("张三", UserSession.getUserName(ctx));
        assertEquals("11010119900307123X", UserSession.getUserIdNum(ctx));
        assertEquals(score, UserSession.getCreditScore(ctx));
        // The service must have stopped itself once the request ended.
        assertTrue(shadowOf(s).isStoppedBySelf());
        // signed out: nothing is fetched
        UserSession.clear(ctx);
        assertTrue(shadowOf(startService()).isStoppedBySelf());
    }

    @Test
    public void requestErrors() throws Exception {
        String phone = phone();
        AppHarness.signIn(ctx, phone, "pw123456");
        login(phone, "pw123456"); // the server issues a new token: the stored one is stale
        BlackListQueryActivity q = Robolectric.buildActivity(BlackListQueryActivity.class).setup().get();
        q.submitQuery(person(phone));
        // The stale token makes the query fail as an expired login, which must open LoginActivity
        // and clear both the stored and the in-memory token.
        await("login screen", () -> shadowOf(q).peekNextStartedActivity() != null);
        AppHarness.next(q, LoginActivity.class);
        assertFalse(AppUtils.isLoggedIn(ctx));
        assertEquals("", SessionConfig.token);
        // a network failure: the server is down
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.loginPhone, phone);
        type(a, R.id.loginPwd, "pw123456");
        ApiServer api = AppHarness.server();
        // Stopping the shared server makes the login fail at the network level. The finally block
        // restarts it so that later tests still have a server.
        api.stop();
        try {
            tap(a, "登录");
            awaitToast(a.getString(R.string.str_network_error));
        } finally {
            api.start();
        }
    }

    @Test
    public void sessionIsKeptPerPhone() {
        // Session data is kept per phone. Logging in as a second phone shows an empty name and a
        // zero score, and pointing the global phone back to the first phone and reloading restores
        // its name, token and score.
        UserInfo u = new UserInfo();
        u.setPhone("13500000001");
        u.setUserId("1");
        u.setToken("t1");
        UserSession.setLoginInfo(ctx, u);
        UserSession.setUserName(ctx, "甲");
        UserSession.setCreditScore(ctx, 600);
        u.setPhone("13500000002");
        u.setToken("t2");
        UserSession.setLoginInfo(ctx, u);
        assertEquals("", UserSession.getUserName(ctx));
        assertEquals(0, UserSession.getCreditScore(ctx));
        UserSession.setGlobalPhone(ctx, "13500000001");
        UserSession.loadFromPrefs(ctx);
        assertEquals("甲", SessionConfig.name);
        assertEquals("t1", SessionConfig.token);
        assertEquals(600, SessionConfig.creditScore);
        // clear() signs out by emptying the token but keeps the per-phone profile: with the phone
        // set back, the token reads empty while the name is still 甲.
        UserSession.clear(ctx);
        assertFalse(AppUtils.isLoggedIn(ctx));
        assertEquals("", SessionConfig.token);
        SessionConfig.phone = "13500000001";
        assertEquals("", UserSession.getToken(ctx));
        assertEquals("甲", UserSession.getUserName(ctx));
    }

    /** The form branches that register() and login() don't reach. */
    @Test
    public void formChecks() {
        // Each case leaves one field empty and must return false with exactly that field's toast.
        assertForm(FormValidator.validateLogin(ctx, "1", ""), "请输入密码");
        CheckBox box = new CheckBox(ctx);
        assertForm(FormValidator.validateRegister(ctx, null, "p", "c", box), "请输入手机号码");
        assertForm(FormValidator.validateRegister(ctx, "1", "p", null, box), "请输入验证码");
        assertForm(FormValidator.validateRegister(ctx, "1", "", "c", box), "请输入密码");
    }

    /**
     * Fails unless validation rejected the input and the latest toast equals the expected text.
     */
    private static void assertForm(boolean passed, String toast) {
        assertFalse(passed);
        assertEquals(toast, toast());
    }

    private static String phone() {
        // 137 followed by eight random digits padded with zeros: 42 becomes 13700000042.
        return String.format("137%08d", new Random().nextInt(100_000_000));
    }

    private static UserInfo person(String phone) {
        UserInfo p = new UserInfo();
        p.setName("张三");
        p.setIdCard("11010119900307123X");
        p.setPhone(phone);
        return p;
    }

    private static ObtainUserInfoService startService() {
        // create() followed by startCommand(0, 1) runs onStartCommand with flags 0 and start id 1,
        // so the fetch has already started when get() returns the service.
        return Robolectric.buildService(ObtainUserInfoService.class, new Intent()).create().startCommand(0, 1).get();
    }

    /**
     * Measures and lays out the view at exactly 320 px by h, which delivers a size change without
     * a real window.
     */
    private static void height(View v, int h) {
        v.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 320, h);
    }

    private static void type(Activity a, int id, String text) {
        ((CombineEditText) a.findViewById(id)).getEditText().setText(text);
    }

    /**
     * Clicks the first clickable TextView whose text equals the label, then idles the main looper
     * so that posted work and toasts run before the assertions.
     */
    private static void tap(Activity a, String text) {
        View button = find(a, v -> v instanceof TextView && v.hasOnClickListeners()
                && text.equals(((TextView) v).getText().toString()));
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(Activity a, Predicate<View> which) {
        // Breadth-first walk from the decor view, so the shallowest matching view wins; it throws
        // AssertionError when no view matches.
        Deque<View> views = new ArrayDeque<>(Collections.singleton(a.getWindow().getDecorView()));
        while (!views.isEmpty()) {
            View v = views.poll();
            if (which.test(v)) {
                return (T) v;
            }
            // Queues the children of view groups; other views add nothing to the queue.
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                views.add(((ViewGroup) v).getChildAt(i));
            }
        }
        throw new AssertionError("no such view");
    }

    /**
     * Posts directly to users/login with the password AES-encrypted and returns the parsed JSON
     * body. The tests use it to check stored credentials and to make the server issue a new token.
     */
    private static JsonObject login(String phone, String password) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        body.addProperty("password", AesCipher.encrypt(password));
        Request req = new Request.Builder().url(AppHarness.server().baseUrl() + "users/login")
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        return new com.google.gson.Gson().fromJson(new OkHttpClient().newCall(req).execute().body().string(), JsonObject.class);
    }
}
