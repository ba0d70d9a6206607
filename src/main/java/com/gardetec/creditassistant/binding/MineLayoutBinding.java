/*
 * Connects the mine layout to a MineFragment presenter, a phone string, a spannable score and a
 * status bar height. Each setter owns one bit of dirtyFlags: 0x1 presenter, 0x2 phone, 0x4 score,
 * 0x8 height and 0x10 full invalidate. executeBindings takes a locked snapshot of the bits and
 * clears them, then updates each view only when its own bit or 0x10 is set. The three buttons send
 * clicks through _internalCallbackOnClick, which forwards by source id to the presenter. The
 * binding is built through bind after a root tag check.
 */
package com.gardetec.creditassistant.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardetec.creditassistant.fragment.MineFragment;

/**
 * Binds the mine layout. The status bar height sizes the status bar view, the phone and the score
 * fill their texts, and three buttons forward clicks.
 */
public class MineLayoutBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final View statusBarView;

    /**
     * Read only when a click is handled; setting it changes no view.
     */
    @Nullable

    private MineFragment presenter;
    @NonNull
    private final TextView phoneText;

    @NonNull
    private final LinearLayout firstButton;

    @NonNull
    private final TextView scoreText;

    @NonNull
    private final LinearLayout secondButton;

    @NonNull
    private final LinearLayout thirdButton;

    /**
     * Shown in phoneText; it stays null until setPhone runs.
     */
    @Nullable

    private String phone;
    /**
     * The binding holds the exact builder it is given and hands it to scoreText as a CharSequence,
     * so its spans are kept.
     */
    @Nullable

    private SpannableStringBuilder score;
    @Nullable

    private int statusBarHeight;

    @Nullable
    private final android.view.View.OnClickListener secondClickListener;

    @Nullable
    private final android.view.View.OnClickListener firstClickListener;

    @Nullable
    private final android.view.View.OnClickListener thirdClickListener;

    // dirty bits: 0x1 presenter, 0x2 phone, 0x4 score, 0x8 status bar height, 0x10 click listeners
    private long dirtyFlags = -1;



    /**
     * Passing 0 to super means nothing is observed, so only the setters and invalidateAll can mark
     * work.
     */
    public MineLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills seven slots in this order: root, status bar view, phone text, first
        // button, score text, second button and third button.
        final Object[] bindings = mapBindings(bindingComponent, root,
                7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusBarView = (View) bindings[1];
        this.statusBarView.setTag(null);
        this.phoneText = (TextView) bindings[2];
        this.phoneText.setTag(null);
        this.firstButton = (LinearLayout) bindings[3];
        this.firstButton.setTag(null);
        this.scoreText = (TextView) bindings[4];
        this.scoreText.setTag(null);
        this.secondButton = (LinearLayout) bindings[5];
        this.secondButton.setTag(null);
        this.thirdButton = (LinearLayout) bindings[6];
        this.thirdButton.setTag(null);
        setRootTag(root);
        // listeners
        this.secondClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.firstClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.thirdClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Only 0x10 is set, but every mask in executeBindings includes 0x10, so a full
            // invalidate rewrites the height, phone, score and listeners together.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means some setter or invalidate is still waiting to be applied.
            return dirtyFlags != 0;
        }
    }

    /**
     * Bit 0x1 is never tested in executeBindings; clicks read this field when they occur.
     */
    public void setFragment(@Nullable MineFragment Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Example: setPhone("123") sets 0x2. The next pass finds 0x12 & 0x2 non-zero and writes the
     * text; the height and score masks (0x18 and 0x14) miss 0x2, so those views stay as they are.
     */
    public void setPhone(@Nullable String Phone) {
        this.phone = Phone;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    /**
     * Example: setScore(s) sets 0x4, and the next pass writes s to scoreText because 0x14 & 0x4 is
     * non-zero. No other view is touched.
     */
    public void setScore(@Nullable SpannableStringBuilder Score) {
        // Null is stored as given, and the text adapter then receives null.
        this.score = Score;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setStatusBarHeight(int StatusBarHeight) {
        this.statusBarHeight = StatusBarHeight;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        // This shares property id 32 with setStatusBarHeight in the other bindings.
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
        synchronized(this) {
            // The snapshot and reset happen under one lock, so setters called during binding mark
            // bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.gardetec.creditassistant.fragment.MineFragment Presenter = this.presenter;
        java.lang.String Phone = this.phone;
        android.text.SpannableStringBuilder Score = this.score;
        int StatusBarHeight = this.statusBarHeight;

        // The mask 0x18 is the status bar height (0x8) plus listeners (0x10).
        if ((dirtyFlags & 0x18L) != 0) {
            com.gardetec.creditassistant.binding.adapters.ViewBindingAdapter.setLayoutHeight(this.statusBarView, StatusBarHeight);
        }
        // The mask 0x12 is phone (0x2) plus listeners. A null phone is passed through to the text
        // adapter.
        if ((dirtyFlags & 0x12L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, Phone);
        }
        // The listeners are attached only on a full invalidate; the instances never change.
        if ((dirtyFlags & 0x10L) != 0) {
            this.firstButton.setOnClickListener(this.firstClickListener);
            this.secondButton.setOnClickListener(this.secondClickListener);
            this.thirdButton.setOnClickListener(this.thirdClickListener);
        }
        // The mask 0x14 is score (0x4) plus listeners.
        if ((dirtyFlags & 0x14L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.scoreText, Score);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean PresenterJavaLangObjectNull = false;
        // With no presenter set, every click id does nothing.
        com.gardetec.creditassistant.fragment.MineFragment Presenter = this.presenter;

        switch(sourceId) {
            case 1: {
                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {
                    Presenter.openCreditQuery();
                }
                break;
            }
            case 2: {
                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {
                    Presenter.openAbout();
                }
                break;
            }
            case 3: {
                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {
                    Presenter.openSettings();
                }
                break;
            }
        }
    }

    @NonNull
    public static MineLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/fragment_mine_layout_0; any other value, including
        // null, throws before construction.
        if (!"layout/fragment_mine_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MineLayoutBinding(bindingComponent, view);
    }

}
