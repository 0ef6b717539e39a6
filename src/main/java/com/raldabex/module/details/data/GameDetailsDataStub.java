/*
 * Implements DetailsDataSource without any data: getInstance and all three query methods return
 * null rather than an Observable. Callers must check for null before subscribing.
 */
package com.raldabex.module.details.data;

import android.content.Context;
import android.support.annotation.NonNull;

import com.raldabex.module.details.data.bean.GetGiftRes;
import com.raldabex.module.details.data.bean.GiftDetailRes;
import com.raldabex.module.details.data.bean.SubjectRes;
import com.raldabex.module.details.data.source.DetailsDataSource;

import rx.Observable;

public class GameDetailsDataStub implements DetailsDataSource {

    public GameDetailsDataStub() {
    }

    /**
     * Creates and caches nothing; use the public constructor to get an object.
     */
    public static GameDetailsDataStub getInstance(Context context) {
        return null;
    }

    @Override
    public Observable<SubjectRes> getSubject(@NonNull int type, @NonNull String uid) {
        return null;
    }

    @Override
    public Observable<GiftDetailRes> getGiftDetail(@NonNull int type, @NonNull String uid, @NonNull String giftId) {
        return null;
    }

    @Override
    public Observable<GetGiftRes> getGift(@NonNull int type, @NonNull String uid, @NonNull String giftId, @NonNull String tab) {
        return null;
    }
}
