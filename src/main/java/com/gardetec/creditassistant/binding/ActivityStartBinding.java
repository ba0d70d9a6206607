/*
 * Binds the start layout, whose only mapped view is its root LinearLayout, with no variables and
 * no listeners. The constructor maps the root, clears its tag and calls invalidateAll(), which
 * sets the single dirty bit and requests a rebind. executeBindings() then only clears the flags,
 * so hasPendingBindings() goes back to false. bind() is the checked entry point and rejects any
 * view that lacks the expected layout tag.
 */
package com.gardetec.creditassistant.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class ActivityStartBinding extends android.databinding.ViewDataBinding {

  
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityStartBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings is asked for one slot, and slot 0 receives the root layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starting at -1 marks every bit dirty until the constructor's invalidateAll() narrows it to
     * 1.
     */
    private long mDirtyFlags = -1L;

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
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
            // Clearing the flags under the lock is the whole pass: nothing is bound, but hasPendingBindings()
            // reports false afterward.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityStartBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A wrong tag throws RuntimeException with that tag in the message. A null tag fails too,
        // because equals is called on the literal.
        if (!"layout/activity_start_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new ActivityStartBinding(bindingComponent, view);
    }











}
