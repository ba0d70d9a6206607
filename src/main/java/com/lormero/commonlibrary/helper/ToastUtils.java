/*
 * Shows short messages in a custom toast layout at the bottom centre of the screen. One static
 * Toast is reused, so a new message replaces the text of the current toast instead of queueing
 * another one. The Toast and its view are built once from the application context; later calls
 * only update the text view. Position, duration and show are applied on every call.
 */
package com.lormero.commonlibrary.helper;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lormero.commonlibrary.R;

/**
 * @description: Toast的自定义样式工具
 */
public class ToastUtils {
    private static Toast toast;

    /**
     * 直接展示Toast语句
     * @param context   Toast上下文，此处为了跨页面、fragment之间共用一个Toast对象
     * @param charSequence  展示的提示内容
     */
    public static void show(Context context, CharSequence charSequence) {
        showToast(context, charSequence, Toast.LENGTH_SHORT);
    }

    /**
     * 提示内容通过string.xml的资源id获取
     * @param resId
     */
    public static void show(Context context, int resId) {
        if(context == null) return;

        // The text is looked up before showToast runs, so this method checks for a null context
        // itself.
        showToast(context, context.getApplicationContext().getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    private static void showToast(Context context, CharSequence text, int duration) {
        if(context == null) return;

        float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;

        if(toast == null) {
            toast = new Toast(context.getApplicationContext());

            View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.toast_layout, null);

            TextView textView = view.findViewById(R.id.toastLayoutMessage);
            textView.setText(text);

            toast.setView(view);
        } else {
            TextView textView = toast.getView().findViewById(R.id.toastLayoutMessage);
            textView.setText(text);
        }

        // The offset is 60 dp turned into pixels with rounding: at density 2.0, 60 * 2 + 0.5 gives
        // 120.
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, (int) (60 * scale + 0.5f));
        toast.setDuration(duration);
        toast.show();
    }
}
