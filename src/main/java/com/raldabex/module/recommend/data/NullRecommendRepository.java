/*
 * Implements RecommendDataSource with bodies that do nothing but return null, so code typed
 * against the interface can be handed an object that makes no network requests. Unlike
 * RecommendRepository, it holds no state and has no Context or API field.
 */
package com.raldabex.module.recommend.data;

import android.content.Context;
import android.support.annotation.NonNull;

import com.raldabex.module.recommend.data.source.RecommendDataSource;
import com.raldabex.module.recommend.data.bean.ChargeTopRes;
import com.raldabex.module.recommend.data.bean.GameClassfyDetailRes;
import com.raldabex.module.recommend.data.bean.GameClassfyListRes;
import com.raldabex.module.recommend.data.bean.MyGameListRes;
import com.raldabex.module.recommend.data.bean.RecomIndexRes;
import com.raldabex.module.recommend.data.bean.SaveTotal;
import com.raldabex.module.recommend.data.bean.SearchResultRes;

import io.github.bunnyblue.droidfix.AntilazyLoad;

import rx.Observable;

/**
 * Every method returns null instead of a Observable, so a caller holding a RecommendDataSource must
 * null-check a result before chaining on it.
 */
public class NullRecommendRepository implements RecommendDataSource{

    /**
     * Ignores the context and returns null rather than an instance, so unlike
     * RecommendRepository.getInstance it cannot act as a factory; use the public constructor
     * instead.
     */
    public static NullRecommendRepository getInstance(Context context) {
        return null;
    }


    /**
     * Each override below ignores all its arguments, so any values, including null Strings, give
     * the same null result.
     */
    @Override
    public Observable<RecomIndexRes> getRecommendIndex(@NonNull int type, @NonNull String uid, @NonNull String pageFlag) {
        return null;
    }

    @Override
    public Observable<GameClassfyListRes> getClassifyList(@NonNull int type, @NonNull String pageFlag) {
        return null;
    }

    @Override
    public Observable<GameClassfyDetailRes> getClassifyDetail(@NonNull int type, @NonNull String categoryId, @NonNull String  categoryType,@NonNull String pageFlag) {
        return null;
    }

    @Override
    public Observable<SearchResultRes> searchGames(@NonNull int type, @NonNull String uid, @NonNull String gameName) {
        return null;
    }

    @Override
    public Observable<ChargeTopRes> getChargeTop(@NonNull int type,@NonNull String pageFlag) {
        return null;
    }

    @Override
    public Observable<MyGameListRes> getMyGameList(@NonNull int type, @NonNull String uid, @NonNull String gamePkgs, @NonNull String pageFlag) {
        return null;
    }

    @Override
    public Observable<SaveTotal> getSaveTotal(@NonNull int type) {
        return null;
    }

    /**
     * The constructor needs no Context, so an instance can be built without any Android state.
     */
    public NullRecommendRepository() {
        // Never runs; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
