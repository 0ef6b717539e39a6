/*
 * Declares the Retrofit calls for the app start pages and the passport session: login by password,
 * token or SMS, registration, SMS verify codes, password reset and single login. Each call posts
 * one form-encoded field, apiParams, holding a string the caller builds, and emits the server
 * reply wrapped in BaseModel.
 */
package com.raldabex.module.register_login.data.account;

import com.raldabex.core.modelcore.BaseModel;
import com.raldabex.module.common.UserInfo;
import com.raldabex.module.register_login.data.bean.ADCodeRes;
import com.raldabex.module.register_login.data.bean.MsgCodeRes;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface AccountApi {
    /**
     * This is the only relative path here, so it resolves against the Retrofit base URL; the other
     * calls give absolute URLs, which Retrofit uses in place of the base URL.
     */
    @FormUrlEncoded
    @POST("AppstartIndex/GetAppStartPage")
    Observable<BaseModel<List<ADCodeRes>>> getStartPages(@Field("apiParams") String apiParas);

     @FormUrlEncoded
     @POST("https://passport.gameportal.example/passport/session/login")
     Observable<BaseModel<UserInfo>> loginWithPassword(@Field("apiParams") String apiParas);

     @FormUrlEncoded
     @POST("https://passport.gameportal.example/passport/session/login")
     Observable<BaseModel<UserInfo>> loginWithToken(@Field("apiParams") String apiParas);

     @FormUrlEncoded
     @POST("https://passport.gameportal.example/passport/session/register")
     Observable<BaseModel<UserInfo>> register(@Field("apiParams") String apiParas);

    @FormUrlEncoded
    @POST("https://passport.gameportal.example/passport/session/getSmsVerifyCode")
    Observable<BaseModel<MsgCodeRes>> sendVerifyCode(@Field("apiParams") String apiParas);

    /**
     * This posts to the same endpoint as the password and token logins, so only the apiParams
     * content tells the three apart.
     */
    @FormUrlEncoded
    @POST("https://passport.gameportal.example/passport/session/login")
    Observable<BaseModel<UserInfo>> loginWithSms(@Field("apiParams") String apiParas);

    @FormUrlEncoded
    @POST("https://passport.gameportal.example/passport/session/forgetPassword")
    Observable<BaseModel<UserInfo>> forgetPassword(@Field("apiParams") String apiParas);

    @FormUrlEncoded
    @POST("https://passport.gameportal.example/passport/session/singleLogin")
    Observable<BaseModel<List<String>>> singleLogin(@Field("apiParams") String apiParas);

}
