/*
 * Declares the account operations that the login module goes through. The Observable methods yield
 * the parsed UserInfo or MsgCodeRes, and saveUserInfo returns nothing. AccountRepositoryImpl
 * splits these calls between two implementations of this same interface.
 */
package com.raldabex.module.register_login.data.account;

import android.support.annotation.NonNull;

import com.raldabex.module.common.UserInfo;
import com.raldabex.module.register_login.data.bean.MsgCodeRes;

import rx.Observable;

public interface AccountRepository {
    Observable<UserInfo> login(@NonNull int appId, @NonNull String loginName, @NonNull String passWord);
    Observable<UserInfo> forgetPassword(@NonNull int appId,@NonNull String mobile,@NonNull String password);
    Observable<MsgCodeRes> sendVerifyCode(@NonNull int type,@NonNull String mobile,@NonNull String password);
    Observable<UserInfo> register(@NonNull int type,@NonNull String mobile,@NonNull String password,@NonNull String verifyCode);
    Observable<UserInfo> loginWithToken(@NonNull int type,@NonNull String mobile,@NonNull String token);
    void saveUserInfo(@NonNull int appId, @NonNull UserInfo userInfo);

}
