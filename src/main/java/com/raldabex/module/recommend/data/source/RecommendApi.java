/*
 * Declares the Retrofit endpoints the recommend module calls; each is a POST that yields an RxJava
 * Observable of a BaseModel wrapping the response bean. Methods take either an @Body map or a
 * single form-encoded field named apiParams, which carries the encrypted JSON string built by
 * RecommendRepository. Methods annotated with @Headers send an Accept header whose value is
 * version=1.5.
 */
package com.raldabex.module.recommend.data.source;

import com.raldabex.core.modelcore.BaseModel;
import com.raldabex.module.common.AppUpdateInfo;
import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.module.recommend.data.bean.BootNewGameRes;
import com.raldabex.module.recommend.data.bean.ChargeTopRes;
import com.raldabex.module.recommend.data.bean.GameClassfyDetailRes;
import com.raldabex.module.recommend.data.bean.GameClassfyListRes;
import com.raldabex.module.recommend.data.bean.GameStategyListRes;
import com.raldabex.module.recommend.data.bean.GameWorkRes;
import com.raldabex.module.recommend.data.bean.MyGameListRes;
import com.raldabex.module.recommend.data.bean.RecomIndexRes;
import com.raldabex.module.recommend.data.bean.SaveTotal;
import com.raldabex.module.recommend.data.bean.SearchResultRes;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface RecommendApi {
    /**
     * Retrofit adds this fixed header to calls of this method only.
     */
    @Headers("Accept:version=1.5")
    @POST("site/index")
    Observable<BaseModel<RecomIndexRes>> fetchRecommendIndex(@Body Map<String, String> map);

    @FormUrlEncoded
    @POST("Game/GetAppGameCategoryList")
    Observable<BaseModel<GameClassfyListRes>> fetchClassifyList(@Field("apiParams") String jsonencode);

    @FormUrlEncoded
    @POST("Game/GetAppGameCategoryDetails")
    Observable<BaseModel<GameClassfyDetailRes>> fetchClassifyDetail(@Field("apiParams") String jsonencode);


    @POST("gameKf/mark")
    Observable<BaseModel<Object>> markKf(@Body Map<String, String> map);


    @FormUrlEncoded
    @POST("Game/GetAppSearchGameList")
    Observable<BaseModel<SearchResultRes>> searchGames(@Field("apiParams") String jsonencode);


    /**
     * RecommendRepository.getSaveTotal calls this with an empty map.
     */
    @POST("AppstartIndex/GetHasSaved")
    Observable<BaseModel<SaveTotal>> fetchSaveTotal(@Body Map<String, String> map);

    @FormUrlEncoded
    @POST("Charge/getUsersChargeTopList")
    Observable<BaseModel<ChargeTopRes>> fetchChargeTop(@Field("apiParams") String jsonencode);



    @Headers("Accept:version=1.5")
    @POST("gameKf/list")
    Observable<BaseModel<BootNewGameRes>> fetchNewGames(@Body Map<String, String> map);

    /**
     * 检查更新
     */
    @FormUrlEncoded
    @POST("AppstartIndex/CheckAppVersion")
    Observable<BaseModel<AppUpdateInfo>> checkAppVersion(@Field("apiParams") String jsonencode);


    @Headers("Accept:version=1.5")
    @POST("gameEvent/list")
    Observable<BaseModel<GameWorkRes>> fetchGameEvents(@Body Map<String,String> map);


    /**
     * Takes the encrypted payload built by getMyGameList, which includes uid, gamePkgs, pageFlag
     * and a pageSize of 100.
     */
    @FormUrlEncoded
    @POST("AppstartIndex/GetMyGame")
    Observable<BaseModel<MyGameListRes>> fetchMyGames(@Field("apiParams") String jsonencode);


    /**
     * Same plain-body form as fetchNewGames; RecommendRepository.getStrategyList sets the page and
     * pageSize keys.
     */
    @Headers("Accept:version=1.5")
    @POST("Stategy/List")
    Observable<BaseModel<GameStategyListRes>> fetchStrategyList(@Body Map<String,String> map);

    @Headers("Accept:version=1.5")
    @POST("gameGroup/info")
    Observable<BaseModel<GameBaseInfo>> fetchGameGroupInfo(@Body Map<String,String> map);

}
