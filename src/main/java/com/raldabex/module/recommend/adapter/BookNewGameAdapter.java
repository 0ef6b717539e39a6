/*
 * Shows BookNewGameBean items in a recycler list, binding each row to item_server_open through
 * data binding. Tapping a row opens game details for its group id. Tapping the status text of an
 * item not yet booked does three things: it calls loadByKeyword on the owning ReleaseActivity's
 * presenter with the item's kf id, sets the item's booked flag to "1", and redraws the whole list.
 * Because the adapter reaches into ReleaseActivity, it must be built with that activity as its
 * context.
 */
package com.raldabex.module.recommend.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldabex.R;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.core.view.BaseViewHolder;
import com.raldabex.databinding.ItemServerOpenBinding;
import com.raldabex.module.recommend.ReleaseActivity;
import com.raldabex.module.recommend.data.bean.BookNewGameBean;
import com.raldabex.util.ActivityNavigator;

public class BookNewGameAdapter extends BaseRecyclerAdapter<BookNewGameBean> {
    private Context context;
    /**
     * Cast from the constructor's context, so any context that is not a ReleaseActivity makes the
     * constructor throw ClassCastException.
     */
    private final ReleaseActivity releaseActivity;

    public BookNewGameAdapter(Context context) {
        super(context);
        this.context = context;
        releaseActivity = (ReleaseActivity) context;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the recycler list attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_server_open, parent, false);
        return new BookNewGameHolder(context, view);
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, final int position) {
        super.onBindItemHolder(holder, position);
        final BookNewGameBean bean = getItem(position);
        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to game detail by group id, using the release activity as the starting context.
                ActivityNavigator.openGameDetails(getItem(position).getGameGroupId(), releaseActivity);
            }
        });
        //点击按钮
        if (!bean.getIsBooked()) {
            // Rows are recycled, so the booked branch below must clear any listener left over from
            // an earlier unbooked item; without that, a booked row could still start a booking.
            if (holder instanceof BookNewGameHolder) {
                ((BookNewGameHolder) holder).binding.statusText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The booked flag changes at once, without waiting on the presenter.
                        // notifyDataSetChanged then rebinds every row, so this row takes the
                        // booked branch and loses its listener.
                        releaseActivity.presenter.loadByKeyword(bean.getKfId());
                        //把这条状态改为1
                        bean.setIsBooked("1");
                        //刷新列表
                        BookNewGameAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        } else if (holder instanceof BookNewGameHolder) {
            ((BookNewGameHolder) holder).binding.statusText.setOnClickListener(null);
        }


    }

    public static class BookNewGameHolder extends BaseViewHolder<BookNewGameBean> {
        /**
         * Built from the inflated row in the constructor; bind() pushes each bean into it.
         */
        private ItemServerOpenBinding binding;
        private Context context;

        public BookNewGameHolder(Context context, View itemView) {
            super(itemView);
            //绑定布局
            binding = DataBindingUtil.bind(itemView);
            this.context = context;
        }

        @Override
        public void bind(BookNewGameBean item) {
            super.bind(item);
            // executePendingBindings applies the new values now instead of on the next frame, so a
            // recycled row does not briefly show the previous item.
            binding.setBookNewGame(item);
            //立即刷新
            binding.executePendingBindings();
        }
    }
}
