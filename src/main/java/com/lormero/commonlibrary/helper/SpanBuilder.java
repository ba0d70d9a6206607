/*
 * Builds a SpannableStringBuilder that applies the same styling to each recorded character range
 * of one string. Callers create it with the text, add ranges, set color, size, clickability and a
 * listener, then call build. build walks the ranges in the order they were added and attaches new
 * span objects for each enabled style. A click on a range reports that range's index to the
 * listener.
 */
package com.lormero.commonlibrary.helper;

import android.support.annotation.ColorInt;
import android.support.annotation.Dimension;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * String的span处理类，目前支持以下设置
 *  1、文字大小 <br />
 *  2、文字颜色 <br />
 *  3、文字点击事件 <br />
 *
 * @description: span处理类
 */
public class SpanBuilder {

    private String text;
    /**
     * These lists run in parallel: index i in starts and in ends describes the i-th range, and i
     * is also the position given to the click listener.
     */
    private List<Integer> starts, ends;
    /**
     * Zero means unset for both fields, so a color value of exactly 0 is never applied.
     */
    private int color, textSize;
    private boolean clickable;
    private boolean bold, italic, underline;

    private SpanClickListener listener;

    private SpanBuilder(@NonNull String text) {
        this.starts = new ArrayList<>(5);
        this.ends = new ArrayList<>(5);
        this.text = text;
    }

    public static SpanBuilder create(@NonNull String text) {
        return new SpanBuilder(text);
    }

    public SpanBuilder setColor(@ColorInt int color) {
        this.color = color;
        return this;
    }

    public SpanBuilder addRange(@IntRange(from = 0) int start, @IntRange(from = 0) int end) {
        // Only end is clamped: for the text "abc", addRange(1, 10) stores 1 to 3. A start past the
        // text or above end is stored as it is and makes setSpan throw in build.
        int endPos = end > text.length() ? text.length() : end;

        starts.add(start);
        ends.add(endPos);
        return this;
    }

    public SpanBuilder setClickable() {
        this.clickable = true;
        return this;
    }

    /**
     * build creates AbsoluteSizeSpan with dip set to true, so this value is scaled by screen
     * density as dp.
     */
    public SpanBuilder setTextSize(@Dimension(unit = Dimension.SP) int textSize) {
        this.textSize = textSize;
        return this;
    }

    public SpanBuilder setListener(@NonNull SpanClickListener listener) {
        this.listener = listener;
        return this;
    }

    public SpannableStringBuilder build() {
        SpannableStringBuilder builder;

        // Empty text gives null instead of a builder, so callers must handle a null result.
        if(TextUtils.isEmpty(text)) {
            builder = null;
        } else {
            builder = new SpannableStringBuilder(text);

            for (int i = 0; i < starts.size(); i++) {
                Integer start = starts.get(i),
                        end   = ends.get(i);
                if(color != 0) {
                    // A new span object is made for every range because setting the same instance
                    // again would move it instead of adding a second copy.
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                    builder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if(clickable) {
                    // Clicks reach this span only if the TextView that shows the result uses a
                    // movement method such as LinkMovementMethod.
                    ClickableSpan clickableSpan = new ClickableSpanItem(i);
                    builder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if(bold && italic) {
                    builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD_ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if(bold) {
                    builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if(italic) {
                    builder.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if(textSize != 0) {
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize, true);
                    builder.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if(underline) {
                    UnderlineSpan underlineSpan = new UnderlineSpan();
                    builder.setSpan(underlineSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        return builder;
    }

    public interface SpanClickListener {
        /**
         * position代表点击的是第几个Span
         * @param position
         */
        void onSpanClick(int position);
    }

    private class ClickableSpanItem extends ClickableSpan {

        private int position;

        public ClickableSpanItem(int position) {

            this.position = position;
        }

        @Override
        public void onClick(View widget) {
            // The outer listener is read at click time, so setting it after build still works.
            if(listener != null)
                listener.onSpanClick(position);
        }

        /**
         * Leaving the body empty also keeps the text's own color instead of the link color that
         * ClickableSpan would apply.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // 重写此方法，拿掉内容的下划线
        }
    }
}
