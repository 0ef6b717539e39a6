/*
 * Builds request parameters for the recommendation, category, search, charge-ranking, my-games,
 * update-check and game-group endpoints, and sends them through a Retrofit RecommendApi proxy.
 * Each BaseModel<T> response is turned into an Observable of T by ApiClient.ResultFunc. Requests
 * take one of two shapes: a small map handed straight to an @Body endpoint, or a map with version,
 * clientType, isDebug and the device id added, which fastjson serializes, AesCipher.encrypt
 * encrypts and the call posts as one form field. One lazily created instance holds the Context
 * used for the version code and device id, and the constructor creates the proxy once.
 */
package com.raldabex.module.recommend.data;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.raldabex.core.modelcore.ApiClient;
import com.raldabex.module.common.AppUpdateInfo;
import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.module.recommend.data.source.RecommendApi;
import com.raldabex.module.recommend.data.source.RecommendDataSource;
import com.raldabex.module.recommend.data.bean.BootNewGameRes;
import com.raldabex.module.recommend.data.bean.ChargeTopRes;
import com.raldabex.module.recommend.data.bean.GameClassfyDetailRes;
import com.raldabex.module.recommend.data.bean.GameClassfyListRes;
import com.raldabex.module.recommend.data.bean.GameStategyListRes;
import com.raldabex.module.recommend.data.bean.MyGameListRes;
import com.raldabex.module.recommend.data.bean.RecomIndexRes;
import com.raldabex.module.recommend.data.bean.SaveTotal;
import com.raldabex.module.recommend.data.bean.SearchResultRes;
import com.raldabex.util.AesCipher;
import com.raldabex.util.CommonUtil;

import io.github.bunnyblue.droidfix.AntilazyLoad;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Implements every RecommendDataSource method and adds checkAppUpdate, markKf, getNewGames,
 * getStrategyList and getGameGroupInfo, which callers reach only through this concrete type.
 */
public class RecommendRepository implements RecommendDataSource {

    private RecommendApi api;
    private Context context;
    /**
     * Set on the first getInstance call and kept in a static field, together with the Context
     * passed at that time.
     */
    private static RecommendRepository instance;

    /**
     * Creates the instance on the first call only; later calls return it and ignore their context
     * argument, so getVersionCode and getDeviceUuid always read the first caller's Context.
     */
    public static  RecommendRepository getInstance(Context context){
        if(instance == null){
            instance = new RecommendRepository(context);
        }
        return instance;
    }

    private RecommendRepository(Context context){
        // Never runs; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.context = context;
        // Builds the endpoint proxy from ApiClient's shared Retrofit, so the base URL, converters
        // and call adapter come from there, and RecommendApi's paths resolve against that base.
        api = ApiClient.getInstance().retrofit.create(RecommendApi.class);
    }

    @Override
    public Observable<RecomIndexRes> getRecommendIndex(@NonNull int type, @NonNull String uid, @NonNull String pageFlag) {
        Map<String,String> map = new HashMap<String, String>();
        map.put("pageFlag",pageFlag);
        map.put("uid",uid);
        // Unencrypted: the two values go as the @Body map, and ResultFunc maps the
        // BaseModel<RecomIndexRes> reply to its RecomIndexRes payload.
        return api.fetchRecommendIndex(map).map(new ApiClient.ResultFunc());
    }

    @Override
    public Observable<GameClassfyListRes> getClassifyList(@NonNull int type,@NonNull String pageFlag) {
        Map<String,String> map = new HashMap<String, String>();
        // The map holds only Strings, so the int version code is turned into text by
        // concatenation; version, clientType, isDebug and imei are added the same way in every
        // encrypted request below.
        map.put("version",""+ CommonUtil.getVersionCode(context));
        map.put("clientType","1");
        map.put("isDebug","1");
        map.put("pageFlag",pageFlag);
        map.put("imei",CommonUtil.getDeviceUuid(context));
        // fastjson turns the map into one JSON object string, and that string is the plaintext
        // handed to AesCipher.
        String jsonStr = JSON.toJSONString(map);
        Logger.d("请求加密前 : " + jsonStr);
        String content=null;
        // If encrypt throws, the exception is only logged and content stays null, and that null is
        // still passed to fetchClassifyList below.
        try {
            content = AesCipher.encrypt(jsonStr, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("加密失败 "+e.toString());
        }
        Logger.d("请求加密后 : " + content);
        // The ciphertext travels as the form field apiParams, and the reply is unwrapped by
        // ResultFunc just as in the plain-body calls.
        return api.fetchClassifyList(content).map(new ApiClient.ResultFunc());
    }

    @Override
    public Observable<GameClassfyDetailRes> getClassifyDetail(@NonNull int type, @NonNull String categoryId, @NonNull String  categoryType,@NonNull String pageFlag) {
        // Same encrypt-and-post flow as getClassifyList, with categoryId and categoryType added to
        // the plaintext map.
        Map<String,String> map = new HashMap<String, String>();
        map.put("version",""+ CommonUtil.getVersionCode(context));
        map.put("clientType","1");
        map.put("isDebug","1");
        map.put("categoryId",categoryId);
        map.put("categoryType",categoryType);
        map.put("pageFlag",pageFlag);
        map.put("imei",CommonUtil.getDeviceUuid(context));
        String jsonStr = JSON.toJSONString(map);
        Logger.d("请求加密前 : " + jsonStr);
        String content=null;
        try {
            content = AesCipher.encrypt(jsonStr, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("加密失败 "+e.toString());
        }
        Logger.d("请求加密后 : " + content);
        return api.fetchClassifyDetail(content).map(new ApiClient.ResultFunc());
    }

    @Override
    public Observable<SearchResultRes> searchGames(@NonNull int type, @NonNull String uid, @NonNull String gameName) {

        // uid and gameName are encrypted along with the common keys; unlike the list requests,
        // this one sends no pageFlag.
        Map<String,String> map = new HashMap<String, String>();
        map.put("version",""+ CommonUtil.getVersionCode(context));
        map.put("clientType","1");
        map.put("isDebug","1");
        map.put("uid",uid);
        map.put("gameName",gameName);
        map.put("imei",CommonUtil.getDeviceUuid(context));
        String jsonStr = JSON.toJSONString(map);
        Logger.d("请求加密前 : " + jsonStr);
        String content=null;
        try {
            content = AesCipher.encrypt(jsonStr, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("加密失败 "+e.toString());
        }
        Logger.d("请求加密后 : " + content);
        return api.searchGames(content).map(new ApiClient.ResultFunc());
    }

    @Override
    public Observable<ChargeTopRes> getChargeTop(@NonNull int type,@NonNull String pageFlag) {
        // Same flow as getClassifyList with only pageFlag added, posted to the charge-ranking
        // endpoint.
        Map<String,String> map = new HashMap<String, String>();
        map.put("version",""+ CommonUtil.getVersionCode(context));
        map.put("clientType","1");
        map.put("isDebug","1");
        map.put("pageFlag",pageFlag);
        map.put("imei",CommonUtil.getDeviceUuid(context));
        String jsonStr = JSON.toJSONString(map);
        Logger.d("请求加密前 : " + jsonStr);
        String content=null;
        try {
            content = AesCipher.encrypt(jsonStr, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("加密失败 "+e.toString());
        }
        Logger.d("请求加密后 : " + content);
        return api.fetchChargeTop(content).map(new ApiClient.ResultFunc());


    }

    /**
     * Not part of RecommendDataSource; it sends only the common keys, encrypted, to the
     * version-check endpoint. On an encryption exception only the stack trace is printed, with no
     * Logger.e entry, and content stays null.
     */
    public Observable<AppUpdateInfo> checkAppUpdate(){
        Map<String,String> map = new HashMap<String, String>();
        map.put("version",""+ CommonUtil.getVersionCode(context));
        map.put("clientType","1");
        map.put("isDebug","1");
        map.put("imei",CommonUtil.getDeviceUuid(context));
        String jsonStr = JSON.toJSONString(map);

        Logger.d("加密前 : " + jsonStr);
        String content=null;
        try {
            content = AesCipher.encrypt(jsonStr, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.d("加密后 : " + content);

        return api.checkAppVersion(content).map(new ApiClient.ResultFunc());
    }

    @Override
    public Observable<MyGameListRes> getMyGameList(@NonNull int type, @NonNull String uid, @NonNull String  gamePkgs,@NonNull String pageFlag) {

        Map<String,String> map = new HashMap<String, String>();
        map.put("version",""+ CommonUtil.getVersionCode(context));
        map.put("clientType","1");
        map.put("isDebug","1");
        map.put("imei",CommonUtil.getDeviceUuid(context));
        map.put("uid",uid);
        map.put("gamePkgs",gamePkgs);
        map.put("pageFlag",pageFlag);
        // pageSize is fixed at 100 here, while getNewGames and getStrategyList ask for 10;
        // gamePkgs is sent as one string, exactly as the caller formats it.
        map.put("pageSize","100");
        String jsonStr = JSON.toJSONString(map);

        Logger.d("加密前 : " + jsonStr);
        String content=null;
        try {
            content = AesCipher.encrypt(jsonStr, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.d("加密后 : " + content);

        return api.fetchMyGames(content).map(new ApiClient.ResultFunc());
    }

    public Observable<Object> markKf(@NonNull String kfId){
        Map<String,String> map = new HashMap<>();
        map.put("kfId",kfId);
        return api.markKf(map).map(new ApiClient.ResultFunc());
    }

    @Override
    public Observable<SaveTotal> getSaveTotal(@NonNull int type) {
        // The body map is sent empty, so the server receives no parameters for this call.
        HashMap<String,String> map = new HashMap();
        return api.fetchSaveTotal(map).map(new ApiClient.ResultFunc());
    }

    /**
     * page is passed through as text and pageSize is fixed, e.g. page "2" with type "1" gives the
     * map {type=1, page=2, pageSize=10}; no common keys or encryption are added.
     */
    public Observable<BootNewGameRes> getNewGames(String page,@NonNull String type){
        Map<String,String> map = new HashMap<String, String>();
        map.put("type",type);
        map.put("page",page);
        map.put("pageSize","10");
        return api.fetchNewGames(map).map(new ApiClient.ResultFunc());
    }

    /**
     * Same shape as getNewGames, posted to the strategy-list endpoint and typed as
     * GameStategyListRes.
     */
    public Observable<GameStategyListRes> getStrategyList(String page, @NonNull String type){
        Map<String,String> map = new HashMap<String, String>();
        map.put("type",type);
        map.put("page",page);
        map.put("pageSize","10");
        return api.fetchStrategyList(map).map(new ApiClient.ResultFunc());
    }

    /**
     * Sends the single gameGroupId in a plain body and returns the GameBaseInfo payload.
     */
    public Observable<GameBaseInfo> getGameGroupInfo(String gameGroupId){
        Map<String,String> map = new HashMap<>();
        map.put("gameGroupId",gameGroupId);
        return api.fetchGameGroupInfo(map).map(new ApiClient.ResultFunc());
    }
}
