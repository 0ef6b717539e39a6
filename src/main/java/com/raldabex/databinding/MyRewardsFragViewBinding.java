/*
 * Drives a list screen whose title bar comes from an included layout with a binding of its own.
 * The icon and title are stored here, and each pass hands the dirty ones to that child binding and
 * then runs the child's bindings. Invalidation, the pending check and execution each reach into
 * the child as well, so a change on either side is noticed through this binding. The list is not
 * bound to any variable; it is only exposed for the screen code to set up.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.raldabex.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * A titled list screen (coupons, and the message list reuses it): title_bar (slot 1), list (slot 2).
 */
public class MyRewardsFragViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(3);
        // The include sits under the root (index 0) and its binding takes slot 1; with the list at
        // slot 2 that makes three slots.
        sIncludes.setIncludes(0, new String[] {"title_bar"}, new int[] {1}, new int[] {R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_rewards_rv, 2);
    }
    // views
    private final android.widget.LinearLayout rootView;
    private final TitleBarBinding titleBar;
    public final android.support.v7.widget.RecyclerView rewardsRecyclerView;
    // variables
    private int icon;
    private String title;

    /**
     * 0x1 icon, 0x2 title, 0x4 everything.
     */
    private long mDirtyFlags = -1L;

    public MyRewardsFragViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.titleBar = (TitleBarBinding) bindings[1];
        // Registers the include as a child of this binding.
        setContainedBinding(this.titleBar);
        // The list was found by id, so its tag is left as it is.
        this.rewardsRecyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full refresh also redraws the title bar's own views.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the title bar alone is enough to report true.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (38 == variableId) {
            // A null Integer throws here when it is unboxed.
            setIcon((Integer) variable);
        }
        else if (75 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIcon(int icon) {
        this.icon = icon;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int icon = this.icon;
        String title = this.title;
        if ((dirtyFlags & 0x5L) != 0) {
            // Zero means no icon, and then setIcon is not called at all: for example, setIcon(0)
            // after a real icon leaves the old drawable on the title bar.
            if (icon != 0) {
                titleBar.setIcon(android.support.v4.content.ContextCompat.getDrawable(getRoot().getContext(), icon));
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null title is passed on as null.
            titleBar.setTitle(title);
        }
        // Runs the child's pending bindings now, after its icon and title were set, so they take
        // effect in this same pass.
        executeBindingsOn(titleBar);
    }

    public static MyRewardsFragViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other tag throws.
        if (!"layout/my_rewards_frag_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyRewardsFragViewBinding(bindingComponent, view);
    }
}
