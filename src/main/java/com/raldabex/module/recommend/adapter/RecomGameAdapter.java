/*
 * Shows a list of recommended games, each row with a download button whose icon and progress come
 * from the installed-game cache and FileDownloader. One shared DownloadStatusReceiver serves as
 * local broadcast receiver for "GAME_STATE", as FileDownloader status listener and as the callback
 * of each row's DownloadClickListener; any update it gets redraws the whole list, and errors show
 * as a toast. It is registered when the adapter is attached to a RecyclerView and unregistered on
 * detach, so attach and detach must pair up.
 */
package com.raldabex.module.recommend.adapter;

import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.raldabex.MyApplication;
import com.raldabex.R;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.core.view.BaseViewHolder;
import com.raldabex.databinding.RecomIndexItemRecomGameBinding;
import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.util.ActivityNavigator;
import com.raldabex.util.DownloadClickListener;
import com.raldabex.util.DownloadStatusReceiver;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;

public class RecomGameAdapter extends BaseRecyclerAdapter<GameBaseInfo> {

    private Context context;
    /**
     * Shared by every row, so one download event refreshes all rows rather than only the row
     * concerned.
     */
    private DownloadStatusReceiver listener = new DownloadStatusReceiver() {
        @Override
        public void onDownloadUpdate(DownloadFileInfo downloadFileInfo, GameBaseInfo gameBaseInfo) {
            RecomGameAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void showError(String errorInfo) {
            Toast.makeText(context, errorInfo, Toast.LENGTH_SHORT).show();
        }
    };

    public RecomGameAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        LocalBroadcastManager.getInstance(context).registerReceiver(listener, new IntentFilter("GAME_STATE"));
        FileDownloader.registerDownloadStatusListener(listener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(listener);
        FileDownloader.unregisterDownloadStatusListener(listener);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recom_index_item_recom_game, parent, false);
        return new RecomGameViewHolder(itemView);
    }

    /**
     * The download button and the row click are set again on each bind, so a recycled holder does
     * not keep the previous game's listeners.
     */
    @Override
    public void onBindItemHolder(final BaseViewHolder holder, int position) {
        final GameBaseInfo gameInfo = getItem(position);
        holder.bind(gameInfo);
        if (holder instanceof RecomGameViewHolder) {
            ((RecomGameViewHolder) holder).binding.setClickListener(
                    new DownloadClickListener(gameInfo, context, listener)
            );
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Game details open by the group id here, not the game id.
                    ActivityNavigator.openGameDetails(gameInfo.getGameGroupId(), v.getContext());
                }
            });
        }
    }

    public static class RecomGameViewHolder extends BaseViewHolder<GameBaseInfo> {

        public final RecomIndexItemRecomGameBinding binding;

        public RecomGameViewHolder(View itemView) {
            super(itemView);
            binding = RecomIndexItemRecomGameBinding.bind(itemView);
        }

        @Override
        public void bind(GameBaseInfo data) {
            // The icon is chosen in priority order: an installed game from
            // MyApplication.gameInfoCache, keyed by package, comes first, then a download found
            // through DownloadStatusReceiver.gameInfos, keyed by download URL, and otherwise the
            // loading icon.
            binding.setVariable(22, data);
            GameBaseInfo localGame = MyApplication.gameInfoCache.get(data.getGamePackage());
            GameBaseInfo startDown = DownloadStatusReceiver.gameInfos.get(data.getDownUrl());

            DownloadFileInfo downloadFileInfo = null;
            if (startDown != null)
                downloadFileInfo = FileDownloader.getDownloadFile(startDown.getDownUrl());
            if (localGame != null) {
                // An installed game with state 6 gets the update icon; any other state gets the
                // open icon, and variable 31 is false in both cases.
                if (localGame.getState() == 6) {
                    binding.setVariable(25, R.mipmap.recom_index_update);
                } else {
                    binding.setVariable(25, R.mipmap.recom_index_open);
                }
                binding.setVariable(31, false);
            } else if (downloadFileInfo != null) {
                // Downloaded and total sizes are bound before the status switch, so the row has
                // progress values whatever icon follows.
                binding.setDownloaded(downloadFileInfo.getDownloadedSizeLong());
                binding.setTotalSize(downloadFileInfo.getFileSizeLong());
                int status = downloadFileInfo.getStatus();
                // Statuses 1 to 4 and 9 set variable 31 true with the pause icon, 6 sets it true
                // with the continue icon, and 0, 7 and 8 set it false with the continue icon;
                // other statuses set neither variable.
                switch (status) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 9:
                        binding.setVariable(31, true);
                        binding.setVariable(25, R.mipmap.recom_index_pasue);
                        break;
                    case 5:
                        // With status 5, only game states 1, 2 and 4 set the variables; for any
                        // other state neither is changed here.
                        if (data.getState() == 1) {
                            binding.setVariable(31, false);
                            binding.setVariable(25, R.mipmap.recom_index_open);
                        } else if (data.getState() == 4 || data.getState() == 2) {
                            binding.setVariable(31, false);
                            binding.setVariable(25, R.mipmap.recom_index_install);
                        }
                        break;
                    case 6:
                        binding.setVariable(31, true);
                        binding.setVariable(25, R.mipmap.recom_index_continue);
                        break;
                    case 0:
                    case 7:
                    case 8:
                        binding.setVariable(31, false);
                        binding.setVariable(25, R.mipmap.recom_index_continue);
                        break;
                }
            } else {
                binding.setVariable(31, false);
                binding.setVariable(25, R.mipmap.recom_index_loading);
            }
            // Applies the bindings now instead of on the next frame, so a recycled row shows its
            // new game when it is laid out.
            binding.executePendingBindings();
        }
    }
}
