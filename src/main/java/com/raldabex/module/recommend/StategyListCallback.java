/*
 * One shared instance receives every strategy-list page for StategyListPresenter. A success
 * replaces the shown list when pageNo is 1 and appends to it otherwise, then advances pageNo.
 * Completion or an error clears the loading flag, so loadNextPage can run again.
 */
package com.raldabex.module.recommend;

import com.raldabex.core.presenter.RxPresenter;
import com.raldabex.module.details.data.bean.GameStategy;
import com.raldabex.module.recommend.data.bean.GameStategyListRes;

import java.util.ArrayList;

class StategyListCallback extends RxPresenter.SimpleSubscriber<GameStategyListRes> {

		final StategyListPresenter presenter;

        StategyListCallback(StategyListPresenter presenter) {
            presenter.super();
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(GameStategyListRes result) {
            ArrayList<GameStategy> list = result.getStategyData();
            boolean isRefreshing = presenter.pageNo == 1;
            if (isRefreshing) {
                presenter.activity.showStrategies(list);
            } else {
                presenter.activity.appendStrategies(list);
            }

            if (list != null && list.isEmpty()) {
            }

            // Example: start loads page 1, which is shown and moves pageNo to 2; loadNextPage then
            // asks for "2", which is appended, and pageNo becomes 3.
            presenter.pageNo++;
        }

        @Override
        public void onError(Throwable e) {

            super.onError(e);
            presenter.loading = false;
        }

        @Override
        public void onCompleted() {

            super.onCompleted();
            presenter.loading = false;
        }
}
