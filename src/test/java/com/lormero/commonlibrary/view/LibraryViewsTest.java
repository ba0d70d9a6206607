/*
 * Checks the library's custom views by inflating them from built attribute sets and reading drawn
 * pixels, and by typing into CombineEditText rows the way a keyboard does. The formatted rows
 * group digits with spaces while getText returns them without spaces; cutting, clearing and the
 * password toggle are checked on the register screen. A recreate then shows that each row restores
 * its own text. CountDownView is run on the paused main looper to check its ticks, its end and its
 * cancel.
 */
package com.lormero.commonlibrary.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.gardetec.creditassistant.activity.RegisterActivity;
import com.gardetec.creditassistant.R.id;
import com.lormero.commonlibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.AttributeSetBuilder;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Native graphics mode makes draw() produce real pixels for pixel() to read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryViewsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static AttributeSetBuilder attrs() {
        return Robolectric.buildAttributeSet();
    }

    /** Lays the view out at w x h (0: its own measure), draws it and returns the pixel at (x, y). */
    private static int pixel(View v, int w, int h, int x, int y) {
        // A measure spec of 0 is UNSPECIFIED with size 0, so the view takes its own size.
        v.measure(w == 0 ? 0 : View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                h == 0 ? 0 : View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        // The bitmap is exactly the laid-out size, so x and y must fall inside it.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(x, y);
    }

    /** As a user types at the cursor, one character at a time. */
    private static void type(CombineEditText v, String s) {
        EditText e = v.getEditText();
        for (char c : s.toCharArray()) {
            // Each character is inserted at the cursor on its own, so the formatter reacts to
            // every keystroke.
            e.getText().insert(e.getSelectionEnd(), String.valueOf(c));
        }
    }

    private static CombineEditText row(Activity a, int id) {
        return a.findViewById(id);
    }

    private static String shown(CombineEditText v) {
        return v.getEditText().getText().toString();
    }

    /** Each control inflates with its XML attrs and draws what they say. */
    @Test
    public void controlsInflateWithTheirAttrsAndDraw() {
        CircleView dot = new CircleView(activity, attrs()
                .addAttribute(R.attr.color, "#ff0000ff").addAttribute(R.attr.radius, "10px").build());
        // A radius of 10 px makes the view 20 px wide, and its centre (10, 10) is blue.
        assertEquals(Color.BLUE, pixel(dot, 0, 0, 10, 10));
        assertEquals(20, dot.getWidth());

        CircleTextView ring = new CircleTextView(activity, attrs()
                .addAttribute(R.attr.strokeColor, "#ffff0000").addAttribute(R.attr.strokeWidth, "4px").build());
        // The stroke colour shows at (20, 4), while (20, 20) inside the ring stays transparent, 0.
        assertEquals(Color.RED, pixel(ring, 60, 40, 20, 4));
        assertEquals(0, pixel(ring, 60, 40, 20, 20));

        CompatTextView compat = new CompatTextView(activity, attrs()
                .addAttribute(R.attr.contentDrawable, "@color/blue_dark").build());
        assertEquals(activity.getResources().getColor(R.color.blue_dark), pixel(compat, 30, 30, 5, 5));

        CountDownView countDown = new CountDownView(activity, attrs()
                .addAttribute(R.attr.normalText, "获取").addAttribute(R.attr.normalDrawable, "@color/blue_dark").build());
        assertEquals("获取", countDown.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.blue_dark), pixel(countDown, 30, 30, 1, 1));

        TintImageView tint = new TintImageView(activity, attrs().addAttribute(R.attr.tintColor, "#ff00ff00").build());
        tint.setImageDrawable(new ColorDrawable(Color.WHITE));
        // A press tints the image green, and the release restores the white it was given.
        tint.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(Color.GREEN, pixel(tint, 10, 10, 5, 5));
        tint.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(Color.WHITE, pixel(tint, 10, 10, 5, 5));
    }

    /** The register screen's phone and password rows as a user types, deletes, clears and peeks; each keeps its own text on a restore. */
    @Test
    public void phoneAndPasswordRowsOnTheRegisterScreen() {
        // The controller is kept so the activity can be recreated at the end.
        ActivityController<RegisterActivity> c = Robolectric.buildActivity(RegisterActivity.class).setup();
        Activity a = c.get();
        CombineEditText phone = row(a, id.registerPhone);
        View clear = phone.findViewById(R.id.rightIconClear);
        assertEquals(View.GONE, clear.getVisibility());
        type(phone, "13812345678");
        // 11 digits are shown grouped 3-4-4, and getText returns them without spaces.
        assertEquals("138 1234 5678", shown(phone));
        assertEquals("13812345678", phone.getText());
        assertEquals(View.VISIBLE, clear.getVisibility());
        // a deletion stays as made (even of a space); typing on groups again
        EditText e = phone.getEditText();
        // delete(6, 13) removes "34 5678" and leaves "138 12". delete(3, 4) removes the space, and
        // "13812" stays ungrouped. Typing "9" then regroups the text as "138 129".
        e.getText().delete(6, 13);
        assertEquals("138 12", shown(phone));
        e.getText().delete(3, 4);
        assertEquals("13812", shown(phone));
        type(phone, "9");
        assertEquals("138 129", shown(phone));
        // text set past the row's max length of 13 is cut, the cursor at its end
        phone.setText("1381234567890");
        assertEquals("138 1234 5678", shown(phone));
        assertEquals(13, e.getSelectionEnd());
        clear.performClick();
        // A cleared row returns null, not an empty string.
        assertNull(phone.getText());
        assertEquals(View.GONE, clear.getVisibility());

        CombineEditText pwd = row(a, id.registerPwd);
        View eye = pwd.findViewById(R.id.rightIconPwd);
        assertEquals(View.VISIBLE, eye.getVisibility());
        // Spaces typed into the password are kept as they are.
        type(pwd, "a b1");
        assertEquals("a b1", pwd.getText());
        // 129 is TYPE_CLASS_TEXT (1) | TYPE_TEXT_VARIATION_PASSWORD (128). 145 is 1 |
        // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD (144). The cursor stays at the end, 4, across the
        // toggle.
        assertEquals(129, pwd.getEditText().getInputType());
        eye.performClick();
        assertEquals(145, pwd.getEditText().getInputType());
        assertEquals(4, pwd.getEditText().getSelectionEnd());
        eye.performClick();
        assertEquals(129, pwd.getEditText().getInputType());

        type(phone, "13800001111");
        // The recreate brings back each row's own text, and the untouched SMS-code row stays
        // empty.
        a = c.recreate().get();
        assertEquals("138 0000 1111", shown(row(a, id.registerPhone)));
        assertEquals("", shown(row(a, id.registerSmsCode)));
        assertEquals("a b1", row(a, id.registerPwd).getText());
    }

    /** Id card 6-4-4-4 and bank card groups of 4, typed or set, and read back without spaces. */
    @Test
    public void idCardAndBankCardFormats() {
        CombineEditText card = new CombineEditText(activity);
        card.setContentType(CombineEditText.TYPE_ID_CARD);
        type(card, "11010119900101123X");
        // An 18-character id number is grouped 6-4-4-4.
        assertEquals("110101 1990 0101 123X", shown(card));
        assertEquals("11010119900101123X", card.getText());

        CombineEditText bank = new CombineEditText(activity);
        bank.setContentType(CombineEditText.TYPE_BANK_CARD);
        type(bank, "6222021234567890123");
        // 19 digits are grouped 4-4-4-4-3.
        assertEquals("6222 0212 3456 7890 123", shown(bank));
        // Set text whose space is in the wrong place is regrouped into fours.
        bank.setText("62220212 34567890");
        assertEquals("6222 0212 3456 7890", shown(bank));
        assertEquals("6222021234567890", bank.getText());
    }

    /** The register screen's SMS button counts down disabled, ends re-enabled; cancel stops the count. */
    @Test
    public void countDownRunsAndCancels() {
        Activity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The countdown button is the second child of the SMS-code row's parent.
        CountDownView v = (CountDownView) ((ViewGroup) row(a, id.registerSmsCode).getParent()).getChildAt(1);
        assertEquals("发送验证码", v.getText().toString());
        v.startCountDown();
        // Idling runs the first tick, which disables the button and shows 60S.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(v.isEnabled());
        assertEquals("60S", v.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59S", v.getText().toString());
        // 60 more seconds take the count past its end, which re-enables the button and sets the
        // resend text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(v.isEnabled());
        assertEquals("重新发送", v.getText().toString());

        v.startCountDown();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After 2 s the text reads 58S. Cancelling stops the ticks, so 70 s later it still reads
        // 58S.
        v.cancelCountDown();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        assertEquals("58S", v.getText().toString());
    }
}
