/*
 * Holds a top-up record row's layout binding. On bind it calls the base bind, then sets the record
 * under a fixed binding variable id.
 */
package com.raldabex.module.my.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.raldabex.core.view.BaseViewHolder;
import com.raldabex.module.my.data.bean.MyTopupRecord;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * 充值记录列表
 */
public class TopupRecordViewHolder extends BaseViewHolder<MyTopupRecord> {
    private ViewDataBinding binding;

    /**
     * The context argument is accepted but not kept.
     */
    public TopupRecordViewHolder(Context context, ViewDataBinding binding) {
        super(binding.getRoot());
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.binding = binding;
    }

    @Override
    public void bind(MyTopupRecord data) {
        super.bind(data);

        binding.setVariable(50, data);
    }
}
