/*
 * Receives the result of a keyword request from RecommendTabPresenter. On success it logs the
 * result and passes the keyword it was built with to the view's showError; on failure it only
 * logs.
 */
package com.raldabex.module.recommend;

import com.raldabex.core.presenter.RxPresenter;

class TabKeywordCallback extends RxPresenter.SimpleSubscriber<Object> {

    final RecommendTabPresenter presenter;
    final String keyword;

    TabKeywordCallback(RecommendTabPresenter presenter, String keyword) {
        presenter.super();
        this.presenter = presenter;
        this.keyword = keyword;
    }

    @Override
    public void onSuccess(Object obj){
        com.orhanobut.logger.Logger.e("onResult = " + obj);
        presenter.tabView.showError(keyword);
    }

    @Override
    public void onError(Throwable e) {
        com.orhanobut.logger.Logger.e("onError = " + e.toString());
    }
}
