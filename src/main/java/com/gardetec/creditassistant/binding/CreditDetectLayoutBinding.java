/*
 * Connects the credit-detect layout to a CreditDetectFragment presenter and an int status bar
 * height. The layout holds a root, a status bar view and three buttons. Each setter stores its
 * value, ORs a bit into dirtyFlags under the object lock and requests a rebind. executeBindings
 * later takes and clears those bits and updates only the views whose masks match. The three click
 * listeners are built once in the constructor and attached on a full invalidate. Each click goes
 * through _internalCallbackOnClick, which picks the presenter call by source id. Instances are
 * built through bind, which checks the root tag first.
 */
package com.gardetec.creditassistant.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.gardetec.creditassistant.fragment.CreditDetectFragment;

/**
 * Binds the credit-detect layout. It sizes the status bar view from the status bar height and routes
 * the three button clicks to the presenter.
 */
public class CreditDetectLayoutBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included layouts and no views looked up by id alone; both
     * values are passed to mapBindings.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final View statusBarView;

    @NonNull
    private final LinearLayout firstButton;

    @NonNull
    private final LinearLayout secondButton;

    @NonNull
    private final LinearLayout thirdButton;

    @Nullable

    private CreditDetectFragment presenter;
    @Nullable

    private int statusBarHeight;

    /**
     * Each listener is created once in the constructor and never replaced, so a later full
     * invalidate reattaches the same instances.
     */
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;

    @Nullable
    private final android.view.View.OnClickListener thirdClickListener;

    @Nullable
    private final android.view.View.OnClickListener firstClickListener;

    // dirty bits: 0x1 presenter, 0x2 status bar height, 0x4 click listeners
    private long dirtyFlags = -1;



    /**
     * Passing 0 to super means no observable fields are watched, which is why onFieldChange
     * returns false. The closing invalidateAll schedules the first bind, which sizes the status
     * bar and attaches the listeners.
     */
    public CreditDetectLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills a five-slot array from the tagged views under root, with slot 0 being
        // the root itself. The casts below depend on the view types appearing in this slot order.
        final Object[] bindings = mapBindings(bindingComponent, root,
                5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each lookup tag is cleared once its view is held in a field.
        this.rootLayout.setTag(null);
        this.statusBarView = (View) bindings[1];
        this.statusBarView.setTag(null);
        this.firstButton = (LinearLayout) bindings[2];
        this.firstButton.setTag(null);
        this.secondButton = (LinearLayout) bindings[3];
        this.secondButton.setTag(null);
        this.thirdButton = (LinearLayout) bindings[4];
        this.thirdButton.setTag(null);
        setRootTag(root);
        // listeners
        this.secondClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.thirdClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.firstClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // This sets only the listener bit, so a full invalidate does not set bits 0x1 or 0x2
            // on its own. The height is still re-applied because the height check masks 0x6, which
            // includes 0x4.
            dirtyFlags = 0x4L;
        }
        // requestRebind schedules executeBindings rather than running it here, so several setter
        // calls in a row are applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a setter or invalidate has not yet been applied by
            // executeBindings.
            return dirtyFlags != 0;
        }
    }

    /**
     * Bit 0x1 is set, but no branch in executeBindings tests it. Clicks read the presenter field
     * at the moment they happen, so a new presenter takes effect without any view update.
     */
    public void setFragment(@Nullable CreditDetectFragment Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Property id 22 is the id every binding in this package reports for setFragment.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Example: setStatusBarHeight(60) sets bit 0x2. On the next executeBindings, 0x2 & 0x6 is
     * non-zero, so 60 is passed to the status bar view's height adapter.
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
        // Nothing is registered for observation, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and zeroed in one locked step, so a setter that runs during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.gardetec.creditassistant.fragment.CreditDetectFragment Presenter = this.presenter;
        int StatusBarHeight = this.statusBarHeight;

        // The mask 0x6 is the height (0x2) plus listeners (0x4). It re-applies the height on the first
        // bind even if it was never set, in which case the height is 0.
        if ((dirtyFlags & 0x6L) != 0) {
            com.gardetec.creditassistant.binding.adapters.ViewBindingAdapter.setLayoutHeight(this.statusBarView, StatusBarHeight);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.firstButton.setOnClickListener(this.firstClickListener);
            this.secondButton.setOnClickListener(this.secondClickListener);
            this.thirdButton.setOnClickListener(this.thirdClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean PresenterJavaLangObjectNull = false;
        // The presenter is read once per click, so each click uses whichever presenter is set at
        // that moment.
        com.gardetec.creditassistant.fragment.CreditDetectFragment Presenter = this.presenter;

        switch(sourceId) {
            case 1: {
                // Clicks before setFragment, or after it is cleared with null, are ignored.
                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {
                    Presenter.queryBlackList();
                }
                break;
            }
            case 2: {
                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {
                    Presenter.onRetry();
                }
                break;
            }
            case 3: {
                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {
                    Presenter.onClear();
                }
                break;
            }
        }
    }

    @NonNull
    public static CreditDetectLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/fragment_credit_detect_layout_0. Any other tag,
        // including null, throws before a binding is built.
        if (!"layout/fragment_credit_detect_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CreditDetectLayoutBinding(bindingComponent, view);
    }

}
