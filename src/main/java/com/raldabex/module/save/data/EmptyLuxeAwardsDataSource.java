/*
 * Implements the award data source with no behaviour: getInstance returns null and fetchAwards
 * returns null instead of an Observable, so callers get no stream to subscribe to.
 */
package com.raldabex.module.save.data;

import android.content.Context;
import android.support.annotation.NonNull;

import com.raldabex.module.save.data.api.LuxeAwardsDataSource;
import com.raldabex.module.save.data.bean.LuxeAwardsRes;

import rx.Observable;

public class EmptyLuxeAwardsDataSource implements LuxeAwardsDataSource {

    public static EmptyLuxeAwardsDataSource getInstance(Context context) {
        return null;
    }

    /**
     * 空的实现，不发射任何数据
     */
    @Override
    public Observable<LuxeAwardsRes> fetchAwards(@NonNull int type, @NonNull String pageFlag) {
        return null;
    }
}
