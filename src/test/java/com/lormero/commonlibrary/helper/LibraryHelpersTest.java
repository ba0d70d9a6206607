/*
 * Checks two helpers on a plain set-up Activity. ToastUtils must show its own layout at the bottom
 * centre, from either a string or a resource id. SpanBuilder must put colour, size and click spans
 * on given ranges, clip them to the text and report clicks by range index. It must add no spans
 * when no style is set, and return null for empty text.
 */
package com.lormero.commonlibrary.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.lormero.commonlibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryHelpersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static int[] range(Spanned s, Object span) {
        // The span is returned as a [start, end] pair for assertArrayEquals.
        return new int[]{s.getSpanStart(span), s.getSpanEnd(span)};
    }

    /** ToastUtils shows its own layout with the text. */
    @Test
    public void toastShows() {
        ToastUtils.show(activity, "已保存");
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("已保存", ((TextView) toast.getView().findViewById(R.id.toastLayoutMessage)).getText());
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, toast.getGravity());
        ToastUtils.show(activity, R.string.srt_permission_desc_storage);
        assertEquals(activity.getString(R.string.srt_permission_desc_storage),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastLayoutMessage)).getText().toString());

    }

    /** Colour, size and click spans land exactly on each range (the end clipped to the text); clicks tell the range's position. */
    @Test
    public void spanBuilderRanges() {
        List<Integer> clicked = new ArrayList<>();
        // The text is 14 characters long. Range 4..8 covers 《协议》. Range 9..99 is clipped to 9..14,
        // which covers 《授权书》 up to the end of the text.
        SpannableStringBuilder s = SpanBuilder.create("我已阅读《协议》和《授权书》")
                .addRange(4, 8).addRange(9, 99)
                .setColor(Color.RED).setTextSize(12).setClickable().setListener(clicked::add)
                .build();
        ForegroundColorSpan[] colors = s.getSpans(0, s.length(), ForegroundColorSpan.class);
        AbsoluteSizeSpan[] sizes = s.getSpans(0, s.length(), AbsoluteSizeSpan.class);
        ClickableSpan[] clicks = s.getSpans(0, s.length(), ClickableSpan.class);
        assertEquals(2, colors.length);
        // The test relies on getSpans returning the spans in the order of their ranges, so index 0
        // is the first range.
        for (Object[] spans : new Object[][]{colors, sizes, clicks}) {
            assertArrayEquals(new int[]{4, 8}, range(s, spans[0]));
            assertArrayEquals(new int[]{9, 14}, range(s, spans[1]));
        }
        assertEquals(Color.RED, colors[1].getForegroundColor());
        assertEquals(12, sizes[0].getSize());
        // getDip true means the size 12 is in dp, not pixels.
        assertTrue(sizes[0].getDip());
        clicks[1].onClick(null);
        clicks[0].onClick(null);
        // The listener receives the index of the clicked range: the second range gives 1 and the
        // first gives 0.
        assertEquals(List.of(1, 0), clicked);

        // nothing set: no spans; no text: nothing built
        SpannableStringBuilder plain = SpanBuilder.create("立即评估").addRange(0, 2).build();
        // Ranges alone add no spans.
        assertEquals(0, plain.getSpans(0, plain.length(), Object.class).length);
        assertNull(SpanBuilder.create("").build());
    }
}
