/*
 * Binds the main screen: a MainBottomBar whose four tab selections are routed to MainActivity, and
 * a fragment container found by id. setActivity marks bit 0x1. On the next rebind, executeBindings
 * wraps the activity in four small listener objects and hands them to the bar, or hands it four
 * nulls when no activity is set. Each listener forwards one tab selection to a show method on the
 * activity it holds.
 */
package com.gardetec.creditassistant.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.gardetec.creditassistant.R;
import com.gardetec.creditassistant.activity.MainActivity;
import com.gardetec.creditassistant.view.MainBottomBar;

public class ActivityMainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final MainBottomBar mainBottomBar;
    @NonNull
    public final FrameLayout fragmentContainer;
    /**
     * Bit 0x1 marks a new activity and bit 0x2 a full invalidation; both lead to the same listener
     * update.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private MainActivity mActivity;
    private QueryCreditListenerImpl mQueryCreditListener;
    private CreditDetectListenerImpl mCreditDetectListener;
    private LoanListenerImpl mLoanListener;
    private MineListenerImpl mMineListener;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The container has no binding expression, so it is found by id and placed in slot 2; the
        // bottom bar is slot 1 and the root slot 0.
        sViewsWithIds.put(R.id.fragmentContainer, 2);
    }

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed local fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mainBottomBar = (MainBottomBar) bindings[1];
        this.mainBottomBar.setTag(null);
        this.fragmentContainer = (FrameLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    public void setActivity(@Nullable MainActivity Activity) {
        // The bar keeps listener objects that hold the activity, so a new activity reaches them
        // only through the rebind requested here.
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
        QueryCreditListenerImpl queryCreditListener = null;
        CreditDetectListenerImpl creditDetectListener = null;
        LoanListenerImpl loanListener = null;
        MineListenerImpl mineListener = null;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainActivity Activity = mActivity;
        // Mask 0x3 covers both bits; for example, setActivity alone gives 0x1 & 0x3 = 0x1, which
        // is enough to rebuild the listeners.
        if ((dirtyFlags & 0x3L) != 0) {

                // With no activity the bar gets null for all four listeners, not objects holding
                // null.
                if (Activity == null) {
                    queryCreditListener = null;
                    creditDetectListener = null;
                    loanListener = null;
                    mineListener = null;
                } else {
                    // the listener objects are reused and only rebound to the current activity
                    queryCreditListener = (mQueryCreditListener == null) ? (mQueryCreditListener = new QueryCreditListenerImpl()) : mQueryCreditListener;
                    queryCreditListener = queryCreditListener.withActivity(Activity);
                    creditDetectListener = (mCreditDetectListener == null) ? (mCreditDetectListener = new CreditDetectListenerImpl()) : mCreditDetectListener;
                    creditDetectListener = creditDetectListener.withActivity(Activity);
                    loanListener = (mLoanListener == null) ? (mLoanListener = new LoanListenerImpl()) : mLoanListener;
                    loanListener = loanListener.withActivity(Activity);
                    mineListener = (mMineListener == null) ? (mMineListener = new MineListenerImpl()) : mMineListener;
                    mineListener = mineListener.withActivity(Activity);
            }
        }
        // Applied under the same mask, so the bar is updated exactly when the listeners were
        // recomputed, and the values may be null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mainBottomBar.setCreditDetectListener(creditDetectListener);
            this.mainBottomBar.setLoanListener(loanListener);
            this.mainBottomBar.setMineListener(mineListener);
            this.mainBottomBar.setQueryCreditListener(queryCreditListener);
        }
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
    /**
     * Forwards the mine-tab selection to the activity given last to withActivity.
     */
    public static class MineListenerImpl implements MainBottomBar.MineListener{
        private MainActivity value;
        public MineListenerImpl withActivity(MainActivity value) {
            this.value = value;
            // Returns null for a null activity so the result can go straight to the bar;
            // executeBindings calls it only with a non-null activity.
            return value == null ? null : this;
        }
        @Override
        public void onMineSelected() {
            // value is non-null whenever the bar holds this object, since it is handed over only
            // after a non-null withActivity.
            value.showMineTab();
        }
    }
    /**
     * Same pattern for the loan tab, ending in showLoanTab.
     */
    public static class LoanListenerImpl implements MainBottomBar.LoanListener{
        private MainActivity value;
        public LoanListenerImpl withActivity(MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onLoanSelected() {
            value.showLoanTab();
        }
    }
    /**
     * Same pattern for the credit detection tab, ending in showDetectTab.
     */
    public static class CreditDetectListenerImpl implements MainBottomBar.CreditDetectListener{
        private MainActivity value;
        public CreditDetectListenerImpl withActivity(MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCreditDetectSelected() {
            value.showDetectTab();
        }
    }
    /**
     * Same pattern for the credit query tab, ending in showQueryTab.
     */
    public static class QueryCreditListenerImpl implements MainBottomBar.QueryCreditListener{
        private MainActivity value;
        public QueryCreditListenerImpl withActivity(MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onQueryCreditSelected() {
            value.showQueryTab();
        }
    }
}
