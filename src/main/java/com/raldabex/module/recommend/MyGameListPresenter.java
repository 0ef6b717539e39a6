/*
 * Fills the game list from one of two sources. When groupId is non-empty it loads that group's
 * games. Otherwise it loads the user's games, filtered by the installed package list read from
 * CommonUtil. Both loaders share currentPage and prePage, so only one paging sequence runs at a
 * time. start picks the source and sets the view title, and onLoadStateChanged repeats the same
 * choice for the next page.
 */
package com.raldabex.module.recommend;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.raldabex.core.presenter.ListPresenter;
import com.raldabex.module.recommend.data.source.RecommendRepository;
import com.raldabex.module.recommend.data.bean.GameClassfyDetailRes;
import com.raldabex.module.recommend.data.bean.MyGameListRes;
import com.raldabex.util.CommonUtil;

/**
 *我的游戏列表Presenter
 */
public class MyGameListPresenter extends ListPresenter implements GameListContract.Presenter{

    private RecommendRepository dataSource;

    GameListContract.View view;
    public int currentPage = 1;
    public int prePage = -1;
    private String groupId;
    /**
     * Filled in start and reused by every later load-more request.
     */
    private String pkgNames;
    private Context context;
    /**
     * title is shown as the view title for a group. groupName is what gets passed to the
     * repository as its title argument.
     */
    String title;
    String groupName;

    public MyGameListPresenter(Context context, String groupId, String title, String groupName, RecommendRepository dataSource, GameListContract.View view) {
        super(view);
        view.setPresenter(this);
        this.dataSource = dataSource;
        this.groupId = groupId;
        this.title = title;
        this.groupName = groupName;
        this.context = context;
        this.view = view;
    }


    public void loadMyGameList(final boolean isFirst, String uid, String packageIds, String startItem) {
        subscribeSilently(dataSource.getMyGameList(1, uid, packageIds, startItem), new LoadSubscriber<MyGameListRes>(isFirst) {
            @Override
            public void onSuccess(MyGameListRes response, boolean isFirst) {
                if(isFirst) {
                    currentPage = 1;
                    prePage = -1;
                } else {
                    currentPage ++;
                }
                view.showMyGameList(response, isFirst);

            }

            @Override
            public void onFailure(Throwable e, boolean isFirst) {
                // Clearing prePage lets the next load-more trigger retry this page.
                prePage = -1;
                if(!isFirst) {
                    view.onLoadMoreError();
                }

                StringBuilder sb = new StringBuilder();
                for(StackTraceElement element : e.getStackTrace()) {
                    sb.append(element.toString() + "\n");
                }
                Logger.e(sb.toString());
                // The empty view is shown on every failure here, including load-more failures,
                // after onLoadMoreError has already been sent.
                view.showEmtyView();
            }
        }, !startItem.equals("1"));
    }

    public void loadGroupGames(final boolean isFirst, String groupId, String title, String startItem) {
        subscribeSilently(dataSource.getClassifyDetail(1, groupId, title, startItem), new LoadSubscriber<GameClassfyDetailRes>(isFirst) {
            @Override
            public void onSuccess(GameClassfyDetailRes response, boolean isFirst) {
                if(isFirst) {
                    currentPage = 1;
                    prePage = -1;
                } else {
                    currentPage ++;
                }
                view.showClassifyDetail(response, isFirst);

            }

            @Override
            public void onFailure(Throwable e, boolean isFirst) {
                // Unlike loadMyGameList, a failure here never calls showEmtyView.
                prePage = -1;
                if(!isFirst) {
                    view.onLoadMoreError();
                }

                StringBuilder sb = new StringBuilder();
                for(StackTraceElement element : e.getStackTrace()) {
                    sb.append(element.toString() + "\n");
                }
                Logger.e(sb.toString());
            }
        }, !startItem.equals("1"));
    }

    @Override
    public void start() {
        super.start();
        // The installed-game list is read again on every start and kept for the load-more
        // requests.
        pkgNames = CommonUtil.getGameIdList(context);
        Logger.d("subscribe pkgNameArr = "+pkgNames);
        // Example: groupId "" with an installed list loads my games. A non-empty groupId loads the
        // group whatever pkgNames holds. When both are empty, the last branch still requests my
        // games, passing the empty package list.
        if(TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(pkgNames)) {
            view.setTitle("我的游戏");
            loadMyGameList(true, CommonUtil.getUid(context), pkgNames, currentPage + "");
        } else if(!TextUtils.isEmpty(groupId)) {
            view.setTitle(title);
            loadGroupGames(true, groupId, groupName, currentPage + "");
        } else if(TextUtils.isEmpty(pkgNames)) {
            //暂无已安装的游戏
            view.setTitle("我的游戏");
            loadMyGameList(true, CommonUtil.getUid(context), pkgNames, currentPage + "");
        }
    }

    @Override
    public void onLoadStateChanged(int state) {
        Logger.d("onLoadMore page = "+ currentPage + " ," + "prePage = "+prePage);
        // Example: currentPage 1 and prePage -1 send a request for page "2" and set prePage to 1.
        // A second trigger before the success raises currentPage only reaches the log.
        if (currentPage != prePage) {
            prePage = currentPage;
            Logger.d("pkgNameArr = "+pkgNames);
            // This uses the same branch order as start. With no group and no installed games, no
            // request is sent and prePage stays equal to currentPage, so later triggers are only
            // logged.
            if (TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(pkgNames)) {
                loadMyGameList(false, CommonUtil.getUid(context), pkgNames, currentPage + 1 + "");
            } else if(!TextUtils.isEmpty(groupId)) {
                loadGroupGames(false, groupId, groupName, currentPage + 1 + "");
            } else if(TextUtils.isEmpty(pkgNames)) {
                //暂无已安装的游戏
                view.showErrorMsg("您未安装过任何游戏！");
            }
        } else {
            Logger.d("重复上拉");
        }
    }
}
