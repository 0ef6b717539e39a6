/*
 * Binds one MyGold record to a data-bound row: the base class bind runs first, then the record is
 * set on the binding.
 */
package com.raldabex.module.my.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.raldabex.core.view.BaseViewHolder;
import com.raldabex.module.my.data.bean.MyGold;

/**
 * 金币的ViewHolder
 */

public class GoldViewHolder extends BaseViewHolder<MyGold> {

    private ViewDataBinding binding;

    public GoldViewHolder(Context context, ViewDataBinding binding) {
        super(binding.getRoot());

        this.binding = binding;
    }

    @Override
    public void bind(MyGold gold) {
        super.bind(gold);


        binding.setVariable(44, gold);

    }
}
