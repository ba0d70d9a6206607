/*
 * Binds a four-tab bottom bar layout: a root LinearLayout holds four TextViews, and each one shows
 * a top drawable and a text color and passes its clicks to a MainBottomBar. Each setter stores its
 * value, ORs one bit into mDirtyFlags, notifies its property id and requests a rebind.
 * executeBindings() later takes and clears those flags under the lock and rewrites only the views
 * whose mask meets them. Clicks travel through four OnClickListener objects carrying ids 1 to 4
 * into _internalCallbackOnClick(), which maps each id to one MainBottomBar action. Instances come
 * from bind(), which checks the root view's tag first.
 */
package com.gardetec.creditassistant.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardetec.creditassistant.view.MainBottomBar;

public class MainBottomBarBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView tabText1;
    @NonNull
    private final TextView tabText2;
    @NonNull
    private final TextView tabText3;
    @NonNull
    private final TextView tabText4;
    @Nullable
    private MainBottomBar bottomBar;
    @Nullable
    private final View.OnClickListener tabClickListener3;
    @Nullable
    private final View.OnClickListener tabClickListener4;
    @Nullable
    private final View.OnClickListener tabClickListener1;
    @Nullable
    private final View.OnClickListener tabClickListener2;
    @Nullable
    private int colorTab1;
    @Nullable
    private Drawable iconTab4;
    @Nullable
    private int colorTab3;
    @Nullable
    private int colorTab4;
    @Nullable
    private Drawable iconTab2;
    @Nullable
    private Drawable iconTab3;
    @Nullable
    private int colorTab2;
    @Nullable
    private Drawable iconTab1;
    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll() sets it to
     * 512. Bit map: 1 bottomBar, 2 colorTab1, 4 iconTab4, 8 colorTab3, 16 colorTab4, 32 iconTab2,
     * 64 iconTab3, 128 colorTab2, 256 iconTab1, and 512 for a full rebind.
     */
    private long mDirtyFlags = -1;

    public MainBottomBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings returns the 5 views by index: 0 is the root and 1 to 4 are the tab texts in
        // order, so the casts below depend on that order.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabText1 = (TextView) bindings[1];
        this.tabText1.setTag(null);
        this.tabText2 = (TextView) bindings[2];
        this.tabText2.setTag(null);
        this.tabText3 = (TextView) bindings[3];
        this.tabText3.setTag(null);
        this.tabText4 = (TextView) bindings[4];
        this.tabText4.setTag(null);
        // The rest of the constructor runs after this call, so the listeners are built before
        // invalidateAll() asks for the first pass.
        setRootTag(root);
        // The number given to each OnClickListener is the sourceId that _internalCallbackOnClick()
        // switches on: 1 query credit, 2 credit detect, 3 loan and 4 mine.
        this.tabClickListener3 = new OnClickListener(this, 3);
        this.tabClickListener4 = new OnClickListener(this, 4);
        this.tabClickListener1 = new OnClickListener(this, 1);
        this.tabClickListener2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    public void invalidateAll() {
        // Bit 512 marks the one-time listener setup; the lower bits are the variables.
        synchronized (this) {
            // Assigns rather than ORs, dropping any single pending bits; that is harmless because
            // 512 is part of every mask in executeBindings(), so a full pass rewrites every view
            // anyway.
            this.mDirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true while any bit is set, including bit 1, which changes no view.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only the click callbacks read bottomBar, so bit 1 is in no mask in executeBindings() and setting it
     * touches no view.
     */
    public void setBottomBar(@Nullable MainBottomBar bottomBar) {
        this.bottomBar = bottomBar;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Every setter below has this shape with its own bit and property id. The bit picks the branch
     * in executeBindings(): colorTab1 sets 2, which only mask 514 (512|2) matches, so a pass after
     * this call rewrites only tabText1's text color.
     */
    public void setColorTab1(int colorTab1) {
        this.colorTab1 = colorTab1;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public void setIconTab4(@Nullable Drawable iconTab4) {
        this.iconTab4 = iconTab4;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setColorTab3(int colorTab3) {
        this.colorTab3 = colorTab3;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public void setColorTab4(int colorTab4) {
        this.colorTab4 = colorTab4;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public void setIconTab2(@Nullable Drawable iconTab2) {
        this.iconTab2 = iconTab2;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setIconTab3(@Nullable Drawable iconTab3) {
        this.iconTab3 = iconTab3;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public void setColorTab2(int colorTab2) {
        this.colorTab2 = colorTab2;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setIconTab1(@Nullable Drawable iconTab1) {
        this.iconTab1 = iconTab1;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(24);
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
            // Copying and clearing the flags in one locked step means a setter that runs during
            // this pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Fields are read into locals once, so every view in this pass uses the same snapshot.
        MainBottomBar bottomBar = this.bottomBar;
        int colorTab1 = this.colorTab1;
        Drawable iconTab4 = this.iconTab4;
        int colorTab3 = this.colorTab3;
        int colorTab4 = this.colorTab4;
        Drawable iconTab2 = this.iconTab2;
        Drawable iconTab3 = this.iconTab3;
        int colorTab2 = this.colorTab2;
        Drawable iconTab1 = this.iconTab1;
        // Each mask is 512 plus one variable bit. For example 768 = 512|256 (iconTab1), so either
        // a full invalidate or setIconTab1 redraws tabText1's top drawable, and a null drawable is
        // passed through as it is.
        if ((768 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setDrawableTop(this.tabText1, iconTab1);
        }
        // The listeners never change, so they are attached only on a full pass; they read
        // bottomBar when a click happens, not here.
        if ((512 & dirtyFlags) != 0) {
            this.tabText1.setOnClickListener(this.tabClickListener1);
            this.tabText2.setOnClickListener(this.tabClickListener2);
            this.tabText3.setOnClickListener(this.tabClickListener3);
            this.tabText4.setOnClickListener(this.tabClickListener4);
        }
        if ((514 & dirtyFlags) != 0) {
            this.tabText1.setTextColor(colorTab1);
        }
        if ((544 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setDrawableTop(this.tabText2, iconTab2);
        }
        if ((640 & dirtyFlags) != 0) {
            this.tabText2.setTextColor(colorTab2);
        }
        if ((576 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setDrawableTop(this.tabText3, iconTab3);
        }
        if ((520 & dirtyFlags) != 0) {
            this.tabText3.setTextColor(colorTab3);
        }
        if ((516 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setDrawableTop(this.tabText4, iconTab4);
        }
        if ((528 & dirtyFlags) != 0) {
            this.tabText4.setTextColor(colorTab4);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        boolean bottomBarJavaLangObjectNull = true;
        MainBottomBar bottomBar;
        switch (sourceId) {
            case 1:
                bottomBar = this.bottomBar;
                // A click that comes before setBottomBar(), or after it was given null, does
                // nothing.
                if (bottomBar == null) {
                    bottomBarJavaLangObjectNull = false;
                }
                if (bottomBarJavaLangObjectNull) {
                    bottomBar.performQueryCredit();
                    return;
                }
                return;
            case 2:
                bottomBar = this.bottomBar;
                if (bottomBar == null) {
                    bottomBarJavaLangObjectNull = false;
                }
                if (bottomBarJavaLangObjectNull) {
                    bottomBar.performCreditDetect();
                    return;
                }
                return;
            case 3:
                bottomBar = this.bottomBar;
                if (bottomBar == null) {
                    bottomBarJavaLangObjectNull = false;
                }
                if (bottomBarJavaLangObjectNull) {
                    bottomBar.performLoan();
                    return;
                }
                return;
            case 4:
                bottomBar = this.bottomBar;
                if (bottomBar == null) {
                    bottomBarJavaLangObjectNull = false;
                }
                if (bottomBarJavaLangObjectNull) {
                    bottomBar.performMine();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @NonNull
    public static MainBottomBarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal this layout marker string exactly; any other tag, null included,
        // throws.
        if ("layout/main_bottom_bar_layout_0".equals(view.getTag())) {
            return new MainBottomBarBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
