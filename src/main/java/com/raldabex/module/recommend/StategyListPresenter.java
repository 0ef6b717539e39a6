/*
 * Loads the strategy list page by page for StategyListActivity. The page number and the loading
 * flag are shared with StategyListCallback, which advances the first and clears the second.
 */
package com.raldabex.module.recommend;

import com.raldabex.core.presenter.RxPresenter;
import com.raldabex.core.view.StatefulView;
import com.raldabex.module.recommend.data.RecommendRepository;
import com.raldabex.module.recommend.data.bean.GameStategyListRes;

import rx.Observable;

public class StategyListPresenter extends RxPresenter {
	
	
	
	final StategyListActivity activity;
	
	int pageNo = 1;
	private final RecommendRepository repository;
	boolean loading = false;
	
	private SimpleSubscriber<GameStategyListRes> callback = new StategyListCallback(this);
	
	public StategyListPresenter(StatefulView view) {
		super(view);
		// Any other view type makes construction fail, because the callback calls list methods on
		// the activity.
		if (!(view instanceof StategyListActivity)) {
			throw new RuntimeException("view should instance stategyListActivity");
		}else{
			this.activity = (StategyListActivity) view;
		}
		this.repository = RecommendRepository.getInstance(activity);
	}
	
	public void loadPage(int pageNum, boolean silent) {
		loading = true;
		Observable<GameStategyListRes> result = repository.getStrategyList( pageNum + "", "uidJoinPubdate");
        subscribeSilently(result, callback, silent);
    }
	
	@Override
	public void start() {
		super.start();
		pageNo=1;
		loadPage(pageNo,false);
	}
	
	public void loadNextPage(){
		// While loading is set, the call is dropped. After an error pageNo is unchanged, so the
		// next call retries the same page.
		if (!loading) {
			loadPage(pageNo, true);
		}
	}

}
