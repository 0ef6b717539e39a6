/*
 * Builds gold coin list rows. Each holder is inflated from my_sw_gold_item_view and gets the tab
 * value fixed when the adapter was built, so every row of one adapter shares the same tab.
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
import com.raldabex.module.my.data.bean.MySWGold;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * 金币列表
 */
public class GoldCoinAdapter extends BaseRecyclerAdapter<MySWGold> {
    private Context context;
    /**
     * Set once in the constructor and never changed, so showing another tab needs a new adapter.
     */
    private int tab;

    public GoldCoinAdapter(Context context, int tab) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.context = context;
        this.tab = tab;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView attaches the row itself.
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.my_sw_gold_item_view, parent, false);

        return new GoldCoinViewHolder(context, binding, tab);
    }
}
