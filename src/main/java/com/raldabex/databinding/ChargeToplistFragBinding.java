/*
 * Binds the charge toplist screen layout, a root LinearLayout holding an included title bar and a
 * RecyclerView. The filter string becomes the title bar's title. setFilter stores it, sets dirty
 * bit 0x2 and requests a rebind. executeBindings then pushes the value to the title bar and runs
 * the title bar's pending bindings in the same pass. invalidateAll and hasPendingBindings also
 * reach into the title bar, so the two bindings refresh and report together.
 */
package com.raldabex.databinding;

import android.view.View;

import com.raldabex.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class ChargeToplistFragBinding extends android.databinding.ViewDataBinding  {

    /**
     * Records one include: inside the view at binding slot 0, the title_bar layout takes slot 1 of
     * a 3-slot array.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
              new String[] {"title_bar"},
              new int[] {1},
              new int[] {com.raldabex.R.layout.title_bar});
        // Maps the RecyclerView's id to slot 2. It is the only view found by id rather than by
        // tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.charge_toplist_rv, 2);
    }
    // views
    public final android.support.v7.widget.RecyclerView recyclerView;
    private final android.widget.LinearLayout container;
    private final com.raldabex.databinding.TitleBarBinding titleBar;
    // variables
    private java.lang.String filter;
    private int position;

    public ChargeToplistFragBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // never runs; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // Fills 3 slots: 0 is the root container, 1 the included title bar binding, 2 the
        // RecyclerView. The casts below depend on this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.titleBar = (com.raldabex.databinding.TitleBarBinding) bindings[1];
        setContainedBinding(this.titleBar);
        this.container = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the container, so no binding tag stays on it.
        this.container.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes all bound values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4. Every mask in executeBindings includes it, so the next pass
                // rewrites all bound values.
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
        // Pending work in the included title bar counts as pending for this binding too.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unknown id leaves the fields unchanged and returns false. A value of the wrong type
        // fails the cast with ClassCastException.
        if (75 == variableId) {
            setFilter((java.lang.String) variable);
        }
        else if (38 == variableId) {
            // Unboxes an Integer, so a null value throws NullPointerException.
            setPosition((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFilter(java.lang.String filter) {
        this.filter = filter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock. A setter called while this pass runs
            // therefore marks a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String filter = this.filter;

        // Mask 0x6 is the filter bit (0x2) plus the full-refresh bit (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
                    this.titleBar.setTitle(filter);
        }
        // Runs after setTitle so the new title reaches the title bar's views in this same pass.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): filter
        flag 2 (0x4L): null
    flag mapping end*/
    public static ChargeToplistFragBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's tag. Any other view throws.
        if (!"layout/charge_toplist_frag_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChargeToplistFragBinding(bindingComponent, view);
    }
}
