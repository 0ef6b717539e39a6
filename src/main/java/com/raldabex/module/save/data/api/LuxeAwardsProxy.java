/*
 * Holds one shared proxy over the award repository and passes every fetch to it. The repository
 * and fallback given to the first getInstance call are kept, and the arguments of later calls are
 * ignored.
 */
package com.raldabex.module.save.data.api;

import android.support.annotation.NonNull;

import com.raldabex.module.save.data.EmptyLuxeAwardsDataSource;
import com.raldabex.module.save.data.LuxeAwardsRepository;
import com.raldabex.module.save.data.bean.LuxeAwardsRes;

import rx.Observable;

/**
 * 总是交给远程数据源处理，type 固定为 1，备用数据源不使用
 */
public class LuxeAwardsProxy implements LuxeAwardsDataSource{
    private static LuxeAwardsProxy instance = null;
    private LuxeAwardsDataSource repository;
    private LuxeAwardsDataSource fallback;

    private LuxeAwardsProxy(@NonNull LuxeAwardsRepository repository, @NonNull
                            EmptyLuxeAwardsDataSource fallback) {
        this.repository = repository;
        this.fallback = fallback;
    }

    public static LuxeAwardsProxy getInstance(LuxeAwardsRepository repository,
                                               EmptyLuxeAwardsDataSource fallback) {
        if (null == instance) {
            instance = new LuxeAwardsProxy(repository, fallback);
        }
        return instance;
    }

    @Override
    public Observable<LuxeAwardsRes> fetchAwards(@NonNull int type, @NonNull String pageFlag) {
        // The caller's type is dropped: fetchAwards(3, "home") becomes repository.fetchAwards(1,
        // "home"), with pageFlag passed through unchanged.
        return repository.fetchAwards(1, pageFlag);
    }
}
