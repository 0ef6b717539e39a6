/*
 * Builds and sends the detail-screen requests for games, gifts, first-pay awards, subjects and
 * coupons as a process-wide singleton. All methods except getGameBooked work the same way. Each
 * puts common fields (version code, client type, debug flag, device id) and its own ids into a
 * map. It serializes the map to JSON with fastjson, encrypts it with AesCipher and posts the
 * result as one apiParams form field through DetailsApiService. Each response Observable is then
 * mapped by ApiClient.ResultFunc from the BaseModel wrapper down to its payload type.
 */
package com.raldabex.module.details.data;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.raldabex.core.modelcore.ApiClient;
import com.raldabex.module.details.data.bean.CouponDetailRes;
import com.raldabex.module.details.data.bean.GameDetailsRes;
import com.raldabex.module.details.data.bean.GameIsBookedRes;
import com.raldabex.module.details.data.bean.GetGiftRes;
import com.raldabex.module.details.data.bean.GiftDetailRes;
import com.raldabex.module.details.data.bean.SubjectRes;
import com.raldabex.module.details.data.source.DetailsApiService;
import com.raldabex.module.details.data.source.DetailsDataSource;
import com.raldabex.util.AesCipher;
import com.raldabex.util.CommonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class GameDetailsRepository implements DetailsDataSource {

    private DetailsApiService apiService;

    private Context context;

    private static GameDetailsRepository instance;

    /**
     * The context from the first call is kept for every later call, and later contexts are
     * ignored.
     */
    public static GameDetailsRepository getInstance(Context context) {
        if (instance == null) {
            instance = new GameDetailsRepository(context);
        }
        return instance;
    }

    private GameDetailsRepository(Context context) {
        this.context = context;
        // The service proxy is created once per repository from the shared ApiClient Retrofit
        // instance.
        apiService = ApiClient.getInstance().retrofit.create(DetailsApiService.class);
    }

    /**
     * The type argument is not used; only uid and gameGroupId vary from one request to the next.
     */
    public Observable<GameDetailsRes> getGameDetails(@NonNull int type, @NonNull String uid, @NonNull String gameGroupId) {
        Map<String, Object> params = new HashMap<>();
        params.put("version", CommonUtil.getVersionCode(context) + "");
        // clientType and isDebug go out as the string "1", and version as the decimal text of the
        // version code, so every value in the JSON is a string.
        params.put("clientType", "" + 1);
        params.put("isDebug", "1");
        params.put("gameGroupId", gameGroupId);
        params.put("uid", uid);
        params.put("imei", CommonUtil.getDeviceUuid(context));
        String paramJson = JSON.toJSONString(params);
        String base64 = null;
        try {
            // If encryption throws, the error is logged, base64 stays null, and the request is
            // still built with that null.
            base64 = AesCipher.encrypt(paramJson, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("加密失败 " + e.toString());
        }
        // ResultFunc turns each BaseModel<GameDetailsRes> emission into a GameDetailsRes, so
        // subscribers see only the payload.
        return apiService.getGameDetail(base64).map(new ApiClient.ResultFunc<>());
    }

    @Override
    public Observable<GetGiftRes> getGift(@NonNull int type, @NonNull String uid, @NonNull String giftId, @NonNull String tab) {
        Map<String, Object> params = new HashMap<>();
        params.put("version", CommonUtil.getVersionCode(context) + "");
        params.put("clientType", "" + 1);
        params.put("isDebug", "1");
        params.put("uid", uid);
        params.put("giftId", giftId);
        params.put("tab", tab);
        params.put("imei", CommonUtil.getDeviceUuid(context));
        String paramJson = JSON.toJSONString(params);
        Logger.d("加密前 ： " + paramJson);
        String base64 = null;
        try {
            base64 = AesCipher.encrypt(paramJson, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getGameGift(base64).map(new ApiClient.ResultFunc<>());
    }

    /**
     * Resolves to the list of strings returned for the given awardId; type is not used here
     * either.
     */
    public Observable<List<String>> getGameFirstPay(@NonNull int type, @NonNull String uid, @NonNull String awardId) {
        Map<String, Object> params = new HashMap<>();
        params.put("version", CommonUtil.getVersionCode(context) + "");
        params.put("clientType", "" + 1);
        params.put("isDebug", "1");
        params.put("uid", uid);
        params.put("awardId", awardId);
        params.put("imei", CommonUtil.getDeviceUuid(context));
        String paramJson = JSON.toJSONString(params);
        Logger.d("加密前 ： " + paramJson);
        String base64 = null;
        try {
            base64 = AesCipher.encrypt(paramJson, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getGameFirstPay(base64).map(new ApiClient.ResultFunc<>());
    }

    @Override
    public Observable<GiftDetailRes> getGiftDetail(@NonNull int type, @NonNull String uid, @NonNull String giftId) {
        Map<String, Object> params = new HashMap<>();
        params.put("version", CommonUtil.getVersionCode(context) + "");
        params.put("clientType", "" + 1);
        params.put("isDebug", "1");
        params.put("uid", uid);
        params.put("giftId", giftId);
        params.put("imei", CommonUtil.getDeviceUuid(context));
        String paramJson = JSON.toJSONString(params);
        Logger.d("加密前 ： " + paramJson);
        String base64 = null;
        try {
            base64 = AesCipher.encrypt(paramJson, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getGiftDetail(base64).map(new ApiClient.ResultFunc<>());
    }

    @Override
    public Observable<SubjectRes> getSubject(@NonNull int type, @NonNull String uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("version", CommonUtil.getVersionCode(context) + "");
        params.put("clientType", "" + 1);
        params.put("isDebug", "1");
        // The uid argument is sent as subjectId, so callers pass the subject's id here.
        params.put("subjectId", uid);
        params.put("imei", CommonUtil.getDeviceUuid(context));
        String paramJson = JSON.toJSONString(params);
        Logger.d("加密前 ： " + paramJson);
        String base64 = null;
        try {
            base64 = AesCipher.encrypt(paramJson, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getSubjectDetail(base64).map(new ApiClient.ResultFunc<>());
    }

    public Observable<CouponDetailRes> getCouponDetail(@NonNull int type, @NonNull String uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("version", CommonUtil.getVersionCode(context) + "");
        params.put("clientType", "" + 1);
        params.put("isDebug", "1");
        // Likewise, uid goes out as couponId.
        params.put("couponId", uid);
        params.put("imei", CommonUtil.getDeviceUuid(context));
        String paramJson = JSON.toJSONString(params);
        String base64 = null;
        try {
            base64 = AesCipher.encrypt(paramJson, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getCouponDetail(base64).map(new ApiClient.ResultFunc<>());
    }

    /**
     * Unlike the other calls, the two values are sent as the request body with no common fields
     * and no encryption. The service adds an Accept header asking for version 1.5.
     */
    public Observable<GameIsBookedRes> getGameBooked(String type, String gameGroupId) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("gameGroupId", gameGroupId);
        return apiService.getGameBooked(params).map(new ApiClient.ResultFunc<>());
    }

}
