/*
 * Feeds a list of MyIndexGvBean items into a RecyclerView grid, one data-bound cell per item; the
 * view holder only carries the binding, and onBindViewHolder sets the item on it.
 */
package com.raldabex.module.my.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.raldabex.R;
import com.raldabex.module.my.data.bean.MyIndexGvBean;

import java.util.List;

/**
 * 我的首页GridView adapter
 */

public class MyIndexGvAdapter extends RecyclerView.Adapter {


    private List<MyIndexGvBean> items;
    /**
     * Created once from the constructor's context and reused for every cell.
     */
    private final LayoutInflater inflater;


    public MyIndexGvAdapter(Context context, List<MyIndexGvBean> items) {
        // The list is kept by reference, so changes to it show only after the caller notifies the
        // adapter.
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.my_index_item_gv, parent, false);

        return new IndexViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Every holder this adapter creates is an IndexViewHolder, so this check passes for all of
        // them.
        if (holder instanceof IndexViewHolder) {

            ((IndexViewHolder) holder).binding.setVariable(46, items.get(position));

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class IndexViewHolder extends RecyclerView.ViewHolder {

        ViewDataBinding binding;


        public IndexViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }
}
