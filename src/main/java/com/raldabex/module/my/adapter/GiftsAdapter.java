/*
 * Builds gift rows for the Gift list held by the base adapter, and offers a click listener that
 * passes a view's string tag to CommonUtil.copyText.
 */
package com.raldabex.module.my.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldabex.R;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.core.view.BaseViewHolder;
import com.raldabex.module.common.Gift;
import com.raldabex.util.CommonUtil;

/**
 * 礼包的适配器
 */

public class GiftsAdapter extends BaseRecyclerAdapter<Gift> {

    private Context context;

    public GiftsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.my_gifts_item_view,
                parent,
                false);

        // Each new binding gets the adapter itself, giving the row layout access to
        // itemClickListener.
        binding.setVariable(1, this);

        return new GiftViewHolder(context, binding);
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag must be a String; any other type throws ClassCastException here.
            String giftKey = (String) v.getTag();
            CommonUtil.copyText(context, giftKey);
        }
    };
}
