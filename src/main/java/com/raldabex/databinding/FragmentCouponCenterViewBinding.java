/*
 * Binds a frame that holds one RecyclerView and nothing else. With no variables, its binding pass
 * only clears the dirty flag; the list view is reached through its public field.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.raldabex.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Binds one coupon-centre page: a frame holding the coupon list. It has no variables.
 */
public class FragmentCouponCenterViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The list is found by its id and placed in slot 1. The root frame is slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gift_center_rv, 1);
    }
    private final FrameLayout rootLayout;
    public final RecyclerView recyclerView;
    private long mDirtyFlags = -1L;

    public FragmentCouponCenterViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        // The root is the only view located by its tag, which is cleared once read.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single bit 0x1. Its only effect is that hasPendingBindings reports true until the
     * next pass.
     */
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
            return mDirtyFlags != 0;
        }
    }

    /**
     * No variables exist, so every id is refused.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing to write. Zeroing the flag ends the pending state.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * A root without this layout's exact marker tag, null included, throws.
     */
    public static FragmentCouponCenterViewBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_coupon_center_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCouponCenterViewBinding(bindingComponent, view);
    }
}
