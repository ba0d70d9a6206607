/*
 * Binds the web-view screen: a back button, subtitle and title texts, a progress bar and a
 * BridgeWebView on a root layout. The progress bar and web view are found by id through
 * sViewsWithIds. Each setter stores its value, sets one dirty bit and requests a rebind.
 * executeBindings() copies and clears the bits under the lock, then updates only the views whose
 * mask meets a set bit. Both click listeners route by id through _internalCallbackOnClick, which
 * reads the activity when the click arrives.
 */
package com.gardetec.creditassistant.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gardetec.creditassistant.R;
import com.gardetec.creditassistant.activity.WebViewActivity;
import com.gardetec.creditassistant.jsbridge.BridgeWebView;

public class ActivityWebViewBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

  
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The views found by id take array slots 4 and 5, after the tagged views in slots 0 to 3.
        // That is why mapBindings is asked for 6 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.system_webview, 5);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final BridgeWebView webView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView subtitleText;
    // variables
    @Nullable
    private WebViewActivity activity;
    @Nullable
    private boolean loading;
    @Nullable
    private String subtitle;
    // OnClickListeners
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private String title;

    public ActivityWebViewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        // The id-mapped views are not passed to setTag(null); only the tagged views are.
        this.progressBar = (ProgressBar) bindings[4];
        this.webView = (BridgeWebView) bindings[5];
        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll() sets it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public void invalidateAll() {
        synchronized(this) {
            // Every mask tested in executeBindings() contains 0x10. One full pass therefore sets
            // both listeners, both texts and the title's visibility.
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

    public void setActivity(@Nullable WebViewActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Bit 0x2 is not part of any mask in executeBindings(); the activity is only read on click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            // Bit 0x8 meets only mask 0x18, so a subtitle change rewrites the subtitle view and
            // nothing else.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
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
        // The fields are read after the flags are cleared. A setter that runs during the pass sets
        // a fresh bit and schedules another pass.
        java.lang.String title = this.title;
        WebViewActivity activity = this.activity;
        boolean loading = this.loading;
        java.lang.String subtitle = this.subtitle;
        int loadingViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x14L) != 0) {
            if (loading) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }


        // Example: after invalidateAll(), dirtyFlags is 0x10, and 0x10 & 0x14 is nonzero. With
        // loading false, the title then receives View.GONE.
        if ((dirtyFlags & 0x14L) != 0) {

                // The title shows only while loading is true.
                loadingViewVISIBLEViewGONE = ((loading) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Listeners are set only on a full refresh. They never need replacing, because the
            // callbacks read this.activity at click time.
            this.titleText.setOnClickListener(mCallback5);
            this.backButton.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.titleText.setVisibility(loadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        // Id 1 calls handleBack() and id 2 calls onDismissed(). The clicked view argument is
        // ignored, and with no activity set a click does nothing.
        switch(callbackId) {
            case 1: {
                com.gardetec.creditassistant.activity.WebViewActivity activity = this.activity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.handleBack();
                }
                break;
            }
            case 2: {
                com.gardetec.creditassistant.activity.WebViewActivity activity = this.activity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onDismissed();
                }
                break;
            }
        }
    }
    @NonNull
    public static com.gardetec.creditassistant.binding.ActivityWebViewBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged for this layout is accepted. Any other tag, null included, throws
        // RuntimeException.
        if (!"layout/activity_web_view_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new com.gardetec.creditassistant.binding.ActivityWebViewBinding(bindingComponent, view);
    }











}
