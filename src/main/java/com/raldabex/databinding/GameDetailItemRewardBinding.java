/*
 * Binds one coupon row from three variables: the coupon, the adapter that owns the click
 * listeners, and a state image resource. Setters store a value, raise the single dirty bit and
 * request a rebind. executeBindings then fills the name, limit, current-price and original-price
 * texts and sets the buy button's image, tag and listener. The listener chosen depends on both the
 * adapter and the coupon, so a change to either rebinds the whole row; setVariable routes ids 15,
 * 66 and 70, and bind checks the root's layout tag first.
 */
package com.raldabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import com.raldabex.R;
import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Binds one coupon row of the details coupon tab. The buy button carries the Coupon as its tag and
 * calls the adapter's receiveListener for a free coupon and its useListener otherwise.
 */
public class GameDetailItemRewardBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root and the five ids take slots 1 to 5, giving the 6 slots asked of
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reward_item_name, 1);
        sViewsWithIds.put(R.id.reward_item_limit, 2);
        sViewsWithIds.put(R.id.reward_item_price, 3);
        sViewsWithIds.put(R.id.origin_price_tv, 4);
        sViewsWithIds.put(R.id.reward_item_buy, 5);
    }

    // views
    private final android.widget.TextView nameText;
    private final android.widget.TextView limitText;
    private final android.widget.TextView priceText;
    private final android.widget.TextView originPriceText;
    public final android.widget.ImageView buyButton;
    // variables
    private com.raldabex.module.common.Coupon coupon;
    private com.raldabex.module.details.adapter.CouponAdapter rewardAdapter;
    private int state;
    // runtime
    private long mDirtyFlags = -1;
    private final android.widget.LinearLayout rootLayout;

    public GameDetailItemRewardBinding(DataBindingComponent bindingComponent, View root) {
        // No observable fields are registered, which is why onFieldChange returns false.
        super(bindingComponent, root, 0);
        // never runs; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.limitText = (android.widget.TextView) bindings[2];
        this.priceText = (android.widget.TextView) bindings[3];
        this.originPriceText = (android.widget.TextView) bindings[4];
        this.buyButton = (android.widget.ImageView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A wrong type throws ClassCastException, and null for id 70 throws NullPointerException
        // when unboxed.
        switch (variableId) {
            case 15:
                setCoupon((com.raldabex.module.common.Coupon) variable);
                return true;
            case 66:
                setRewardAdapter((com.raldabex.module.details.adapter.CouponAdapter) variable);
                return true;
            case 70:
                setState((Integer) variable);
                return true;
            default:
                return false;
        }
    }

    public void setCoupon(com.raldabex.module.common.Coupon coupon) {
        this.coupon = coupon;
        // All setters share bit 0x1, so several changes made before the pass are applied together
        // in one rebind.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setRewardAdapter(com.raldabex.module.details.adapter.CouponAdapter rewardAdapter) {
        this.rewardAdapter = rewardAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setState(int state) {
        this.state = state;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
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
            // Reading and zeroing under one lock means a change made during this pass re-marks the
            // binding and schedules another.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every variable shares one flag, so any change rebinds all views.
        if (dirtyFlags == 0) {
            return;
        }
        com.raldabex.module.common.Coupon coupon = this.coupon;
        com.raldabex.module.details.adapter.CouponAdapter rewardAdapter = this.rewardAdapter;
        int state = this.state;
        String name = null;
        String limit = null;
        String price = null;
        String originPrice = null;
        // A null coupon sets all four texts to null, clearing what a reused row showed before.
        if (coupon != null) {
            name = coupon.getCouponName();
            limit = coupon.getLimitInfo();
            price = coupon.getCurrentPriceStr();
            originPrice = coupon.getOriginPriceStr();
        }
        android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.limitText, limit);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, price);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.originPriceText, originPrice);
        // 0 is skipped because it names no resource, so the button keeps its current image.
        if (state != 0) {
            this.buyButton.setImageResource(state);
        }
        // Setting the tag on every pass keeps it on the coupon now shown, and a null coupon clears
        // it. For the listener: with the adapter set, getIsFree() returning 0 picks useListener, a
        // null coupon also picks useListener, and a null adapter clears the listener whatever the
        // coupon is.
        this.buyButton.setTag(coupon);
        // A free coupon (a first-charge card) is received, any other one bought.
        this.buyButton.setOnClickListener(rewardAdapter == null ? null
                : coupon != null && coupon.getIsFree() == 1 ? rewardAdapter.receiveListener : rewardAdapter.useListener);
    }

    public static GameDetailItemRewardBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, null included, fails the equals check and throws.
        if (!"layout/game_detail_item_reward_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GameDetailItemRewardBinding(bindingComponent, view);
    }
}
