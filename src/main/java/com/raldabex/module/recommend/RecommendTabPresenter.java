/*
 * Loads paged game lists for one tab: start requests page 1 with refresh set, and loadMore
 * requests pageNo + 1. TabDataCallback advances pageNo or clears prevPage, so the two together
 * allow one further-page request at a time. loadByKeyword sends a separate keyword request whose
 * result goes to TabKeywordCallback.
 */
package com.raldabex.module.recommend;

import android.content.Context;

import com.raldabex.core.presenter.RxPresenter;
import com.raldabex.module.recommend.data.RecommendRepository;
import com.raldabex.module.recommend.data.bean.BootNewGameRes;

import rx.Observable;

public class RecommendTabPresenter extends RxPresenter implements
        RecommendContract.RecommendPresenter {

	private RecommendRepository repository;
	private Context context;
	RecommendContract.RecommendView tabView;

	int pageNo =1;
	int prevPage =-1;
	private final String tabId;
	int stateFlag = 0;

	public RecommendTabPresenter(Context context, String tabId, RecommendRepository repository,
			RecommendContract.RecommendView view) {
		super(view);
		this.repository = repository;
		this.context = context;
		this.tabView = view;
		this.tabId = tabId;
	}

	public void loadPage(boolean refresh, String page) {
		Observable<BootNewGameRes> result = repository.getNewGames(page, tabId);
		TabDataCallback subscriber = new TabDataCallback(this, refresh);
		// The third argument is true for every page except "1".
		subscribeSilently(result, subscriber, !page.equals("1"));
	}

	@Override
	public void start() {
		super.start();

        loadPage(true,pageNo + "");
	}

	/**
	 * The int parameter hides the tabId field and is used only in the log line; requests always
	 * use the field.
	 */
	public void loadMore(int tabId) {

        // TabDataCallback advances pageNo when a page arrives; until then a repeated call goes to
        // showNoMore.
        if (pageNo != prevPage) {
			prevPage = pageNo;
            loadPage(false,(pageNo + 1) + "");
        } else {
            com.orhanobut.logger.Logger.d("重复上拉 tabId = " + tabId);
            tabView.showNoMore();
        }

	}

    public void loadByKeyword(String keyword) {
        Observable<Object> result = repository.markKf(keyword);
        TabKeywordCallback subscriber = new TabKeywordCallback(this, keyword);
        subscribeSilently(result, subscriber, true);
    }

}
