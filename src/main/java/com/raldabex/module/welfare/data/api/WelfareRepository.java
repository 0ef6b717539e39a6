/*
 * Builds request parameters, calls WelfareApi, and maps each BaseModel through
 * ApiClient.ResultFunc to the payload type. The index and gift-center calls build the same
 * parameter map, serialize it to JSON with fastjson, encrypt it with AesCipher and send it as
 * apiParams. The coupon list call sends a plain map instead.
 */
package com.raldabex.module.welfare.data.api;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.raldabex.core.modelcore.ApiClient;
import com.raldabex.module.welfare.data.bean.CouponCenterRes;
import com.raldabex.module.welfare.data.bean.GiftCenterRes;
import com.raldabex.module.welfare.data.bean.WelfareIndexRes;
import com.raldabex.util.AesCipher;
import com.raldabex.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class WelfareRepository {
    private static WelfareRepository instance;

    /**
     * Created lazily on the first call. It keeps that first caller's context, and contexts passed
     * later are ignored.
     */
    public static WelfareRepository getInstance(Context context) {
        if (instance == null) {
            instance = new WelfareRepository(context);
        }
        return instance;
    }

    private Context context;
    private WelfareApi api;

    private WelfareRepository(Context context) {
        this.context = context;
        // The Retrofit instance comes from the shared ApiClient, so these calls use its base URL
        // and settings.
        api = ApiClient.getInstance().retrofit.create(WelfareApi.class);
    }

    /*
    福利首页信息
     */
    public Observable<WelfareIndexRes> fetchWelfareIndex(@NonNull String page, @NonNull String userID) {
        Map<String, String> params = new HashMap<>();
        // The map holds only strings, so the numeric version code is turned into text by appending
        // an empty string.
        params.put("version", CommonUtil.getVersionCode(context) + "");
        params.put("clientType", "1");
        params.put("isDebug", "1");
        params.put("pageFlag", page);
        params.put("uid", userID);
        params.put("imei", CommonUtil.getDeviceUuid(context));
        String paramStr = JSON.toJSONString(params);
        Logger.d("请求加密前 : " + paramStr);
        // If encryption throws, the stack trace is printed and the request goes out with a null
        // apiParams.
        String encryptParams = null;
        try {
            encryptParams = AesCipher.encrypt(paramStr, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The map step turns each BaseModel<WelfareIndexRes> into the bare WelfareIndexRes the
        // caller receives.
        return api.fetchWelfareIndex(encryptParams).map(new ApiClient.ResultFunc());
    }

    /*
    礼包中心
     */
    public Observable<GiftCenterRes> fetchGiftCenter(@NonNull String page, @NonNull String userID) {
        // Builds the same keys and values as fetchWelfareIndex; only the endpoint and result type
        // differ.
        Map<String, String> params = new HashMap<>();
        params.put("version", CommonUtil.getVersionCode(context) + "");
        params.put("clientType", "1");
        params.put("isDebug", "1");
        params.put("pageFlag", page);
        params.put("uid", userID);
        params.put("imei", CommonUtil.getDeviceUuid(context));
        String paramStr = JSON.toJSONString(params);
        Logger.d("请求加密前 : " + paramStr);
        String encryptParams = null;
        try {
            encryptParams = AesCipher.encrypt(paramStr, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return api.fetchGiftCenter(encryptParams).map(new ApiClient.ResultFunc());
    }

    /*
    代金券列表
    */
    public Observable<CouponCenterRes> fetchCouponCenter(@NonNull String page, @NonNull String type) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        // Page size is fixed at 10, while page and couponType come from the caller.
        params.put("pageSize", "10");
        params.put("couponType", type);
        return api.fetchCouponList(params).map(new ApiClient.ResultFunc());
    }
}
