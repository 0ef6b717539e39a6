/*
 * Declares the personal-center read operations that MyRepository exposes and that its local and
 * remote delegates also implement, so one signature serves every layer. Each method returns an
 * RxJava 1 Observable of one response type, with the integer source choosing where the data comes
 * from and params and orderParam passed through unchanged by the repository.
 */
package com.raldabex.module.my.data.api;

import android.support.annotation.NonNull;

import com.raldabex.module.my.data.bean.MyFirstAwardRes;
import com.raldabex.module.my.data.bean.MyFriendsRes;
import com.raldabex.module.my.data.bean.MyGiftsRes;
import com.raldabex.module.my.data.bean.MyGoldRes;
import com.raldabex.module.my.data.bean.MyIndexRes;
import com.raldabex.module.my.data.bean.MyOrdersRes;
import com.raldabex.module.my.data.bean.MySWGoldRes;
import com.raldabex.module.my.data.bean.MyTopupRecordRes;

import rx.Observable;

public interface MyRemoteDataSource {
    Observable<MyIndexRes> getMyIndex(@NonNull int source, @NonNull String params);

    /**
     * tab is handed on to the delegate, which interprets it; in the repository's mock data for
     * getMySWGolds, tabs 1 and 2 fill different lists of the result.
     */
    Observable<MyGiftsRes> getMyGifts(@NonNull int source, @NonNull String params,
                               @NonNull int tab, @NonNull String orderParam);

    Observable<MyOrdersRes> getMyOrders(@NonNull int source, @NonNull String params, @NonNull String orderParam);

    Observable<MySWGoldRes> getMySWGolds(@NonNull int source, @NonNull String params,
                                  @NonNull int tab, @NonNull String orderParam);

    Observable<MyGoldRes> getMyGold(@NonNull int source, @NonNull String params, @NonNull String orderParam);

    Observable<MyTopupRecordRes> getMyTopupRecords(@NonNull int source, @NonNull String params, @NonNull String orderParam);

    Observable<MyFirstAwardRes> getMyFirstAward(@NonNull int source, @NonNull String params, @NonNull String orderParam);

    Observable<MyFriendsRes> getMyFriends(@NonNull int source, @NonNull String params, @NonNull String orderParam);
}
