/*
 * Binds a toolbar with one title TextView. setTitle stores the text, sets bit 0x1 and requests a
 * rebind. executeBindings then writes the text into the TextView when bit 0x1 or the full-refresh
 * bit 0x2 is set.
 */
package com.raldabex.databinding;

import android.view.View;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class CommonToolbarBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views found by id; both views are located by their
        // tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final android.support.v7.widget.Toolbar toolbar;
    private final android.widget.TextView titleView;
    // variables
    private java.lang.String title;

    public CommonToolbarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // never runs; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // Slot 0 is the toolbar root and slot 1 the title TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[0];
        this.toolbar.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        // Clears the tag used to locate the view, so no binding tag remains on it.
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is in the only mask in executeBindings, so it forces the title to be
                // rewritten.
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
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 75 is accepted. Anything else returns false, and a non-String value
        // throws ClassCastException.
        if (75 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(java.lang.String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
            // Takes and clears the flags under the lock, so a setTitle during this pass triggers
            // another.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;

        // 0x3 is the title bit plus full refresh. Right after construction the flags are 0x2, so
        // the TextView is written even if no title was set, in which case it receives null.
        if ((dirtyFlags & 0x3L) != 0) {
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
    public static CommonToolbarBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as this layout's root.
        if (!"layout/common_toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonToolbarBinding(bindingComponent, view);
    }
}
