/*
 * Loads MySWGold pages for three tabs from the remote source and passes each list to the view by
 * tab index. For each tab it keeps three things: the page shown so far, the page that load-more
 * last asked from, and a flag set once a refresh returned items. start loads tab 0. onPageChanged
 * refreshes a tab until its flag is set. onLoadStateChanged asks for the next page unless that
 * same request is still outstanding. Results arrive in requestPage's callbacks, which update the
 * counters and call showGolds or onLoadMoreError.
 */
package com.raldabex.module.my;

import android.content.Context;

import com.raldabex.core.presenter.ListPresenter;
import com.raldabex.module.my.data.api.MyRemoteDataSource;
import com.raldabex.module.my.data.bean.MySWGoldRes;
import com.raldabex.util.CommonUtil;

public class MySWGoldPresenter extends ListPresenter implements MySWGoldContract.Presenter {

  private MyRemoteDataSource repository;
  private Context context;
  MySWGoldContract.View view;

  /**
   * Set to true by a refresh that returns a non-empty list and not set back to false in this
   * class. Once a flag is true, onPageChanged no longer refreshes that tab.
   */
  boolean hasMoreDetail, hasMoreRebate, hasMoreFriendTopup;

  // 各选项卡当前页数
  public int detailPage = 1, rebatePage = 1, friendTopupPage = 1;
  // 最后一次有效请求页数
  public int lastDetailRequestPage = -1, lastRebateRequestPage = -1, lastFriendRequestPage = -1;

  public MySWGoldPresenter(Context context, MyRemoteDataSource repository,
                                  MySWGoldContract.View view) {
    super(view);
    view.setPresenter(this);
    this.repository = repository;
    this.context = context;
    this.view = view;
  }

  public void requestPage(boolean isRefresh, String uid, final int tab, String page) {
    // The tab is final because the callback reads it to choose which counters and which list to
    // use. The last argument is true for every page string other than "1".
    subscribeSilently(repository.getMySWGolds(1, uid, tab, page), new LoadSubscriber<MySWGoldRes>(isRefresh) {
      @Override
      public void onSuccess(MySWGoldRes result, boolean isRefresh) {
        com.orhanobut.logger.Logger.d("onResult tab = " + tab);
        // A refresh resets the tab to page 1 and clears its pending marker. A load-more success
        // moves the page on by one. Example: page 1 is shown, load-more asks for 2, success makes
        // detailPage 2, and the next load-more asks for 3.
        switch (tab) {
          case 0:
            if (isRefresh) {
              detailPage = 1;
              lastDetailRequestPage = -1;
              if (result.getDetails() != null && !result.getDetails().isEmpty()) {
                hasMoreDetail = true;
              }
            } else {
              detailPage++;
            }
            // Passes the list even when it is null or empty; showGolds decides what to do with it.
            view.showGolds(result.getDetails(), isRefresh, tab);
            break;
          case 1:
            if (isRefresh) {
              rebatePage = 1;
              lastRebateRequestPage = -1;
              if (result.getRebateList() != null && !result.getRebateList().isEmpty()) {
                hasMoreRebate = true;
              }
            } else {
              rebatePage++;
            }
            view.showGolds(result.getRebateList(), isRefresh, tab);
            break;
          case 2:
            if (isRefresh) {
              friendTopupPage = 1;
              lastFriendRequestPage = -1;
              if (result.getFriendTopupList() != null && !result.getFriendTopupList().isEmpty()) {
                hasMoreFriendTopup = true;
              }
            } else {
              friendTopupPage++;
            }
            view.showGolds(result.getFriendTopupList(), isRefresh, tab);
            break;
        }
      }

      @Override
      public void onFailure(Throwable e, boolean isRefresh) {
        // Clearing the marker lets the same page be asked for again on the next load-more. Any tab
        // other than 0 or 1 resets the friend tab's marker.
        if (tab == 0) {
          lastDetailRequestPage = -1;
        } else if (tab == 1) {
          lastRebateRequestPage = -1;
        } else {
          lastFriendRequestPage = -1;
        }
        // Only a load-more failure is reported to the view; a failed refresh is only logged.
        if (!isRefresh) {
          view.onLoadMoreError();
        }
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement element : e.getStackTrace()) {
          sb.append(element.toString() + "\n");
        }
        com.orhanobut.logger.Logger.e(sb.toString());
      }
    }, !page.equals("1"));

  }

  @Override
  public void start() {
    super.start();
    // detailPage is 1 on a new presenter, so the first call loads page 1 of tab 0 as a refresh.
    requestPage(true, CommonUtil.getUid(context), 0, detailPage+"");
  }

  @Override
  public void onLoadStateChanged(int currentTabId) {
    super.onLoadStateChanged(currentTabId);
    // Guards against duplicate load-more, since the marker holds the page a request was sent from.
    // Example: detailPage is 1 and the marker is -1, so page 2 is asked for and the marker becomes
    // 1. A second pull before the reply sees 1 == 1 and only logs. Any id other than 0 or 1 goes
    // to the friend tab.
    if (currentTabId == 0) {
      if (detailPage != lastDetailRequestPage) {
        lastDetailRequestPage = detailPage;
        requestPage(false, CommonUtil.getUid(context), currentTabId, (detailPage + 1) + "");
      } else {
        com.orhanobut.logger.Logger.d("重复上拉 tabId = " + currentTabId);
      }
    } else if (currentTabId == 1) {
      if (rebatePage != lastRebateRequestPage) {
        lastRebateRequestPage = rebatePage;
        requestPage(false, CommonUtil.getUid(context), currentTabId, (rebatePage + 1) + "");
      } else {
        com.orhanobut.logger.Logger.d("重复上拉 tabId = " + currentTabId);
      }
    } else {
      if (friendTopupPage != lastFriendRequestPage) {
        lastFriendRequestPage = friendTopupPage;
        requestPage(false, CommonUtil.getUid(context), currentTabId, (friendTopupPage + 1) + "");
      } else {
        com.orhanobut.logger.Logger.d("重复上拉 tabId = " + currentTabId);
      }
    }
  }

  @Override
  public void onPageChanged(int tabId) {
    com.orhanobut.logger.Logger.d("onRefresh tabId = " + tabId);
    // Refreshes from page 1 only while the tab's flag is false. Ids outside 0 to 2 do nothing.
    switch (tabId) {
      case 0:
        if (!hasMoreDetail) {
          detailPage = 1;
          requestPage(true, CommonUtil.getUid(context), tabId, detailPage+"");
        }
        break;
      case 1:
        if (!hasMoreRebate) {
          rebatePage = 1;
          requestPage(true, CommonUtil.getUid(context), tabId, rebatePage+"");
        }
        break;
      case 2:
        if (!hasMoreFriendTopup) {
          friendTopupPage = 1;
          requestPage(true, CommonUtil.getUid(context), tabId, friendTopupPage+"");
        }
        break;
    }

  }


}
