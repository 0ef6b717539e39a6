/*
 * Creates order list rows from my_orders_item_view, handing each binding the adapter itself, and
 * the order through MyOrderViewHolder. itemClickListener is a public field: it reads an order
 * number from the clicked view's tag and passes it to CommonUtil.copyText.
 */
package com.raldabex.module.my.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldabex.R;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.core.view.BaseViewHolder;
import com.raldabex.module.my.data.bean.MyOrder;
import com.raldabex.util.CommonUtil;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * 我的订单列表
 */
public class MyOrdersAdapter extends BaseRecyclerAdapter<MyOrder> {
    private Context context;

    public MyOrdersAdapter(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.my_orders_item_view, parent, false);

        // The adapter is set on every new binding under a fixed variable id before the holder is
        // built.
        binding.setVariable(1, this);

        return new MyOrderViewHolder(context, binding);
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(AntilazyLoad.class);
            }
        }

        @Override
        public void onClick(View view) {
            // The tag must be a String; any other tag type makes this cast throw
            // ClassCastException.
            String orderNum = (String) view.getTag();
            CommonUtil.copyText(context, orderNum);
        }
    };
}
