/*
 * Routes each personal-center read to one of three places chosen by the integer source argument:
 * built-in sample data for 0, a local delegate for 1, or a remote delegate for 2. A single shared
 * instance, created on the first getInstance call, holds both delegates. Each query switches on
 * source and returns that delegate's Observable, or for two queries an Observable of mock data.
 * Callers must pass a source value the chosen method handles, since unmatched values yield null
 * instead of an Observable.
 */
package com.raldabex.module.my.data.api;

import android.support.annotation.NonNull;

import com.orhanobut.logger.Logger;
import com.raldabex.module.common.UserInfo;
import com.raldabex.module.my.data.MyDataRepository;
import com.raldabex.module.my.data.MyDataService;
import com.raldabex.module.my.data.bean.MyFirstAwardRes;
import com.raldabex.module.my.data.bean.MyFriendsRes;
import com.raldabex.module.my.data.bean.MyGiftsRes;
import com.raldabex.module.my.data.bean.MyGoldRes;
import com.raldabex.module.my.data.bean.MyIndexRes;
import com.raldabex.module.my.data.bean.MyOrdersRes;
import com.raldabex.module.my.data.bean.MySWGold;
import com.raldabex.module.my.data.bean.MySWGoldRes;
import com.raldabex.module.my.data.bean.MyTopupRecordRes;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Implements the same interface it delegates to, so callers and delegates share signatures; it
 * adds no caching or merging, and each call returns exactly one delegate's stream.
 */
public class MyRepository implements MyRemoteDataSource {
    /**
     * Set on the first getInstance call and never reset within this class.
     */
    private static MyRepository instance;

    /**
     * Holds the MyDataRepository given at construction; used for source 1.
     */
    private MyRemoteDataSource localSource;
    /**
     * Holds the MyDataService given at construction; used for source 2.
     */
    private MyRemoteDataSource remoteSource;

    /**
     * Private, so getInstance is the only way to obtain an instance; the assignments compile only
     * because both argument types implement MyRemoteDataSource.
     */
    private MyRepository(@NonNull MyDataRepository myDataRepository, @NonNull MyDataService myDataService) {
        localSource = myDataRepository;
        remoteSource = myDataService;
    }

    /**
     * Creates the shared instance lazily; once it exists, later arguments are ignored, so a second
     * call with different delegates still returns the repository wired to the first pair.
     */
    public static MyRepository getInstance(MyDataRepository myDataRepository, MyDataService myDataService) {
        if (instance == null) {
            instance = new MyRepository(myDataRepository, myDataService);
        }
        return instance;
    }


    // source: 0 = mock data, 1 = local source, 2 = remote source
    @Override
    public Observable<MyIndexRes> getMyIndex(@NonNull int source, @NonNull String params) {
        // Only this method and getMySWGolds handle source 0; any value other than 0, 1 or 2 leaves
        // observable null. The delegates are called with the literal 1 or 2, not the caller's
        // variable.
        Observable<MyIndexRes> observable = null;
        switch (source) {
            case 0:
                // The mock result is built immediately at call time and wrapped with Observable.a;
                // mockMyIndex does not read params.
                observable = Observable.just(mockMyIndex(params));
                break;
            case 1:
                observable = localSource.getMyIndex(1, params);
                break;
            case 2:
                observable = remoteSource.getMyIndex(2, params);
                break;
        }
        return observable;
    }

    /**
     * Handles only sources 1 and 2; source 0, for example, matches no case, so the method returns
     * null and a caller that subscribes to the result gets a NullPointerException.
     */
    @Override
    public Observable<MyOrdersRes> getMyOrders(@NonNull int source, @NonNull String params, @NonNull String orderParam) {
        Observable<MyOrdersRes> observable = null;
        switch (source) {
            case 1:
                observable = localSource.getMyOrders(1, params, orderParam);
                break;
            case 2:
                observable = remoteSource.getMyOrders(2, params, orderParam);
                break;
        }
        return observable;
    }

    /**
     * Same two-way dispatch as getMyOrders; params and orderParam reach the chosen delegate
     * unchanged.
     */
    @Override
    public Observable<MyGoldRes> getMyGold(@NonNull int source, @NonNull String params, @NonNull String orderParam) {
        Observable<MyGoldRes> observable = null;
        switch (source) {
            case 1:
                observable = localSource.getMyGold(1, params, orderParam);
                break;
            case 2:
                observable = remoteSource.getMyGold(2, params, orderParam);
                break;
        }
        return observable;
    }

    /**
     * No mock branch here either, so a source outside 1–2 returns null.
     */
    @Override
    public Observable<MyTopupRecordRes> getMyTopupRecords(@NonNull int source, @NonNull String params, @NonNull String orderParam) {
        Observable<MyTopupRecordRes> observable = null;
        switch (source) {
            case 1:
                observable = localSource.getMyTopupRecords(1, params, orderParam);
                break;
            case 2:
                observable = remoteSource.getMyTopupRecords(2, params, orderParam);
                break;
        }
        return observable;
    }

    /**
     * tab is forwarded with the other arguments, so the delegate, not this class, decides what it
     * means.
     */
    @Override
    public Observable<MyGiftsRes> getMyGifts(@NonNull int source, @NonNull String params, @NonNull int tab, @NonNull String orderParam) {
        Observable<MyGiftsRes> observable = null;
        switch (source) {
            case 1:
                observable = localSource.getMyGifts(1, params, tab, orderParam);
                break;
            case 2:
                observable = remoteSource.getMyGifts(2, params, tab, orderParam);
                break;
        }
        return observable;
    }

    /**
     * No operators are applied here, so errors from the delegate's Observable reach the subscriber
     * untouched.
     */
    @Override
    public Observable<MyFirstAwardRes> getMyFirstAward(@NonNull int source, @NonNull String params, @NonNull String orderParam) {
        Observable<MyFirstAwardRes> observable = null;
        switch (source) {
            case 1:
                observable = localSource.getMyFirstAward(1, params, orderParam);
                break;
            case 2:
                observable = remoteSource.getMyFirstAward(2, params, orderParam);
                break;
        }
        return observable;
    }

    /**
     * Only sources 1 and 2 produce an Observable.
     */
    @Override
    public Observable<MyFriendsRes> getMyFriends(@NonNull int source, @NonNull String params, @NonNull String orderParam) {
        Observable<MyFriendsRes> observable = null;
        switch (source) {
            case 1:
                observable = localSource.getMyFriends(1, params, orderParam);
                break;
            case 2:
                observable = remoteSource.getMyFriends(2, params, orderParam);
                break;
        }
        return observable;
    }

    /**
     * Logs the requested tab before dispatching. For source 0 the mock data is built at call time
     * rather than on subscription, because Observable.just receives an already computed value.
     */
    @Override
    public Observable<MySWGoldRes> getMySWGolds(@NonNull int source, @NonNull String params, @NonNull int tab, @NonNull String orderParam) {
        Logger.d("getMySWGolds tab = " + tab);
        Observable<MySWGoldRes> observable = null;
        switch (source) {
            case 0:
                observable = Observable.just(mockMySWGolds(params, tab, orderParam));
                break;
            case 1:
                observable = localSource.getMySWGolds(1, params, tab, orderParam);
                break;
            case 2:
                observable = remoteSource.getMySWGolds(2, params, tab, orderParam);
                break;
        }
        return observable;
    }

    /**
     * Ignores params and orderParam, so tab alone decides which sample list is attached; a tab
     * outside 0–2 returns a new MySWGoldRes with no list set.
     */
    private MySWGoldRes mockMySWGolds(String params, int tab, String orderParam) {
        MySWGoldRes mySWGoldRes = new MySWGoldRes();
        switch (tab) {
            case 0:
                List<MySWGold> platformGolds = new ArrayList<>();
                platformGolds.add(new MySWGold("07-14 12:00", "123****4444", "好友返利", "+100", null, null, null));
                platformGolds.add(new MySWGold("08-14 12:00", "金币兑换", "兑换", "+90", null, null, null));
                platformGolds.add(new MySWGold("09-14 12:00", "梦幻西游充值", "个人返利", "+80", null, null, null));
                platformGolds.add(new MySWGold("10-14 12:00", "423****4444", "兑换", "+10", null, null, null));
                platformGolds.add(new MySWGold("11-14 12:00", "平台币兑换", "充值", "+20", null, null, null));
                platformGolds.add(new MySWGold("12-14 12:00", "623****4444", "好友返利", "+100", null, null, null));
                break;
            case 1:
                List<MySWGold> rebateList = new ArrayList<>();
                rebateList.add(new MySWGold("01-14 12:00", null, null, "+100", null, "666", "梦幻西游1"));
                rebateList.add(new MySWGold("02-14 12:00", null, null, "+10", null, "666", "梦幻西游2"));
                rebateList.add(new MySWGold("03-14 12:00", null, null, "+200", null, "666", "梦幻西游3"));
                rebateList.add(new MySWGold("04-14 12:00", null, null, "+40", null, "666", "梦幻西游4"));
                rebateList.add(new MySWGold("05-14 12:00", null, null, "+100", null, "666", "梦幻西游5"));
                rebateList.add(new MySWGold("06-14 12:00", null, null, "+50", null, "666", "梦幻西游6"));
                // Tab 1 attaches these six fixed entries only through setRebateList, so no other
                // list of the result is filled.
                mySWGoldRes.setRebateList(rebateList);
                break;
            case 2:
                List<MySWGold> friendTopupList = new ArrayList<>();
                friendTopupList.add(new MySWGold("01-14 12:00", null, null, "+100", "123****4444", "666", null));
                friendTopupList.add(new MySWGold("02-14 12:00", null, null, "+10", "153****4444", "666", null));
                friendTopupList.add(new MySWGold("03-14 12:00", null, null, "+200", "143****4444", "666", null));
                friendTopupList.add(new MySWGold("04-14 12:00", null, null, "+40", "173****4444", "666", null));
                friendTopupList.add(new MySWGold("05-14 12:00", null, null, "+100", "183****4444", "666", null));
                friendTopupList.add(new MySWGold("06-14 12:00", null, null, "+50", "193****4444", "666", null));
                // Tab 2 fills only the friend top-up list, again with six fixed entries.
                mySWGoldRes.setFriendTopupList(friendTopupList);
                break;
        }
        return mySWGoldRes;
    }

    /**
     * Ignores params and populates only the UserInfo, built from two fixed strings, so every other
     * field of MyIndexRes keeps its default.
     */
    private MyIndexRes mockMyIndex(String params) {
        MyIndexRes indexRes = new MyIndexRes();
        indexRes.setUserInfo(new UserInfo(
                "http://images.photohost.example/Topic/2016/05/21/90f9e2f912e2fbf231893ca72583d883.jpg",
                "189****1234"
        ));
        return indexRes;
    }
}
