/*
 * Declares the Retrofit endpoints for the detail screens, relative to the client's base URL. Six
 * of the seven are form-encoded POSTs carrying one apiParams field with the encrypted request
 * string. getGameBooked instead sends a map as the body along with a version Accept header. Each
 * returns an RxJava Observable of a BaseModel wrapping the typed payload.
 */
package com.raldabex.module.details.data.source;

import com.raldabex.core.modelcore.BaseModel;
import com.raldabex.module.details.data.bean.CouponDetailRes;
import com.raldabex.module.details.data.bean.GameDetailsRes;
import com.raldabex.module.details.data.bean.GameIsBookedRes;
import com.raldabex.module.details.data.bean.GetGiftRes;
import com.raldabex.module.details.data.bean.GiftDetailRes;
import com.raldabex.module.details.data.bean.SubjectRes;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface DetailsApiService {

    @FormUrlEncoded
    @POST("Game/DetailPage")
    Observable<BaseModel<GameDetailsRes>> getGameDetail(@Field("apiParams") String base64);

    @Headers("Accept:version=1.5")
    @POST("gameGroup/booked")
    Observable<BaseModel<GameIsBookedRes>> getGameBooked(@Body Map<String, String> params);

    @FormUrlEncoded
    @POST("Game/GetGameGift")
    Observable<BaseModel<GetGiftRes>> getGameGift(@Field("apiParams") String base64);

    /**
     * First-pay entries arrive as a bare list of strings inside the wrapper rather than as a
     * dedicated bean.
     */
    @FormUrlEncoded
    @POST("Game/GetGameFirstPay")
    Observable<BaseModel<List<String>>> getGameFirstPay(@Field("apiParams") String base64);

    @FormUrlEncoded
    @POST("GameGifts/GetAppGameGiftDetail")
    Observable<BaseModel<GiftDetailRes>> getGiftDetail(@Field("apiParams") String base64);

    @FormUrlEncoded
    @POST("GameCoupons/getDetail")
    Observable<BaseModel<CouponDetailRes>> getCouponDetail(@Field("apiParams") String base64);

    @FormUrlEncoded
    @POST("Game/SubjectDetail")
    Observable<BaseModel<SubjectRes>> getSubjectDetail(@Field("apiParams") String base64);
}
