/*
 * Creates rows for the MyGold list held by the base recycler adapter, inflating one data-bound
 * layout per row and wrapping it in a GoldViewHolder, which sets the record on it during bind.
 */
package com.raldabex.module.my.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.raldabex.R;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.core.view.BaseViewHolder;
import com.raldabex.module.my.data.bean.MyGold;

/**
 * 金币Adapter
 */

public class GoldsAdapter extends BaseRecyclerAdapter<MyGold> {

    private Context context;

    public GoldsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false, which leaves adding the row to the RecyclerView.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.my_golds_item_view,
                parent,
                false);


        return new GoldViewHolder(context, binding);
    }
}
