/*
 * Binds one Gift to a data-bound row and opens the gift detail screen when the row's listener
 * fires.
 */
package com.raldabex.module.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.raldabex.core.view.BaseViewHolder;
import com.raldabex.module.common.Gift;
import com.raldabex.util.ActivityNavigator;

/**
 * 礼包的ViewHolder
 */

public class GiftViewHolder extends BaseViewHolder<Gift> {

    private ViewDataBinding binding;
    private Context context;

    public GiftViewHolder(Context context, ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;

        this.context = context;
    }

    @Override
    public void bind(Gift gift) {
        super.bind(gift);

        binding.setVariable(26, gift);

        //给礼包设置点击事件
        binding.setVariable(82, this);

    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Expects the clicked view's tag to hold a Gift and the holder's context to be an
            // Activity; if either is not, the cast throws.
            Gift gift = (Gift) v.getTag();
            ActivityNavigator.openGiftDetail((Activity) context, gift.getGiftId());
        }
    };


}
