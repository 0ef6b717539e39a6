package com.raldabex.module.recommend;

import com.raldabex.core.presenter.RxPresenter;
import com.raldabex.module.recommend.data.bean.BootNewGameRes;

/**
 * Hands each tab page to the view with the refresh flag captured when the request was made and
 * advances the page number on a further page. Errors go to the base subscriber; a failed further
 * page may be asked for again.
 */
class TabDataCallback extends RxPresenter.SimpleSubscriber<BootNewGameRes> {

    final RecommendTabPresenter presenter;
    final boolean refresh;

    TabDataCallback(RecommendTabPresenter presenter, boolean refresh) {
        presenter.super();
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(BootNewGameRes result) {
        if (!refresh) presenter.pageNo++;
        presenter.tabView.showData(result,refresh);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (!refresh) presenter.prevPage = -1;
    }
}
