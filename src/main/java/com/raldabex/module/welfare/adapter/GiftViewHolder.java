/*
 * Binds one gift row: the Gift goes to variable 83, and variable 71 gets a button image chosen by
 * the gift's state.
 */
package com.raldabex.module.welfare.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;

import com.raldabex.R;
import com.raldabex.core.view.BaseViewHolder;
import com.raldabex.module.common.Gift;

public class GiftViewHolder extends BaseViewHolder<Gift> {
    private Context context;

    public ViewDataBinding binding;

    public GiftViewHolder(Context context, ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
    }

    @Override
    public void bind(Gift gift) {
        // The base bind runs before this holder sets its own variables.
        super.bind(gift);
        binding.setVariable(83, gift);
        // 根据礼包状态显示不同的按钮图片
        switch (gift.getState()) {
            // States other than 1, 2, 3 and 5 clear the image, so a recycled row does not keep the
            // previous row's button.
            case 1: {
                binding.setVariable(71, R.mipmap.gift_details_get);
                break;
            }
            case 2: {
                // A state-2 gift with a price gets one image and a free one gets another: "10金币"
                // gives gift_details_copy_link, while "0", "0金币", an empty price or null all give
                // gift_details_take.
                if (!"0金币".equals(gift.getGiftPrice()) && !"0".equals(gift.getGiftPrice()) && !TextUtils.isEmpty(gift.getGiftPrice())) {
                    binding.setVariable(71, R.mipmap.gift_details_copy_link);

                } else {
                    binding.setVariable(71, R.mipmap.gift_details_take);
                }
                break;
            }
            case 3: {
                binding.setVariable(71, R.mipmap.gift_details_find_no);
                break;
            }
            case 5: {
                binding.setVariable(71, R.mipmap.gift_details_none);
                break;
            }
            default: {
                binding.setVariable(71, 0);
                break;
            }
        }
        // Applies both variables at once, so a recycled row does not briefly show the previous
        // gift.
        binding.executePendingBindings();

    }
}
