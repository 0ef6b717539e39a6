/*
 * Defines the subject, gift-detail and gift queries that the repository, the stub and the proxy
 * implement, each returning an RxJava Observable of its response bean.
 */
package com.raldabex.module.details.data.source;

import android.support.annotation.NonNull;

import com.raldabex.module.details.data.bean.GetGiftRes;
import com.raldabex.module.details.data.bean.GiftDetailRes;
import com.raldabex.module.details.data.bean.SubjectRes;

import rx.Observable;

public interface DetailsDataSource {

    Observable<SubjectRes> getSubject(@NonNull int type, @NonNull String uid);

    Observable<GiftDetailRes> getGiftDetail(@NonNull int type, @NonNull String uid, @NonNull String giftId);

    Observable<GetGiftRes> getGift(@NonNull int type, @NonNull String uid, @NonNull String giftId, @NonNull String tab);

}
