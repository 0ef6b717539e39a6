/*
 * Forwards each search response to the view with the refresh flag the request was made with, after
 * first storing its hot-search list on the presenter. A failure is only logged, and the view is
 * not told.
 */
package com.raldabex.module.recommend;

import com.raldabex.core.presenter.ListPresenter;
import com.raldabex.module.recommend.data.bean.SearchResultRes;

class SearchResultCallback extends ListPresenter.LoadSubscriber<SearchResultRes> {

    final SearchPresenterImpl presenter;

    SearchResultCallback(SearchPresenterImpl presenter, boolean refresh) {
        presenter.super(refresh);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SearchResultRes result, boolean refresh) {
        presenter.hotSearchList = result.getGameHotSearchList();
        presenter.searchView.showResult(refresh, result);
    }

    @Override
    public void onFailure(Throwable e, boolean refresh) {
        com.orhanobut.logger.Logger.e(e.toString());
    }
}
