/*
 * Presenter for paged lists that reuses the Rx subscription helpers and adds a subscriber whose
 * flag decides whether the view's loading and error screens are updated; both page callbacks are
 * empty here.
 */
package com.raldabex.core.presenter;

import com.raldabex.core.view.StatefulView;

import rx.Observer;

public class ListPresenter extends RxPresenter implements PageListener {

    
    public ListPresenter(StatefulView statefulView) {
        super(statefulView);
    }


    @Override
    public void onPageChanged(int page) {//点击页码

    }

    @Override
    public void onLoadStateChanged(int state) {//翻页加载

    }


    /**
     * Inner class so it can reach the presenter's view. When the flag is set, an error shows the
     * error view before onFailure, and an item hides the loading indicator before onSuccess; both
     * callbacks still receive the flag.
     */
    public abstract class LoadSubscriber<T> implements Observer<T> {

        private boolean useStateView;

        public LoadSubscriber(boolean useStateView) {
            this.useStateView = useStateView;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            if (useStateView) {
                view.showErrorView();
            }
            onFailure(e, useStateView);
        }

        @Override
        public void onNext(T t) {
            if (useStateView) {
                view.dismissLoadingIndicator();
            }
            onSuccess(t, useStateView);
        }

        public abstract void onSuccess(T t, boolean useStateView);

        public abstract void onFailure(Throwable e, boolean useStateView);
    }
}
