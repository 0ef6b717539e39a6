/*
 * Binds a layout that has no variables. Only the root view is collected, and a rebind does nothing
 * but clear the pending flag. hasPendingBindings reports true from construction until the first
 * executeBindings, and again after each invalidateAll.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class ItemStartServerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray includedViewIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    /**
     * The single bit 0x1 means a refresh is pending; there is no variable bit because nothing is
     * bound from data.
     */
    private long mDirtyFlags;

    public ItemStartServerBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, since there is no bean to listen to.
        super(bindingComponent, root, 0);
        // Never runs; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE){
            System.out.println(AntilazyLoad.class);
        }
        mDirtyFlags = -1L;
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includedLayouts, includedViewIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag here; invalidation is the only source of pending work.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
            // No variable id is accepted, so every value passed in is ignored.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag is the whole bind; no view is updated.
            mDirtyFlags = 0;
        }
    }

    public static ItemStartServerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the root carries this layout's tag; the constructor
        // clears that tag, so binding the same root twice also fails.
        if (!"layout/item_start_server_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new ItemStartServerBinding(bindingComponent, view);
    }
}
