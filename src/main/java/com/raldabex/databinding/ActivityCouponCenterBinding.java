/*
 * Binds the coupon center layout, which has no variables. The binding locates the toolbar, the tab
 * layout and the view pager by id and exposes them as fields. bind() checks the root's layout tag
 * before it constructs the binding. The constructor maps the views once, and its invalidateAll
 * sets the single dirty bit, so the first executeBindings pass only clears that bit and writes to
 * no view.
 */
package com.raldabex.databinding;

import android.view.View;

import com.raldabex.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class ActivityCouponCenterBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root and
     * slots 1 to 3 hold these ids, so the count of 4 passed later covers the highest slot.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coupon_center_toolbar, 1);
        sViewsWithIds.put(R.id.coupon_center_tab_layout, 2);
        sViewsWithIds.put(R.id.coupon_center_view_pager, 3);
    }
    // views
    public final android.support.design.widget.TabLayout tabLayout;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.support.v4.view.ViewPager viewPager;
    private final android.widget.LinearLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The dirty flags start with every bit set. The invalidateAll call at the end of this
     * constructor narrows them to 0x1, the only bit this binding uses.
     */
    public ActivityCouponCenterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // keeps a reference to the hotfix loader class; the branch never runs
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[2];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root has no id, so it is reached only through slot 0. Its layout tag is set to null
        // once it has been mapped.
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
        // Nothing to do for this binding; no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, which makes hasPendingBindings return false.
        // There are no expressions to apply.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    public static ActivityCouponCenterBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {

        // Rejects any view whose tag does not name this layout, including a view with no tag, so a
        // binding is never built over the wrong view tree.
        if (!"layout/activity_coupon_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCouponCenterBinding(bindingComponent, view);
    }

}
