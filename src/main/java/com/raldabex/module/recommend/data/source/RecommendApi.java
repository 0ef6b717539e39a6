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

import rx.c_2;

public interface RecommendApi {
    @Headers("Accept:version=1.5")
    @POST("site/index")
    c_2<BaseModel<RecomIndexRes>> fetchRecommendIndex(@Body Map<String, String> map);

    @FormUrlEncoded
    @POST("Game/GetAppGameCategoryList")
    c_2<BaseModel<GameClassfyListRes>> fetchClassifyList(@Field("apiParams") String jsonencode);

    @FormUrlEncoded
    @POST("Game/GetAppGameCategoryDetails")
    c_2<BaseModel<GameClassfyDetailRes>> fetchClassifyDetail(@Field("apiParams") String jsonencode);


    @POST("gameKf/mark")
    c_2<BaseModel<Object>> markKf(@Body Map<String, String> map);


    @FormUrlEncoded
    @POST("Game/GetAppSearchGameList")
    c_2<BaseModel<SearchResultRes>> searchGames(@Field("apiParams") String jsonencode);


    /**
     * The caller currently sends an empty map, so the POST carries an empty body object.
     */
    @POST("AppstartIndex/GetHasSaved")
    c_2<BaseModel<SaveTotal>> fetchSaveTotal(@Body Map<String, String> map);

    @FormUrlEncoded
    @POST("Charge/getUsersChargeTopList")
    c_2<BaseModel<ChargeTopRes>> fetchChargeTop(@Field("apiParams") String jsonencode);



    @Headers("Accept:version=1.5")
    @POST("gameKf/list")
    c_2<BaseModel<BootNewGameRes>> fetchNewGames(@Body Map<String, String> map);

    /**
     * 检查更新
     */
    @FormUrlEncoded
    @POST("AppstartIndex/CheckAppVersion")
    c_2<BaseModel<AppUpdateInfo>> checkAppVersion(@Field("apiParams") String jsonencode);


    @Headers("Accept:version=1.5")
    @POST("gameEvent/list")
    c_2<BaseModel<GameWorkRes>> fetchGameEvents(@Body Map<String,String> map);


    @FormUrlEncoded
    @POST("AppstartIndex/GetMyGame")
    c_2<BaseModel<MyGameListRes>> fetchMyGames(@Field("apiParams") String jsonencode);


    @Headers("Accept:version=1.5")
    @POST("Stategy/List")
    c_2<BaseModel<GameStategyListRes>> fetchStrategyList(@Body Map<String,String> map);

    @Headers("Accept:version=1.5")
    @POST("gameGroup/info")
    c_2<BaseModel<GameBaseInfo>> fetchGameGroupInfo(@Body Map<String,String> map);

}
