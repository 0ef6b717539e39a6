/*
 * Holds the views of a strategy-list layout: a root LinearLayout, a toolbar and a recycler view,
 * with the last two exposed as public fields. The id table maps each view id to its slot in the
 * array that mapBindings fills, and the root sits in slot 0. Nothing is bound to variables, so
 * setVariable returns false for every id and executeBindings only resets the flags that
 * invalidateAll set.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.raldabex.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class ActivityStategyListBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots: the toolbar goes to slot 1 and the recycler view to slot 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.stategy_list_tool_bar, 1);
        sViewsWithIds.put(R.id.stategy_list_recycler_view, 2);
    }

    // views
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    // runtime
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    public ActivityStategyListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // never runs; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // Three slots cover the root and the two views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        // Marks bit 0x1 dirty and requests the first pass; hasPendingBindings stays true until
        // executeBindings resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                // dirty flag
                final long dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
        }
    }

    public static ActivityStategyListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view whose tag is not exactly this layout's tag, null included, is rejected with a
        // RuntimeException.
        if (!"layout/activity_stategy_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityStategyListBinding(bindingComponent, view);
    }
}
