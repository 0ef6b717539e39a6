/*
 * Declares the Retrofit call that posts the encrypted parameter string as the form field apiParams
 * and returns the wrapped award response.
 */
package com.raldabex.module.save.data.api;

import com.raldabex.core.modelcore.BaseModel;
import com.raldabex.module.save.data.bean.LuxeAwardsRes;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface LuxeAwardsApi {

    @FormUrlEncoded
    @POST("SaveMoney/GetLuxuryFirstPayList")
    Observable<BaseModel<LuxeAwardsRes>> fetchFirstPayList(@Field("apiParams") String params);
}
