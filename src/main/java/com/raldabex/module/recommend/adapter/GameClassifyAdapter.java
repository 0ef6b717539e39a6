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

public class GameClassifyAdapter extends BaseRecyclerAdapter<GameClassify>{

    private Context context;
    private GameClassifyViewHolder holder;

    public GameClassifyAdapter(Context context){
        super(context);
        this.context = context;
    }
    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.my_classifylist_item_view, parent, false);
        holder = new GameClassifyViewHolder(context, binding);
        return holder;
    }

    public void release(){
        if(holder != null)
            holder.unregisterListeners();
    }

    public void filter(String groupId) {
        if(!TextUtils.isEmpty(groupId)){
            holder.updateGameItem(groupId);
        }else{
            notifyDataSetChanged();
        }
    }
}
