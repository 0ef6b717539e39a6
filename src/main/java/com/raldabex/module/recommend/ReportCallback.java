/*
 * Subscriber bound to a RecommendIndexPresenter that only logs: a success message when a result
 * arrives and the error text on failure.
 */
package com.raldabex.module.recommend;

import com.raldabex.core.presenter.RxPresenter;

import java.util.List;

class ReportCallback extends RxPresenter.SimpleSubscriber<List<String>> {

    final RecommendIndexPresenter presenter;

    ReportCallback(RecommendIndexPresenter presenter) {
        // The presenter is the enclosing instance the inner SimpleSubscriber class needs.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<String> result) {
        com.orhanobut.logger.Logger.d( "上报成功！");
    }

    @Override
    public void onError(Throwable e) {
        com.orhanobut.logger.Logger.e(e.toString());
    }
}
