package com.raldabex.module.details.data.source;

import android.support.annotation.NonNull;

import com.raldabex.module.details.data.bean.GetGiftRes;
import com.raldabex.module.details.data.bean.GiftDetailRes;
import com.raldabex.module.details.data.bean.SubjectRes;

import rx.c_2;

public interface DetailsDataSource {

    c_2<SubjectRes> getSubject(@NonNull int type, @NonNull String uid);

    c_2<GiftDetailRes> getGiftDetail(@NonNull int type, @NonNull String uid, @NonNull String giftId);

    c_2<GetGiftRes> getGift(@NonNull int type, @NonNull String uid, @NonNull String giftId, @NonNull String tab);

}
