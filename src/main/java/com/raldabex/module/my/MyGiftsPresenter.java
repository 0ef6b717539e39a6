/*
 * Loads the user's gifts for two tabs, keeping a separate page counter, in-flight marker and
 * loaded flag for each tab. start loads tab 0. Switching pages loads a tab's first page only until
 * that tab has returned rows, and a pull-up loads the next page unless that tab's request for it
 * is already pending. Results go to the view's showGifts with the tab index.
 */
package com.raldabex.module.my;

import android.content.Context;

import com.raldabex.core.presenter.ListPresenter;
import com.raldabex.module.my.data.api.MyRemoteDataSource;
import com.raldabex.module.my.data.bean.MyGiftsRes;
import com.raldabex.util.CommonUtil;

public class MyGiftsPresenter extends
        ListPresenter implements
        MyGiftsContract.Presenter {
    private Context context;
    private MyRemoteDataSource repository;
    MyGiftsContract.View giftsView;
    /**
     * Set only when a first load returned at least one gift, so a tab whose first page was empty
     * or failed is loaded again each time it is selected.
     */
    boolean tab0Loaded;
    boolean tab1Loaded;
    public int tab0Page = 1;
    public int tab1Page = 1;
    public int tab0PrePage = -1;
    public int tab1PrePage = -1;

    public MyGiftsPresenter(Context context,
                            MyRemoteDataSource repository,
                            MyGiftsContract.View view) {
        super(view);
        view.setPresenter(this);
        this.repository = repository;
        this.context = context;
        this.giftsView = view;
    }

    //加载用户的礼包
    public void loadGifts(final boolean loadFirst, String uid,
                            final int tab, final String page) {
        // The server's tab number is one higher than the view's: tab 0 is sent as 1 and tab 1 as
        // 2. The last flag is true for any page other than "1".
        subscribeSilently(repository.getMyGifts(1, uid, tab + 1, page),
                new LoadSubscriber<MyGiftsRes>(loadFirst) {

                    @Override
                    public void onSuccess(MyGiftsRes res, boolean isFirst) {
                        // A first load resets that tab's counter to 1 and clears its in-flight
                        // marker. A later page raises the counter, for example tab1Page 2 becomes
                        // 3 after page "3" arrives.
                        if (isFirst) {
                            if (tab == 0) {
                                tab0Page = 1;
                                tab0PrePage = -1;
                                if (res.getUserGiftList() != null &&
                                        !res.getUserGiftList().isEmpty()) {
                                    tab0Loaded = true;
                                }
                            } else {
                                tab1Page = 1;
                                tab1PrePage = -1;
                                if (res.getUserGiftList() != null &&
                                        !res.getUserGiftList().isEmpty()) {
                                    tab1Loaded = true;
                                }
                            }
                        } else {
                            if (tab == 0) {
                                tab0Page++;
                            } else {
                                tab1Page++;
                            }
                        }
                        giftsView.showGifts(res, isFirst, tab);
                    }

                    @Override
                    public void onFailure(Throwable t, boolean isFirst) {
                        // Clearing the tab's marker lets the next pull-up retry the same page.
                        // Only load-more failures reach the view, and the stack trace is logged
                        // one frame per line.
                        if (tab == 0) {
                            tab0PrePage = -1;
                        } else {
                            tab1PrePage = -1;
                        }
                        if  (!isFirst)
                            giftsView.onLoadMoreError();
                        StringBuilder error = new StringBuilder();
                        StackTraceElement[] trace = t.getStackTrace();
                        for (StackTraceElement s : trace) {
                            error.append(s.toString() + "\n");
                        }
                        com.orhanobut.logger.Logger.e(error.toString());
                    }
                }, !page.equals("1"));
    }

    @Override
    public void start() {
        super.start();
        loadGifts(true, CommonUtil.getUid(context), 0, tab0Page + "");
    }

    @Override
    public void onLoadStateChanged(int tab) {
        super.onLoadStateChanged(tab);
        // Example for tab 0: with tab0Page 1 and tab0PrePage -1, the marker becomes 1 and page "2"
        // is requested, and a second pull before the reply is skipped. Any tab other than 0 uses
        // tab 1's counters.
        if (tab == 0) {
            if (tab0Page != tab0PrePage) {
                tab0PrePage = tab0Page;
                loadGifts(false, CommonUtil.getUid(context), tab, (tab0Page + 1) + "");
            } else {
                com.orhanobut.logger.Logger.d("重复上拉 tabId = " + tab);
            }
        } else {
            if (tab1Page != tab1PrePage) {
                tab1PrePage = tab1Page;
                loadGifts(false, CommonUtil.getUid(context), tab, (tab1Page + 1) + "");
            } else {
                com.orhanobut.logger.Logger.d("重复上拉 tabId = " + tab);
            }
        }
    }

    @Override
    public void onPageChanged(int tab) {
        super.onPageChanged(tab);
        switch (tab) {
            case 0:
                if (!tab0Loaded) {
                    // Resets the counter before a first load so page "1" is requested.
                    tab0Page = 1;
                    loadGifts(true, CommonUtil.getUid(context), tab, tab0Page + "");
                }
                break;
            case 1:
                if (!tab1Loaded) {
                    tab1Page = 1;
                    loadGifts(true, CommonUtil.getUid(context), tab, tab1Page + "");
                }
                break;
            default:
                break;
        }
    }
}
