/*
 * Binds one user row of the top list, filling the item's binding with the UserInfo and a text
 * computed from the row's position.
 */
package com.raldabex.module.recommend.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.raldabex.core.view.BaseViewHolder;
import com.raldabex.module.common.UserInfo;

public class UserInfoViewHolder extends BaseViewHolder<UserInfo>{

    private ViewDataBinding binding;

    public UserInfoViewHolder(Context context,ViewDataBinding itemBinding){
        super(itemBinding.getRoot());
        this.binding = itemBinding;
    }
    @Override
    public void bind(UserInfo data) {
        super.bind(data);
        binding.setVariable(77, data);
        // The text is offset by 3, so the first row, at layout position 0, shows "3".
        binding.setVariable(57, (getLayoutPosition()+3)+ "");
    }
}
