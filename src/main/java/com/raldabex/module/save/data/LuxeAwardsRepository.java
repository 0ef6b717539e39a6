/*
 * Fetches the first-charge award list from the server. fetchAwards packs client fields into a JSON
 * string, encrypts it and posts it through the Retrofit interface, then maps the BaseModel wrapper
 * down to LuxeAwardsRes. One shared instance holds the Context and the API proxy.
 */
package com.raldabex.module.save.data;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.raldabex.core.modelcore.ApiClient;
import com.raldabex.module.save.data.api.LuxeAwardsApi;
import com.raldabex.module.save.data.api.LuxeAwardsDataSource;
import com.raldabex.module.save.data.bean.LuxeAwardsRes;
import com.raldabex.util.AesCipher;
import com.raldabex.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class LuxeAwardsRepository implements LuxeAwardsDataSource {
    private Context context;
    private LuxeAwardsApi api;
    private static LuxeAwardsRepository instance = null;

    /**
     * The first Context passed is kept for the singleton's lifetime; later calls return the same
     * instance and ignore their argument.
     */
    public static LuxeAwardsRepository getInstance(Context context) {
        if (null == instance) {
            instance = new LuxeAwardsRepository(context);
        }
        return instance;
    }

    private LuxeAwardsRepository(Context context) {
        this.context = context;
        api = ApiClient.getInstance().retrofit.create(LuxeAwardsApi.class);
    }

    /**
     * 包装请求的参数, 加密
     */
    @Override
    public Observable<LuxeAwardsRes> fetchAwards(@NonNull int type, @NonNull String pageFlag) {
        // 客户端参数都放在map中
        Map map = new HashMap<>();
        // The type argument is never put in the map, so it has no effect on the request.
        map.put("version", "" + CommonUtil.getVersionCode(context));
        map.put("clientType", "1");
        map.put("isDebug", "1");
        map.put("pageFlag", pageFlag);
        map.put("imei", CommonUtil.getDeviceUuid(context));
        String apiParams = JSON.toJSONString(map);
        
        // apiParams 加密
        String encryptedApiParams = null;
        // If encryption throws, the trace is printed and the request still goes out with null as
        // apiParams.
        try {
            encryptedApiParams = AesCipher.encrypt(apiParams, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return api.fetchFirstPayList(encryptedApiParams)
                .map(new ApiClient.ResultFunc<LuxeAwardsRes>());
    }
}
