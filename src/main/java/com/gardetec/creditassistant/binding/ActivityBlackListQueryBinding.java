/*
 * Binds the blacklist query form: a name field, an ID card field, a phone text, a submit button
 * and an included title bar. A UserInfo is observed through updateRegistration. Its property
 * changes set dirty bits in onChangeUserInfo, and executeBindings then reads only the properties
 * whose bits are set and pushes them into the views. Typing in either edit field runs an
 * InverseBindingListener that writes the text back into the current UserInfo. A submit click
 * reaches _internalCallbackOnClick, which hands the UserInfo to the activity held at that moment.
 */
package com.gardetec.creditassistant.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardetec.creditassistant.R;
import com.gardetec.creditassistant.activity.BlackListQueryActivity;
import com.gardetec.creditassistant.entity.UserInfo;

public class ActivityBlackListQueryBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    public final TitleBarBinding titleBar;
    @NonNull
    private final TextView phoneText;
    @NonNull
    public final EditText idCardEditText;
    @NonNull
    public final EditText nameEditText;
    @NonNull
    private final TextView submitButton;
    @Nullable
    private final View.OnClickListener clickListener;
    @Nullable
    private BlackListQueryActivity mActivity;
    @Nullable
    private UserInfo mUserInfo;
    /**
     * Reverse direction of the ID card binding: on each text change, through the watcher attached
     * in executeBindings, the field's text is copied into the UserInfo held now. With no UserInfo
     * set, the typed text stays only in the view.
     */
    private InverseBindingListener idCardAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String idCard = TextViewBindingAdapter.getTextString(idCardEditText);
            UserInfo userInfo = mUserInfo;
            if ((userInfo != null ? true : false)) {
                userInfo.setIdCard(idCard);
            }
        }
    };
    /**
     * Same reverse flow for the name field, written through setName.
     */
    private InverseBindingListener nameAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String name = TextViewBindingAdapter.getTextString(nameEditText);
            UserInfo userInfo = mUserInfo;
            if ((userInfo != null ? true : false)) {
                userInfo.setName(name);
            }
        }
    };
    /**
     * Bits: 0x1 title bar, 0x2 UserInfo replaced or wholly changed, 0x4 activity, 0x8 name, 0x10
     * idCard, 0x20 phone, 0x40 full invalidation.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Six slots: 0 root, 1 name field, 2 ID card field, 3 phone text, 4 submit button, and 5
        // for the included title bar layout.
        sIncludes.setIncludes(0, new String[]{"title_bar_layout"}, new int[]{5}, new int[]{R.layout.title_bar_layout});
        sViewsWithIds = null;
    }

    public ActivityBlackListQueryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed local fields: 0 is the title bar and 1 the UserInfo, matching the cases of
        // onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.titleBar = (TitleBarBinding) bindings[5];
        this.setContainedBinding(this.titleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneText = (TextView) bindings[3];
        this.phoneText.setTag(null);
        this.submitButton = (TextView) bindings[4];
        this.submitButton.setTag(null);
        this.idCardEditText = (EditText) bindings[2];
        this.idCardEditText.setTag(null);
        this.nameEditText = (EditText) bindings[1];
        this.nameEditText.setTag(null);
        this.setRootTag(root);
        // Click id 1 is the value _internalCallbackOnClick receives from this listener.
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        this.titleBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setActivity(@Nullable BlackListQueryActivity Activity) {
        // Sets only bit 0x4, which no mask in executeBindings tests; the activity is read when a
        // click arrives, so changing it updates no view.
        this.mActivity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setUserInfo(@Nullable UserInfo UserInfo) {
        // Moves the change observer from the previous UserInfo to the new one under local id 1, so
        // later property changes of the new object reach onChangeUserInfo.
        updateRegistration(1, UserInfo);
        this.mUserInfo = UserInfo;
        synchronized (this) {
            // Bit 0x2 lies in all three property masks, so a new UserInfo refreshes name, ID card
            // and phone together; a null one passes null text to all three views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleBar((TitleBarBinding) object, fieldId);
            case 1:
                return onChangeUserInfo((UserInfo) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleBar(TitleBarBinding titleBar, int fieldId) {
        // field id 0 stands for a change of every property
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUserInfo(UserInfo userInfo, int fieldId) {
        // Field id 0 means the whole object changed, so it takes the same bit as replacing the
        // UserInfo.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // name
        else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // idCard
        else if (fieldId == 11) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // phone
        else if (fieldId == 21) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userInfoName = null;
        String userInfoIdCard = null;
        String userInfoPhone = null;
        BlackListQueryActivity Activity = mActivity;
        UserInfo userInfo = mUserInfo;

        // 0x7a is the union of the three masks below, so the reads are skipped when only the
        // activity (0x4) or the title bar (0x1) changed.
        if ((dirtyFlags & 0x7aL) != 0) {


            // 0x4a is full (0x40), name (0x8) and new object (0x2). For example, a name change
            // alone sets 0x8, so only the name is read and written, and the ID card and phone
            // views keep their text.
            if ((dirtyFlags & 0x4aL) != 0) {

                    if (userInfo != null) {
                        // read userInfo.name
                        userInfoName = userInfo.getName();
                    }
            }

            if ((dirtyFlags & 0x52L) != 0) {

                    if (userInfo != null) {
                        // read userInfo.idCard
                        userInfoIdCard = userInfo.getIdCard();
                    }
            }

            if (((dirtyFlags & 0x62L) != 0)) {

                    if (userInfo != null) {
                        // read userInfo.phone
                        userInfoPhone = userInfo.getPhone();
                    }
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.phoneText, userInfoPhone);
        }
        // Only a full invalidation attaches the click listener and the two text watchers, so they
        // are set after construction and not on each property change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.submitButton.setOnClickListener(this.clickListener);
            TextViewBindingAdapter.setTextWatcher(this.idCardEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, idCardAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.nameEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameAttrChanged);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            TextViewBindingAdapter.setText(this.idCardEditText, userInfoIdCard);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            TextViewBindingAdapter.setText(this.nameEditText, userInfoName);
        }
        // Runs the title bar's own pending bindings after this layout's views.
        executeBindingsOn(this.titleBar);
    }

    @Override
    public final void _internalCallbackOnClick(int clickId, View view) {
        boolean ActivityJavaLangObjectNull = false;
        BlackListQueryActivity Activity = mActivity;
        UserInfo userInfo = mUserInfo;

        // A click before setActivity, or after it was set to null, does nothing.
        ActivityJavaLangObjectNull = (Activity) != (null);
        if (ActivityJavaLangObjectNull) {

            // userInfo may be null here and is passed on as it is.
            Activity.submitQuery(userInfo);
        }
    }

    @NonNull
    public static ActivityBlackListQueryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag for this layout, or construction is refused with an
        // exception.
        if (!"layout/activity_black_list_query_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBlackListQueryBinding(bindingComponent, view);
    }
}
