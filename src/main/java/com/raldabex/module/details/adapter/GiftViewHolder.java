/*
 * Binds one Gift row and picks the icon for the gift's state, the same state that GiftAdapter
 * switches on when the row is tapped.
 */
package com.raldabex.module.details.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;

import com.raldabex.R;
import com.raldabex.core.view.BaseViewHolder;
import com.raldabex.module.common.Gift;

public class GiftViewHolder extends BaseViewHolder<Gift> {

    public ViewDataBinding binding;
    private Context context;

    public GiftViewHolder(Context context, ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
    }

    @Override
    public void bind(final Gift gift) {
        super.bind(gift);
        binding.setVariable(26, gift);
        // choose the state icon from the gift state
        switch (gift.getState()) {
            case 1:
                binding.setVariable(71, R.mipmap.gift_details_get);
                break;
            case 2:
                // Free here means "0金币", "0" or an empty price; a price such as "5金币" shows the
                // copy-link icon.
                if ("0金币".equals(gift.getGiftPrice())||"0".equals(gift.getGiftPrice())|| TextUtils.isEmpty(gift.getGiftPrice())){
                    binding.setVariable(71, R.mipmap.gift_details_take);
                }else {
                    binding.setVariable(71, R.mipmap.gift_details_copy_link);
                }
                break;
            case 3:
                binding.setVariable(71, R.mipmap.gift_details_find_no);
                break;
            case 5:
                binding.setVariable(71, R.mipmap.gift_details_none);
                break;
        }
        // States without a case, such as 4, set no icon and so keep whatever variable 71 held for
        // the row bound before; executePendingBindings then applies all values at once.
        binding.executePendingBindings();
    }
}
