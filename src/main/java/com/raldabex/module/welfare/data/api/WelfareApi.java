/*
 * Retrofit declarations for three welfare endpoints, each returning an RxJava Observable of a
 * BaseModel wrapper. The index and gift-center calls are form-encoded and carry one apiParams
 * field. The coupon list instead posts a string map as the request body.
 */
package com.raldabex.module.welfare.data.api;

import com.raldabex.core.modelcore.BaseModel;
import com.raldabex.module.welfare.data.bean.CouponCenterRes;
import com.raldabex.module.welfare.data.bean.GiftCenterRes;
import com.raldabex.module.welfare.data.bean.WelfareIndexRes;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface WelfareApi {

    @FormUrlEncoded
    @POST("GameWelfare/GetNewPage")
    Observable<BaseModel<WelfareIndexRes>> fetchWelfareIndex(@Field("apiParams") String params);

    /**
     * Sends a fixed Accept header carrying the version value 1.5 with the coupon list request
     * only.
     */
    @Headers("Accept:version=1.5")
    @POST("gameCoupons/list")
    Observable<BaseModel<CouponCenterRes>> fetchCouponList(@Body Map<String, String> couponrp);

    @FormUrlEncoded
    @POST("GameWelfare/GetGiftCenter")
    Observable<BaseModel<GiftCenterRes>> fetchGiftCenter(@Field("apiParams") String param);

}
