/*
 * Receives one order-list result for MyOrdersPresenter. Success updates its page fields and calls
 * showOrders; failure resets lastPage and reports load-more errors to the view.
 */
package com.raldabex.module.my;

import com.raldabex.core.presenter.ListPresenter;
import com.raldabex.module.my.data.bean.MyOrdersRes;

import io.github.bunnyblue.droidfix.AntilazyLoad;

class MyOrdersSubscriber extends ListPresenter.LoadSubscriber<MyOrdersRes> {

    final MyOrdersPresenter presenter;

    MyOrdersSubscriber(MyOrdersPresenter presenter, boolean refresh) {
        // Qualified superclass constructor call, making presenter the enclosing instance of this
        // inner LoadSubscriber.
        presenter.super(refresh);
        this.presenter = presenter;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override public void onSuccess(MyOrdersRes t, boolean isRefresh) {
        if (isRefresh) {
            // A refresh restarts paging at page 1 with no request pending. A load-more success
            // moves page forward, so page differs from lastPage again.
            presenter.page = 1;
            presenter.lastPage = -1;
        } else {
            ++presenter.page;
        }
        presenter.view.showOrders(t, isRefresh);
    }

    @Override public void onFailure(Throwable e, boolean isRefresh) {
        presenter.lastPage = -1;
        if (!isRefresh) {
            presenter.view.onLoadMoreError();
        }
        StringBuilder sb = new StringBuilder();
        StackTraceElement[] elements = e.getStackTrace();
        for (StackTraceElement element : elements) {
            sb.append(element.toString() + "\n");
        }
        com.orhanobut.logger.Logger.e(sb.toString());
    }
}
