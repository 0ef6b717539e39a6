/*
 * Receives the pull-to-refresh result for RecommendIndexPresenter and stops the refresh indicator
 * either way. A success resets paging to page 1 and shows the whole result; a failure only clears
 * prevPage and logs the stack trace.
 */
package com.raldabex.module.recommend;

import com.raldabex.core.presenter.RxPresenter;
import com.raldabex.module.recommend.data.bean.RecomIndexRes;

class IndexRefreshCallback extends RxPresenter.SimpleSubscriber<RecomIndexRes> {

    final RecommendIndexPresenter presenter;

    IndexRefreshCallback(RecommendIndexPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(RecomIndexRes result) {
        presenter.indexView.getRefreshLayout().setRefreshing(false);
        presenter.pageNo = 1;
        // With pageNo 1 and prevPage -1, the next onLoadStateChanged call is allowed through and
        // requests page 2.
        presenter.prevPage = -1;
        presenter.indexView.showResult(result);
    }

    @Override
    public void onError(Throwable e) {
        presenter.indexView.getRefreshLayout().setRefreshing(false);
        presenter.prevPage = -1;
        StringBuilder sb = new StringBuilder();
        for (java.lang.StackTraceElement element : e.getStackTrace()) {
            sb.append(element.toString() + "\n");
        }
        com.orhanobut.logger.Logger.e(sb.toString());
    }
}
