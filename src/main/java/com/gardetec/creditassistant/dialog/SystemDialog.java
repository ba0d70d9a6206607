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

    private String title, message, confirmText;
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
        // The fields are bound crosswise: title goes to the message slot, message goes to the
        // title slot, and confirmText goes to the cancel text.
        binding.setMessage(title);
        binding.setTitle(message);
        // initView reads the fields when it runs, so the setters have to be called before that
        // point.
        binding.setCancelText(confirmText);
    }

    public void onLeftClick() {
        // The dialog is dismissed before the listener runs, so the listener can open another
        // dialog without this one still showing.
        dismiss();
        if (leftListener != null)
            leftListener.onClick();
    }

    public void onRightClick() {
        dismiss();
        if (rightListener != null)
            rightListener.onClick();
    }

    /**
     * 设置标题
     */
    public SystemDialog setTitle(String title) {
        // These setters return this so they can be chained before the dialog is shown.
        this.title = title;
        return this;
    }

    /**
     * 设置文字
     */
    public SystemDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * 设置确认文字
     */
    public SystemDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    /**
     * No setter for leftListener is shown, so onLeftClick may only dismiss.
     */
    public void setRightListener(OnRightClickListener listener) {
        this.rightListener = listener;
    }


}
