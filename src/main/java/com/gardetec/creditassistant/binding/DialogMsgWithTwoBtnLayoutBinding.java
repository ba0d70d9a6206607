package com.gardetec.creditassistant.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardetec.creditassistant.dialog.SystemDialog;

/**
 * Binding for a two-button message dialog. Title clicks and cancel clicks go to the dialog's left
 * and right handlers.
 */
public class DialogMsgWithTwoBtnLayoutBinding extends android.databinding.m implements android.databinding.b.a.a_2.a_3 {

  
    private static final android.databinding.m.b_2 sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView messageView;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView cancelButton;
    // variables
    @Nullable
    private String title;
    @Nullable
    private SystemDialog dialog;
    @Nullable
    private String message;
    // OnClickListeners
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private String cancelText;

    public DialogMsgWithTwoBtnLayoutBinding(@NonNull android.databinding.d_2 bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageView = (TextView) bindings[1];
        this.messageView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.cancelButton = (TextView) bindings[3];
        this.cancelButton.setTag(null);
        a(root);
        // listeners
        mCallback8 = new android.databinding.b.a.a_2(this, 1);
        mCallback9 = new android.databinding.b.a.a_2(this, 2);
        refreshBindings();
    }
    private long mDirtyFlags = -1L;

    public void refreshBindings() {
        synchronized(this) {
            // 0x10 is the full-refresh bit. It is included in the masks 0x11, 0x14 and 0x18, so a
            // refresh binds every text and both listeners.
            mDirtyFlags = 0x10L;
        }
        e();
    }

    @Override
    public boolean c() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            // Bit 0x1 reaches the title through mask 0x11.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.e();
    }
    public void setDialog(@Nullable SystemDialog Dialog) {
        this.dialog = Dialog;
        synchronized(this) {
            // Bit 0x2 is in no mask in b(); the dialog is only read on click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.e();
    }
    public void setMessage(@Nullable String Message) {
        this.message = Message;
        synchronized(this) {
            // Bit 0x4 reaches the message through mask 0x14.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.e();
    }
    public void setCancelText(@Nullable String CancelText) {
        this.cancelText = CancelText;
        synchronized(this) {
            // Bit 0x8 reaches the cancel text through mask 0x18.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.e();
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock, so concurrent setters mark the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        SystemDialog dialog = this.dialog;
        java.lang.String message = this.message;
        java.lang.String cancelText = this.cancelText;

        if ((dirtyFlags & 0x14L) != 0) {

            android.databinding.a.c_2.a(this.messageView, message);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.titleView.setOnClickListener(mCallback8);
            this.cancelButton.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            android.databinding.a.c_2.a(this.titleView, title);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            android.databinding.a.c_2.a(this.cancelButton, cancelText);
        }
    }
    // callback impls
    @Override
    public final void a(int callbackId, android.view.View callbackArg_0) {
        switch(callbackId) {
            case 1: {
                // Read once per click. A null dialog makes the click a no-op.
                com.gardetec.creditassistant.dialog.SystemDialog dialog = this.dialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog.onLeftClick()
                boolean dialogOnLeftClick = false;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {



                    dialogOnLeftClick = true;
                }
                if (dialogOnLeftClick) {
                    dialog.onLeftClick();
                }
                break;
            }
            case 2: {
                // Same guard for the cancel button.
                com.gardetec.creditassistant.dialog.SystemDialog dialog = this.dialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog.onRightClick()
                boolean dialogOnRightClick = false;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {



                    dialogOnRightClick = true;
                }
                if (dialogOnRightClick) {
                    dialog.onRightClick();
                }
                break;
            }
        }
    }
    @NonNull
    public static DialogMsgWithTwoBtnLayoutBinding bind(@NonNull View view, @Nullable android.databinding.d_2 bindingComponent) {
        // The root must carry exactly this tag, otherwise construction throws.
        if (!"layout/dialog_msg_with_two_btn_layout_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new DialogMsgWithTwoBtnLayoutBinding(bindingComponent, view);
    }











}
