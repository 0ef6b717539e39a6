package com.raldabex.module.recommend;

import com.raldabex.core.presenter.RxPresenter;
import com.raldabex.module.recommend.data.bean.BootNewGameRes;

/**
 * Hands each tab page to the view with the refresh flag captured when the request was made. Errors
 * go to the base subscriber.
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
        presenter.view21.showData(result,refresh);
    }
}
