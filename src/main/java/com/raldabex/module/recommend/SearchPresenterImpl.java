/*
 * Runs game searches for SearchFragment: start asks with a null keyword, and search asks with the
 * typed word. Each response goes through SearchResultCallback to the view with refresh set. Empty
 * input makes no request and shows the view's empty state instead.
 */
package com.raldabex.module.recommend;

import android.content.Context;
import android.text.TextUtils;

import com.raldabex.core.presenter.ListPresenter;
import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.module.recommend.data.source.RecommendDataSource;
import com.raldabex.module.recommend.data.bean.SearchResultRes;
import com.raldabex.util.CommonUtil;

import java.util.List;

import rx.Observable;

public class SearchPresenterImpl extends ListPresenter implements SearchContract.SearchPresenter {
	
	private RecommendDataSource repository;
	Context context;
	SearchContract.SearchView searchView;
	List<GameBaseInfo> hotSearchList;

	public SearchPresenterImpl(Context context, RecommendDataSource repository,
			SearchContract.SearchView view) {
		super(view);
		// Registers itself on the view during construction, so the fragment holds its presenter
		// before any lifecycle method uses it.
		view.setPresenter(this);
		this.repository = repository;
		this.context = context;
		this.searchView = view;
	}

	public void loadSearch(boolean refresh,String uid,String word) {
		Observable<SearchResultRes> result = repository.searchGames(1, uid, word);
		SearchResultCallback callback = new SearchResultCallback(this,refresh);
		subscribe(result, callback);
	}

	@Override
	public void start() {
		super.start();
		loadSearch(true,CommonUtil.getUid(context),null);
	}

	@Override
	public void search(String input) {
		if(TextUtils.isEmpty(input)){
			searchView.showEmptyView();
		}else {
			loadSearch(true,CommonUtil.getUid(context),input);
		}
	}
}
