/*
 * Binds the settings screen: a label, an action button and an included title bar whose binding is
 * nested as a child. The text variable fills the label. The action button's click calls
 * confirmLogout() on the activity read at click time. Invalidation, pending checks and each
 * binding pass are forwarded to the title bar, so the child refreshes within this binding's pass.
 * A change reported by the title bar sets bit 0x1 here.
 */
package com.gardetec.creditassistant.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardetec.creditassistant.R;
import com.gardetec.creditassistant.activity.SettingActivity;

public class SettingActivityBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

  
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes =
            new android.databinding.ViewDataBinding.IncludedLayouts(4);
        // The include list hangs off index 0, the root, and places the title bar's binding,
        // inflated from R.layout.title_bar_layout, in slot 3 of the bindings array.
        sIncludes.setIncludes(0,
            new String[] {"title_bar_layout"},
            new int[] {3},
            new int[] {R.layout.title_bar_layout});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView label;
    @NonNull
    private final TextView actionButton;
    @Nullable
    public final TitleBarBinding titleBar;
    // variables
    @Nullable
    private SettingActivity activity;
    @Nullable
    private String text;
    // OnClickListeners
    @Nullable
    private final View.OnClickListener mCallback2;

    public SettingActivityBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 matches the single observed local field, id 0, which is the title bar handled in
        // onFieldChange below.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.label = (TextView) bindings[1];
        this.label.setTag(null);
        this.actionButton = (TextView) bindings[2];
        this.actionButton.setTag(null);
        // Slot 3 holds a binding rather than a view. setContainedBinding registers it as a child
        // so that its changes reach onFieldChange.
        this.titleBar = (TitleBarBinding) bindings[3];
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    /**
     * Starts with all bits set; invalidateAll replaces it with 8 before the first pass.
     */
    private long mDirtyFlags = -1L;

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8;
        }
        // The title bar is invalidated as well, so a full refresh here also rebinds the nested
        // title bar.
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts as pending here, since its pass runs inside this
        // one.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setActivity(@Nullable SettingActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Bit 0x2 marks the activity. No view reads it in executeBindings(); the activity is only read when
            // a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized(this) {
            // Bit 0x4 marks the text, and the 0xc mask in executeBindings() picks it up.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleBarChanged((TitleBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 of the title bar marks this binding dirty and returns true. Any other id
     * sets nothing and returns false.
     */
    private boolean onTitleBarChanged(TitleBarBinding TitleBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        SettingActivity activity = this.activity;
        java.lang.String text = this.text;

        // Example: after setText(), dirtyFlags is 0x4. Since 0x4 & 0xc is nonzero and 0x4 & 0x8 is
        // zero, only the label is rewritten.
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.label, text);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.actionButton.setOnClickListener(mCallback2);
        }
        // The title bar's own pass runs last, on every pass, whatever bits were set here.
        executeBindingsOn(titleBar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        // There is no switch on callbackId because the single listener has id 1. Any click calls
        // confirmLogout() when an activity is set.
        com.gardetec.creditassistant.activity.SettingActivity activity = this.activity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            activity.confirmLogout();
        }
    }
    @NonNull
    public static SettingActivityBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view not tagged with this layout's tag is rejected with a RuntimeException.
        if (!"layout/activity_setting_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new SettingActivityBinding(bindingComponent, view);
    }











}
