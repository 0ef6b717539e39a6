/*
 * Shows one order row. The order goes to the layout binding, and its pay list is drawn by hand
 * into a LinearLayout inside the row. Each "label##value" entry becomes one inflated two-text
 * line, followed by a one-pixel divider. With a null or empty list the container is hidden
 * instead.
 */
package com.raldabex.module.my.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldabex.R;
import com.raldabex.core.view.BaseViewHolder;
import com.raldabex.module.my.data.bean.MyOrder;

import io.github.bunnyblue.droidfix.AntilazyLoad;

import java.util.List;

/**
 * 我的订单列表
 */
public class MyOrderViewHolder extends BaseViewHolder<MyOrder> {
    Context context;
    private ViewDataBinding binding;
    /**
     * Looked up once from the row root. Recycled holders reuse it, which is why bind clears it
     * before refilling.
     */
    private final LinearLayout payContainer;

    public MyOrderViewHolder(Context context, ViewDataBinding binding) {
        super(binding.getRoot());
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.context = context;
        this.binding = binding;

        payContainer = (LinearLayout) binding.getRoot().findViewById(R.id.my_orders_item_data_root);
    }

    @Override
    public void bind(MyOrder data) {
        super.bind(data);

        binding.setVariable(48, data);

        List<String> payList = data.getPayList();
        if (payList != null && !payList.isEmpty()) {
            // Removes the lines and divider left over from the order this recycled row showed
            // before.
            payContainer.removeAllViews();
            payContainer.setVisibility(View.VISIBLE);

            // each entry is "label##value"
            for (String payMsg : payList) {
                // Blank entries and entries without "##" are skipped and add no line.
                if (TextUtils.isEmpty(payMsg) || payMsg.indexOf("##") < 0) {
                    continue;
                }

                // The limit of -1 keeps trailing empty strings, so the array always has at least
                // two parts. For example, "Paid##12.00" gives ["Paid", "12.00"], "Paid##" gives
                // ["Paid", ""], and "a##b##c" shows only "a" and "b".
                String[] payDatas = payMsg.split("##", -1);
                View view = LayoutInflater.from(context).inflate(R.layout.my_orders_item_data_view, payContainer, false);
                TextView tv1 = (TextView) view.findViewById(R.id.my_orders_item_data_tv1);
                TextView tv2 = (TextView) view.findViewById(R.id.my_orders_item_data_tv2);

                tv1.setText(payDatas[0]);
                tv2.setText(payDatas[1]);

                payContainer.addView(view);
            }

            // The divider is added after the loop even when every entry was skipped.
            View view = new View(context);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            view.setLayoutParams(layoutParams);
            view.setBackgroundColor(context.getResources().getColor(R.color.color_splite_line));
            payContainer.addView(view);
        } else {
            // Old pay lines stay in the container here, hidden along with it.
            payContainer.setVisibility(View.GONE);
        }
    }
}
