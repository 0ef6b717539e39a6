/*
 * Implements MyRemoteDataSource for the personal-section queries: index, orders, gold, top-up
 * records, gifts, first award, SW golds and friends. Most take a page size, user id and page
 * string, with an extra flag for gifts and SW golds. Every method here, including the create
 * factory, returns null, and the class keeps no state, so no request is made and no Observable is
 * produced.
 */
package com.raldabex.module.my.data;

import android.content.Context;
import android.support.annotation.NonNull;

import com.raldabex.module.my.data.api.MyRemoteDataSource;
import com.raldabex.module.my.data.bean.MyFirstAwardRes;
import com.raldabex.module.my.data.bean.MyFriendsRes;
import com.raldabex.module.my.data.bean.MyGiftsRes;
import com.raldabex.module.my.data.bean.MyGoldRes;
import com.raldabex.module.my.data.bean.MyIndexRes;
import com.raldabex.module.my.data.bean.MyOrdersRes;
import com.raldabex.module.my.data.bean.MySWGoldRes;
import com.raldabex.module.my.data.bean.MyTopupRecordRes;

import io.github.bunnyblue.droidfix.AntilazyLoad;

import rx.Observable;

public class MyDataService implements MyRemoteDataSource {
    /**
     * Returns null for any context and does not call the public constructor.
     */
    public static MyDataService create(Context context) {
        return null;
    }

    @Override
    public Observable<MyIndexRes> getMyIndex(@NonNull int size, @NonNull String user_id) {
        return null;
    }

    @Override
    public Observable<MyOrdersRes> getMyOrders(@NonNull int size, @NonNull String user_id, @NonNull String page) {
        return null;
    }

    @Override
    public Observable<MyGoldRes> getMyGold(@NonNull int size, @NonNull String user_id, @NonNull String page) {
        return null;
    }

    @Override
    public Observable<MyTopupRecordRes> getMyTopupRecords(@NonNull int size, @NonNull String user_id, @NonNull String page) {
        return null;
    }

    @Override
    public Observable<MyGiftsRes> getMyGifts(@NonNull int flag, @NonNull String user_id, @NonNull int size, @NonNull String page) {
        return null;
    }

    @Override
    public Observable<MyFirstAwardRes> getMyFirstAward(@NonNull int size, @NonNull String user_id, @NonNull String page) {
        return null;
    }

    @Override
    public Observable<MySWGoldRes> getMySWGolds(@NonNull int size, @NonNull String user_id, @NonNull int flag, @NonNull String page) {
        return null;
    }

    @Override
    public Observable<MyFriendsRes> getMyFriends(@NonNull int size, @NonNull String user_id, @NonNull String page) {
        return null;
    }

    public MyDataService() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
