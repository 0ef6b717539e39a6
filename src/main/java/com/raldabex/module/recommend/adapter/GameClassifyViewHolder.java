/*
 * Binds one game category row: the category's games go into a LatestGameAdapter shown in a
 * non-scrolling grid, and that adapter's download callback is registered with FileDownloader so
 * download progress reaches the grid. categoryIds and adapters together record what is registered;
 * unregisterListeners undoes every recorded registration and empties both. bind calls it before
 * registering a new adapter, so a recycled row stops feeding the adapter it showed before.
 */
package com.raldabex.module.recommend.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.raldabex.R;
import com.raldabex.core.view.BaseViewHolder;
import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.module.recommend.data.bean.GameClassify;
import com.raldabex.widget.NoneRollGridView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.wlf.filedownloader.FileDownloader;

public class GameClassifyViewHolder extends BaseViewHolder<GameClassify> {

    private Context context;
    private LatestGameAdapter gameAdapter;
    private ViewDataBinding binding;
    private NoneRollGridView gridView;
    /**
     * Category ids whose adapter is registered; registration happens only when the id is newly
     * added here.
     */
    private Set<String> categoryIds = new HashSet<>();
    private List<LatestGameAdapter> adapters = new ArrayList<>();
    public GameClassifyViewHolder(Context context,ViewDataBinding itemBinding) {
        super(itemBinding.getRoot());
        this.binding = itemBinding;
        this.context = context;
        gridView = (NoneRollGridView) itemBinding.getRoot().findViewById(R.id.game_classify_gv);
    }

    @Override
    public void bind(GameClassify data) {
        super.bind(data);
        // A null or empty game list leaves the row's previous adapter and binding untouched.
        if(data.getGameList() != null && !data.getGameList().isEmpty()) {
            // The adapter shown before lets go, so the new one below is registered.
            unregisterListeners();
            gameAdapter = new LatestGameAdapter(context, data.getGameList());
            if(categoryIds.add(data.getCategoryId())){
                FileDownloader.registerDownloadStatusListener(gameAdapter.downloadCallback);
                adapters.add(gameAdapter);
            }
            gridView.setAdapter(gameAdapter);
            binding.setVariable(23, data);
        }
    }

    public void unregisterListeners(){
        if(adapters != null && !adapters.isEmpty()){
            for(LatestGameAdapter adapter: adapters){
                FileDownloader.unregisterDownloadStatusListener(adapter.downloadCallback);
            }
            categoryIds.clear();
            adapters.clear();
        }
    }

    /**
     * Expects bind to have set gameAdapter at least once; whatever the id, the method ends by
     * redrawing the whole grid.
     */
    public void updateGameItem(String groupOrGameId) {
        List<GameBaseInfo> games = gameAdapter.getGames();
        if(games != null && games.size()>0){
            for(GameBaseInfo baseInfo: games){
                if(groupOrGameId.equals(baseInfo.getGameGroupId()) || groupOrGameId.equals(baseInfo.getGameId())) {
                    break;
                }
            }

        }
        gameAdapter.notifyDataSetChanged();
    }
}
