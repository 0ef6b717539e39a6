package com.raldabex.util;

import java.util.concurrent.TimeUnit;

import rx.c_2;

public class Countdown {
    // 每秒发出一次剩余秒数，直到 0
    public static c_2<Integer> countdown(int time) {
        if (time < 0) {
            time = 0;
        }

        // Time 3 yields 3, 2, 1, 0, which is countTime + 1 values; negative input is clamped,
        // giving a single 0.
        final int countTime = time;
        return c_2.a(0L, 1L, TimeUnit.SECONDS)
                .b(rx.f.a_2.c())
                .a(rx.a.b.a_2.a())
                .c(new rx.b.f<Long, Integer>() {
                    @Override
                    public Integer call(Long increaseTime) {
                        return countTime - increaseTime.intValue();// 剩余秒数
                    }
                }).c(countTime + 1);
    }
}
