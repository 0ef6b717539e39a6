/*
 * Builds top-up record rows, each from a binding inflated from my_topup_record_item_view together
 * with the adapter's context. The adapter adds no bind logic of its own;
 * TopupRecordViewHolder.bind puts the record on the binding.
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
import com.raldabex.module.my.data.bean.MyTopupRecord;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * 充值记录列表
 */
public class TopupRecordAdapter extends BaseRecyclerAdapter<MyTopupRecord> {
    /**
     * Kept from the constructor and passed to each new holder.
     */
    private Context context;

    public TopupRecordAdapter(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one. attachToRoot is false so
        // the RecyclerView attaches the row.
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.my_topup_record_item_view, parent, false);

        return new TopupRecordViewHolder(context, binding);
    }
}
