/*
 * Binds one gold record and the adapter's tab value into a row's layout binding, and logs the tab
 * on each bind.
 */
package com.raldabex.module.my.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.raldabex.core.view.BaseViewHolder;
import com.raldabex.module.my.data.bean.MySWGold;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * 金币列表
 */
public class GoldCoinViewHolder extends BaseViewHolder<MySWGold> {
    private ViewDataBinding binding;
    private int tab;

    public GoldCoinViewHolder(Context context, ViewDataBinding binding, int tab) {
        super(binding.getRoot());
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.binding = binding;
        this.tab = tab;
    }

    @Override
    public void bind(MySWGold data) {
        super.bind(data);

        // The tab is set before the record, each under a fixed binding variable id. Both take
        // effect on the binding's next pass, since executePendingBindings is not called here.
        binding.setVariable(76, tab);
        binding.setVariable(49, data);
        com.orhanobut.logger.Logger.d("setData tab = " + tab);
    }
}
