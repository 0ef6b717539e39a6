/*
 * Creates friend rows for the UserInfo list kept by the base recycler adapter, inflating one
 * data-bound layout per row and wrapping it in a FriendViewHolder.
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
import com.raldabex.module.common.UserInfo;

/**
 * 好友适配器
 */

public class FriendsAdapter extends BaseRecyclerAdapter<UserInfo> {

    private Context context;

    public FriendsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false so that the RecyclerView adds the row itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.my_friends_item_view,
                parent,
                false);

        return new FriendViewHolder(context, binding);
    }
}
