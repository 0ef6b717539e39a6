/*
 * Puts two AccountRepository implementations behind one process-wide instance. Every
 * Observable-returning operation (login, token login, registration, verify code, password reset)
 * goes straight to the primary source, and only saveUserInfo goes to the secondary one. Arguments
 * and returned Observables pass through unchanged, with no caching, fallback or merging between
 * the two sources.
 */
package com.raldabex.module.register_login.data.account;

import android.support.annotation.NonNull;

import com.raldabex.module.common.UserInfo;
import com.raldabex.module.register_login.data.LocalLoginDataSource;
import com.raldabex.module.register_login.data.RemoteLoginDataSource;
import com.raldabex.module.register_login.data.bean.MsgCodeRes;

import rx.Observable;

public class AccountRepositoryImpl implements AccountRepository {
    /**
     * Created lazily by getInstance and then kept for the life of the process.
     */
    private static AccountRepositoryImpl instance;
    private AccountRepository primarySource;
    private AccountRepository secondarySource;

    private AccountRepositoryImpl(@NonNull AccountRepository primary, @NonNull AccountRepository other) {
        primarySource = primary;
        secondarySource = other;
    }


    /**
     * The remote source becomes the primary and the local source the secondary. Only the sources
     * from the first call are used; later calls return the existing instance and ignore their
     * arguments, so passing different sources later has no effect.
     */
    public static AccountRepositoryImpl getInstance(RemoteLoginDataSource primary, LocalLoginDataSource other) {
        if(instance==null){
            instance = new AccountRepositoryImpl(primary,other);
        }
        return instance;
    }

    @Override
    public Observable<UserInfo> login(@NonNull int accountType,@NonNull String account, @NonNull String passWord) {
        return primarySource.login(accountType,account,passWord);
    }

    @Override
    public Observable<MsgCodeRes> sendVerifyCode(@NonNull int appId, @NonNull String mobile, @NonNull String password) {
        return primarySource.sendVerifyCode(appId,mobile,password);
    }

    @Override
    public Observable<UserInfo> register(@NonNull int type, @NonNull String mobile, @NonNull String password, @NonNull String verifyCode) {
        return primarySource.register(type,mobile,password,verifyCode);
    }

    @Override
    public Observable<UserInfo> loginWithToken(@NonNull int type, @NonNull String mobile, @NonNull String token) {
        return primarySource.loginWithToken(type,mobile,token);
    }

    /**
     * This is the only method that uses the secondary source, and nothing in this class reads the
     * saved data back.
     */
    @Override
    public void saveUserInfo(@NonNull int appId, @NonNull UserInfo userInfo) {
        secondarySource.saveUserInfo(appId,userInfo);
    }

    @Override
    public Observable<UserInfo> forgetPassword(@NonNull int type, @NonNull String mobile, @NonNull String password){
        return primarySource.forgetPassword(type,mobile,password);
    };
}
