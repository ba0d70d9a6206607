/*
 * Binds a message dialog to a SystemDialog and three strings: the message and the two button
 * labels. Each setter stores a value, sets one dirty bit and requests a rebind. executeBindings()
 * swaps the bits out under the lock and rewrites only the text views whose masks match. The button
 * listeners are attached on a full refresh, and the click handler fetches the dialog only when a
 * click arrives, so the dialog can be set at any time before use.
 */
package com.gardetec.creditassistant.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardetec.creditassistant.dialog.SystemDialog;

/**
 * Binding for a two-button message dialog. Left and right button clicks go to the dialog's left
 * and right handlers.
 */
public class DialogMsgWithTwoBtnLayoutBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

  
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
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
    private final TextView leftButton;
    @NonNull
    private final TextView rightButton;
    // variables
    @Nullable
    private String leftText;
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
    private String rightText;

    public DialogMsgWithTwoBtnLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four tagged views fill slots 0 to 3; there are no id-mapped views and no includes.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageView = (TextView) bindings[1];
        this.messageView.setTag(null);
        this.leftButton = (TextView) bindings[2];
        this.leftButton.setTag(null);
        this.rightButton = (TextView) bindings[3];
        this.rightButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback9 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }
    /**
     * -1 reads as all bits dirty until the constructor's invalidateAll() replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is in every mask of executeBindings(). A full refresh therefore writes the
            // message, both labels and both listeners.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setLeftText(@Nullable String LeftText) {
        this.leftText = LeftText;
        synchronized(this) {
            // Bit 0x1 reaches the left text through mask 0x11.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setDialog(@Nullable SystemDialog Dialog) {
        this.dialog = Dialog;
        synchronized(this) {
            // Bit 0x2 is in no mask in executeBindings(); the dialog is only read on click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setMessage(@Nullable String Message) {
        this.message = Message;
        synchronized(this) {
            // Bit 0x4 meets only mask 0x14, so a new message rewrites the message view alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setRightText(@Nullable String RightText) {
        this.rightText = RightText;
        synchronized(this) {
            // Bit 0x8 reaches the right text through mask 0x18.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String leftText = this.leftText;
        SystemDialog dialog = this.dialog;
        java.lang.String message = this.message;
        java.lang.String rightText = this.rightText;

        // Example: after setMessage() and setRightText(), dirtyFlags is 0xc. Here 0xc & 0x14 and
        // 0xc & 0x18 are nonzero, while 0xc & 0x10 and 0xc & 0x11 are zero, so only the message
        // and the right label are rewritten.
        if ((dirtyFlags & 0x14L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, message);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.leftButton.setOnClickListener(mCallback8);
            this.rightButton.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.leftButton, leftText);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.rightButton, rightText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        // The clicked view argument is ignored. A missing dialog makes either click a no-op.
        switch(callbackId) {
            case 1: {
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
                // Same guard for the right button.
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
    public static DialogMsgWithTwoBtnLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag differs from this layout's tag, or is null, makes bind() throw
        // RuntimeException.
        if (!"layout/dialog_msg_with_two_btn_layout_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new DialogMsgWithTwoBtnLayoutBinding(bindingComponent, view);
    }











}
