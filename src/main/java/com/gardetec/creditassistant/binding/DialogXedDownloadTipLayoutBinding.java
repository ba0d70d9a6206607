/*
 * Binds a tip dialog with a cancel button and a download button on a root layout, both routed to
 * one XedDownloadDialog. The dialog is the only variable. executeBindings() just attaches the two
 * listeners on a full refresh, and each click reads the dialog at that moment. Cancel calls
 * dismiss() and download calls startDownload(); with no dialog set, clicks have no effect.
 */
package com.gardetec.creditassistant.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardetec.creditassistant.dialog.XedDownloadDialog;

public class DialogXedDownloadTipLayoutBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

  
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
    private final TextView cancelButton;
    @NonNull
    private final TextView downloadButton;
    // variables
    @Nullable
    private XedDownloadDialog dialog;
    // OnClickListeners
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback11;

    public DialogXedDownloadTipLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three tagged views fill slots 0 to 2: the root, the cancel button and the download
        // button.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cancelButton = (TextView) bindings[1];
        this.cancelButton.setTag(null);
        this.downloadButton = (TextView) bindings[2];
        this.downloadButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback10 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    /**
     * -1 reads as every bit dirty until the constructor's invalidateAll() sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-refresh bit and the only one executeBindings() tests.
            mDirtyFlags = 0x2L;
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

    public void setDialog(@Nullable XedDownloadDialog Dialog) {
        this.dialog = Dialog;
        synchronized(this) {
            // Bit 0x1 triggers a pass, but executeBindings() has no view that depends on it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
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
            // Copy and clear under the lock, so hasPendingBindings() reports false until something changes.
            mDirtyFlags = 0;
        }
        XedDownloadDialog dialog = this.dialog;
        // Only a full refresh passes this test. A pass started by setDialog() sees 0x1 and writes
        // nothing.
        if ((dirtyFlags & 0x2L) != 0) {

            this.cancelButton.setOnClickListener(mCallback10);
            this.downloadButton.setOnClickListener(mCallback11);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        // The view argument is not used; the callback id alone picks dismiss() or startDownload().
        switch(callbackId) {
            case 1: {
                com.gardetec.creditassistant.dialog.XedDownloadDialog dialog = this.dialog;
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
                com.gardetec.creditassistant.dialog.XedDownloadDialog dialog = this.dialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog.startDownload()
                boolean dialogStartDownload = false;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {



                    dialogStartDownload = true;
                }
                if (dialogStartDownload) {
                    dialog.startDownload();
                }
                break;
            }
        }
    }
    @NonNull
    public static DialogXedDownloadTipLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // bind() throws RuntimeException unless the view's tag equals this layout's tag, and the
        // message carries the tag it found.
        if (!"layout/dialog_xed_download_tip_layout_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new DialogXedDownloadTipLayoutBinding(bindingComponent, view);
    }











}
