/*
 * Shows MyMsgBean messages in a RecyclerView through the base recycler adapter;
 * MessageViewHolder.create builds each row as a data-bound layout, and bind fills it by setting
 * the message on the binding.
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
import com.raldabex.module.my.data.bean.MyMsgBean;

/**
 * 消息适配器
 */

public class MessagesAdapter extends BaseRecyclerAdapter<MyMsgBean> {

    public MessagesAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return MessageViewHolder.create(getContext(), parent);
    }

    public static class MessageViewHolder extends BaseViewHolder<MyMsgBean> {

        ViewDataBinding binding;

        /**
         * The constructor is private, so rows can only come from this factory.
         */
        public static MessageViewHolder create(Context context, ViewGroup parent) {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_my_message, parent, false);
            return new MessageViewHolder(binding);
        }

        private MessageViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        @Override
        public void bind(MyMsgBean myMsgBean) {
            // Sets the message directly on the binding, without calling super.bind.
            binding.setVariable(42, myMsgBean);
        }
    }
}
