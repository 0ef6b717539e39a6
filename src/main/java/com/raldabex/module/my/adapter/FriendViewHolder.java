/*
 * Hands one UserInfo to a data-bound friend row: the base class bind runs first, then the object
 * is set on the binding under a generated variable id.
 */
package com.raldabex.module.my.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.raldabex.core.view.BaseViewHolder;
import com.raldabex.module.common.UserInfo;

/**
 * 好友的ViewHolder
 */

public class FriendViewHolder extends BaseViewHolder<UserInfo> {

    private ViewDataBinding binding;

    public FriendViewHolder(Context context, ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(UserInfo friendBean) {
        super.bind(friendBean);

        binding.setVariable(77, friendBean);
    }
}
