/*
 * Lists download records in a RecyclerView and picks each row's action icon and brief text from,
 * in that order, whether the game is in the installed-games cache, its FileDownloader status, or
 * neither. One DownloadStatusReceiver serves both as a local broadcast receiver for "GAME_STATE"
 * and as a FileDownloader status listener. It is registered when the adapter attaches and
 * unregistered when it detaches. Its status updates redraw every row, and its refresh asks the
 * hosting activity to reload the records. The delete button asks for confirmation, then deletes
 * the download and drops the item from the list and from the shared gameInfos map.
 */
package com.raldabex.module.download.adapter;

import android.content.Context;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.raldabex.MyApplication;
import com.raldabex.R;
import com.raldabex.databinding.DownloadRecordItemBinding;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.core.view.BaseViewHolder;
import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.module.download.DownloadRecordActivity;
import com.raldabex.util.DownloadClickListener;
import com.raldabex.util.DownloadStatusReceiver;
import com.raldabex.widget.ConfirmDialog;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;

public class DownloadRecordAdapter extends BaseRecyclerAdapter<GameBaseInfo> {
    /**
     * The anonymous receiver reads the activity field only when a callback runs, so it sees the
     * value the constructor assigned. Any status update redraws the whole list rather than the one
     * changed row.
     */
    private DownloadStatusReceiver downloadListener = new DownloadStatusReceiver() {
        @Override
        protected void refresh() {
            activity.reloadRecords();
        }

        @Override
        public void onDownloadUpdate(DownloadFileInfo downloadbean, GameBaseInfo gameInfo) {
            notifyDataSetChanged();
        }
    };
    private Context context;
    /**
     * The constructor casts the context, so building this adapter with any context other than a
     * DownloadRecordActivity throws ClassCastException.
     */
    private final DownloadRecordActivity activity;
    /**
     * Holds the latest dialog so onConfirm can dismiss it; each delete click replaces it with a
     * new one.
     */
    private ConfirmDialog deleteDialog;

    public DownloadRecordAdapter(Context context) {
        super(context);
        this.context = context;
        this.activity = (DownloadRecordActivity) context;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registration happens here, and the receiver stays live for as long as the adapter is
        // attached to a RecyclerView.
        LocalBroadcastManager.getInstance(context).registerReceiver(downloadListener, new IntentFilter("GAME_STATE"));
        FileDownloader.registerDownloadStatusListener(downloadListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Mirrors the registration in onAttachedToRecyclerView; without it, a detached adapter
        // would keep getting callbacks and reloading the activity.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(downloadListener);
        FileDownloader.unregisterDownloadStatusListener(downloadListener);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        DownloadRecordItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.download_record_item_view, parent, false);
        return new RecordViewHolder(context, itemBinding);
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        GameBaseInfo item = getItem(position);
        // The tag and listeners are set on every bind, so a recycled row always acts on its
        // current item rather than the one it showed before. A new DownloadClickListener is made
        // each time.
        holder.bind(item);
        if (holder instanceof RecordViewHolder) {
            ((RecordViewHolder) holder).binding.deleteView.setTag(item);
            ((RecordViewHolder) holder).binding.deleteView.setOnClickListener(deleteClickListener);
            ((RecordViewHolder) holder).binding.downloadView.setOnClickListener(new DownloadClickListener(item, context, downloadListener));
        }
    }

    public static class RecordViewHolder extends BaseViewHolder<GameBaseInfo> {
        private DownloadRecordItemBinding binding;
        private Context context;

        public RecordViewHolder(Context context, DownloadRecordItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
            this.context = context;
        }

        /**
         * Installed state takes precedence: a cached installed entry decides the icon even while a
         * download record exists.
         */
        @Override
        public void bind(GameBaseInfo data) {
            super.bind(data);
            binding.setVariable(22, data);
            GameBaseInfo gameInfoInstalled = MyApplication.gameInfoCache.get(data.getGamePackage());
            // Download info is only looked up when gameInfos holds the URL, so a game that is
            // neither installed nor in that map falls through to the cancelled branch.
            GameBaseInfo gameInfo = DownloadStatusReceiver.gameInfos.get(data.getDownUrl());
            DownloadFileInfo downloadFileInfo = null;
            if (gameInfo != null) {
                downloadFileInfo = FileDownloader.getDownloadFile(gameInfo.getDownUrl());
            }
            if (gameInfoInstalled != null) {
                if (gameInfoInstalled.getState() == 6) {
                    binding.setVariable(25, R.mipmap.recom_index_update);
                    binding.setVariable(31, false);
                    data.setGamebrief("需要下载升级包");
                } else {
                    binding.setVariable(25, R.mipmap.recom_index_open);
                    binding.setVariable(31, false);
                    data.setGamebrief("已经安装");
                }
            } else if (downloadFileInfo != null) {
                // Sizes are bound for every status, including the ones the switch leaves
                // untouched.
                binding.setDownloadedSize(downloadFileInfo.getDownloadedSizeLong());
                binding.setFileSize(downloadFileInfo.getFileSizeLong());
                switch (downloadFileInfo.getStatus()) {
                    // These five status codes share one appearance, with variable 31 set true and
                    // the pause icon.
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 9:
                        binding.setVariable(31, true);
                        binding.setVariable(25, R.mipmap.recom_index_pasue);
                        break;
                    case 5:
                        binding.setVariable(31, false);
                        // With status 5, the brief and icon change only when the item's state is 4
                        // or 2; otherwise this branch sets variable 31 alone.
                        if (data.getState() == 4
                                || data.getState() == 2) {
                            data.setGamebrief("已下载未安装");
                            binding.setVariable(25, R.mipmap.recom_index_install);
                        }
                        break;
                    case 6:
                        binding.setVariable(31, true);
                        binding.setVariable(25, R.mipmap.recom_index_continue);
                        break;
                    // Codes 0, 7 and 8 show the retry brief with the continue icon.
                    case 0:
                    case 7:
                    case 8:
                        binding.setVariable(31, false);
                        data.setGamebrief("下载异常，请重试");
                        binding.setVariable(25, R.mipmap.recom_index_continue);
                        break;
                    // Any other status code leaves the brief and icon as the previous bind left
                    // them.
                    default:
                        break;
                }
            } else {
                // Reached when the game is not installed and has no tracked download.
                data.setGamebrief("已取消下载");
                binding.setVariable(31, false);
                binding.setVariable(25, R.mipmap.recom_index_loading);
            }
            // Applies the bindings at once, so the row does not draw a frame with a recycled
            // item's values.
            binding.executePendingBindings();
        }
    }

    /**
     * One listener serves every row, and it finds its item through the view's tag.
     */
    public View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The item comes from the tag set in onBindItemHolder; a view without a tag does
            // nothing.
            final GameBaseInfo gameInfo = (GameBaseInfo) v.getTag();
            if ( gameInfo != null ) {
                deleteDialog = new ConfirmDialog(activity, "提示", "确定要删除本地游戏安装包?", "确定", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        deleteDialog.dismiss();
                        FileDownloader.delete(gameInfo.getDownUrl(), true, new OnDeleteDownloadFileListener() {
                            @Override
                            public void onDeleteDownloadFilePrepared(DownloadFileInfo downloadFileInfo) {
                            }

                            @Override
                            public void onDeleteDownloadFileSuccess(DownloadFileInfo downloadFileInfo) {
                                // The item is removed from the adapter's own list, and its URL is
                                // removed from the shared map so later binds no longer find it.
                                getData().remove(gameInfo);
                                DownloadStatusReceiver.gameInfos.remove(downloadFileInfo.getUrl());
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onDeleteDownloadFileFailed(DownloadFileInfo downloadFileInfo, DeleteDownloadFileFailReason deleteDownloadFileFailReason) {
                                // On failure only a toast is shown; the row and the map entry stay
                                // as they were.
                                Toast.makeText(context, "删除失败，文件缓存失效，请重启APP", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
                deleteDialog.show();
            }
        }
    };
}
