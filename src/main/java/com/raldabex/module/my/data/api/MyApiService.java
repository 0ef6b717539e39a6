/*
 * Declares the Retrofit endpoints behind the personal-center screens: home page, game orders, gold
 * and platform-currency logs, friends, gifts, coupons, avatar and nickname changes, an upload
 * token, share rewards, messages, recharge and customer-service feedback. Every call is a
 * form-encoded POST whose whole request is one String sent in the apiParams field, so callers must
 * build that string before calling. Each reply is parsed into a BaseModel wrapping the type named
 * for that endpoint and is returned as an RxJava 1 Observable. Relative paths resolve against the
 * Retrofit instance's base URL. The three charge endpoints give absolute URLs, which Retrofit uses
 * as they stand, so they reach a separate host.
 */
package com.raldabex.module.my.data.api;

import com.raldabex.core.modelcore.BaseModel;
import com.raldabex.module.my.data.bean.CustomerQuestionRes;
import com.raldabex.module.my.data.bean.MyFirstAwardRes;
import com.raldabex.module.my.data.bean.MyFriendsRes;
import com.raldabex.module.my.data.bean.MyGiftsRes;
import com.raldabex.module.my.data.bean.MyGoldRes;
import com.raldabex.module.my.data.bean.MyIndexRes;
import com.raldabex.module.my.data.bean.MyMsgRes;
import com.raldabex.module.my.data.bean.MyOrdersRes;
import com.raldabex.module.my.data.bean.MySWGoldRes;
import com.raldabex.module.my.data.bean.NotSupportChargeGame;
import com.raldabex.module.my.data.bean.PreOrderRes;
import com.raldabex.module.my.data.bean.SWGoldChargeRes;
import com.raldabex.module.my.data.bean.ServiceCustomerRes;
import com.raldabex.module.my.data.bean.ServiceQuestion;
import com.raldabex.module.my.data.bean.TokenRes;
import com.raldabex.module.my.data.bean.UserGameInfo;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit builds the implementation from these annotations through Retrofit.create, so adding an
 * endpoint needs only a new annotated method here. The avatar, share-reward, game-coupon and
 * feedback-insert endpoints are typed BaseModel<Object>, so callers get an untyped payload, while
 * setNickname yields a list of strings. Every method takes the same single apiParams string, so
 * the compiler cannot check which parameters a given endpoint expects.
 */
public interface MyApiService {
    /**
     * 我的首页信息
     */
    @FormUrlEncoded
    @POST("UsersCenter/getMyPage")
    Observable<BaseModel<MyIndexRes>> getMyPage(@Field("apiParams") String data);

    /**
     * 获取用户的我的游戏订单的接口
     */
    @FormUrlEncoded
    @POST("UsersCenter/GetMyGameOrders")
    Observable<BaseModel<MyOrdersRes>> getMyGameOrders(@Field("apiParams") String data);

    /**
     * 获取我的金币记录
     */
    @FormUrlEncoded
    @POST("UsersCenter/GetMyGoldLog")
    Observable<BaseModel<MyGoldRes>> getMyGoldLog(@Field("apiParams") String data);

    /**
     * 获取我的好友
     */
    @FormUrlEncoded
    @POST("UsersCenter/GetMyfriends")
    Observable<BaseModel<MyFriendsRes>> getMyFriends(@Field("apiParams") String data);

    /**
     * 获取我的礼包
     */
    @FormUrlEncoded
    @POST("UsersCenter/GetMyGifts")
    Observable<BaseModel<MyGiftsRes>> getMyGifts(@Field("apiParams") String data);

    /**
     * 获取平台币
     */
    @FormUrlEncoded
    @POST("UsersCenter/GetMyPlatformGoldLog")
    Observable<BaseModel<MySWGoldRes>> getMyPlatformGoldLog(@Field("apiParams") String data);

    /**
     * 获取首充返利
     */
    @FormUrlEncoded
    @POST("UsersCenter/GetNewMyCoupons")
    Observable<BaseModel<MyFirstAwardRes>> getNewMyCoupons(@Field("apiParams") String data);

    /**
     * 修改头像
     */
    @FormUrlEncoded
    @POST("UsersCenter/SetAvatar")
    Observable<BaseModel<Object>> setAvatar(@Field("apiParams") String data);

    /**
     * 获取七牛上传Token
     */
    @FormUrlEncoded
    @POST("UsersCenter/getQiniuUpToken")
    Observable<BaseModel<TokenRes>> getQiniuUpToken(@Field("apiParams") String data);

    /**
     * 分享有礼
     */
    @FormUrlEncoded
    @POST("UsersCenter/ShareReturn")
    Observable<BaseModel<Object>> shareReturn(@Field("apiParams") String data);

    /**
     * 设置昵称
     */
    @FormUrlEncoded
    @POST("UsersCenter/SetNickname")
    Observable<BaseModel<List<String>>> setNickname(@Field("apiParams") String data);

    /**
     * 获取游戏优惠券
     */
    @FormUrlEncoded
    @POST("GameCoupons/get")
    Observable<BaseModel<Object>> getGameCoupons(@Field("apiParams") String data);

    /**
     * 获取充值页信息
     */
    @FormUrlEncoded
    @POST("https://pay.gameplatform.example/pay/Charge/GetNewPayPage")
    Observable<BaseModel<SWGoldChargeRes>> getNewPayPage(@Field("apiParams") String data);

    /**
     * 获取预支付订单信息，即充值接口
     */
    @FormUrlEncoded
    @POST("https://pay.gameplatform.example/pay/Charge/CreateOrder")
    Observable<BaseModel<PreOrderRes>> createOrder(@Field("apiParams") String data);

    /**
     * 回馈
     */
    @FormUrlEncoded
    @POST("FeedBack/Insert")
    Observable<BaseModel<Object>> insertFeedBack(@Field("apiParams") String data);

    /**
     * 拉取消息
     */
    @FormUrlEncoded
    @POST("Message/pull")
    Observable<BaseModel<MyMsgRes>> pullMessage(@Field("apiParams") String data);

    /**
     * 获取不可以充值的游戏列表
     */
    @FormUrlEncoded
    @POST("https://pay.gameplatform.example/pay/Charge/getBanGameList")
    Observable<BaseModel<NotSupportChargeGame>> getBanGameList(@Field("apiParams") String data);

    /**
     * 游戏选择页信息获取
     */
    @FormUrlEncoded
    @POST("FeedBack/GetPage")
    Observable<BaseModel<UserGameInfo>> getFeedBackPage(@Field("apiParams") String data);

    /**
     * 客服引导页
     */
    @FormUrlEncoded
    @POST("FeedBack/CustomerIndex")
    Observable<BaseModel<ServiceCustomerRes>> getCustomerIndex(@Field("apiParams") String data);

    /**
     * 客服历史列表
     */
    @FormUrlEncoded
    @POST("FeedBack/CustomerList")
    Observable<BaseModel<CustomerQuestionRes>> getCustomerList(@Field("apiParams") String data);

    /**
     * 客服问题详情
     */
    @FormUrlEncoded
    @POST("FeedBack/CustomerDetail")
    Observable<BaseModel<ServiceQuestion>> getCustomerDetail(@Field("apiParams") String data);

}
