/*
 * Connects the loan layout, made of a root, a status bar view, a button and a status text, to a
 * LoanFragment presenter and a status bar height. Setters mark dirty bits and request a rebind,
 * and executeBindings applies only the updates whose masks match. The button and the status text
 * each get their own listener, with source ids 1 and 2. Both ids end in openDownloadPage on
 * whichever presenter is current at click time. Instances come from bind, which rejects a root
 * without the expected tag.
 */
package com.gardetec.creditassistant.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardetec.creditassistant.fragment.LoanFragment;

/**
 * Binds the loan layout. It sizes the status bar view from the status bar height, and both the button
 * and the status text forward to the same presenter click.
 */
public class LoanLayoutBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final View statusBarView;

    @NonNull
    private final LinearLayout button;

    @NonNull
    private final TextView statusText;

    @Nullable

    private LoanFragment presenter;
    /**
     * Stays 0 until setStatusBarHeight runs, and the first bind applies it either way.
     */
    @Nullable

    private int statusBarHeight;

    /**
     * Both listeners are built once in the constructor and reused on every full invalidate.
     */
    @Nullable
    private final android.view.View.OnClickListener statusClickListener;

    @Nullable
    private final android.view.View.OnClickListener buttonClickListener;

    // dirty bits: 0x1 presenter, 0x2 status bar height, 0x4 click listeners
    private long dirtyFlags = -1;



    public LoanLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills four slots, with the root in slot 0, then the status bar view, the
        // button and the status text.
        final Object[] bindings = mapBindings(bindingComponent, root,
                4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusBarView = (View) bindings[1];
        this.statusBarView.setTag(null);
        this.button = (LinearLayout) bindings[2];
        this.button.setTag(null);
        this.statusText = (TextView) bindings[3];
        this.statusText.setTag(null);
        setRootTag(root);
        // listeners
        this.statusClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.buttonClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Only the listener bit is set. The height check also masks this bit, so the height is
            // still applied on a full rebind.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means at least one change is waiting for executeBindings.
            return dirtyFlags != 0;
        }
    }

    /**
     * Bit 0x1 is tested by no branch in executeBindings. The presenter only matters when a click
     * is handled, and it is read at that time.
     */
    public void setFragment(@Nullable LoanFragment Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Example: setStatusBarHeight(48) sets 0x2. The next pass finds 0x2 & 0x6 non-zero and hands
     * 48 to the status bar view's height adapter; the listeners are left as they are because 0x4
     * is clear.
     */
    public void setStatusBarHeight(int StatusBarHeight) {
        this.statusBarHeight = StatusBarHeight;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared together under the lock, so changes made while binding
        // are kept for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.gardetec.creditassistant.fragment.LoanFragment Presenter = this.presenter;
        int StatusBarHeight = this.statusBarHeight;

        // The mask 0x6 covers the height and listeners, so the first bind sets the height even when
        // it is still 0.
        if ((dirtyFlags & 0x6L) != 0) {
            com.gardetec.creditassistant.binding.adapters.ViewBindingAdapter.setLayoutHeight(this.statusBarView, StatusBarHeight);
        }
        // The listeners are attached only when the full-invalidate bit is present.
        if ((dirtyFlags & 0x4L) != 0) {
            this.button.setOnClickListener(this.buttonClickListener);
            this.statusText.setOnClickListener(this.statusClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean PresenterJavaLangObjectNull = false;
        // If no presenter is set, both ids do nothing.
        com.gardetec.creditassistant.fragment.LoanFragment Presenter = this.presenter;

        switch(sourceId) {
            case 1: {
                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {
                    Presenter.openDownloadPage();
                }
                break;
            }
            case 2: {
                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {
                    Presenter.openDownloadPage();
                }
                break;
            }
        }
    }

    @NonNull
    public static LoanLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/fragment_loan_layout_0; any other tag, including
        // null, throws a RuntimeException.
        if (!"layout/fragment_loan_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoanLayoutBinding(bindingComponent, view);
    }

}
