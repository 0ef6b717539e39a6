/*
 * Runs RxJava observables on the io scheduler and delivers their results on the Android main
 * thread. Each subscription is collected in one lazily created CompositeSubscription, which
 * release() clears. Both subscribe helpers follow that path, but subscribeSilently can skip
 * showing the view's loading indicator. SimpleSubscriber pairs with these helpers: it hides the
 * indicator on each item and shows the error view on failure.
 */
package com.raldabex.core.presenter;

import com.raldabex.core.view.StatefulView;

import rx.Observer;
import rx.Observable;

public class RxPresenter implements Presenter {

    protected StatefulView view;
    protected rx.subscriptions.CompositeSubscription subscriptions;


    public RxPresenter(StatefulView view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    protected void subscribe(Observable observable, Observer subscriber) {
        view.showLoadingIndicator();
        // The composite is created on the first subscribe, so release() before any subscribe finds
        // null and does nothing.
        if (subscriptions == null) {
            subscriptions = new rx.subscriptions.CompositeSubscription();
        }
        subscriptions.add(observable.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    protected void subscribeSilently(Observable observable, Observer subscriber, boolean dismissLoading) {
        com.orhanobut.logger.Logger.d("subscribe ... dismissLoading = " + dismissLoading);
        if (!dismissLoading) {//dismissLoading = true时，不显示view自带的加载
            view.showLoadingIndicator();
        }
        if (subscriptions == null) {
            subscriptions = new rx.subscriptions.CompositeSubscription();
        }
        subscriptions.add(observable.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }


    public abstract class SimpleSubscriber<T> implements Observer<T> {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            com.orhanobut.logger.Logger.e(e.toString());
            view.dismissLoadingIndicator();
            view.showErrorView();
        }

        @Override
        public void onNext(T t) {
            view.dismissLoadingIndicator();
            onSuccess(t);
        }

        public abstract void onSuccess(T t);
    }

    @Override
    public void release() {
        // clear() unsubscribes and drops every held subscription but leaves the composite usable,
        // so the presenter can subscribe again after release.
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.clear();
        }
    }


}
