package com.raldabex.module.save.data.api;

import android.support.annotation.NonNull;

import com.raldabex.module.save.data.bean.LuxeAwardsRes;

import rx.Observable;

/**
 *
 * 定义获取首充表数据的各种数据源必须做的事情
 */
public interface LuxeAwardsDataSource {

    /**
     * 获取首充表
     */
    Observable<LuxeAwardsRes> fetchAwards(@NonNull int type, @NonNull String pageFlag);
}
