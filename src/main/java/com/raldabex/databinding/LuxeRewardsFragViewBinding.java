/*
 * Binds a rewards list screen made of an included title bar and a RecyclerView, and passes its
 * title variable down to the title bar's own binding. The title bar binding is registered as a
 * contained binding. invalidateAll and hasPendingBindings both reach into it. Each executeBindings
 * pass first pushes the title and then runs the child's pending bindings.
 */
package com.raldabex.databinding;

import android.view.View;

import com.raldabex.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class LuxeRewardsFragViewBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Declares three slots. The include entry places the title_bar layout, keyed by its name,
        // in slot 1 under slot 0, and mapBindings puts that layout's binding object in slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {1},
            new int[] {com.raldabex.R.layout.title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.luxe_rewards_rv, 2);
    }
    // views
    public final android.support.v7.widget.RecyclerView luxeRewardsRv;
    private final com.raldabex.databinding.TitleBarBinding titleBar;
    private final android.widget.LinearLayout rootLayout;
    // variables
    private int mRewardType;
    private java.lang.String mTitle;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LuxeRewardsFragViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // keeps a reference to the hotfix loader class; the branch never runs
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.luxeRewardsRv = (android.support.v7.widget.RecyclerView) bindings[2];
        this.titleBar = (com.raldabex.databinding.TitleBarBinding) bindings[1];
        // Registers the title bar binding as a child of this one, which the later invalidate,
        // pending-check and executeBindingsOn calls rely on.
        setContainedBinding(this.titleBar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-invalidate flag, and the title mask 0x6 includes it, so a
                // full invalidate re-pushes the title. The child is invalidated as well, so its
                // own views are rebound.
                mDirtyFlags = 0x4L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for this binding, even when this binding's
        // own flags are clear.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (38 == variableId) {
            // The value must be an Integer. A null value throws a NullPointerException on
            // unboxing, and any other type fails the cast.
            setRewardType(((java.lang.Integer) variable).intValue());
        }
        else if (75 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setRewardType(int RewardType) {
        this.mRewardType = RewardType;
    }
    public void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The title is pushed when bit 0x2 (setTitle) or bit 0x4 (full invalidate) is set. A null
        // title is passed on unchanged.
        java.lang.String title = mTitle;
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            this.titleBar.setTitle(title);
        }
        // Runs after the title is set, so the child's pass in the same call sees the new title.
        executeBindingsOn(titleBar);
    }

    public static LuxeRewardsFragViewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {

        // Only a view tagged for this layout is accepted. Any other tag, including none, throws.
        if (!"layout/luxe_rewards_frag_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LuxeRewardsFragViewBinding(bindingComponent, view);
    }

}
