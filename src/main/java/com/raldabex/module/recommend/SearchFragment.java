/*
 * Search screen with a text box whose every edit is passed to the presenter, a hot-search tag area
 * shown while the box is empty, and a result list. The presenter must be set through setPresenter
 * before onCreateView and onActivityCreated run, since both use it. presenter.start runs once,
 * when the activity is first attached. showResult decides from the response and the box text
 * whether to show the hot tags or the list. The response's search word becomes the box hint, which
 * the search button uses when the box is empty.
 */
package com.raldabex.module.recommend;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.raldabex.R;
import com.raldabex.core.view.BaseListFragment;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.module.recommend.adapter.GameGridAdapter;
import com.raldabex.module.recommend.adapter.RecomGameAdapter;
import com.raldabex.module.recommend.data.bean.SearchResultRes;
import com.raldabex.util.ActivityNavigator;
import com.raldabex.util.CommonUtil;
import com.raldabex.widget.CustomItemAnimator;
import com.raldabex.widget.FlowTagLayout;
import com.raldabex.widget.ListDividerDecoration;

import java.util.List;

public class SearchFragment extends BaseListFragment implements SearchContract.SearchView<SearchContract.SearchPresenter> {
	/**
	 * Built once and reused by later onCreateView calls, so the widgets and listeners set up below
	 * are created only one time.
	 */
	private View rootView;
	private ViewDataBinding binding;
	private RecyclerView recyclerView;
	/**
	 * Stays null until onActivityCreated, which also uses it as a run-once flag.
	 */
	private SearchActivity activity;
	private SearchContract.SearchPresenter presenter;

	private RecomGameAdapter adapter;
	private LinearLayout hotRootLayout;
	private FlowTagLayout hotTagLayout;

	private EditText searchEditText;
	private ImageView clearButton;

	public SearchFragment(){

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if(rootView == null){
			binding = DataBindingUtil.inflate(inflater, R.layout.search_frag_view, container, false);
			rootView = binding.getRoot();

			hotRootLayout = (LinearLayout) rootView.findViewById(R.id.search_hot_root);
			hotTagLayout = (FlowTagLayout) rootView.findViewById(R.id.search_hot_gv);

			recyclerView = (RecyclerView) rootView.findViewById(R.id.search_frag_rv);
			setMyDynamicBox(recyclerView, presenter);

			searchEditText = (EditText) rootView.findViewById(R.id.search_et);

			View back = rootView.findViewById(R.id.search_back);
			View commit = rootView.findViewById(R.id.search_start);

			clearButton = (ImageView) rootView.findViewById(R.id.search_cancle);

			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(v.getId() == R.id.search_back){
						activity.finish();
					}else if(v.getId() == R.id.search_start){
						String searchWord = searchEditText.getText().toString();
						// An empty box falls back to the hint, which showResult sets from the
						// response's search word. If the hint is still the fixed placeholder text,
						// nothing is searched.
						if(TextUtils.isEmpty(searchWord)){

							searchWord = searchEditText.getHint().toString();

							if ("输入游戏关键字".equals(searchWord)) {
								return;
							}

						}
						presenter.search(searchWord);
					}
				}
			};

			back.setOnClickListener(listener);
			commit.setOnClickListener(listener);

			clearButton.setVisibility(searchEditText.getText().length() > 0 ? View.VISIBLE : View.GONE);
			CommonUtil.toggleSoftInput(searchEditText,"open");

			searchEditText.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					com.orhanobut.logger.Logger.d("onTextChanged s = " + s.toString());
					clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
				}

				@Override
				public void afterTextChanged(Editable s) {
					com.orhanobut.logger.Logger.d("afterTextChanged s = " + s.toString());
					// Every edit triggers a new refresh search. An empty text makes the presenter
					// call showEmptyView without sending a request.
					presenter.search(s.toString());
				}
			});

			clearButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clearing fires afterTextChanged with empty text, which brings the hot tag
					// area back.
					searchEditText.setText("");
				}
			});
		}

		// A reused rootView may still be attached to an earlier container. It is detached first
		// because a view that has a parent cannot be added to another.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if(parent!=null)
			parent.removeView(rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Only the first call sets up the list and starts the presenter; later calls skip both.
		if(activity == null){
			activity = (SearchActivity) getActivity();

			initRecycler();
			presenter.start();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so focus returns to the box and the activity's showInput is called
		// again each time.
		searchEditText.requestFocus();
		activity.showInput(searchEditText);
	}

	private void initRecycler() {
		LinearLayoutManager manager = new LinearLayoutManager(activity.getApplicationContext());
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(manager);
		adapter = new RecomGameAdapter(activity.getApplicationContext());
		adapter.setNoMoreView(R.layout.lv_state_nomore);
		recyclerView.addItemDecoration(new ListDividerDecoration(activity.getApplicationContext(),
				0, 1, getResources().getColor(R.color.color_efeff4)));
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(int position) {
				// Items that are null or have no game id are not opened.
				if (adapter.getItem(position) != null && !TextUtils.isEmpty(adapter.getItem(position).getGameId())) {
					ActivityNavigator.openGameDetailsWithInfo(
							adapter.getItem(position), activity, 0);
				}
			}
		});
		recyclerView.setItemAnimator(new CustomItemAnimator());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(presenter!=null)
			presenter.release();
	}

	@Override
	public void showResult(boolean refresh, SearchResultRes res) {
		// The hot tag area is shown only when the response has a non-empty hot list and the box is
		// empty, as happens for the null keyword that start sends. Any other case shows the result
		// list.
		if(res!=null&&res.getGameHotSearchList()!=null&&!res.getGameHotSearchList().isEmpty()&&TextUtils.isEmpty(searchEditText.getEditableText().toString())){
			hotRootLayout.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
			showHotTags(res.getGameHotSearchList());
			searchEditText.setHint(res.getSearchWord());
		}else {
			hotRootLayout.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);

			if (refresh) {
				// On a refresh, a null response or an empty search list switches to the empty
				// state and returns before the adapter is touched.
				if (res == null || res.getGameSearchList() == null || res.getGameSearchList().isEmpty()) {
					showEmtyView();
					return;
				}
				// A refresh empties the adapter, so addAll below starts from an empty list.
				adapter.clear();
			}
			// Without refresh, the new items are appended to those already shown.
			adapter.addAll(res.getGameSearchList());
		}
	}

	private void showHotTags(List<GameBaseInfo> gameHotSearchList) {
		// A null or empty list hides the tag area instead of showing an empty one.
		if(gameHotSearchList==null||gameHotSearchList.isEmpty()){
			hotRootLayout.setVisibility(View.GONE);
			return;
		}
		hotRootLayout.setVisibility(View.VISIBLE);
		// A new tag adapter is built on each call, and the click listener reads from this adapter,
		// so positions match the tags now on screen.
		final GameGridAdapter tagAdapter = new GameGridAdapter(getActivity(),gameHotSearchList);
		hotTagLayout.setAdapter(tagAdapter);
		hotTagLayout.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
			@Override
			public void onTagClick(FlowTagLayout parent, View view, int position) {
				ActivityNavigator.openGameDetailsWithInfo(tagAdapter.getGame(position), activity, 0);
			}
		});
	}

	@Override
	public void setPresenter(SearchContract.SearchPresenter presenter) {
		this.presenter = presenter;
	}

	public static SearchFragment newInstance() {
		return new SearchFragment();
	}

	@Override
	public void showEmptyView() {
		// Shows the hot tag area with whatever tags it last held, and hides the result list.
		hotRootLayout.setVisibility(View.VISIBLE);
		dismissLoadingIndicator();
		recyclerView.setVisibility(View.GONE);
	}
}
