/*
 * Fetches one subject by id from the details data source and passes the response to the view given
 * to the constructor. The view drives it by calling loadSubject, and the subscription runs through
 * RxPresenter's subscribe.
 */
package com.raldabex.module.details;

import android.content.Context;

import com.raldabex.core.presenter.RxPresenter;
import com.raldabex.module.details.data.bean.SubjectRes;
import com.raldabex.module.details.data.source.DetailsDataSource;

/**
 * start and release do nothing, so data loads only when the view calls loadSubject.
 */
public class SubjectPresenterImpl extends RxPresenter implements SubjectContract.SubjectPresenter {
	
	public SubjectPresenterImpl(Context context, DetailsDataSource dataSource,
								SubjectContract.SubjectView subjectView) {
		super(subjectView);
		this.repository = dataSource;
		this.subjectView = subjectView;
	}
	
	@Override
	public void start() {
	
	}
	
	@Override
	public void release() {
	
	}
	
	@Override
	public void loadSubject(String id) {
		
		// Only onSuccess is overridden, so failures get SimpleSubscriber's default onError and the
		// view receives no call of its own.
		subscribe(repository.getSubject(1, id), new SimpleSubscriber<SubjectRes>() {
			@Override
			public void onSuccess(SubjectRes res) {
				subjectView.showSubject(res);
			}
		});
	}
	
	DetailsDataSource repository;
	SubjectContract.SubjectView subjectView;
}
