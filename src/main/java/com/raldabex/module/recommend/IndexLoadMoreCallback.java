/*
 * Receives paged index results for RecommendIndexPresenter and updates its page counters. A
 * refresh resets them and starts total polling, and a further page advances pageNo. A failure
 * clears prevPage so that onLoadStateChanged may request that page again.
 */
package com.raldabex.module.recommend;

import android.util.Log;

import com.raldabex.core.presenter.ListPresenter;
import com.raldabex.module.recommend.data.bean.RecomIndexRes;

class IndexLoadMoreCallback extends ListPresenter.LoadSubscriber<RecomIndexRes> {

    final RecommendIndexPresenter presenter;

    IndexLoadMoreCallback(RecommendIndexPresenter presenter, boolean refresh) {
        // The presenter is the enclosing instance that the inner LoadSubscriber class needs;
        // refresh is handed back in both callbacks.
        presenter.super(refresh);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(RecomIndexRes result, boolean refresh) {
    	if (refresh) {
            presenter.pageNo = 1;
            presenter.prevPage = -1;
            presenter.pollTotal();
        } else {
            presenter.pageNo++;
        }
        presenter.indexView.showPageResult(result, refresh);
    }

    @Override
    public void onFailure(Throwable e, boolean refresh) {
    	Log.e("main", "onError: ",e );
        presenter.prevPage = -1;
        if (!refresh) {
            presenter.indexView.onLoadMoreError();
        }
        StringBuilder sb = new StringBuilder();
        for (java.lang.StackTraceElement element : e.getStackTrace()) {
            sb.append(element.toString() + "\n");
        }
        com.orhanobut.logger.Logger.e(sb.toString());
    }
}
