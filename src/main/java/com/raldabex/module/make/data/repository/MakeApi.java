/*
 * Retrofit interface for the make index. fetchIndex posts one form-encoded field, apiParams, which
 * carries the encrypted parameter string, and emits the BaseModel-wrapped response.
 */
package com.raldabex.module.make.data.repository;

import com.raldabex.core.modelcore.BaseModel;
import com.raldabex.module.make.data.bean.MakeIndexRes;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface MakeApi {


    /**
     * Make首页
     */
    @POST("MakeMoney/Index")
    @FormUrlEncoded
    Observable<BaseModel<MakeIndexRes>> fetchIndex(@Field("apiParams") String apiParams);
}
