/*
 * Holds one row's binding and, on bind, hands the GameBaseInfo to the layout through a binding
 * variable after the base class has processed it.
 */
package com.raldabex.module.save.luxe;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.raldabex.core.view.BaseViewHolder;
import com.raldabex.module.common.GameBaseInfo;

public class LuxeRewardsViewHolder extends BaseViewHolder<GameBaseInfo> {
    private ViewDataBinding binding;
    private Context context;

    public LuxeRewardsViewHolder(Context context, ViewDataBinding binding) {
        // The binding's root view becomes the holder's item view.
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
    }

    @Override
    public void bind(GameBaseInfo reward) {
        super.bind(reward);
        // 22 为布局中奖励条目变量的 BR id
        binding.setVariable(22, reward);
    }
}
