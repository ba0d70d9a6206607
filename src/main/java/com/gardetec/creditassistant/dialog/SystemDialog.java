/*
 * Shows a message with a left (cancel) and right (confirm) button through data binding. The
 * chained setters only store text; initView copies message and button labels into the binding, so
 * they must be set before the view is initialised. Either click always dismisses the dialog first,
 * then calls the matching listener if one is set.
 */
package com.gardetec.creditassistant.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.View;

import com.gardetec.creditassistant.R;
import com.gardetec.creditassistant.binding.DialogMsgWithTwoBtnLayoutBinding;
import com.lormero.commonlibrary.dialog.AbsBaseDialog;

/**
 * Dialog with a message and two buttons
 */

public class SystemDialog extends AbsBaseDialog {

    /**
     * Each of these may be null, in which case the binding simply receives null.
     */
    private String message, cancelText, confirmText;
    private OnLeftClickListener leftListener;
    private OnRightClickListener rightListener;

    private DialogMsgWithTwoBtnLayoutBinding binding;

    public interface OnLeftClickListener {
        void onClick();
    }

    public interface OnRightClickListener {
        void onClick();
    }

    public SystemDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_msg_with_two_btn_layout, null, false);
        binding.setDialog(this);
        return binding.getRoot();
    }

    @Override
    protected void initView(View contentView) {
        binding.setMessage(message);
        binding.setLeftText(cancelText);
        binding.setRightText(confirmText);
    }

    public void onLeftClick() {
        // Dismissal happens even when no listener is set, so a button with no listener just closes
        // the dialog.
        dismiss();
        if (leftListener != null)
            leftListener.onClick();
    }

    public void onRightClick() {
        // Same order as the left button: close first, then notify.
        dismiss();
        if (rightListener != null)
            rightListener.onClick();
    }

    /**
     * 设置文字
     */
    public SystemDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * 设置取消文字
     */
    public SystemDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    /**
     * 设置确认文字
     */
    public SystemDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public void setRightListener(OnRightClickListener listener) {
        this.rightListener = listener;
    }


}
