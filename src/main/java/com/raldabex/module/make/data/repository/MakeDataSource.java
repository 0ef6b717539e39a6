/*
 * Contract for index sources: loadIndex takes a fetch type and user id and returns an Observable
 * of the index.
 */
package com.raldabex.module.make.data.repository;

import android.support.annotation.NonNull;

import com.raldabex.module.make.data.bean.MakeIndexRes;

import rx.Observable;

public interface MakeDataSource {

    Observable<MakeIndexRes> loadIndex(@NonNull int fetchType,@NonNull String uid);

}
