/*
 * Fills a coupon card with a game icon, current and original price, a remaining-count text, the
 * coupon name and a discount. setCoupon sets bit 0x1 and invalidateAll sets 0x2. When either bit
 * is set, executeBindings reads the coupon once, formats both prices with a leading ¥ sign, and
 * writes all texts and the icon. The strike-through on the original price is applied only on a
 * pass that includes bit 0x2, which the constructor's invalidateAll provides. The coupon is not
 * observed, so changes inside it show only after another setter call or invalidation.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.raldabex.module.common.Coupon;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class ItemWelfareBestSellCouponBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray includedViewIds = null;
    // views
    private final android.widget.FrameLayout rootLayout;
    private final android.widget.ImageView iconView;
    private final android.widget.TextView priceText;
    private final android.widget.TextView originPriceText;
    private final android.widget.TextView residueText;
    private final android.widget.TextView couponNameText;
    private final android.widget.TextView discountText;
    // variables
    private Coupon coupon;
    /**
     * Bit 0x1 marks a new coupon; bit 0x2 marks a full refresh that also redoes the
     * strike-through.
     */
    private long mDirtyFlags;

    public ItemWelfareBestSellCouponBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Never runs; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE){
            System.out.println(AntilazyLoad.class);
        }
        mDirtyFlags = -1L;
        // Seven tagged views, from the root frame at index 0 to the discount text at index 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, includedViewIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.priceText = (android.widget.TextView) bindings[2];
        this.priceText.setTag(null);
        this.originPriceText = (android.widget.TextView) bindings[3];
        this.originPriceText.setTag(null);
        this.residueText = (android.widget.TextView) bindings[4];
        this.residueText.setTag(null);
        this.couponNameText = (android.widget.TextView) bindings[5];
        this.couponNameText.setTag(null);
        this.discountText = (android.widget.TextView) bindings[6];
        this.discountText.setTag(null);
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
                // 15 is the only variable id accepted; any other id returns false and leaves the
                // coupon as it was.
                case 15 :
                    setCoupon((Coupon) variable);
                    return true;
                default:
                    variableSet = false;
            }
            return variableSet;
    }

    public void setCoupon(Coupon coupon) {
        // The coupon is only stored, not registered, so onFieldChange never sees its property
        // changes.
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
            mDirtyFlags = 0;
        }
        // variables
        java.lang.String couponCouponName = null;
        // The doubles default to 0, so a null coupon still yields price strings below.
        double couponCurrentPrice = 0;
        java.lang.String couponResidueString = null;
        java.lang.String couponGameIcon = null;
        java.lang.String couponDiscount = null;
        java.lang.String CouponCurrentPriceDoubleValueToString = null;
        double couponOriginPrice = 0;
        java.lang.String CouponOriginPriceDoubleValueToString = null;
        com.raldabex.module.common.Coupon coupon = this.coupon;

        if ((dirtyFlags & 0x3L) != 0) {
            if (coupon != null) {
                    couponGameIcon = coupon.getGameIcon();
                    couponCurrentPrice = coupon.getCurrentPrice();
                    couponResidueString = coupon.getResidueString();
                    couponDiscount = coupon.getDiscount();
                    couponOriginPrice = coupon.getOriginPrice();
                    couponCouponName = coupon.getCouponName();
            }
                    // A double is concatenated onto the ¥ sign (U+00A5): a current price of 12.5
                    // gives "¥12.5", and with a null coupon the default 0 gives "¥0.0" rather than
                    // an empty text.
                    CouponCurrentPriceDoubleValueToString = "\u00a5" + couponCurrentPrice;
                    CouponOriginPriceDoubleValueToString = "\u00a5" + couponOriginPrice;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.raldabex.widget.ImageViewAttrAdapter.getInternetImage(this.iconView, couponGameIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, CouponCurrentPriceDoubleValueToString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.originPriceText, CouponOriginPriceDoubleValueToString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.residueText, couponResidueString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.couponNameText, couponCouponName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.discountText, couponDiscount);
        }
        // Only a full refresh reaches here. After setCoupon alone the flags are 0x1, and 0x1 & 0x2
        // is 0, so the strike-through is left as the first pass set it.
        if ((dirtyFlags & 0x2L) != 0) {
            com.raldabex.widget.TextStrikeAdapter.setStrikeThrough(this.originPriceText, true);
        }
    }
    public static ItemWelfareBestSellCouponBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the root carries this layout's tag; the constructor
        // clears it, so binding the same root twice fails.
        if (!"layout/item_welfare_best_sell_coupon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new ItemWelfareBestSellCouponBinding(bindingComponent, view);
    }
}
