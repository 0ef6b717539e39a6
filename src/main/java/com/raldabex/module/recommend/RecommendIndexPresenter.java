/*
 * Drives the recommended index list: start loads page 1 through IndexLoadMoreCallback, load-more
 * requests pageNo + 1, and pull-to-refresh reloads page 1 through IndexRefreshCallback. The
 * callbacks write pageNo and prevPage back into this presenter, and together the two keep only one
 * further-page request going at a time. A refresh success also starts a polling loop that pushes
 * the saved total to the view.
 */
package com.raldabex.module.recommend;

import android.content.Context;

import com.raldabex.core.presenter.ListPresenter;
import com.raldabex.core.presenter.RxPresenter;
import com.raldabex.module.recommend.data.source.RecommendDataSource;
import com.raldabex.module.recommend.data.bean.RecomIndexRes;
import com.raldabex.module.recommend.data.bean.SaveTotal;
import com.raldabex.util.CommonUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class RecommendIndexPresenter extends ListPresenter implements
		RecomIndexContract.RecomIndexPresenter {
	
	private RecommendDataSource repository;
	private Context context;
	RecomIndexContract.RecomIndexView indexView;
	
	public int pageNo = 1;
	/**
	 * Holds the pageNo from which the last further page was requested, or -1 after a refresh or a
	 * failure.
	 */
	public int prevPage = -1;
	private RxPresenter.SimpleSubscriber<List<String>> reportCallback = new ReportCallback(this);
	
	public RecommendIndexPresenter(Context context, RecommendDataSource repository,
			RecomIndexContract.RecomIndexView view) {
		super(view);
		view.setPresenter(this);
		this.repository = repository;
		this.context = context;
		this.indexView = view;
	}

	private void loadIndex(){
		Observable<RecomIndexRes> result = repository.getRecommendIndex(1, CommonUtil.getUid(context), "1");
		// Always requests page "1" with true as the third argument, unlike loadPage, which passes
		// true only for pages other than "1".
		subscribeSilently(result, new IndexRefreshCallback(this), true);
	}

	public void loadPage(boolean refresh,String page){
		IndexLoadMoreCallback callback = new IndexLoadMoreCallback(this, refresh);
		Observable<RecomIndexRes> result = repository.getRecommendIndex(1, CommonUtil.getUid(context), page);
		subscribeSilently(result, callback, !page.equals("1"));
	}

	@Override
	public void start() {
		super.start();
		com.orhanobut.logger.Logger.d("subscribe page = " + pageNo);
		loadPage(true,pageNo + "");
	}

	@Override
	public void onPageChanged(int page) {
		com.orhanobut.logger.Logger.d( "onRefresh");
		indexView.getRefreshLayout().setRefreshing(true);
        // The page argument is not used; every pull-to-refresh goes back to page 1.
        loadIndex();
    }

	@Override
	public void onLoadStateChanged(int state) {
		com.orhanobut.logger.Logger.d( "onLoadMore page = " + pageNo + " ,prePage = " + prevPage);
		// Example: with pageNo 1 and prevPage -1, page 2 is requested and prevPage becomes 1. A
		// second call before that page arrives finds the two equal and is only logged. After the
		// success pageNo is 2, so page 3 is next.
		if(pageNo!=prevPage) {
			prevPage=pageNo;
			loadPage(false, (pageNo + 1) + "");
		}else{
			com.orhanobut.logger.Logger.d("重复上拉");
		}
	}

	// polls the saved total every 10 seconds and shows it on the main thread
	public void pollTotal() {
		// Each call adds one more interval subscription, and every refresh success calls this. A
		// failed getSaveTotal skips only that tick.
		subscriptions.add(Observable.interval(0L,
				10L, TimeUnit.SECONDS)
						.flatMap(new Func1<Long, Observable<SaveTotal>>() {

							@Override
							public Observable<SaveTotal> call(Long tick) {
								return repository.getSaveTotal(1).onErrorResumeNext(Observable.<SaveTotal>empty());
							}

						})
						.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(new rx.Subscriber<SaveTotal>() {

							@Override
							public void onCompleted() {

							}

							@Override
							public void onError(Throwable e) {

							}

							@Override
							public void onNext(SaveTotal total) {
								indexView.showSaved(total);
							}
						}));
	}


}
