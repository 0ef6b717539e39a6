package com.raldabex.module.recommend.data.source;

import android.support.annotation.NonNull;

import com.raldabex.module.recommend.data.bean.ChargeTopRes;
import com.raldabex.module.recommend.data.bean.GameClassfyDetailRes;
import com.raldabex.module.recommend.data.bean.GameClassfyListRes;
import com.raldabex.module.recommend.data.bean.MyGameListRes;
import com.raldabex.module.recommend.data.bean.RecomIndexRes;
import com.raldabex.module.recommend.data.bean.SaveTotal;
import com.raldabex.module.recommend.data.bean.SearchResultRes;

import rx.c_2;

public interface RecommendDataSource {


    /**
     * Takes only type, so no user or page data can be passed through this method.
     */
    c_2<SaveTotal> getSaveTotal(@NonNull int type);

    /**游戏分类列表
     */
    c_2<GameClassfyListRes> getClassifyList(@NonNull int type,@NonNull String pageFlag);

    /**
     * 获取游戏推荐列表
     */
    c_2<RecomIndexRes> getRecommendIndex(@NonNull int type, @NonNull String uid, @NonNull String pageFlag);


    /**
     *  游戏列表
     */
    c_2<GameClassfyDetailRes> getClassifyDetail(@NonNull int type,
                    @NonNull String categoryId,
                    @NonNull String categoryType,
                    @NonNull String pageFlag);

    /**
     * 充值排行榜
     */
    c_2<ChargeTopRes> getChargeTop(@NonNull int type,@NonNull String pageFlag);


    /**
     * 搜索游戏
     */
    c_2<SearchResultRes> searchGames(@NonNull int type, @NonNull String uid, @NonNull String gameName);


    /**
     * 我的游戏
     */
    c_2<MyGameListRes> getMyGameList(@NonNull int type,
                    @NonNull String uid,
                    @NonNull String gamePkgs,
                    @NonNull String pageFlag);
}
