/*
 * Shows MakeEnterItem entries in a RecyclerView, inflating one item_make_index data-binding row
 * per holder and binding the item into it. Each row's click is routed by the item's jump type and
 * native code: native codes open the classify list or the charge screen, and any other jump type
 * opens the item's URL through the login-requiring navigator. The list passed to the constructor
 * is the one read by getItemCount and onBindViewHolder.
 */
package com.raldabex.module.make.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldabex.R;
import com.raldabex.module.make.data.bean.MakeEnterItem;
import com.raldabex.module.recommend.ClassifyListActivity;
import com.raldabex.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class MakeEnterAdapter extends RecyclerView.Adapter<MakeEnterAdapter.EnterViewHolder> {

    List<MakeEnterItem> items = new ArrayList<>();
    Context context;

    public MakeEnterAdapter(Context context, List<MakeEnterItem> items) {
        this.context = context;
        // The caller's list replaces the empty default, so its size and order drive the adapter
        // directly.
        this.items = items;
    }

    @Override
    public EnterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_make_index, parent, false);
        return new EnterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(EnterViewHolder holder, int position) {
        final MakeEnterItem item = items.get(position);
        // 40: data binding variable id of the item
        holder.binding.setVariable(40, item);
        // Example routing: jumpType "1" with nativeCode "2" opens the charge screen, and jumpType
        // "1" with a code other than "1" or "2" does nothing. jumpType "2" or null takes the URL
        // branch, because "1".equals tolerates null.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item != null) {
                    if ("1".equals(item.getJumpType())) {
                        if("1".equals(item.getNativeCode())) {
                            Intent intent = new Intent(context,ClassifyListActivity.class);
                            context.startActivity(intent);

                        } else if("2".equals(item.getNativeCode())){
                            ActivityNavigator.openCharge(context);
                        }
                    } else {
                        ActivityNavigator.openUrlRequiringLogin(context,item.getUrl(),item.getTitle());
                    }
                }
            }
        });
        // Applies the bound item now rather than on the next frame, so a recycled row never shows
        // its previous item's values.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Keeps the row's binding so onBindViewHolder can set a new item without looking views up
     * again.
     */
    static class EnterViewHolder extends RecyclerView.ViewHolder {

        ViewDataBinding binding;

        public EnterViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }


    }
}
