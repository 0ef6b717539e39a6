/*
 * Pushes one coupon row's values into its inflated layout binding. The adapter supplies the
 * coupon, whether the group title shows, and the title text.
 */
package com.raldabex.module.my.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.raldabex.core.view.BaseViewHolder;
import com.raldabex.module.common.Coupon;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * 我的优惠信息列表
 */
public class CouponViewHolder extends BaseViewHolder<Coupon> {
    private ViewDataBinding binding;

    /**
     * The context argument is neither stored nor used. The binding's root becomes the item view.
     */
    public CouponViewHolder(Context context, ViewDataBinding binding) {
        super(binding.getRoot());
        // Boolean.FALSE unboxes to false, so this block never runs. It only places a reference to
        // AntilazyLoad in the class.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.binding = binding;
    }

    /**
     * Calls the base bind first, then sets the three values under fixed binding variable ids. A
     * row with showTitle false still receives the title text.
     */
    public void bind(Coupon coupon, boolean showTitle, String groupTitle) {
        super.bind(coupon);
        binding.setVariable(15, coupon);
        binding.setVariable(34, showTitle);
        binding.setVariable(76, groupTitle);
    }
}
