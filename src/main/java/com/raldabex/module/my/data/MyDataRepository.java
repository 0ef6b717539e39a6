/*
 * Builds the encrypted requests behind the "my" section and sends them: profile page, orders, gold
 * logs, gifts, coupons, friends, charging, nickname and avatar changes, upload tokens, feedback,
 * messages and customer service. Each request method fills a HashMap with the common fields
 * version, clientType, isDebug and imei plus its own arguments. It serializes that map to JSON
 * with fastjson, encrypts the JSON with AesCipher under one shared key, and passes the ciphertext
 * as the single argument to a matching MyApiService call. The service's Observable is then mapped
 * through ApiClient.ResultFunc, typed to the bean the caller expects. One shared instance holds
 * the Context used for the version and device id lookups, and the Retrofit-built service.
 */
package com.raldabex.module.my.data;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.raldabex.core.modelcore.ApiClient;
import com.raldabex.core.modelcore.ApiClient.ResultFunc;
import com.raldabex.module.my.data.api.MyApiService;
import com.raldabex.module.my.data.api.MyRemoteDataSource;
import com.raldabex.module.my.data.bean.CustomerQuestionRes;
import com.raldabex.module.my.data.bean.MyFirstAwardRes;
import com.raldabex.module.my.data.bean.MyFriendsRes;
import com.raldabex.module.my.data.bean.MyGiftsRes;
import com.raldabex.module.my.data.bean.MyGoldRes;
import com.raldabex.module.my.data.bean.MyIndexRes;
import com.raldabex.module.my.data.bean.MyMsgRes;
import com.raldabex.module.my.data.bean.MyOrdersRes;
import com.raldabex.module.my.data.bean.MySWGoldRes;
import com.raldabex.module.my.data.bean.MyTopupRecordRes;
import com.raldabex.module.my.data.bean.NotSupportChargeGame;
import com.raldabex.module.my.data.bean.PreOrderRes;
import com.raldabex.module.my.data.bean.SWGoldChargeRes;
import com.raldabex.module.my.data.bean.ServiceCustomerRes;
import com.raldabex.module.my.data.bean.ServiceQuestion;
import com.raldabex.module.my.data.bean.TokenRes;
import com.raldabex.module.my.data.bean.UserGameInfo;
import com.raldabex.util.AesCipher;
import com.raldabex.util.CommonUtil;

import io.github.bunnyblue.droidfix.AntilazyLoad;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Kept as a process-wide singleton, so every caller shares one MyApiService proxy and one Context.
 */
public class MyDataRepository implements MyRemoteDataSource {

    /**
     * Created lazily by getInstance and null until the first call.
     */
    private static MyDataRepository instance;
    /**
     * The Context from the first getInstance call. Every request reads it for the version code and
     * device id, so it must stay usable for as long as the singleton lives.
     */
    private Context context;
    /**
     * Retrofit proxy created once in the constructor; every request method sends through it.
     */
    private MyApiService api;

    /**
     * Returns the shared repository and creates it on first use. The context argument is used only
     * while the instance is still null. A later call from another caller gets the existing object,
     * which keeps reading the first caller's Context.
     */
    public static MyDataRepository getInstance(Context context) {
        if (instance == null) {
            instance = new MyDataRepository(context);
        }
        return instance;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private MyDataRepository(Context context) {
        // never runs; only keeps a reference to AntilazyLoad for the hotfix framework
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.context = context;
        // Built from ApiClient's shared Retrofit, so the base URL, converters and call adapters
        // set there apply to every call in this class.
        api = ApiClient.getInstance().retrofit.create(MyApiService.class);
    }

    /**
     * Loads the profile page data for uid. Unlike the other requests, it logs only the plaintext
     * JSON and not the ciphertext. The payload is built when this method runs, not when the
     * returned Observable is subscribed, so version and imei reflect call time.
     */
    @Override
    public Observable<MyIndexRes> getMyIndex(@NonNull int clientType, @NonNull String uid) {
        Map<String, Object> map = new HashMap<>();
        // Concatenating an empty string turns the version code into a String, so the JSON carries
        // a quoted value such as "version":"57" rather than a number.
        map.put("version", CommonUtil.getVersionCode(context) + "");
        // Every request here sends clientType and isDebug as the literal string "1".
        map.put("clientType", "1");
        map.put("isDebug", "1");
        map.put("uid", uid);
        // The device UUID from CommonUtil for the stored Context, sent with every request to
        // identify the device.
        map.put("imei", CommonUtil.getDeviceUuid(context));

        // fastjson writes the map as one flat JSON object. For example, uid "42" gives a string
        // such as {"uid":"42","clientType":"1",...}.
        String dataJson = JSON.toJSONString(map);
        // Logs the whole plaintext payload, uid and imei included, before it is encrypted.
        Logger.d( "加密前 : " + dataJson);

        // Starts as null and stays null if encryption throws.
        String dataDes = null;
        try {
            // Uses the same key literal as every other method in this class. The server must
            // decrypt with the matching key, so changing it in one place only would break that
            // request.
            dataDes = AesCipher.encrypt(dataJson, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // RxJava's map applies ResultFunc to each response to produce the MyIndexRes subscribers
        // receive; an exception thrown inside ResultFunc reaches them through onError.
        return api.getMyPage(dataDes).map(new ResultFunc<MyIndexRes>());
    }

    /**
     * Requests one page of game orders. pageNo is sent unchanged under the key pageFlag, so the
     * caller decides its format, for example "1" for the first page.
     */
    @Override
    public Observable<MyOrdersRes> getMyOrders(@NonNull int clientType, @NonNull String uid, @NonNull String pageNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("version", CommonUtil.getVersionCode(context) + "");
        map.put("clientType", "1");
        map.put("isDebug", "1");
        map.put("uid", uid);
        map.put("pageFlag", pageNo);
        map.put("imei", CommonUtil.getDeviceUuid(context));

        String dataJson = JSON.toJSONString(map);
        Logger.d( "加密前 : " + dataJson);

        String dataDes = null;
        try {
            dataDes = AesCipher.encrypt(dataJson, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Logs the ciphertext after encryption; it prints null if encryption failed.
        Logger.d( "加密后 : " + dataDes);

        return api.getMyGameOrders(dataDes).map(new ResultFunc<MyOrdersRes>());
    }

    /**
     * Same payload shape as getMyOrders, uid plus pageFlag, but posted to getMyGoldLog and mapped
     * to MyGoldRes.
     */
    @Override
    public Observable<MyGoldRes> getMyGold(@NonNull int clientType, @NonNull String uid, @NonNull String pageNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("version", CommonUtil.getVersionCode(context) + "");
        map.put("clientType", "1");
        map.put("isDebug", "1");
        map.put("uid", uid);
        map.put("pageFlag", pageNo);
        map.put("imei", CommonUtil.getDeviceUuid(context));

        String dataJson = JSON.toJSONString(map);
        Logger.d( "加密前 : " + dataJson);

        String dataDes = null;
        try {
            dataDes = AesCipher.encrypt(dataJson, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.d( "加密后 : " + dataDes);

        return api.getMyGoldLog(dataDes).map(new ResultFunc<MyGoldRes>());
    }

    @Override
    public Observable<MyTopupRecordRes> getMyTopupRecords(@NonNull int clientType, @NonNull String uid, @NonNull String pageNo) {
        return null;
    }

    /**
     * Requests one page of gifts for one tab. The server tells tabs apart only by the tab field.
     */
    @Override
    public Observable<MyGiftsRes> getMyGifts(@NonNull int clientType, @NonNull String uid, @NonNull int type, @NonNull String pageNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("version", CommonUtil.getVersionCode(context) + "");
        map.put("clientType", "1");
        map.put("isDebug", "1");
        map.put("uid", uid);
        // The int type is turned into a String, so type 2 is sent as "tab":"2", next to pageFlag.
        map.put("tab", type + "");
        map.put("pageFlag", pageNo);
        map.put("imei", CommonUtil.getDeviceUuid(context));

        String dataJson = JSON.toJSONString(map);
        Logger.d( "加密前 : " + dataJson);

        String dataDes = null;
        try {
            dataDes = AesCipher.encrypt(dataJson, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.d( "加密后 : " + dataDes);

        return api.getMyGifts(dataDes).map(new ResultFunc<MyGiftsRes>());
    }

    /**
     * Sends uid and pageFlag through getNewMyCoupons and parses the reply as MyFirstAwardRes.
     */
    @Override
    public Observable<MyFirstAwardRes> getMyFirstAward(@NonNull int clientType, @NonNull String uid, @NonNull String pageNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("version", CommonUtil.getVersionCode(context) + "");
        map.put("clientType", "1");
        map.put("isDebug", "1");
        map.put("uid", uid);
        map.put("pageFlag", pageNo);
        map.put("imei", CommonUtil.getDeviceUuid(context));

        String dataJson = JSON.toJSONString(map);
        Logger.d( "加密前 : " + dataJson);

        String dataDes = null;
        try {
            dataDes = AesCipher.encrypt(dataJson, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.d( "加密后 : " + dataDes);
        return api.getNewMyCoupons(dataDes)
                .map(new ResultFunc<MyFirstAwardRes>());
    }

    /**
     * Same fields as getMyGifts, with tab taken from type plus pageFlag, but posted to
     * getMyPlatformGoldLog and mapped to MySWGoldRes.
     */
    @Override
    public Observable<MySWGoldRes> getMySWGolds(@NonNull int clientType, @NonNull String uid, @NonNull int type, @NonNull String pageNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("version", CommonUtil.getVersionCode(context) + "");
        map.put("clientType", "1");
        map.put("isDebug", "1");
        map.put("uid", uid);
        map.put("tab", type + "");
        map.put("pageFlag", pageNo);
        map.put("imei", CommonUtil.getDeviceUuid(context));

        String dataJson = JSON.toJSONString(map);
        Logger.d( "加密前 : " + dataJson);

        String dataDes = null;
        try {
            dataDes = AesCipher.encrypt(dataJson, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.d( "加密后 : " + dataDes);

        return api.getMyPlatformGoldLog(dataDes)
                .map(new ResultFunc<MySWGoldRes>());
    }

    /**
     * Requests one page of friends, with uid and pageFlag, through getMyFriends.
     */
    @Override
    public Observable<MyFriendsRes> getMyFriends(@NonNull int clientType, @NonNull String uid, @NonNull String pageNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("version", CommonUtil.getVersionCode(context) + "");
        map.put("clientType", "1");
        map.put("isDebug", "1");
        map.put("uid", uid);
        map.put("pageFlag", pageNo);
        map.put("imei", CommonUtil.getDeviceUuid(context));

        String dataJson = JSON.toJSONString(map);
        Logger.d( "加密前 : " + dataJson);

        String dataDes = null;
        try {
            dataDes = AesCipher.encrypt(dataJson, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.d( "加密后 : " + dataDes);

        return api.getMyFriends(dataDes).map(new ResultFunc<MyFriendsRes>());
    }

    /**
     * Loads the charge page data through getNewPayPage. It sends only the common fields plus uid.
     */
    public Observable<SWGoldChargeRes> getSWGoldCharge(@NonNull int clientType, @NonNull String uid) {
        Map<String, Object> map = new HashMap<>();
        map.put("version", CommonUtil.getVersionCode(context) + "");
        map.put("clientType", "1");
        map.put("isDebug", "1");
        map.put("uid", uid);
        map.put("imei", CommonUtil.getDeviceUuid(context));

        String dataJson = JSON.toJSONString(map);
        Logger.d( "加密前 : " + dataJson);

        String dataDes = null;
        try {
            dataDes = AesCipher.encrypt(dataJson, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.d( "加密后 : " + dataDes);

        return api.getNewPayPage(dataDes).map(new ResultFunc<SWGoldChargeRes>());
    }

    /**
     * Creates an order through createOrder. chargeAmount is passed as the caller's string without
     * parsing, under the key amount. The int payType becomes the tab string: payType 1 with amount
     * "100" sends "amount":"100" and "tab":"1".
     */
    public Observable<PreOrderRes> preOrder(@NonNull int clientType, @NonNull String uid,
                                            @NonNull String chargeAmount, @NonNull int payType) {
        Map<String, Object> map = new HashMap<>();
        map.put("version", CommonUtil.getVersionCode(context) + "");
        map.put("clientType", "1");
        map.put("isDebug", "1");
        map.put("uid", uid);
        map.put("amount", chargeAmount);
        map.put("tab", payType + "");
        map.put("imei", CommonUtil.getDeviceUuid(context));

        String dataJson = JSON.toJSONString(map);
        Logger.d( "加密前 : " + dataJson);

        String dataDes = null;
        try {
            dataDes = AesCipher.encrypt(dataJson, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.d( "加密后 : " + dataDes);

        return api.createOrder(dataDes).map(new ResultFunc<PreOrderRes>());
    }

    /**
     * Also posts to createOrder and also returns PreOrderRes. It sends couponId instead of amount,
     * so the fields sent are the only thing that separates the two kinds of order.
     */
    public Observable<PreOrderRes> preOrderWithCoupon(@NonNull int clientType, @NonNull String uid
            , @NonNull String gameCouponId, @NonNull int payType) {
        Map<String, Object> map = new HashMap<>();
        map.put("version", CommonUtil.getVersionCode(context) + "");
        map.put("clientType", "1");
        map.put("isDebug", "1");
        map.put("uid", uid);
        map.put("couponId", gameCouponId);
        // The payType key is always the string "2" here; the payType argument goes into tab on the
        // next line.
        map.put("payType", "2");
        map.put("tab", payType + "");
        map.put("imei", CommonUtil.getDeviceUuid(context));

        String dataJson = JSON.toJSONString(map);
        Logger.d( "加密前 : " + dataJson);

        String dataDes = null;
        try {
            dataDes = AesCipher.encrypt(dataJson, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.d( "加密后 : " + dataDes);

        return api.createOrder(dataDes).map(new ResultFunc<PreOrderRes>());
    }

    /**
     * 使用优惠券
     * @param gameCouponId  优惠券Id
     */
    public Observable<Object> useCoupon(@NonNull int clientType,
                                        @NonNull String uid,
                                        @NonNull String gameCouponId) {
        // Sends uid and couponId to getGameCoupons. The result is mapped to a plain Object, so
        // callers receive no typed fields.
        Map<String, Object> map = new HashMap<>();
        map.put("version", CommonUtil.getVersionCode(context) + "");
        map.put("clientType", "1");
        map.put("isDebug", "1");
        map.put("imei", CommonUtil.getDeviceUuid(context));
        map.put("uid", uid);
        map.put("couponId", gameCouponId);

        String dataJson = JSON.toJSONString(map);
        Logger.d( "加密前 : " + dataJson);

        String dataDes = null;
        try {
            dataDes = AesCipher.encrypt(dataJson, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.d( "加密后 : " + dataDes);
        return api.getGameCoupons(dataDes).map(new ResultFunc<Object>());
    }

    /**
     * The third parameter, named gameCouponId, is sent under the key nickname, and the response is
     * mapped to a List of Strings.
     */
    public Observable<List<String>> updateNickname(@NonNull int clientType,
                                                   @NonNull String uid,
                                                   @NonNull String gameCouponId) {
        Map<String, Object> map = new HashMap<>();
        map.put("version", CommonUtil.getVersionCode(context) + "");
        map.put("clientType", "1");
        map.put("isDebug", "1");
        map.put("uid", uid);
        map.put("nickname", gameCouponId);
        map.put("imei", CommonUtil.getDeviceUuid(context));

        String dataJson = JSON.toJSONString(map);
        Logger.d( "加密前 : " + dataJson);

        String dataDes = null;
        try {
            dataDes = AesCipher.encrypt(dataJson, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.d( "加密后 : " + dataDes);

        return api.setNickname(dataDes).map(new ResultFunc<List<String>>());
    }

    /**
     * Sends headUrl unchanged under the key avatar to setAvatar; the response is mapped to Object.
     */
    public Observable<Object> updateAvatar(@NonNull int clientType,
                                                      @NonNull String uid,
                                                      @NonNull String headUrl) {
        Map<String, Object> map = new HashMap<>();
        map.put("version", CommonUtil.getVersionCode(context) + "");
        map.put("clientType", "1");
        map.put("isDebug", "1");
        map.put("uid", uid);
        map.put("avatar", headUrl);
        map.put("imei", CommonUtil.getDeviceUuid(context));

        String dataJson = JSON.toJSONString(map);
        Logger.d( "加密前 : " + dataJson);

        String dataDes = null;
        try {
            dataDes = AesCipher.encrypt(dataJson, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.d( "加密后 : " + dataDes);

        return api.setAvatar(dataDes).map(new ResultFunc<Object>());
    }

    /**
     * Sends filekey with uid to getQiniuUpToken and maps the reply to TokenRes.
     */
    public Observable<TokenRes> getUploadToken(@NonNull int clientType,
                                                  @NonNull String uid,
                                                  @NonNull String filekey) {
        Map<String, Object> map = new HashMap<>();
        map.put("version", CommonUtil.getVersionCode(context) + "");
        map.put("clientType", "1");
        map.put("isDebug", "1");
        map.put("filekey", filekey);
        map.put("uid", uid);
        map.put("imei", CommonUtil.getDeviceUuid(context));

        String dataJson = JSON.toJSONString(map);
        Logger.d( "加密前 : " + dataJson);

        String dataDes = null;
        try {
            dataDes = AesCipher.encrypt(dataJson, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.d( "加密后 : " + dataDes);

        return api.getQiniuUpToken(dataDes).map(new ResultFunc<TokenRes>());
    }

    /**
     * Posts uid and the tab string to shareReturn. tab is already a String here and goes out
     * without conversion.
     */
    public Observable<Object> getTabInfo(@NonNull int clientType, @NonNull String uid, @NonNull String tab) {
        Map<String, Object> map = new HashMap<>();
        map.put("version", CommonUtil.getVersionCode(context) + "");
        map.put("clientType", "1");
        map.put("isDebug", "1");
        map.put("uid", uid);
        map.put("tab", tab);
        map.put("imei", CommonUtil.getDeviceUuid(context));

        String dataJson = JSON.toJSONString(map);
        Logger.d( "加密前 : " + dataJson);

        String dataDes = null;
        try {
            dataDes = AesCipher.encrypt(dataJson, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.d( "加密后 : " + dataDes);

        return api.shareReturn(dataDes).map(new ResultFunc<Object>());
    }

    /**
     * 提交反馈
     */
    public Observable<Object> submitFeedback(@NonNull int clientType,
                                             @NonNull String uid,
                                             @NonNull String serviceNum,
                                             @NonNull String gameName,
                                             @NonNull String suggestion,
                                             @NonNull String qq,
                                             @NonNull String phone) {
        // Sends the feedback fields uid, serviceNum, gameName, suggestion and qq to
        // insertFeedBack, each exactly as given.
        Map<String, Object> map = new HashMap<>();
        map.put("version", CommonUtil.getVersionCode(context) + "");
        map.put("clientType", "1");
        map.put("isDebug", "1");
        map.put("uid", uid);
        map.put("serviceNum", serviceNum);
        map.put("gameName", gameName);
        map.put("suggestion", suggestion);
        map.put("qq", qq);
        map.put("tab", phone);
        map.put("imei", CommonUtil.getDeviceUuid(context));

        String dataJson = JSON.toJSONString(map);
        Logger.d( "加密前 : " + dataJson);

        String dataDes = null;
        try {
            dataDes = AesCipher.encrypt(dataJson, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.d( "加密后 : " + dataDes);

        return api.insertFeedBack(dataDes).map(new ResultFunc<Object>());
    }

    public Observable<UserGameInfo> getUserGameInfo(String gcId, String uid, @NonNull int tab) {
        Map<String, Object> map = new HashMap<>();
        map.put("version", CommonUtil.getVersionCode(context) + "");
        map.put("clientType", "1");
        map.put("isDebug", "1");
        map.put("imei", CommonUtil.getDeviceUuid(context));
        map.put("gameGroupId", gcId);
        map.put("uid", uid);

        String dataJson = JSON.toJSONString(map);
        Logger.d( "加密前 : " + dataJson);

        String dataDes = null;
        try {
            dataDes = AesCipher.encrypt(dataJson, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.d( "加密后 : " + dataDes);

        return api.getFeedBackPage(dataDes)
                    .map(new ResultFunc<UserGameInfo>());
    }

    /**
     * Requests one page of messages through pullMessage, with uid and pageFlag.
     */
    public Observable<MyMsgRes> getMsgs(@NonNull int clientType, @NonNull String uid, @NonNull String pageNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("version", CommonUtil.getVersionCode(context) + "");
        map.put("clientType", "1");
        map.put("isDebug", "1");
        map.put("imei", CommonUtil.getDeviceUuid(context));
        map.put("pageFlag", pageNo);
        map.put("uid", uid);

        String dataJson = JSON.toJSONString(map);
        Logger.d("加密前 : " + dataJson);

        String dataDes = null;
        try {
            dataDes = AesCipher.encrypt(dataJson, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.d("加密后 : " + dataDes);

        return api.pullMessage(dataDes).map(new ResultFunc<MyMsgRes>());
    }

    /**
     * 客户服务的联系方式
     */
    public Observable<ServiceCustomerRes> getServiceCustomers() {
        // Needs no user: it sends only the common fields to getCustomerIndex.
        Map<String, Object> map = new HashMap<>();
        map.put("version", CommonUtil.getVersionCode(context) + "");
        map.put("clientType", "1");
        map.put("isDebug", "1");
        map.put("imei", CommonUtil.getDeviceUuid(context));

        String dataJson = JSON.toJSONString(map);
        Logger.d( "加密前 : " + dataJson);

        String dataDes = null;
        try {
            dataDes = AesCipher.encrypt(dataJson, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.d( "加密后 : " + dataDes);

        return api.getCustomerIndex(dataDes).map(new ResultFunc<ServiceCustomerRes>());
    }

    /**
     * 常见问题列表
     */
    public Observable<CustomerQuestionRes> getCustomerQuestions() {
        // Like getServiceCustomers, it sends only the common fields, here to getCustomerList.
        Map<String, Object> map = new HashMap<>();
        map.put("version", CommonUtil.getVersionCode(context) + "");
        map.put("clientType", "1");
        map.put("isDebug", "1");
        map.put("imei", CommonUtil.getDeviceUuid(context));

        String dataJson = JSON.toJSONString(map);
        Logger.d( "加密前 : " + dataJson);

        String dataDes = null;
        try {
            dataDes = AesCipher.encrypt(dataJson, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.d( "加密后 : " + dataDes);

        return api.getCustomerList(dataDes).map(new ResultFunc<CustomerQuestionRes>());
    }

    /**
     * Sends the common fields plus uid to getBanGameList and maps the reply to
     * NotSupportChargeGame.
     */
    public Observable<NotSupportChargeGame> getUnsupportedChargeGames(@NonNull String uid) {
        Map<String, Object> map = new HashMap<>();
        map.put("version", CommonUtil.getVersionCode(context) + "");
        map.put("clientType", "1");
        map.put("isDebug", "1");
        map.put("imei", CommonUtil.getDeviceUuid(context));
        map.put("uid", uid);

        String dataJson = JSON.toJSONString(map);
        Logger.d( "加密前 : " + dataJson);

        String dataDes = null;
        try {
            dataDes = AesCipher.encrypt(dataJson, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.d( "加密后 : " + dataDes);

        return api.getBanGameList(dataDes).map(new ResultFunc<NotSupportChargeGame>());
    }

    public Observable<ServiceQuestion> getServiceQuestion(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("version", CommonUtil.getVersionCode(context) + "");
        map.put("clientType", "1");
        map.put("isDebug", "1");
        map.put("imei", CommonUtil.getDeviceUuid(context));
        map.put("id", id);

        String dataJson = JSON.toJSONString(map);
        Logger.d( "加密前 : " + dataJson);

        String dataDes = null;
        try {
            dataDes = AesCipher.encrypt(dataJson, "default_secret");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.d( "加密后 : " + dataDes);

        return api.getCustomerDetail(dataDes).map(new ResultFunc<ServiceQuestion>());
    }

}
