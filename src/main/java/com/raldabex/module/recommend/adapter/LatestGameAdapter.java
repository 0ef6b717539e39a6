/*
 * Shows a grid of games, each with a tag, a name, a rounded icon and an action button whose image
 * follows install and download state. getView reuses a view holder stored in the tag and wires
 * name and icon taps to the game details screen. It also gives the button a DownloadClickListener
 * built with this adapter's downloadCallback. The button image comes from two shared maps:
 * MyApplication.gameInfoCache, keyed by package name, and DownloadStatusReceiver.gameInfos, keyed
 * by download url, whose entries are then looked up in FileDownloader. Each update reaching
 * downloadCallback redraws the whole grid.
 */
package com.raldabex.module.recommend.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldabex.MyApplication;
import com.raldabex.R;
import com.raldabex.core.BaseActivity;
import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.util.ActivityNavigator;
import com.raldabex.util.DownloadClickListener;
import com.raldabex.util.DownloadStatusReceiver;
import com.raldabex.widget.GlideRoundTransform;

import java.util.List;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;

/**
 * 最新游戏gridview adapter
 */
public class LatestGameAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private Context context;
    /**
     * Public and may be null; getCount treats null as an empty grid.
     */
    public List<GameBaseInfo> games;

    public LatestGameAdapter(Context context, List<GameBaseInfo> latestGames) {
        this.context = context;
        this.games = latestGames;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return games == null ? 0 : games.size();
    }

    @Override
    public Object getItem(int position) {
        return getGame(position);
    }

    public GameBaseInfo getGame(int position) {
        return games.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LatestGameHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.recom_index_item_latest_game, parent, false);
            holder = new LatestGameHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LatestGameHolder) convertView.getTag();
        }
        final GameBaseInfo game = games.get(position);
        // Visibility is set in both branches because a recycled cell may still carry the previous
        // game's tag state.
        if (TextUtils.isEmpty(game.getTag())) {
            holder.tagView.setVisibility(View.GONE);
        } else {
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagView.setText(game.getTag());
        }
        holder.nameView.setText(game.getGameName());
        // Glide loads asynchronously, showing icon_game_default until the image arrives, and
        // passes it through GlideRoundTransform.
        com.bumptech.glide.Glide.with(context).load(game.getGameIcon()).placeholder(R.mipmap.icon_game_default)
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new GlideRoundTransform(context, 7)}).into(holder.iconView);
        // Name and icon both open details, and the context is cast to BaseActivity, so the adapter
        // must be created with one.
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openGameDetailsWithInfo(game, (BaseActivity) context, 0);
            }
        });
        holder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openGameDetailsWithInfo(game, (BaseActivity) context, 0);
            }
        });
        holder.actionButton.setOnClickListener(new DownloadClickListener(game, context, downloadCallback));

        // A hit in the install cache decides the button image before any download record is looked
        // at.
        GameBaseInfo cacheInfo = MyApplication.gameInfoCache.get(game.getGamePackage());
        GameBaseInfo downloadingInfo = DownloadStatusReceiver.gameInfos.get(game.getDownUrl());
//        如果下载过需要更新，显示更新按钮
//        如果已安装则显示启动
//        如果未安装没下载则显示下载
//        如果下载中则停止
//        如果暂停则为继续
        DownloadFileInfo fileInfo = null;
        // FileDownloader is queried only when the receiver already tracks this url, so fileInfo
        // stays null for games it does not track.
        if (downloadingInfo != null) {
            fileInfo = FileDownloader.getDownloadFile(downloadingInfo.getDownUrl());
        }
        if (cacheInfo != null) {
            // Cached state 6 shows recom_index_update; any other cached state shows
            // recom_index_open.
            if (cacheInfo.getState() == 6) {
                holder.actionButton.setImageResource(R.mipmap.recom_index_update);
            } else {
                holder.actionButton.setImageResource(R.mipmap.recom_index_open);
            }
        } else {
            if (fileInfo != null) {
                // Download status picks the image: 1 to 4 and 9 show recom_index_pasue, 0 and 6 to
                // 8 show recom_index_continue, 5 shows recom_index_install, and anything else
                // shows recom_index_loading. For example, status 7 shows recom_index_continue.
                switch (fileInfo.getStatus()) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 9:
                        holder.actionButton.setImageResource(R.mipmap.recom_index_pasue);
                        break;
                    case 6:
                        holder.actionButton.setImageResource(R.mipmap.recom_index_continue);
                        break;
                    case 0:
                    case 7:
                    case 8:
                        holder.actionButton.setImageResource(R.mipmap.recom_index_continue);
                        break;
                    case 5:
                        holder.actionButton.setImageResource(R.mipmap.recom_index_install);
                        break;
                    default:
                        holder.actionButton.setImageResource(R.mipmap.recom_index_loading);
                }
            } else {
                // With no cache entry and no download record, the button also falls back to
                // recom_index_loading.
                holder.actionButton.setImageResource(R.mipmap.recom_index_loading);
            }
        }
        return convertView;
    }

    /**
     * Redraws every cell on each update, because getView reads install and download state afresh
     * for every position.
     */
    public DownloadStatusReceiver downloadCallback = new DownloadStatusReceiver() {
        @Override
        public void onDownloadUpdate(DownloadFileInfo downloadFileInfo, GameBaseInfo gameBaseInfo) {
            notifyDataSetChanged();
        }
    };

    public List<GameBaseInfo> getGames() {
        return games;
    }

    /**
     * Finds the four child views once per inflated cell, so reused cells skip the findViewById
     * calls.
     */
    protected class LatestGameHolder {
        private TextView tagView;
        private ImageView iconView;
        private TextView nameView;
        private ImageButton actionButton;

        public LatestGameHolder(View root) {
            tagView = (TextView) root.findViewById(R.id.recom_index_latest_game_tag);
            iconView = (ImageView) root.findViewById(R.id.recom_index_latest_game_icon);
            nameView = (TextView) root.findViewById(R.id.recom_index_latest_game_name);
            actionButton = (ImageButton) root.findViewById(R.id.recom_index_latest_game_btn);
        }
    }
}
