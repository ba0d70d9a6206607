/*
 * Binds the update dialog: an icon, title and description texts, a progress bar and an update
 * button. These are driven by a CheckUpdateDialog, an int progress and an AppVersion. Each setter
 * stores its value, sets one dirty bit and requests a rebind; executeBindings() takes and clears
 * the bits under the lock and refreshes only the views tied to them. The version fills the three
 * texts and decides whether the icon shows, while progress fills the bar and hides it at zero.
 * Clicks on the icon and the button look up the dialog when they fire.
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

import com.gardetec.creditassistant.dialog.CheckUpdateDialog;
import com.gardetec.creditassistant.entity.AppVersion;

public class DialogCheckUpdateLayoutBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

  
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView descText;
    @NonNull
    private final ProgressBar progressBar;
    @NonNull
    public final TextView updateButton;
    // variables
    @Nullable
    private CheckUpdateDialog dialog;
    @Nullable
    private int progress;
    @Nullable
    private AppVersion version;
    // OnClickListeners
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private int max;

    public DialogCheckUpdateLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All six views are found by tag and fill slots 0 to 5; no id table is used.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.descText = (TextView) bindings[3];
        this.descText.setTag(null);
        this.progressBar = (ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.updateButton = (TextView) bindings[5];
        this.updateButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll() replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public void invalidateAll() {
        synchronized(this) {
            // Every mask tested in executeBindings() contains 0x10. The first pass therefore sets
            // the listeners, the texts, the icon visibility and the progress bar.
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

    public void setDialog(@Nullable CheckUpdateDialog Dialog) {
        this.dialog = Dialog;
        synchronized(this) {
            // No mask in executeBindings() contains 0x1, so setting the dialog binds nothing. It
            // matters only to the click handler.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setProgress(int Progress) {
        this.progress = Progress;
        synchronized(this) {
            // Bit 0x2 is caught by mask 0x12, which rewrites the bar's value and visibility and
            // nothing else.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public void setVersion(@Nullable AppVersion Version) {
        this.version = Version;
        synchronized(this) {
            // Bit 0x4 is caught by mask 0x14, so the icon visibility and all three texts are
            // refreshed together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setMax(int Max) {
        // Only the field is stored here; no dirty bit is set, and executeBindings() does not read it.
        this.max = Max;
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
        CheckUpdateDialog dialog = this.dialog;
        int progress = this.progress;
        boolean versionIsMandatoryUpdate = false;
        int versionIsMandatoryUpdateViewGONEViewVISIBLE = 0;
        int progressProgressZeroViewGONEViewVISIBLE = 0;
        java.lang.String versionDesc = null;
        java.lang.String versionUpdateText = null;
        AppVersion version = this.version;
        boolean progressProgressZero = false;
        java.lang.String versionTitle = null;

        if ((dirtyFlags & 0x12L) != 0) {
                // Example: progress 0 gives View.GONE for the bar. Progress 37 gives View.VISIBLE
                // with the bar set to 37. A negative value also counts as nonzero and shows the
                // bar.
                progressProgressZero = (progress) == (0);
            if ((dirtyFlags & 0x12L) != 0) {
                if (progressProgressZero) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                progressProgressZeroViewGONEViewVISIBLE = ((progressProgressZero) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x14L) != 0) {

                // A null version leaves the three texts null and versionIsMandatoryUpdate false,
                // so the icon is set to View.VISIBLE.
                if (version != null) {
                    // read version.desc
                    versionDesc = version.getDesc();
                    // read version.isMandatoryUpdate
                    versionIsMandatoryUpdate = version.isMandatoryUpdate();
                    // read version.updateText
                    versionUpdateText = version.getUpdateText();
                    // read version.title
                    versionTitle = version.getTitle();
                }
            if ((dirtyFlags & 0x14L) != 0) {
                if (versionIsMandatoryUpdate) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // A mandatory update hides the close icon.
                versionIsMandatoryUpdateViewGONEViewVISIBLE = ((versionIsMandatoryUpdate) ? (View.GONE) : (View.VISIBLE));
        }
        // Listeners are attached only on a full refresh, since the callbacks read this.dialog at
        // click time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.iconView.setOnClickListener(mCallback6);
            this.updateButton.setOnClickListener(mCallback7);
        }
        // The icon visibility and the three texts are written under one mask, so any version
        // change rewrites all four.
        if ((dirtyFlags & 0x14L) != 0) {

            this.iconView.setVisibility(versionIsMandatoryUpdateViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, versionTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descText, versionDesc);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.updateButton, versionUpdateText);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Value and visibility share mask 0x12, so a progress change updates the bar and shows
            // or hides it in the same pass.
            this.progressBar.setProgress(progress);
            this.progressBar.setVisibility(progressProgressZeroViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        // The clicked view argument is unused, and the branch is chosen by callback id alone. If
        // no dialog is set, both clicks do nothing.
        switch(callbackId) {
            case 1: {
                com.gardetec.creditassistant.dialog.CheckUpdateDialog dialog = this.dialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog.dismiss()
                boolean dialogDismiss = false;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {



                    dialogDismiss = true;
                }
                if (dialogDismiss) {
                    dialog.dismiss();
                }
                break;
            }
            case 2: {
                com.gardetec.creditassistant.dialog.CheckUpdateDialog dialog = this.dialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog.onUpdateClick()
                boolean dialogOnUpdateClick = false;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {



                    dialogOnUpdateClick = true;
                }
                if (dialogOnUpdateClick) {
                    dialog.onUpdateClick();
                }
                break;
            }
        }
    }
    @NonNull
    public static DialogCheckUpdateLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's tag is bound. Otherwise a RuntimeException is thrown
        // that names the tag found.
        if (!"layout/dialog_check_update_layout_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new DialogCheckUpdateLayoutBinding(bindingComponent, view);
    }











}
