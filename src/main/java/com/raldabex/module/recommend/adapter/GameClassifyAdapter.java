/*
 * Shows game categories, each row a GameClassifyViewHolder with its own grid of games. The adapter
 * keeps every holder it creates, so release and filter can reach all of them, including holders
 * not currently bound to a visible row; the list only grows. The owner calls release when the list
 * goes away so each holder unregisters its download listeners.
 */
package com.raldabex.module.recommend.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.raldabex.R;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.core.view.BaseViewHolder;
import com.raldabex.module.recommend.data.bean.GameClassify;

import java.util.ArrayList;
import java.util.List;

public class GameClassifyAdapter extends BaseRecyclerAdapter<GameClassify>{

    private Context context;
    private List<GameClassifyViewHolder> holders = new ArrayList<>();

    public GameClassifyAdapter(Context context){
        super(context);
        this.context = context;
    }
    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.my_classifylist_item_view, parent, false);
        GameClassifyViewHolder holder = new GameClassifyViewHolder(context, binding);
        holders.add(holder);
        return holder;
    }

    public void release(){
        for (GameClassifyViewHolder holder : holders)
            holder.unregisterListeners();
    }

    /**
     * A non-empty group or game id makes each holder refresh its grid in place; null or empty
     * rebinds the whole list instead.
     */
    public void filter(String groupId) {
        if(!TextUtils.isEmpty(groupId)){
            for (GameClassifyViewHolder holder : holders)
                holder.updateGameItem(groupId);
        }else{
            notifyDataSetChanged();
        }
    }
}
