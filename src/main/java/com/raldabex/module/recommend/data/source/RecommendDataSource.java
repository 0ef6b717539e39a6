/*
 * Defines seven calls, each returning an RxJava Observable of a response bean rather than its
 * BaseModel wrapper. RecommendRepository fills them with network requests, and
 * NullRecommendRepository returns null from each.
 */
package com.raldabex.module.recommend.data.source;

import android.support.annotation.NonNull;

import com.raldabex.module.recommend.data.bean.ChargeTopRes;
import com.raldabex.module.recommend.data.bean.GameClassfyDetailRes;
import com.raldabex.module.recommend.data.bean.GameClassfyListRes;
import com.raldabex.module.recommend.data.bean.MyGameListRes;
import com.raldabex.module.recommend.data.bean.RecomIndexRes;
import com.raldabex.module.recommend.data.bean.SaveTotal;
import com.raldabex.module.recommend.data.bean.SearchResultRes;

import rx.Observable;

/**
 * Only these seven methods are reachable through the interface; update checks, new games,
 * strategies and game-group info exist only on RecommendRepository.
 */
public interface RecommendDataSource {


    /**
     * RecommendRepository posts an empty body for this call, and NullRecommendRepository returns
     * null.
     */
    Observable<SaveTotal> getSaveTotal(@NonNull int type);

    /**游戏分类列表
     */
    Observable<GameClassfyListRes> getClassifyList(@NonNull int type,@NonNull String pageFlag);

    /**
     * 获取游戏推荐列表
     */
    Observable<RecomIndexRes> getRecommendIndex(@NonNull int type, @NonNull String uid, @NonNull String pageFlag);


    /**
     *  游戏列表
     */
    Observable<GameClassfyDetailRes> getClassifyDetail(@NonNull int type,
                    @NonNull String categoryId,
                    @NonNull String categoryType,
                    @NonNull String pageFlag);

    /**
     * 充值排行榜
     */
    Observable<ChargeTopRes> getChargeTop(@NonNull int type,@NonNull String pageFlag);


    /**
     * 搜索游戏
     */
    Observable<SearchResultRes> searchGames(@NonNull int type, @NonNull String uid, @NonNull String gameName);


    /**
     * 我的游戏
     */
    Observable<MyGameListRes> getMyGameList(@NonNull int type,
                    @NonNull String uid,
                    @NonNull String gamePkgs,
                    @NonNull String pageFlag);
}
