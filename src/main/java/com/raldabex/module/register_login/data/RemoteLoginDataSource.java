/*
 * Sends account requests to the server. Each method builds a string map of common fields (version
 * code, client type "1", debug flag "1", device id, usually a request time) plus its own fields.
 * It turns the map into JSON with fastjson, encrypts that with AesCipher, and passes the
 * ciphertext to one AccountApi method. The reply is mapped through ApiClient.ResultFunc into the
 * bean type. loginApi is created only in the private constructor, so callers reach these methods
 * through getInstance. If encryption throws, the exception is logged and the API is called with a
 * null string.
 */
package com.raldabex.module.register_login.data;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.raldabex.core.modelcore.ApiClient;
import com.raldabex.module.common.UserInfo;
import com.raldabex.module.register_login.data.account.AccountApi;
import com.raldabex.module.register_login.data.account.AccountRepository;
import com.raldabex.module.register_login.data.bean.ADCodeRes;
import com.raldabex.module.register_login.data.bean.MsgCodeRes;
import com.raldabex.util.AesCipher;
import com.raldabex.util.CommonUtil;

import io.github.bunnyblue.droidfix.AntilazyLoad;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class RemoteLoginDataSource implements AccountRepository {

  /**
   * Single instance; the Context from the first getInstance call is kept for device id and version
   * lookups.
   */
  private static RemoteLoginDataSource instance;
  private Context context;
  /**
   * Retrofit proxy built once in the constructor from ApiClient's shared Retrofit instance.
   */
  private AccountApi loginApi;

  /**
   * Sends the token under the key "token" instead of a verify code, and calls the loginWithToken
   * endpoint. In contrast, loginWithToken below calls loginWithPassword.
   */
  public Observable<UserInfo> loginWithToken2(@NonNull int type,
      @NonNull String mobile, @NonNull String token) {
    Map<String, String> params = new HashMap<>();
    // Prefixing "" turns the numeric version code into a string, because the map holds only
    // strings.
    params.put("version", "" + CommonUtil.getVersionCode(context));
    params.put("clientType", "1");
    params.put("isDebug", "1");
    params.put("mobile", mobile);
    params.put("token", token);
    // Current epoch time in milliseconds, written as a decimal string.
    params.put("request_time", "" + System.currentTimeMillis());
    params.put("imei", CommonUtil.getDeviceUuid(context));
    // A HashMap is used, so the key order in this JSON is not fixed from one call to the next.
    String jsonString = JSON.toJSONString(params);
    // Only the key names are logged before encryption, so mobile and code values stay out of this
    // log line.
    Logger.d("请求加密前 : " + params.keySet());
    String encryptedParams = null;
    try {
      encryptedParams = AesCipher.encrypt(jsonString, "default_secret");
    } catch (Exception e) {
      e.printStackTrace();
      Logger.e("加密失败 " + e.toString());
    }
    Logger.d("请求加密后 : " + encryptedParams);
    // ResultFunc unwraps the server response into a UserInfo inside the Observable chain.
    return loginApi.loginWithToken(encryptedParams).map(new ApiClient.ResultFunc<UserInfo>());
  }

  /**
   * Sends the code under "verify_code" but targets the loginWithPassword endpoint.
   */
  @Override
  public Observable<UserInfo> login(@NonNull int type, @NonNull String mobile,
      @NonNull String verifyCode) {
    Map<String, String> params = new HashMap<>();
    params.put("version", "" + CommonUtil.getVersionCode(context));
    params.put("clientType", "1");
    params.put("isDebug", "1");
    params.put("mobile", mobile);
    params.put("verify_code", verifyCode);
    params.put("request_time", "" + System.currentTimeMillis());
    params.put("imei", CommonUtil.getDeviceUuid(context));
    String jsonString = JSON.toJSONString(params);
    Logger.d("请求加密前 : " + params.keySet());
    String encryptedParams = null;
    try {
      encryptedParams = AesCipher.encrypt(jsonString, "default_secret");
    } catch (Exception e) {
      e.printStackTrace();
      Logger.e("加密失败 " + e.toString());
    }
    Logger.d("请求加密后 : " + encryptedParams);
    return loginApi.loginWithPassword(encryptedParams)
        .map(new ApiClient.ResultFunc<UserInfo>());
  }

  /**
   * The verifyCode argument is stored under the key "password", and the request goes to the
   * loginWithSms endpoint.
   */
  @Override public Observable<UserInfo> forgetPassword(@NonNull int type,
      @NonNull String mobile, @NonNull String verifyCode) {
    Map<String, String> params = new HashMap<>();
    params.put("version", "" + CommonUtil.getVersionCode(context));
    params.put("clientType", "1");
    params.put("isDebug", "1");
    params.put("mobile", mobile);
    params.put("password", verifyCode);
    params.put("request_time", "" + System.currentTimeMillis());
    params.put("imei", CommonUtil.getDeviceUuid(context));
    String jsonString = JSON.toJSONString(params);
    Logger.d("请求加密前 : " + params.keySet());
    String encryptedParams = null;
    try {
      encryptedParams = AesCipher.encrypt(jsonString, "default_secret");
    } catch (Exception e) {
      e.printStackTrace();
      Logger.e("加密失败 " + e.toString());
    }
    Logger.d("请求加密后 : " + encryptedParams);
    return loginApi.loginWithSms(encryptedParams)
        .map(new ApiClient.ResultFunc<UserInfo>());
  }

  /**
   * codeType is sent under the key "type"; the int type parameter is not used in the request.
   */
  @Override public Observable<MsgCodeRes> sendVerifyCode(@NonNull int type,
      @NonNull String mobile, @NonNull String codeType) {
    Map<String, String> params = new HashMap<>();
    params.put("version", "" + CommonUtil.getVersionCode(context));
    params.put("clientType", "1");
    params.put("isDebug", "1");
    params.put("mobile", mobile);
    params.put("type", codeType);
    params.put("request_time", "" + System.currentTimeMillis());
    params.put("imei", CommonUtil.getDeviceUuid(context));
    String jsonString = JSON.toJSONString(params);
    // Unlike most methods here, this logs the full JSON including values, not just the keys.
    Logger.d("请求加密前 : " + jsonString);
    String encryptedParams = null;
    try {
      encryptedParams = AesCipher.encrypt(jsonString, "default_secret");
    } catch (Exception e) {
      e.printStackTrace();
      Logger.e("加密失败 " + e.toString());
    }
    Logger.d("请求加密后 : " + encryptedParams);
    return loginApi.sendVerifyCode(encryptedParams)
        .map(new ApiClient.ResultFunc<MsgCodeRes>());
  }

  /**
   * This is the only request that carries verify_code, password and the channel id together.
   */
  @Override public Observable<UserInfo> register(@NonNull int type, @NonNull String mobile,
      @NonNull String verifyCode, @NonNull String password) {
    Map<String, String> params = new HashMap<>();
    params.put("version", "" + CommonUtil.getVersionCode(context));
    params.put("clientType", "1");
    params.put("isDebug", "1");
    params.put("mobile", mobile);
    params.put("verify_code", verifyCode);
    params.put("password", password);
    params.put("request_time", "" + System.currentTimeMillis());
    params.put("imei", CommonUtil.getDeviceUuid(context));
    // The channel id is read from a static field on CommonUtil when this line runs.
    params.put("sw_app_channel_id", "" + CommonUtil.channelId);
    String jsonString = JSON.toJSONString(params);
    Logger.d("请求加密前 : " + params.keySet());
    String encryptedParams = null;
    try {
      encryptedParams = AesCipher.encrypt(jsonString, "default_secret");
    } catch (Exception e) {
      e.printStackTrace();
      Logger.e("加密失败 " + e.toString());
    }
    Logger.d("请求加密后 : " + encryptedParams);
    return loginApi.register(encryptedParams).map(new ApiClient.ResultFunc<UserInfo>());
  }

  /**
   * Same fields as login plus the channel id; it uses the same loginWithPassword endpoint as
   * login.
   */
  @Override public Observable<UserInfo> loginWithToken(@NonNull int type, @NonNull String mobile,
      @NonNull String verifyCode) {
    Map<String, String> params = new HashMap<>();
    params.put("version", "" + CommonUtil.getVersionCode(context));
    params.put("clientType", "1");
    params.put("isDebug", "1");
    params.put("mobile", mobile);
    params.put("verify_code", verifyCode);
    params.put("request_time", "" + System.currentTimeMillis());
    params.put("imei", CommonUtil.getDeviceUuid(context));
    params.put("sw_app_channel_id", "" + CommonUtil.channelId);
    String jsonString = JSON.toJSONString(params);
    Logger.d("请求加密前 : " + params.keySet());
    String encryptedParams = null;
    try {
      encryptedParams = AesCipher.encrypt(jsonString, "default_secret");
    } catch (Exception e) {
      e.printStackTrace();
      Logger.e("加密失败 " + e.toString());
    }
    Logger.d("请求加密后 : " + encryptedParams);
    return loginApi.loginWithPassword(encryptedParams).map(
        new ApiClient.ResultFunc<UserInfo>());
  }

  /**
   * Lazily creates the single instance on the first call.
   */
  public static RemoteLoginDataSource getInstance(Context context) {
    if (instance == null) {
      instance = new RemoteLoginDataSource(context);
    }
    return instance;
  }

  private RemoteLoginDataSource(Context context) {
    // 永不执行，仅引用 AntilazyLoad 类
    if (Boolean.FALSE) {
      System.out.println(AntilazyLoad.class);
    }
    this.context = context;
    // 初始化接口请求代理
    loginApi = ApiClient.getInstance().retrofit.create(AccountApi.class);
  }

  /**
   * Empty body: this source stores nothing.
   */
  @Override public void saveUserInfo(@NonNull int type, @NonNull UserInfo userInfo) {

  }

  /**
   * 重置密码
   */
  public Observable<UserInfo> resetPassword(@NonNull int type, @NonNull String mobile,
      @NonNull String verifyCode, @NonNull String password) {
    // Sends both the new password and verify_code, and calls the forgetPassword endpoint.
    Map<String, String> params = new HashMap<>();
    params.put("version", "" + CommonUtil.getVersionCode(context));
    params.put("clientType", "1");
    params.put("isDebug", "1");
    params.put("mobile", mobile);
    params.put("password", password);
    params.put("verify_code", verifyCode);
    params.put("request_time", "" + System.currentTimeMillis());
    params.put("imei", CommonUtil.getDeviceUuid(context));

    String paramString = JSON.toJSONString(params);
    Logger.d("加密前 : " + params.keySet());
    String encryptParams = null;
    try {
      encryptParams = AesCipher.encrypt(paramString, "default_secret");
    } catch (Exception e) {
      // On an encryption failure this method only prints the stack trace and has no Logger.e line.
      e.printStackTrace();
    }
    Logger.d("加密后 : " + encryptParams);
    return loginApi.forgetPassword(encryptParams)
        .map(new ApiClient.ResultFunc<UserInfo>());
  }

  /**
   * Sends uid and client_id, but no mobile, to the singleLogin endpoint; the reply is mapped to a
   * list of strings.
   */
  public Observable<List<String>> getUserClientIds(@NonNull int type, @NonNull String uid,
      @NonNull String clientId) {
    Map<String, String> params = new HashMap<>();
    params.put("version", "" + CommonUtil.getVersionCode(context));
    params.put("clientType", "1");
    params.put("isDebug", "1");
    params.put("uid", uid);
    params.put("imei", CommonUtil.getDeviceUuid(context));
    params.put("client_id", clientId);
    params.put("request_time", "" + System.currentTimeMillis());

    String paramString = JSON.toJSONString(params);
    Logger.d("请求加密前 : " + paramString);
    String encryptParams = null;
    try {
      encryptParams = AesCipher.encrypt(paramString, "default_secret");
    } catch (Exception e) {
      e.printStackTrace();
      Logger.e("加密失败 " + e.toString());
    }
    Logger.d("请求加密后 : " + encryptParams);
    return loginApi.singleLogin(encryptParams)
        .map(new ApiClient.ResultFunc<List<String>>());
  }

  /**
   * Only the common fields are sent, with no request_time, to the getStartPages endpoint; the type
   * argument is unused.
   */
  public Observable<List<ADCodeRes>> getAdCodes(@NonNull int type) {
    Map<String, String> params = new HashMap<>();
    params.put("version", "" + CommonUtil.getVersionCode(context));
    params.put("clientType", "1");
    params.put("isDebug", "1");
    params.put("imei", CommonUtil.getDeviceUuid(context));

    String paramString = JSON.toJSONString(params);
    Logger.d("请求加密前 : " + paramString);
    String encryptParams = null;
    try {
      encryptParams = AesCipher.encrypt(paramString, "default_secret");
    } catch (Exception e) {
      e.printStackTrace();
      Logger.e("加密失败 " + e.toString());
    }
    Logger.d("请求加密后 : " + encryptParams);
    // The reply is mapped to a list of ADCodeRes beans.
    return loginApi.getStartPages(encryptParams)
        .map(new ApiClient.ResultFunc<List<ADCodeRes>>());
  }
}
