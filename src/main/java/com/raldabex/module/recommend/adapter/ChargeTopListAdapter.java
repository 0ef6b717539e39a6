/*
 * Supplies the rows of a top list of users: each row is inflated from charge_toplist_item_view
 * through data binding and wrapped in a UserInfoViewHolder, which binds the UserInfo and a
 * position-based text.
 */
package com.raldabex.module.recommend.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.raldabex.R;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.core.view.BaseViewHolder;
import com.raldabex.module.common.UserInfo;

public class ChargeTopListAdapter extends BaseRecyclerAdapter<UserInfo>{

    private Context context;

    public ChargeTopListAdapter(Context context){
        super(context);
        this.context = context;
    }
    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.charge_toplist_item_view, parent, false);
        // The adapter's own context goes to the holder, not the parent view's.
        return new UserInfoViewHolder(context, binding);
    }
}
