/*
 * Binds one Coupon row: the coupon itself plus a button icon chosen by whether the coupon was
 * bought.
 */
package com.raldabex.module.details.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.Paint;
import android.widget.TextView;

import com.raldabex.R;
import com.raldabex.core.view.BaseViewHolder;
import com.raldabex.module.common.Coupon;

public class CouponViewHolder extends BaseViewHolder<Coupon> {
    private ViewDataBinding binding;
    private Context context;

    public CouponViewHolder(Context context, ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
        // The strike-through is set once per holder because the TextView is reused across rows;
        // setFlags replaces the paint's whole flag set with this one flag.
        TextView oldPirce = (TextView) binding.getRoot().findViewById(R.id.origin_price_tv);
        oldPirce.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void bind(Coupon coupon) {
        super.bind(coupon);
        binding.setVariable(15, coupon);
        // Only the exact string "0" counts as not bought; "1", an empty string or null all show
        // the has-bought icon.
        if ("0".equals(coupon.getHasBought())) {
            binding.setVariable(70, R.mipmap.icon_buy_btn);
        } else {
            binding.setVariable(70, R.mipmap.icon_has_buy_btn);
        }

        // Applies the new values now rather than on the next frame, so a recycled row never shows
        // the previous coupon.
        binding.executePendingBindings();
    }
}
