/*
 * Shows one coupon as a pager item: the coupon name, game name, current and original price
 * strings, and the game icon. setCoupon sets bit 0x1 and invalidateAll sets 0x2. When either bit
 * is set, executeBindings reads the coupon's getters once and writes the results to the views. The
 * prices arrive from the coupon as ready-made strings, so no formatting happens here. A null
 * coupon clears every text and passes a null icon URL, and the coupon is not observed for its own
 * property changes.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.raldabex.module.common.Coupon;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class ItemWelfarePagerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray includedViewIds = null;
    // views
    private final android.widget.FrameLayout rootLayout;
    private final android.widget.TextView couponNameText;
    private final android.widget.TextView gameNameText;
    private final android.widget.TextView currentPriceText;
    private final android.widget.ImageView gameIconView;
    /**
     * Public so callers can reach the original-price view directly; this binding sets only its
     * text, with no styling.
     */
    public final android.widget.TextView originPriceText;
    // variables
    private Coupon coupon;
    /**
     * Bit 0x1 marks a new coupon and 0x2 a full refresh; hasPendingBindings is true while either
     * is set.
     */
    private long mDirtyFlags;

    public ItemWelfarePagerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Never runs; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE){
            System.out.println(AntilazyLoad.class);
        }
        mDirtyFlags = -1L;
        // Six tagged views; the icon is index 5 and the original price index 4, so the assignments
        // below do not follow index order.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, includedViewIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.couponNameText = (android.widget.TextView) bindings[1];
        this.couponNameText.setTag(null);
        this.gameNameText = (android.widget.TextView) bindings[2];
        this.gameNameText.setTag(null);
        this.currentPriceText = (android.widget.TextView) bindings[3];
        this.currentPriceText.setTag(null);
        this.gameIconView = (android.widget.ImageView) bindings[5];
        this.gameIconView.setTag(null);
        this.originPriceText = (android.widget.TextView) bindings[4];
        this.originPriceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            switch (variableId) {
                // 15 is the only variable id accepted; any other id returns false.
                case 15 :
                    setCoupon((Coupon) variable);
                    return true;
                default:
                    variableSet = false;
            }
            return variableSet;
    }

    public void setCoupon(Coupon coupon) {
        // No updateRegistration call is made, so onFieldChange always returns false and only this
        // setter or invalidateAll causes a rebind.
        this.coupon = coupon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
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
            // Reading and clearing under the lock means a setCoupon call made while binding runs
            // leaves its bit set for the next pass.
            mDirtyFlags = 0;
        }
        // variables
        java.lang.String couponCouponName = null;
        java.lang.String couponGameName = null;
        java.lang.String couponOriginPriceStr = null;
        java.lang.String couponCurrentPriceStr = null;
        java.lang.String couponGameIcon = null;
        com.raldabex.module.common.Coupon coupon = this.coupon;

        // Either bit passes the 0x3 mask, and each getter is called once per pass.
        if ((dirtyFlags & 0x3L) != 0) {
            if (coupon != null) {
                    couponOriginPriceStr = coupon.getOriginPriceStr();
                    couponGameIcon = coupon.getGameIcon();
                    couponGameName = coupon.getGameName();
                    couponCurrentPriceStr = coupon.getCurrentPriceStr();
                    couponCouponName = coupon.getCouponName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null coupon every argument here is null, so the texts are cleared and the
            // icon adapter gets a null URL.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.couponNameText, couponCouponName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.gameNameText, couponGameName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.currentPriceText, couponCurrentPriceStr);
            com.raldabex.widget.ImageViewAttrAdapter.getInternetImage(this.gameIconView, couponGameIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.originPriceText, couponOriginPriceStr);
        }
    }
    public static ItemWelfarePagerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the root carries this layout's tag; the constructor
        // clears it, so a second bind on the same root fails.
        if (!"layout/item_welfare_pager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new ItemWelfarePagerBinding(bindingComponent, view);
    }
}
