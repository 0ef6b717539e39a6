/*
 * Wraps a layout that has nothing to bind. The constructor maps one slot, setVariable rejects
 * every id, and each pass only clears the dirty flag. bind accepts a root only if it carries this
 * layout's tag.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binding for save_index_header, which DataBinderMapper lists but no screen inflates. The layout declares no
 * variables, so only the root view is tracked (same shape as ItemStartServerBinding).
 */
public class SaveIndexHeaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray includedViewIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags;

    public SaveIndexHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Set to all ones before mapping; invalidateAll then narrows it to 0x1.
        mDirtyFlags = -1L;
        // One slot, the root, with no includes and no id lookups.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includedLayouts, includedViewIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // False for every id, so setting any variable here has no effect.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; hasPendingBindings stays false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }

    public static SaveIndexHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws.
        if (!"layout/save_index_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new SaveIndexHeaderBinding(bindingComponent, view);
    }
}
