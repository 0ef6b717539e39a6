/*
 * Single access point for the make index. loadIndex delegates to the remote source for fetch type
 * 1 and to the stub source for fetch type 2, passing the same uid on.
 */
package com.raldabex.module.make.data.repository;

import android.support.annotation.NonNull;

import com.raldabex.module.make.data.MakeDataStub;
import com.raldabex.module.make.data.MakeRemoteDataSource;
import com.raldabex.module.make.data.bean.MakeIndexRes;

import rx.Observable;

public class MakeRepository implements MakeDataSource {

    private static MakeRepository instance;
    private MakeDataSource remoteSource;
    private MakeDataSource stubSource;

    private MakeRepository(@NonNull MakeRemoteDataSource remoteSource, @NonNull MakeDataStub stubSource) {
        this.remoteSource = remoteSource;
        this.stubSource = stubSource;
    }

    /**
     * The first call's sources stay in the static instance for the life of the process; arguments
     * to later calls are ignored.
     */
    public static MakeRepository getInstance(MakeRemoteDataSource remoteSource, MakeDataStub stubSource) {
        if (instance == null) {
            instance = new MakeRepository(remoteSource,stubSource);
        }
        return instance;
    }

    @Override
    public Observable<MakeIndexRes> loadIndex(@NonNull int fetchType,@NonNull String uid) {
        Observable<MakeIndexRes> res = null;
        // Any other fetch type, such as 0, returns null instead of an Observable.
        switch (fetchType) {
            case 1:
                res = remoteSource.loadIndex(1,uid);
                break;

            case 2:
                res = stubSource.loadIndex(2,uid);
                break;
            default:
                break;
        }
        return res;
    }
}
