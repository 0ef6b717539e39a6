/*
 * Recycler adapter that shows GameBaseInfo items through data-binding rows. onCreateItemViewHolder
 * inflates item_welfare_recent_play without attaching it to the parent and wraps the binding in a
 * holder. The holder's bind pushes each item into that binding.
 */
package com.raldabex.module.welfare.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.raldabex.R;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.core.view.BaseViewHolder;
import com.raldabex.module.common.GameBaseInfo;

public class RecentPlayAdapter extends BaseRecyclerAdapter<GameBaseInfo> {

    private Context context;

    public RecentPlayAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_welfare_recent_play, parent, false);
        return new RecentPlayHolder(binding);
    }

    /**
     * Keeps the binding alongside its root view, so bind can set the layout variable without
     * looking the view up again.
     */
    static class RecentPlayHolder extends BaseViewHolder<GameBaseInfo> {
        ViewDataBinding binding;

        public RecentPlayHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(GameBaseInfo item) {
            // Sets the item on the binding's variable id 21.
            binding.setVariable(21, item);
        }
    }
}
