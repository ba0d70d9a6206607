/*
 * Dialog base class that uses AbsBaseDialogStyle and builds its content in onCreate, which runs on
 * the first show. It asks the subclass for a view with createView, installs it as the content,
 * then passes it to initView. Subclasses also get the context, the activity when there is one, an
 * inflater, and dp and toast helpers.
 */
package com.lormero.commonlibrary.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.lormero.commonlibrary.R;
import com.lormero.commonlibrary.helper.ToastUtils;

/**
 * 对话框基类：子类提供内容View，首次显示时创建并初始化
 */
public abstract class AbsBaseDialog extends Dialog {

    protected Context context;
    protected Activity activity;
    protected LayoutInflater inflater;

    public AbsBaseDialog(@NonNull Context context) {
        super(context, R.style.AbsBaseDialogStyle);
        this.context = context;
        if (context instanceof Activity) {
            // activity stays null when the dialog is built from a non-Activity context, so
            // subclasses must check it before use.
            this.activity = (Activity) context;
        }
        // The inflater is built from the dialog's own context rather than from the constructor
        // argument.
        this.inflater = LayoutInflater.from(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = createView();
        setContentView(contentView);
        // initView runs after setContentView, so findViewById on the dialog already works inside
        // it.
        initView(contentView);
    }

    protected abstract View createView();

    protected abstract void initView(View contentView);

    protected int dp2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 7 dp at density 1.5 is 10.5,
        // plus 0.5 gives 11.0, so the result is 11 px rather than 10.
        return (int) (scale * dpValue + 0.5);
    }

    protected void showToast(String text) {
        ToastUtils.show(context, text);
    }
}
