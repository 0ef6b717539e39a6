/*
 * Builds the index request for the make module. loadIndex puts version, client type, debug flag,
 * uid and device id into a map, serialises it to JSON with fastjson, encrypts it through AesCipher
 * and posts the result as the apiParams field of MakeApi.fetchIndex. ApiClient.ResultFunc maps the
 * BaseModel<MakeIndexRes> response to MakeIndexRes.
 */
package com.raldabex.module.make.data;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.raldabex.core.modelcore.ApiClient;
import com.raldabex.module.make.data.bean.MakeIndexRes;
import com.raldabex.module.make.data.repository.MakeApi;
import com.raldabex.module.make.data.repository.MakeDataSource;
import com.raldabex.util.AesCipher;
import com.raldabex.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class MakeRemoteDataSource implements MakeDataSource {

    private static MakeRemoteDataSource instance;

    private MakeApi api;
    private Context context;


    /**
     * Lazily created singleton: the first caller's context is kept, and context arguments on later
     * calls are ignored.
     */
    public static MakeRemoteDataSource getInstance(Context context) {
        if (instance == null) {
            instance = new MakeRemoteDataSource(context);
        }
        return instance;
    }

    private MakeRemoteDataSource(Context context) {
        this.context = context;
        api = ApiClient.getInstance().retrofit.create(MakeApi.class);
    }


    @Override
    public Observable<MakeIndexRes> loadIndex(@NonNull int fetchType,@NonNull String uid) {
        Map<String, String> params = new HashMap<>();
        params.put("version", "" + CommonUtil.getVersionCode(context));
        params.put("clientType", "1");
        params.put("isDebug", "1");
        params.put("uid", uid);
        params.put("imei", CommonUtil.getDeviceUuid(context));
        String origin = JSON.toJSONString(params);
        Logger.d("加密前 : " + origin);
        String finalString = null;
        // If encryption throws, the stack trace is printed and finalString stays null, which is
        // then sent as apiParams.
        try {
            finalString = AesCipher.encrypt(origin, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.d("加密后 : " + finalString);
        return api.fetchIndex(finalString).map(new ApiClient.ResultFunc<MakeIndexRes>());

    }
}
