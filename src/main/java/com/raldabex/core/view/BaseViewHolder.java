/*
 * RecyclerView holder typed by its item model; bind does nothing unless a subclass overrides it.
 */
package com.raldabex.core.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder<M>  extends RecyclerView.ViewHolder{

    public BaseViewHolder(View itemView) {
        super(itemView);

    }

    public void bind(M mData) {
    }
}
