/*
 * Implements DetailsDataSource by forwarding each call to a delegate source, held as a singleton.
 * All three methods pass the caller's ids through unchanged but replace type with 1.
 */
package com.raldabex.module.details.data.source;

import android.support.annotation.NonNull;

import com.raldabex.module.details.data.GameDetailsDataStub;
import com.raldabex.module.details.data.bean.GetGiftRes;
import com.raldabex.module.details.data.bean.GiftDetailRes;
import com.raldabex.module.details.data.bean.SubjectRes;

import rx.Observable;

public class DetailsDataProxy implements DetailsDataSource {


    private DetailsDataSource delegate;

    private DetailsDataSource fallback;

    private static DetailsDataProxy instance;

    private DetailsDataProxy(@NonNull DetailsDataSource delegate, @NonNull GameDetailsDataStub fallback) {
        this.delegate = delegate;
        this.fallback = fallback;
    }

    /**
     * Only the first call's delegate and fallback are used; later calls return that instance and
     * ignore their arguments.
     */
    public static DetailsDataProxy getInstance(DetailsDataSource delegate, GameDetailsDataStub fallback) {
        if (instance == null) {
            instance = new DetailsDataProxy(delegate, fallback);
        }
        return instance;
    }

    @Override
    public Observable<GetGiftRes> getGift(@NonNull int type, @NonNull String uid, @NonNull String giftId, @NonNull String tab) {
        // Type is fixed at 1, so a caller's type of 2 still reaches the delegate as 1.
        return delegate.getGift(1, uid, giftId, tab);
    }

    @Override
    public Observable<GiftDetailRes> getGiftDetail(@NonNull int type, @NonNull String uid, @NonNull String giftId) {
        return delegate.getGiftDetail(1, uid, giftId);
    }

    @Override
    public Observable<SubjectRes> getSubject(@NonNull int type, @NonNull String uid) {
        return delegate.getSubject(1, uid);
    }
}
