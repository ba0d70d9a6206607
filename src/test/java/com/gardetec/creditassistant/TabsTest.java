package com.gardetec.creditassistant;

import static com.gardetec.creditassistant.AppHarness.await;
import static com.gardetec.creditassistant.AppHarness.awaitToast;
import static com.gardetec.creditassistant.AppHarness.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.gardetec.creditassistant.activity.AboutActivity;
import com.gardetec.creditassistant.activity.BlackListQueryActivity;
import com.gardetec.creditassistant.activity.LoginActivity;
import com.gardetec.creditassistant.activity.MainActivity;
import com.gardetec.creditassistant.activity.SettingActivity;
import com.gardetec.creditassistant.activity.WebViewActivity;
import com.gardetec.creditassistant.entity.UserInfo;
import com.gardetec.creditassistant.session.UserSession;
import com.gardetec.creditassistant.util.AesCipher;
import com.gardetec.creditassistant.view.MainBottomBar;
import com.gardetec.creditassistant.view.pulltorefresh.IndicatorLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The credit tab, credit-detect tab, blacklist query, loan tab and mine tab. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    private Context app;

    @Before
    public void setUp() {
        AppHarness.server();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void creditTabShowsTheCreditAndPullReloadsIt() throws Exception {
        // Signing in before MainActivity exists means the tab finds a stored session when it is
        // created.
        UserInfo user = AppHarness.signIn(app, "13900000601", "pw601");
        // The server now holds a credit for this user that the app has never seen, so the tab can
        // only show it by fetching it.
        JsonObject first = queryOnServer(user, "110101199003071234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = tab(main, "QueryCreditFragment");
        // Path 0,0,0,0 is the score TextView, whose text is the number followed by a space and 分.
        await("credit", () -> text(root, 0, 0, 0, 0).equals(first.get("creditScore").getAsInt() + " 分"));
        // The second query replaces the credit on the server, so only a reload can bring this
        // score to the tab.
        JsonObject second = queryOnServer(user, "440301198512250018");
        // pull answers true only if the indicator showed, so a signed-in tab has to accept the
        // pull.
        assertTrue(pull(root));
        await("reload", () -> text(root, 0, 0, 0, 0).equals(second.get("creditScore").getAsInt() + " 分"));
        // Siblings 1, 2 and 3 of the score hold the description, the star rating and the labelled
        // query time, and 0,0,1,1 holds the credit value.
        assertEquals(second.get("creditScoreDesc").getAsString(), text(root, 0, 0, 0, 1));
        assertEquals(second.get("creditStarNum").getAsFloat(),
                ((RatingBar) view(root, 0, 0, 0, 2)).getRating(), 0f);
        assertEquals("评估时间：" + second.get("creditQueryTime").getAsString(), text(root, 0, 0, 0, 3));
        assertEquals(second.get("creditValue").getAsString(), text(root, 0, 0, 1, 1));
    }

    @Test
    public void creditTabSignedOutShowsEmptyCreditAndCannotPull() {
        // There is no signIn in this test, so the tab is built without a session.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = tab(main, "QueryCreditFragment");
        // Every field shows its placeholder, and the query time is empty.
        assertEquals("?", text(root, 0, 0, 0, 0));
        assertEquals("未评分", text(root, 0, 0, 0, 1));
        assertEquals("", text(root, 0, 0, 0, 3));
        assertEquals("???", text(root, 0, 0, 1, 1));
        // Signed out, the pull indicator never shows.
        assertFalse(pull(root));
        // Child 4 of the card is the query button, and without a session it leads to login.
        view(root, 0, 0, 0, 4).performClick();
        next(main, LoginActivity.class);
    }

    @Test
    public void creditDetectTabGoesToLoginOrQuery() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switching through the bottom bar is what creates CreditDetectFragment, so tab can find
        // it.
        bar(main).performCreditDetect();
        View root = tab(main, "CreditDetectFragment");
        view(root, 2).performClick();
        next(main, LoginActivity.class);
        // Signing in while the fragment is on screen changes where the same click leads, so the
        // session is checked on each click.
        AppHarness.signIn(app, "13900000701", "pw701");
        view(root, 2).performClick();
        next(main, BlackListQueryActivity.class);
    }

    @Test
    public void blackListQueryStoresTheScoreAndReturnsToTheCreditTab() {
        AppHarness.signIn(app, "13900000801", "pw801");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View tab = tab(controller.get(), "QueryCreditFragment");
        view(tab, 0, 0, 0, 4).performClick();
        BlackListQueryActivity query = next(controller.get(), BlackListQueryActivity.class);
        // The form is the first child of the content view: 1,r,1 is the field of row r and 2 is
        // the submit button.
        View form = view(query.findViewById(android.R.id.content), 0);
        // The phone row is filled from the signed-in user, and the name field stays editable until
        // a query succeeds.
        assertEquals("13900000801", text(form, 1, 2, 1));
        assertTrue(view(form, 1, 0, 1).isEnabled());
        View submit = view(form, 2);
        // Checks run in order: name, then a missing id number, then a malformed one, and each
        // failing click leaves the screen open.
        submit.performClick();
        awaitToast("请输入2-6个汉字的姓名");
        ((EditText) view(form, 1, 0, 1)).setText("张三");
        submit.performClick();
        awaitToast("请输入身份证号码");
        ((EditText) view(form, 1, 1, 1)).setText("11010119900307");
        // A 14-digit number passes the empty check but fails the form check.
        submit.performClick();
        awaitToast("身份证号码有误");
        assertFalse(query.isFinishing());
        ((EditText) view(form, 1, 1, 1)).setText("110101199003071234");
        submit.performClick();
        awaitToast("查询成功");
        // 350 + (13 * digit sum 39 + birth year 1990) % 601
        assertEquals(443, UserSession.getCreditScore(app));
        assertTrue(query.isFinishing());
        // The finished query started MainActivity, and handing that intent to the live controller
        // delivers it to the existing instance, whose tab then shows the new score.
        controller.newIntent(shadowOf(query).getNextStartedActivity());
        await("credit", () -> text(tab, 0, 0, 0, 0).equals("443 分"));
        view(tab, 0, 0, 0, 4).performClick();
        // A query screen opened after a success shows the stored name and id and locks both
        // fields.
        View again = view(next(controller.get(), BlackListQueryActivity.class).findViewById(android.R.id.content), 0);
        assertEquals("张三", text(again, 1, 0, 1));
        assertEquals("110101199003071234", text(again, 1, 1, 1));
        assertFalse(view(again, 1, 0, 1).isEnabled());
        assertFalse(view(again, 1, 1, 1).isEnabled());
    }

    @Test
    public void loanTabOpensTheDownloadPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        bar(main).performLoan();
        // Child 2 of the loan fragment's view opens the web page.
        view(tab(main, "LoanFragment"), 2).performClick();
        WebViewActivity web = next(main, WebViewActivity.class);
        // The page url travels in the webURL extra.
        assertEquals("https://www.loan-portal.example/msite/credit#/download?channel=zxcxzs",
                web.getIntent().getStringExtra("webURL"));
    }

    @Test
    public void mineTabShowsTheUserAndOpensItsRows() throws Exception {
        UserInfo user = AppHarness.signIn(app, "13900001101", "pw1101");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        bar(main).performMine();
        View root = tab(main, "MineFragment");
        // Row 1 shows the phone, and row 2 invites an assessment while the app holds no score.
        assertEquals("13900001101", text(root, 1, 1));
        assertEquals("立即评估", text(root, 2, 1));
        view(root, 2).performClick();
        next(main, BlackListQueryActivity.class);
        int score = queryOnServer(user, "440301198512250018").get("creditScore").getAsInt();
        // The score exists only on the server, so a pause and resume is what makes the tab fetch
        // it.
        controller.pause().resume();
        await("score", () -> text(root, 2, 1).equals(score + "分"));
        view(root, 2).performClick();
        // Once a score shows, row 2 starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        // While signed in, row 3 opens About and row 4 opens Settings.
        view(root, 3).performClick();
        next(main, AboutActivity.class);
        view(root, 4).performClick();
        next(main, SettingActivity.class);
        // After the session is cleared, rows 2 and 4 both lead to login.
        UserSession.clear(app);
        view(root, 2).performClick();
        next(main, LoginActivity.class);
        view(root, 4).performClick();
        next(main, LoginActivity.class);
    }

    /** The credit query as another device of the same user would make it, straight on the server. */
    private static JsonObject queryOnServer(UserInfo user, String idCard) throws Exception {
        // The body mirrors the app's own query: a name and the id number encrypted with AesCipher.
        JsonObject body = new JsonObject();
        body.addProperty("name", "张三");
        body.addProperty("idCard", AesCipher.encrypt(idCard));
        // The user id goes in the path and the token in the token header, and the reply's data
        // object carries the credit fields the tests compare.
        String json = new OkHttpClient().newCall(new Request.Builder()
                .url(AppHarness.server().baseUrl() + "users/" + user.getUserId() + "/queryCredit")
                .header("token", user.getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build())
                .execute().body().string();
        return new Gson().fromJson(json, JsonObject.class).getAsJsonObject("data");
    }

    /** A finger pulling down from y=100 to y=400; true when the pull indicator showed before release. */
    private static boolean pull(View root) {
        ViewGroup group = (ViewGroup) root;
        // Down at y=100, then moves to 130 and 400, each event 20 ms after the last and all at
        // x=50.
        float[] ys = {100, 130, 400};
        for (int i = 0; i < ys.length; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 50, ys[i], 0));
        }
        // The indicator is read as child 1 of the root before the finger lifts; a root with one
        // child has no indicator and counts as not shown.
        boolean shown = group.getChildCount() > 1 && ((IndicatorLayout) group.getChildAt(1)).isIndicatorShown();
        // The up event at 1000 ms ends the gesture so the view can act on the pull.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 50, 400, 0));
        return shown;
    }

    private static MainBottomBar bar(MainActivity main) {
        // The bottom bar is the second child of the fragment container's parent.
        return (MainBottomBar) ((ViewGroup) main.findViewById(R.id.fragmentContainer).getParent()).getChildAt(1);
    }

    private static View tab(MainActivity main, String tag) {
        // Idling commits pending fragment transactions, and before that findFragmentByTag can
        // return null.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /**
     * Walks child indices down from root, so a layout change that moves a view breaks the paths,
     * and a non-group on the way throws ClassCastException.
     */
    private static View view(View root, int... path) {
        for (int i : path) {
            root = ((ViewGroup) root).getChildAt(i);
        }
        return root;
    }

    private static String text(View root, int... path) {
        return ((TextView) view(root, path)).getText().toString();
    }
}
