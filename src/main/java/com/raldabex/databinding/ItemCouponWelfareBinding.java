/*
 * Shows one coupon row and wires its two click targets. Each of the three setters stores its
 * value, sets its own dirty bit and raises a property change. executeBindings then tests masks
 * that join each bit with the full-rebind bit 0x8, so a change only touches the views that read
 * it. The coupon fills the icon, the name, the remaining count and both prices. The state value
 * picks the action button's image. The handler and the coupon together build the click listeners
 * for the icon and the button.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldabex.R;
import com.raldabex.module.common.Coupon;
import com.raldabex.module.welfare.CouponListFragment;
import com.raldabex.widget.ImageViewAttrAdapter;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Binds one coupon-centre row: 15 the coupon, 70 the action button's image, 14 the click handler
 * (the icon opens the details, the button claims or buys). Bits: 0x1 coupon, 0x2 image,
 * 0x4 handler, 0x8 full rebind.
 */
public class ItemCouponWelfareBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the original-price text is found by view id, as slot 6. Slots 1 to 5 are found
        // through their layout tags, and the constructor clears those tags after mapping.
        sViewsWithIds.put(R.id.origin_price_tv, 6);
    }
    // views
    private final LinearLayout rootLayout;
    private final ImageView iconView;
    private final TextView nameText;
    private final TextView priceText;
    private final TextView residueText;
    public final ImageView actionView;
    public final TextView originPriceText;
    // variables
    private Coupon coupon;
    private int state;
    private CouponListFragment.CouponClickHandler clickHandler;
    private long mDirtyFlags = -1L;

    public ItemCouponWelfareBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.priceText = (TextView) bindings[3];
        this.priceText.setTag(null);
        this.residueText = (TextView) bindings[4];
        this.residueText.setTag(null);
        this.actionView = (ImageView) bindings[5];
        this.actionView.setTag(null);
        this.originPriceText = (TextView) bindings[6];
        setRootTag(root);
        // Sets the full bit 0x8 in place of the initial -1, so the first pass runs every branch of
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 15:
                setCoupon((Coupon) variable);
                return true;
            case 70:
                // A null value throws NullPointerException when the Integer is unboxed to int.
                setState((Integer) variable);
                return true;
            case 14:
                setClickHandler((CouponListFragment.CouponClickHandler) variable);
                return true;
            default:
                return false;
        }
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public void setState(int state) {
        this.state = state;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    public void setClickHandler(CouponListFragment.CouponClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under the lock means a setter called during this pass
            // queues another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // The coupon and the handler are copied to final locals, so the listeners below capture
        // the values of this pass.
        final Coupon coupon = this.coupon;
        final CouponListFragment.CouponClickHandler handler = this.clickHandler;
        // 0x9 is the coupon bit or the full rebind. Example: after only setState the flags are
        // 0x2, and 0x2 & 0x9 is 0, so the texts and the icon are left alone.
        if ((dirtyFlags & 0x9L) != 0) {
            String icon = null;
            String name = null;
            String residue = null;
            // Without a coupon, both prices stay 0 and show as the escaped currency sign followed
            // by 0.0. The icon, name and remaining count get null.
            double currentPrice = 0;
            double originPrice = 0;
            if (coupon != null) {
                icon = coupon.getGameIcon();
                name = coupon.getCouponName();
                residue = coupon.getResidueString();
                currentPrice = coupon.getCurrentPrice();
                originPrice = coupon.getOriginPrice();
            }
            ImageViewAttrAdapter.getInternetImage(this.iconView, icon);
            TextViewBindingAdapter.setText(this.nameText, name);
            TextViewBindingAdapter.setText(this.residueText, residue);
            // The price is appended with Double.toString, so 12.5 shows as 12.5 and a whole 10
            // shows as 10.0.
            TextViewBindingAdapter.setText(this.priceText, "\u00a5" + currentPrice);
            TextViewBindingAdapter.setText(this.originPriceText, "\u00a5" + originPrice);
        }
        // 0xa is the state bit or the full rebind. A state of 0 is skipped, so the button keeps
        // its current image rather than being given resource 0.
        if ((dirtyFlags & 0xaL) != 0 && state != 0) {
            this.actionView.setImageResource(state);
        }
        // 0xd covers the coupon, the handler and the full rebind, because the listeners capture
        // both the coupon and the handler. A state change alone keeps the existing listeners. A
        // null handler removes both listeners.
        if ((dirtyFlags & 0xdL) != 0) {
            // Each pass builds new listener objects. The coupon they pass on is null if none was
            // set.
            this.iconView.setOnClickListener(handler == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.onDetailClick(v, coupon);
                }
            });
            this.actionView.setOnClickListener(handler == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.onActionClick(v, coupon);
                }
            });
        }
    }

    public static ItemCouponWelfareBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_coupon_welfare_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCouponWelfareBinding(bindingComponent, view);
    }
}
