/*
 * Holds one coupon row, binds the Coupon to it and picks the button image from the coupon's free
 * and bought fields.
 */
package com.raldabex.module.welfare.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.raldabex.R;
import com.raldabex.core.view.BaseViewHolder;
import com.raldabex.module.common.Coupon;

public class CouponViewHolder extends BaseViewHolder<Coupon> {

    public ViewDataBinding binding;

    @Override
    public void bind(Coupon coupon) {
        binding.setVariable(15, coupon);
        // A paid coupon (isFree 0) shows the buy image while hasBought is "0", and the bought
        // image for any other value, including null; every other isFree value shows the get image.
        if (coupon.getIsFree() == 0) {
            if ("0".equals(coupon.getHasBought()))
                binding.setVariable(70, R.mipmap.icon_buy_btn);
            else
                binding.setVariable(70, R.mipmap.icon_has_buy_btn);
        } else {
            binding.setVariable(70, R.mipmap.gift_details_get);
        }
        binding.executePendingBindings();


    }

    public CouponViewHolder(View itemView) {
        super(itemView);
        // The binding comes from the inflated row; the strike-through on the original price is set
        // only once, because the row view is reused across binds.
        binding = DataBindingUtil.bind(itemView);
        ((TextView) binding.getRoot().findViewById(R.id.origin_price_tv)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
