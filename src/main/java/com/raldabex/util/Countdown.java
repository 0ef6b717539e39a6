/*
 * Emits the seconds left once per second, from the given value down to 0, on the Android main
 * thread.
 */
package com.raldabex.util;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class Countdown {
    // 每秒发出一次剩余秒数，直到 0
    public static Observable<Integer> countdown(int time) {
        if (time < 0) {
            time = 0;
        }

        final int countTime = time;
        // interval emits 0, 1, 2… with the first tick at once; map subtracts the tick and take
        // stops after 0, e.g. time 3 gives 3, 2, 1, 0, and a negative time gives just 0.
        return Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(new rx.functions.Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long increaseTime) {
                        return countTime - increaseTime.intValue();// 剩余秒数
                    }
                }).take(countTime + 1);
    }
}
