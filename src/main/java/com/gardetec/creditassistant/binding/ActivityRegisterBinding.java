/*
 * Binds the registration screen. Phone, SMS code and password fields, an agreement checkbox and a
 * back button are found by id, while a close button, a countdown view, a register text and an
 * agreement text are bound. Three inputs drive executeBindings: the activity (bit 0x1), the
 * agreement text (bit 0x2) and full invalidation (bit 0x4). Close and register clicks go through
 * numbered listeners that read the activity at click time. The countdown view instead gets a
 * listener object holding the activity, which is why an activity change must rebind it.
 */
package com.gardetec.creditassistant.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardetec.creditassistant.R;
import com.gardetec.creditassistant.activity.RegisterActivity;
import com.lormero.commonlibrary.view.CombineEditText;
import com.lormero.commonlibrary.view.CountDownView;

public class ActivityRegisterBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final CountDownView countDownView;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView closeButton;
    @NonNull
    private final TextView registerText;
    @Nullable
    private final View.OnClickListener finishListener;
    @NonNull
    private final TextView agreementText;
    @Nullable
    private final View.OnClickListener registerListener;
    @NonNull
    public final CheckBox agreeCheckBox;
    @NonNull
    public final CombineEditText phoneEditText;
    @NonNull
    public final CombineEditText pwdEditText;
    @NonNull
    public final CombineEditText smsCodeEditText;
    @Nullable
    private RegisterActivity mActivity;
    @Nullable
    private SpannableStringBuilder mAgreement;
    private CountDownListener mCountDownListener;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Five views without binding expressions are found by id into slots 5 to 9, after the root
        // (0) and the four bound views (1 to 4).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.registerPhone, 6);
        sViewsWithIds.put(R.id.registerSmsCode, 7);
        sViewsWithIds.put(R.id.registerPwd, 8);
        sViewsWithIds.put(R.id.registerCheckbox, 9);
    }

    public ActivityRegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // Views found by id, such as this one and the fields below, keep their tags; only the
        // bound views are cleared.
        this.backButton = (ImageView) bindings[5];

        this.countDownView = (CountDownView) bindings[2];
        this.countDownView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeButton = (ImageView) bindings[1];
        this.closeButton.setTag(null);
        this.registerText = (TextView) bindings[3];
        this.registerText.setTag(null);
        this.agreementText = (TextView) bindings[4];
        this.agreementText.setTag(null);
        this.agreeCheckBox = (CheckBox) bindings[9];

        this.phoneEditText = (CombineEditText) bindings[6];
        this.pwdEditText = (CombineEditText) bindings[8];
        this.smsCodeEditText = (CombineEditText) bindings[7];
        this.setRootTag(root);
        // Click ids: 1 closes the screen and 2 submits the registration; _internalCallbackOnClick
        // switches on them.
        this.finishListener = new OnClickListener(this, 1);
        this.registerListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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

    public void setActivity(@Nullable RegisterActivity Activity) {
        // Only bit 0x1 is set; the countdown listener picks up the new activity at the next
        // rebind.
        this.mActivity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setAgreement(@Nullable SpannableStringBuilder agreement) {
        // Stored and applied to the agreement text at the next rebind, through mask 0x6.
        this.mAgreement = agreement;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        CountDownListener countDownListener = null;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegisterActivity Activity = mActivity;
        SpannableStringBuilder agreement = mAgreement;
        // 0x5 covers a new activity or a full invalidation; an agreement change alone (0x2) leaves
        // the countdown listener untouched.
        if ((dirtyFlags & 0x5L) != 0) {

                // With no activity the countdown view gets a null listener.
                if (Activity == null) {
                    countDownListener = null;
                } else {
                    // the listener object is reused and only rebound to the current activity
                    countDownListener = (mCountDownListener == null) ? (mCountDownListener = new CountDownListener()) : mCountDownListener;
                    countDownListener = countDownListener.withActivity(Activity);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.countDownView.setOnViewClickListener(countDownListener);
        }
        // Only a full invalidation attaches the two click listeners and, through
        // LinkMovementMethod, makes the agreement text respond to taps on link spans.
        if ((dirtyFlags & 0x4L) != 0) {

            this.closeButton.setOnClickListener(this.finishListener);
            this.registerText.setOnClickListener(this.registerListener);
            this.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // 0x6 is agreement (0x2) plus full (0x4); for example, setAgreement sets 0x2, so 0x2 & 0x6
        // is non-zero and the text is applied, while 0x2 & 0x5 = 0 skips the countdown.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.agreementText, agreement);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int clickId, View view) {
        boolean activityJavaLangObjectNull = false;
        RegisterActivity activity = mActivity;

        switch(clickId) {
            case 1: {

                activityJavaLangObjectNull = (activity) != (null);
                // Closes the screen only when an activity is set; otherwise the click is ignored.
                if (activityJavaLangObjectNull) {

                    activity.finish();
                }
                break;
            }
            case 2: {

                activityJavaLangObjectNull = (activity) != (null);
                // Registration needs an activity; it gets the three field texts read at click time
                // and the checkbox view itself, not its checked state.
                if (activityJavaLangObjectNull && phoneEditText != null) {
                    phoneEditText.getText();
                    if (smsCodeEditText != null) {
                        smsCodeEditText.getText();
                        if (pwdEditText != null) {
                            pwdEditText.getText();
                            activity.register(phoneEditText.getText(),smsCodeEditText.getText(),pwdEditText.getText(),agreeCheckBox);
                        }
                    }
                }
                break;
            }
        }
    }

    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag for this layout, or construction is refused with an
        // exception.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterBinding(bindingComponent, view);
    }

    public static class CountDownListener implements CountDownView.OnViewClickListener{
        private RegisterActivity value;
        public CountDownListener withActivity(RegisterActivity value) {
            this.value = value;
            // Returns null for a null activity, so the countdown view would receive no listener.
            return value == null ? null : this;
        }
        @Override
        public void onViewClick() {
            // value is non-null whenever the countdown view holds this object, since
            // executeBindings calls withActivity only with a non-null activity.
            value.sendSmsCode();
        }
    }
}
