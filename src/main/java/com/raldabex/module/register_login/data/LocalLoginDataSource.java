/*
 * Reads and writes the user's account record on the device through UserInfoStore, behind the same
 * AccountRepository interface as the remote source. getCachedUser wraps the result of
 * readCachedUser in an Observable, and saveUserInfo writes to the same store. The Context kept
 * here comes from the first getInstance call, and every store lookup goes through it.
 */
package com.raldabex.module.register_login.data;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.raldabex.module.common.UserInfo;
import com.raldabex.module.register_login.data.bean.MsgCodeRes;
import com.raldabex.module.register_login.data.account.AccountRepository;
import com.raldabex.storage.UserInfoStore;

import io.github.bunnyblue.droidfix.AntilazyLoad;

import rx.Observable;

/**
 * * 本地数据源 ，  读取 和 存储 本地账号
 */
public class LocalLoginDataSource implements AccountRepository {


    /**
     * Created by the first getInstance call; later calls return this object and ignore their own
     * context argument.
     */
    static LocalLoginDataSource instance;

    Context context;

    public static LocalLoginDataSource getInstance(Context context) {
        if (instance == null) {
            instance = new LocalLoginDataSource(context);
        }
        return instance;
    }

    public LocalLoginDataSource(Context context) {
        // 永不执行，仅引用 AntilazyLoad 类
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.context = context;
    }


    @Override
    public Observable<UserInfo> login(@NonNull int type, @NonNull String mobile, @NonNull String verifyCode) {
        return null;
    }

    @Override
    public Observable<UserInfo> forgetPassword(@NonNull int type, @NonNull String mobile, @NonNull String verifyCode) {
        return null;
    }

    @Override
    public Observable<MsgCodeRes> sendVerifyCode(@NonNull int type, @NonNull String mobile, @NonNull String codeType) {
        return null;
    }

    @Override
    public Observable<UserInfo> register(@NonNull int type, @NonNull String mobile, @NonNull String verifyCode, @NonNull String password) {
        return null;
    }

    @Override
    public Observable<UserInfo> loginWithToken(@NonNull int type, @NonNull String mobile, @NonNull String verifyCode) {
        return null;
    }

    /**
     * Emits exactly one value, which is null when readCachedUser finds no usable record; the type
     * argument is not read.
     */
    public Observable<UserInfo> getCachedUser(@NonNull int type) {
        return Observable.just(readCachedUser(context));
    }

    @Override
    public void saveUserInfo(@NonNull int type, @NonNull UserInfo userInfo) {
        // The type argument is ignored; the whole UserInfo is handed to the store.
        UserInfoStore.getInstance(context).save(userInfo);
    }

    /**
     * 获取本地用户信息
     */
    private UserInfo readCachedUser(Context context) {
        String username = null;
        String token = null;
        // The store's current user is checked first. If it exists but its username or token is
        // empty, null is returned at once and the saved record is never consulted.
        UserInfo cachedUserInfo = UserInfoStore.getInstance(context).getUserInfo();
        if (cachedUserInfo != null) {
            username = cachedUserInfo.username;
            token = cachedUserInfo.token;
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(token)) {
                return null;
            }
        } else {
            // The saved record is the fallback only when getUserInfo returned null, and it must
            // also carry a non-empty username and token.
            cachedUserInfo = UserInfoStore.getInstance(context).getSavedUserInfo();
            if (cachedUserInfo != null) {
                username = cachedUserInfo.username;
                token = cachedUserInfo.token;
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(token)) {
                    return null;
                } else {
                    Logger.d("顺玩账号已登录");
                }
            } else {
                return null;
            }
        }
        // This is whichever record passed its check, the current one or the saved one.
        return cachedUserInfo;
    }
}
