/*
 * Binds a title bar with a back ImageView, a title TextView and a right-hand slot that shows
 * either an icon or a text label. The activity and title setters mark dirty bits and request a
 * rebind. executeBindings() then works out the slot visibilities and the title color and writes
 * only the views whose masks match. A back-button click reaches _internalCallbackOnClick() and
 * finishes the bound activity if one is set. rightIconView and rightLabelView are public so
 * callers can reach them directly.
 */
package com.gardetec.creditassistant.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardetec.creditassistant.R;
import com.gardetec.creditassistant.binding.adapters.ImageViewBindingAdapter;

public class TitleBarBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ImageView backButton;
    @NonNull
    private final TextView titleView;
    @Nullable
    private FragmentActivity activity;
    /**
     * Bit map: 1 rightLabel, 2 activity, 4 titleText, 8 showRightIcon, 16 rightIconRes, 32
     * titleColor and 64 for a full rebind. Bits 128 and up only record which branch of a condition
     * ran inside executeBindings().
     */
    private long mDirtyFlags = -1;
    @Nullable
    private String rightLabel;
    @Nullable
    private String titleText;
    @Nullable
    private boolean showRightIcon;
    @Nullable
    private int rightIconRes;
    @Nullable
    private int titleColor;
    @Nullable
    private final View.OnClickListener backClickListener;
    @NonNull
    public final ImageView rightIconView;
    @NonNull
    public final TextView rightLabelView;

    public TitleBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        // The icon sits at index 4 and the label at 3, so the array order differs from the field
        // order.
        this.rightIconView = (ImageView) bindings[4];
        this.rightIconView.setTag(null);
        this.rightLabelView = (TextView) bindings[3];
        this.rightLabelView.setTag(null);
        setRootTag(root);
        this.backClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        // Bit 64 marks the one-time listener setup; the lower bits are the variables.
        synchronized (this) {
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only the back click reads activity, so bit 2 is in no mask in executeBindings().
     */
    public void setActivity(@Nullable FragmentActivity activity) {
        this.activity = activity;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * The title sets bit 4, which mask 68 (64|4) matches, so only titleView's text is rewritten.
     */
    public void setTitle(@Nullable String title) {
        this.titleText = title;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String rightLabel = this.rightLabel;
        FragmentActivity activity = this.activity;
        String titleText = this.titleText;
        boolean showRightIcon = this.showRightIcon;
        int rightIconRes = this.rightIconRes;
        int titleColor = this.titleColor;
        // These defaults reach a view only through the branch that also computes them, because
        // each write below uses the same mask as its computation.
        int rightIconVisibility = 0;
        int rightLabelVisibility = 0;
        int titleViewAndroidTextColorTitleColorTitleViewAndroidTextColorText_mainInt = 0;
        boolean titleColorJavaLangObjectInt0 = false;
        if ((72 & dirtyFlags) != 0) {
            if ((72 & dirtyFlags) != 0) {
                if (showRightIcon) {
                    // These bits are set on the local copy only, to record the branch taken; no
                    // mask below tests them.
                    dirtyFlags |= 256 | 1024;
                } else {
                    dirtyFlags |= 128 | 512;
                }
            }
            // The icon and the label take the same place; only one of them is shown.
            rightIconVisibility = showRightIcon ? 0 : 8;
            rightLabelVisibility = showRightIcon ? 8 : 0;
        }
        if ((96 & dirtyFlags) != 0) {
            // A titleColor of 0 counts as unset, and the title falls back to R.color.text_main
            // read through titleView. Any other value, such as 0xFF000000, is used as given, so a
            // color value of 0 can never be applied.
            if (titleColor == 0) {
                titleColorJavaLangObjectInt0 = true;
            }
            if ((96 & dirtyFlags) != 0) {
                if (titleColorJavaLangObjectInt0) {
                    dirtyFlags |= 4096;
                } else {
                    dirtyFlags |= 2048;
                }
            }
            if (titleColorJavaLangObjectInt0) {
                titleViewAndroidTextColorTitleColorTitleViewAndroidTextColorText_mainInt = getColorFromResource(this.titleView, R.color.text_main);
            } else {
                titleViewAndroidTextColorTitleColorTitleViewAndroidTextColorText_mainInt = titleColor;
            }
        }
        if ((64 & dirtyFlags) != 0) {
            this.backButton.setOnClickListener(this.backClickListener);
        }
        if ((68 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if ((96 & dirtyFlags) != 0) {
            this.titleView.setTextColor(titleViewAndroidTextColorTitleColorTitleViewAndroidTextColorText_mainInt);
        }
        if ((72 & dirtyFlags) != 0) {
            this.rightIconView.setVisibility(rightIconVisibility);
            this.rightLabelView.setVisibility(rightLabelVisibility);
        }
        if ((80 & dirtyFlags) != 0) {
            // With no setter for rightIconRes shown, its value stays at the default 0 unless
            // changed elsewhere in this class.
            ImageViewBindingAdapter.setImageResource(this.rightIconView, rightIconRes);
        }
        if ((65 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.rightLabelView, rightLabel);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // sourceId is not checked because only one listener, id 1, is created; with no activity
        // set the click does nothing.
        boolean activityJavaLangObjectNull = true;
        FragmentActivity activity = this.activity;
        if (activity == null) {
            activityJavaLangObjectNull = false;
        }
        if (activityJavaLangObjectNull) {
            activity.finish();
        }
    }

    @NonNull
    public static TitleBarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Same tag check as the bottom bar: only this exact marker is accepted, and anything else
        // throws.
        if ("layout/title_bar_layout_0".equals(view.getTag())) {
            return new TitleBarBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
