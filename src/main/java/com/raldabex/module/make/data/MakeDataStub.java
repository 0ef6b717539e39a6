/*
 * Alternative MakeDataSource that MakeRepository selects for fetch type 2. Both getInstance and
 * loadIndex return null, so neither an instance nor an Observable comes from it.
 */
package com.raldabex.module.make.data;

import android.content.Context;
import android.support.annotation.NonNull;

import com.raldabex.module.make.data.bean.MakeIndexRes;
import com.raldabex.module.make.data.repository.MakeDataSource;

import rx.Observable;

public class MakeDataStub implements MakeDataSource {

    public static MakeDataStub getInstance(Context context) {
        return null;
    }

    @Override
    public Observable<MakeIndexRes> loadIndex(@NonNull int fetchType, @NonNull String uid) {
        return null;
    }
}
