/*
 * Reports and clears the Glide photo disk cache, and wraps each result in an RxJava Observable
 * that emits one value. getInstance creates the single instance lazily and records the cache
 * directory from the context passed on that first call, and later contexts are ignored.
 * getCacheSize walks that directory through getDirSize and turns the byte total into text with
 * formatSize. clearCache clears the disk cache, moving the work to a new thread when it is called
 * on the main thread.
 */
package com.raldabex.util;

import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.math.BigDecimal;

import rx.Observable;

/**
 * 获取和清空缓存
 */
public class CacheManager {

    /**
     * Set together with cacheDir on the first getInstance call and kept for the life of the
     * process.
     */
    private static CacheManager instance;
    private static File cacheDir;

    public static CacheManager getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context decides which directory getCacheSize measures.
            cacheDir = com.bumptech.glide.Glide.getPhotoCacheDir(context);
            instance = new CacheManager();
        }
        return instance;
    }

    /**
     * 清空缓存
     *
     * @return rx.Observable
     */
    public Observable<Boolean> clearCache(final Context context) {

        Observable<Boolean> observable = null;
        try {
            // Glide's clearDiskCache must not run on the main thread, so on the main looper it is
            // handed to a new thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        com.bumptech.glide.Glide.get(context)
                                .clearDiskCache();
                    }
                }).start();
            } else {
                com.bumptech.glide.Glide.get(context).clearDiskCache();
            }
            // On the main-thread path this emits true as soon as the thread starts, before
            // clearing ends, and an error inside that thread never reaches the catch below.
            observable = Observable.just(true);
        } catch (Exception e) {
            e.printStackTrace();
            observable = Observable.just(false);
        }
        return observable;
    }

    /**
     * 获取缓存大小
     *
     * @return rx.Observable
     */
    public Observable<String> getCacheSize() {
        Observable<String> observable = null;
        try {
            // Any exception while measuring or formatting gives an empty string instead of an
            // error.
            observable = Observable.just(formatSize(getDirSize(cacheDir)));
        } catch (Exception e) {
            e.printStackTrace();
            observable = Observable.just("");
        }
        return observable;
    }

    /**
     * 计算目录大小
     */

    public long getDirSize(File dir) throws Exception {
        long dirSize = 0;
        try {
            // listFiles returns null for a path that is not a readable directory, and the loop
            // then throws; the catch keeps whatever this level had summed so far (0 here).
            File[] files = dir.listFiles();
            for (File file : files) {
                if (file.isDirectory()) {
                    dirSize += getDirSize(file);
                } else {
                    dirSize += file.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dirSize;
    }

    /**
     * 格式化文件大小的信息
     */
    public static String formatSize(double size) {
        String resultSize;
        // Each step divides by 1024 and returns at the first unit below 1, e.g. 1536 gives
        // kiloByte 1.5 and megaByte about 0.0015, so the result is "1.50KB"; 500 returns
        // "500.0Byte" because a double is concatenated.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            resultSize = size + "Byte";
            return resultSize;
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString rounds the shortest decimal text of the value, so
            // HALF_UP acts on the digits as they would print.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            resultSize = result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
            return resultSize;
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            resultSize = result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
            return resultSize;
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            resultSize = result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
            return resultSize;
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        resultSize = result4.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "TB";
        return resultSize;
    }
}
