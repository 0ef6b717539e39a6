/*
 * Holds the views of a layout whose toolbar comes from an included common_toolbar layout and whose
 * list is a recycler view. The included layout has its own binding, kept as a child: invalidateAll
 * and hasPendingBindings pass through to it, and executeBindings runs it after giving it a title.
 * The only value pushed is that title, a string resource written on the first pass after
 * invalidateAll, and no variables are accepted from outside.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.raldabex.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class ActivityStartServerBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(3);
        // The include entry belongs to slot 0, the root: the common_toolbar layout lands in slot 1
        // as its own binding object rather than as a plain view.
        sIncludes.setIncludes(0, new String[] {"common_toolbar"}, new int[] {1}, new int[] {R.layout.common_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start_server_recycler_view, 2);
    }

    // views
    public final RecyclerView recyclerView;
    private final CommonToolbarBinding toolbarBinding;
    // runtime
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    public ActivityStartServerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // never runs; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // Slot 1 holds the toolbar binding, slot 2 the recycler view found through the id table,
        // and slot 0 the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.toolbarBinding = (CommonToolbarBinding) bindings[1];
        // Registering the toolbar binding as a child routes its rebind requests through this
        // binding.
        setContainedBinding(this.toolbarBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The child is invalidated too, so both bindings resend everything on the next pass.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included toolbar also counts as pending for this binding.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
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
        long dirtyFlags = 0;
        synchronized (this) {
                // dirty flag
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
        }
        // Bit 0x1 is only set by invalidateAll, so the title is written once per full invalidation
        // and not on every pass.
        if ((dirtyFlags & 0x1L) != 0) {
            toolbarBinding.setTitle(getRoot().getResources().getString(R.string.server_open_list));
        }
        // Runs the child's pending bindings inside this pass, so the new title is applied before
        // this method returns.
        executeBindingsOn(toolbarBinding);
    }

    public static ActivityStartServerBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched or missing tag throws instead of building a binding over the wrong layout.
        if (!"layout/activity_start_server_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityStartServerBinding(bindingComponent, view);
    }
}
