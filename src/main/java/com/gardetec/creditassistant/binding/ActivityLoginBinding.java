/*
 * Binds the login screen: two CombineEditText fields found by view id, plus login,
 * forgotten-password and register texts whose clicks go to LoginActivity. No values are bound into
 * the views, so the only work in executeBindings is attaching the three click listeners on a full
 * invalidation. Each listener carries a click id that _internalCallbackOnClick switches on. That
 * callback reads the activity and the field texts when the click happens, so setActivity needs no
 * view rebind.
 */
package com.gardetec.creditassistant.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardetec.creditassistant.R;
import com.gardetec.creditassistant.activity.LoginActivity;
import com.lormero.commonlibrary.view.CombineEditText;

public class ActivityLoginBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final CombineEditText phoneEditText;
    @NonNull
    public final CombineEditText pwdEditText;
    @NonNull
    private final TextView loginButton;
    @NonNull
    private final TextView forgetPwdText;
    @NonNull
    private final TextView registerText;
    @Nullable
    private final View.OnClickListener registerListener;
    @Nullable
    private final View.OnClickListener loginListener;
    @Nullable
    private final View.OnClickListener forgetPwdListener;
    @Nullable
    private LoginActivity mActivity;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Views without binding expressions are found by id: loginPhone fills slot 4 and loginPwd
        // slot 5, after the root (0) and the three clickable texts (1 to 3).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loginPhone, 4);
        sViewsWithIds.put(R.id.loginPwd, 5);
    }

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Found by id rather than by a binding tag, so unlike the views below their tags are not
        // cleared.
        this.phoneEditText = (CombineEditText) bindings[4];
        this.pwdEditText = (CombineEditText) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loginButton = (TextView) bindings[1];
        this.loginButton.setTag(null);
        this.forgetPwdText = (TextView) bindings[2];
        this.forgetPwdText.setTag(null);
        this.registerText = (TextView) bindings[3];
        this.registerText.setTag(null);
        this.setRootTag(root);
        // Click ids: 1 login, 2 forgotten password, 3 register; they select the cases in
        // _internalCallbackOnClick.
        this.registerListener = new OnClickListener(this, 3);
        this.loginListener = new OnClickListener(this, 1);
        this.forgetPwdListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is full invalidation; bit 0x1, set by setActivity, is not tested in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setActivity(@Nullable LoginActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginActivity Activity = mActivity;
        // Listeners are attached only on a full invalidation, which the constructor triggers, and
        // this class never replaces them afterwards.
        if ((dirtyFlags & 0x2L) != 0) {

            this.loginButton.setOnClickListener(this.loginListener);
            this.forgetPwdText.setOnClickListener(this.forgetPwdListener);
            this.registerText.setOnClickListener(this.registerListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int clickId, View view) {
        LoginActivity activity = mActivity;
        boolean activityJavaLangObjectNull = false;

        switch(clickId) {
            case 1: {

                activityJavaLangObjectNull = (activity) != (null);
                // Login runs only when an activity is set, and it gets the current text of the
                // phone and password fields.
                if (activityJavaLangObjectNull && phoneEditText != null) {
                    phoneEditText.getText();
                    if (pwdEditText != null) {
                        pwdEditText.getText();
                        activity.login(phoneEditText.getText(),pwdEditText.getText());
                    }
                }
                break;
            }
            case 2: {

                activityJavaLangObjectNull = (activity) != (null);
                // Without an activity the forgotten-password click is ignored; the same holds for
                // register below.
                if (activityJavaLangObjectNull) {

                    activity.onReset();
                }
                break;
            }
            case 3: {

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.goToRegister();
                }
                break;
            }
        }
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag for this layout, or construction is refused with an
        // exception.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
