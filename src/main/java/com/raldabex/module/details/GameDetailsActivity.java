/*
 * Shows a game's detail page: a header bound from the game's base info, a tabbed pager of
 * sections, a download button that tracks the file's state, a booking menu item and a share
 * button. onCreate resolves the game id and starting tab from a URI or from extras, registers two
 * FileDownloader listeners, and starts a GameDetailsPresenter. The presenter reports back through
 * showDetails, showResult, showGiftCode and showCode. Download state reaches the button through
 * updateButtonState when the game is first bound, and through onDownloadInfoChanged after that.
 * Before the presenter calls back, the share button only shows a toast and download events are
 * ignored.
 */
package com.raldabex.module.details;

import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raldabex.AppPaths;
import com.raldabex.MyApplication;
import com.raldabex.R;
import com.raldabex.core.view.BaseActivity;
import com.raldabex.databinding.GameDetailActBinding;
import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.module.common.ShareMessage;
import com.raldabex.module.details.adapter.GameDetailsPagerAdapter;
import com.raldabex.module.details.data.GameDetailsRepository;
import com.raldabex.module.details.data.bean.GameDetailsRes;
import com.raldabex.util.CommonUtil;
import com.raldabex.util.DownloadClickListener;
import com.raldabex.util.DownloadStatusReceiver;
import com.raldabex.util.SpUtil;
import com.raldabex.widget.ConfirmDialog;
import com.raldabex.widget.MenuActionProvider;
import com.raldabex.widget.ShareDialogs;
import com.raldabex.widget.SubscribeResultDialog;

import java.util.List;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnDownloadFileChangeListener;

public class GameDetailsActivity extends BaseActivity implements DetailsContract.DetailsView<DetailsContract.DetailsBasePresenter>, SubscribeResultDialog.ResultClickListener {

    /**
     * Tab labels are indexed by tab position in showDetails. Positions 1 and 2 also get the gift
     * and coupon count badges.
     */
    private static final String[] tabTitles = new String[]{"简介", "礼包", "卡券", "攻略"};
    /**
     * Static, so one value is shared by every instance. It is read from preferences in onCreate
     * and cleared, and persisted as cleared, in onResultClick.
     */
    public static boolean bootResultDisplay = true;
    public GameDetailsPresenter presenter;
    GameDetailActBinding binding;
    /**
     * Static: the resolved id is held at class level, so each new instance overwrites it.
     */
    public static String gameId;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView giftCountView;
    private TextView couponCountView;
    private ProgressBar downloadProgress;
    private GameBaseInfo gameBaseInfo;
    /**
     * The page selected when the pager is first filled in showDetails.
     */
    private int currentTab;
    private AlertDialog dialog;
    private ConfirmDialog copyLinkDialog;
    private ShareMessage shareMessage;
    private MenuActionProvider downloadActionProvider;
    private OnDownloadFileChangeListener fileChangeListener;
    /**
     * Booking state from the last showResult. It sets the book menu icon and decides what tapping
     * that item does.
     */
    private boolean booked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bootResultDisplay = SpUtil.getBoolean2(this, AppPaths.appTag, "Boot_Result_Display", true);
        binding = DataBindingUtil.setContentView(this, R.layout.game_detail_act);
        setSupportActionBar(binding.toolbar);
        // Both listeners registered here are paired with the unregister calls in onDestroy.
        FileDownloader.registerDownloadStatusListener(downloadStatusListener);
        // Every create, update or delete event rebuilds the options menu and then refreshes the
        // download button. onDownloadInfoChanged drops events for other files.
        fileChangeListener = new OnDownloadFileChangeListener() {
            @Override
            public void onDownloadFileCreated(DownloadFileInfo downloadFileInfo) {
                invalidateOptionsMenu();
                onDownloadInfoChanged(downloadFileInfo);
            }

            @Override
            public void onDownloadFileUpdated(DownloadFileInfo downloadFileInfo, Type type) {
                invalidateOptionsMenu();
                onDownloadInfoChanged(downloadFileInfo);
            }

            @Override
            public void onDownloadFileDeleted(DownloadFileInfo downloadFileInfo) {
                invalidateOptionsMenu();
                onDownloadInfoChanged(downloadFileInfo);
            }
        };
        FileDownloader.registerDownloadFileChangeListener(fileChangeListener);

        Intent intent = getIntent();
        Uri uri = intent.getData();
        // A deep link wins over extras. The first path segment is the game id and is required; the
        // second optionally picks the tab. For /abc/2 the id is abc and the tab is 2; for /abc/7
        // or /abc/x the tab falls back to 0.
        if (uri != null) {
            List<String> strings = uri.getPathSegments();
            try {
                gameId = strings.get(0);
            } catch (IndexOutOfBoundsException exp) {
                // The return stops onCreate before any presenter or view setup when the URI has no
                // path segments.
                finish();
                return;
            }
            try {
                currentTab = Integer.parseInt(strings.get(1));
                currentTab = currentTab > 2 || currentTab < 0 ? 0 : currentTab;
            } catch (IndexOutOfBoundsException ignored) {
                currentTab = 0;
            } catch (NumberFormatException e) {
                currentTab = 0;
            }
        } else {
            // On the extras path, openIndex is taken as given, without the 0..2 check applied to
            // URI values.
            currentTab = intent.getIntExtra("openIndex", 0);
            gameId = intent.getStringExtra("gameId");
        }
        // This local shadows the gameBaseInfo field, which stays null until bindGameInfo runs.
        // When the extra is present, its group id overrides any id resolved above.
        GameBaseInfo gameBaseInfo = (GameBaseInfo) intent.getSerializableExtra("gameBaseInfo");
        if (gameBaseInfo != null) {
            gameId = gameBaseInfo.getGameGroupId();
        }
        presenter = new GameDetailsPresenter(this, gameBaseInfo, GameDetailsRepository.getInstance(getApplicationContext()), this);
        initViews();

        // The dynamic box and the fallback id are both handed to the presenter before start() is
        // called.
        setDynamicBoxWithListener(binding.contentContainer, presenter);
        presenter.setFallbackGameId(gameId);
        presenter.start();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_game_detail, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_download);
        downloadActionProvider = (MenuActionProvider) MenuItemCompat.getActionProvider(menuItem);
        // The book item's icon and checked state mirror booked. showResult and onResume call
        // invalidateOptionsMenu, so this runs again with the current value.
        MenuItem item = menu.findItem(R.id.menu_book_game);
        item.setIcon(booked ? R.drawable.icon_book_sucess : R.drawable.icon_book_game).setChecked(booked);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            // When already booked, tapping shows result dialog type 2. Otherwise the presenter is
            // asked to load the booking status directly.
            case R.id.menu_book_game:
                if (booked)
                    showResultDialog(2);
                else
                    presenter.loadAltBookStatus();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.game_detail_viewpager);
        tabLayout = (TabLayout) findViewById(R.id.game_detail_tablayout);
        downloadProgress = (ProgressBar) findViewById(R.id.game_download_progress1);

        binding.shareButton.setOnClickListener(shareClickListener);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations from onCreate. The presenter is released only if it was
        // created; it was not if onCreate returned early for a URI with no path segments.
        FileDownloader.unregisterDownloadStatusListener(downloadStatusListener);
        FileDownloader.unregisterDownloadFileChangeListener(fileChangeListener);
        if (presenter != null) {
            presenter.release();
        }
    }

    /**
     * Left empty: the presenter is constructed directly in onCreate and kept in the presenter
     * field.
     */
    @Override
    public void setPresenter(DetailsContract.DetailsBasePresenter presenter) {
    }

    @Override
    public void showDetails(GameDetailsRes details) {
        CommonUtil.setSdkVersion(details.getGold());
        bindGameInfo(details.getGameBaseInfo());
        // A new adapter is built for each details result. setupWithViewPager then recreates the
        // tabs from it, which is why the custom tab views are applied afterwards.
        GameDetailsPagerAdapter gameDetailsPagerAdapter = new GameDetailsPagerAdapter(this, getSupportFragmentManager(), details);
        viewPager.setAdapter(gameDetailsPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // currentTab, resolved in onCreate, picks the first page shown.
        viewPager.setCurrentItem(currentTab);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabItem = tabLayout.getTabAt(i);
            if (tabItem != null) {
                View tabView = getLayoutInflater().inflate(R.layout.game_detail_tab, tabLayout, false);
                tabItem.setCustomView(tabView).setText(tabTitles[i]);
                TextView countView = (TextView) tabView.findViewById(R.id.game_detail_tab_count);
                // Only the count views of tabs 1 and 2 are kept, because the gift and coupon
                // counts below write into them.
                if (i == 1) {
                    giftCountView = countView;
                } else if (i == 2) {
                    couponCountView = countView;
                }
            }
        }

        // The badge shows the list size, or is hidden when the list is null or empty; for example,
        // three gifts give a visible 3.
        if (details.getGifts() != null && !details.getGifts().isEmpty()) {
            giftCountView.setVisibility(View.VISIBLE);
            giftCountView.setText(details.getGifts().size() + "");
        } else {
            giftCountView.setVisibility(View.GONE);
        }

        if (details.getCoupons() != null && !details.getCoupons().isEmpty()) {
            couponCountView.setVisibility(View.VISIBLE);
            couponCountView.setText(details.getCoupons().size() + "");
        } else {
            couponCountView.setVisibility(View.GONE);
        }
        shareMessage = details.getShare();
    }

    /**
     * Called with 1 from showResult and with 2 from the book menu item. Clicks in the dialog are
     * handled in onResultClick.
     */
    private void showResultDialog(int type) {
        SubscribeResultDialog dialog = SubscribeResultDialog.newInstance(type);
        dialog.show(getSupportFragmentManager(), "dialog");
    }


    /**
     * Attached to the share button in initViews. The copy-link path needs gameBaseInfo, and the
     * share dialog closes once the confirm dialog is showing.
     */
    public View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (shareMessage != null) {
                dialog = ShareDialogs.showShareDialog(GameDetailsActivity.this, shareMessage, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.orhanobut.logger.Logger.d("copyDownUrl");
                        if (gameBaseInfo != null) {
                            copyLinkDialog = new ConfirmDialog(GameDetailsActivity.this, "提取游戏下载链接", "亲，点击‘复制链接’此游戏的下载链接，就会复制到手机的剪切板里，点击粘贴，便可以使用\n\n" + gameBaseInfo.getDownUrl(), "复制链接", new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // Copies the same URL shown in the dialog message, then closes
                                    // the confirm dialog.
                                    CommonUtil.copyText(getApplicationContext(), gameBaseInfo.getDownUrl());
                                    copyLinkDialog.dismiss();
                                }
                            });
                            copyLinkDialog.show();
                            dialog.dismiss();
                        }

                    }
                });
            } else {
                // shareMessage is only set by showDetails, so this branch covers taps made before
                // the details arrive.
                showToast2("需要登录");
            }
        }
    };


    @Override
    public void showLoading() {

    }


    @Override
    public void showGiftCode(String giftId, String code) {
        // Before showDetails the pager has no adapter, so the instanceof test fails and the code
        // is dropped. Otherwise page 1 is expected to hold the gift list.
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter instanceof GameDetailsPagerAdapter) {
            Fragment fragment = ((GameDetailsPagerAdapter) pagerAdapter).getFragment(1);
            if (fragment instanceof GiftListFragment) {
                ((GiftListFragment) fragment).markGiftClaimed(giftId, code);
            }
        }
    }

    @Override
    public void showCode(String couponId, int effect) {
        // Same lookup for page 2, the coupon list. The effect value is passed through unchanged.
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter instanceof GameDetailsPagerAdapter) {
            Fragment fragment = ((GameDetailsPagerAdapter) pagerAdapter).getFragment(2);
            if (fragment instanceof CouponListFragment) {
                ((CouponListFragment) fragment).onAwardStateChanged(couponId, effect);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the menu so onCreateOptionsMenu runs again with the current booked value.
        invalidateOptionsMenu();
    }

    @Override
    public void showMessage(String msg) {
        // The message is treated as a coupon id and forwarded with effect 1.
        showCode(msg, 1);
    }

    @Override
    public void showResult(boolean success, String msg) {
        // booked follows success even when no dialog appears. The dialog needs a success, a msg
        // other than "0", and bootResultDisplay still true.
        booked = success;
        invalidateOptionsMenu();
        if (!"0".equals(msg) && bootResultDisplay && success) {
            showResultDialog(1);
        }
    }


    /**
     * Caches the base info for the download button and the share dialog. With null info the field
     * is cleared and nothing else changes.
     */
    private void bindGameInfo(GameBaseInfo info) {
        this.gameBaseInfo = info;
        if (info != null) {
            binding.setVariable(22, info);
            // Clicks on the progress bar go to a DownloadClickListener built with this game's info
            // and downloadStatusListener.
            downloadProgress.setOnClickListener(new DownloadClickListener(info, this, downloadStatusListener));
            updateButtonState();
        }
    }

    private void updateButtonState() {
        if (gameBaseInfo != null) {
            // Three cases are checked in order: the game's package is in
            // MyApplication.gameInfoCache, a download record exists for its URL, or neither. A
            // cached entry wins even when a download record also exists, and its state 6 picks the
            // 升级 label over 打开.
            GameBaseInfo appBaseInfo = MyApplication.gameInfoCache.get(gameBaseInfo.getGamePackage());
            DownloadFileInfo downloadFileInfo = FileDownloader.getDownloadFile(gameBaseInfo.getDownUrl());
            if (appBaseInfo != null) {
                if (appBaseInfo.getState() == 6) {
                    binding.setVariable(60, "升级");
                } else {
                    binding.setVariable(60, "打开");
                }
                binding.setVariable(18, 1);

                binding.setVariable(58, 1);
                downloadProgress.setProgressDrawable(getResources().getDrawable(R.drawable.detail_progress_bar_red));
            } else if (downloadFileInfo != null) {
                // An existing download record takes its label and drawable from the file's status.
                updateDownloadProgress(downloadFileInfo);
            } else {
                binding.setVariable(31, false);
                binding.setVariable(18, 1);

                binding.setVariable(58, 1);
                // With no cached entry and no download record, the label is 下载 followed by the
                // game's size.
                binding.setVariable(60, "下载" + gameBaseInfo.getSize());
                downloadProgress.setProgressDrawable(getResources().getDrawable(R.drawable.detail_progress_bar_red));
            }
        }
    }

    /**
     * Turns byte counts into a percentage label. For 10,485,760 bytes in total and 2,621,440
     * downloaded, the sizes become 10.0 and 2.5 MB and the ratio 25.0; rounding to two places
     * gives "25.0%". A zero total with nothing downloaded makes the ratio NaN, which Math.round
     * turns into 0, giving "0.0%".
     */
    private void updateDownloadProgress(DownloadFileInfo fileInfo) {
        int max = (int) fileInfo.getFileSizeLong();
        int progress = (int) fileInfo.getDownloadedSizeLong();
        float size = fileInfo.getFileSizeLong() / 1024F;
        size = size / 1024F;
        float downloadSize = fileInfo.getDownloadedSizeLong() / 1024F;
        downloadSize = downloadSize / 1024F;
        double progessBarWidth = (downloadSize / (double) size) * 100;
        float roundedWidth = Math.round(progessBarWidth * 100) / 100f;
        String percentString = roundedWidth + "%";
        updateDownloadStatus(fileInfo.getStatus(), max, progress, percentString);
    }

    /**
     * Status values fall into three groups. Each group sets the same three binding variables and a
     * progress drawable, and only the middle group passes the real progress and max. Any status
     * not listed leaves the button as it was.
     */
    private void updateDownloadStatus(int status, int max, int progress, String percentString) {
        switch (status) {
            case 0:
            case 6:
            case 7:
            case 8:
                binding.setVariable(18, 1);

                binding.setVariable(58, 1);
                binding.setVariable(60, "继续");
                downloadProgress.setProgressDrawable(getResources().getDrawable(R.drawable.detail_progress_bar_gray));
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 9:

                binding.setVariable(58, progress);
                binding.setVariable(18, max);
                binding.setVariable(60, "暂停 " + percentString);
                downloadProgress.setProgressDrawable(getResources().getDrawable(R.drawable.detail_progress_bar_loading));
                break;
            case 5:
                binding.setVariable(18, 1);
                binding.setVariable(58, 1);
                binding.setVariable(60, "安装");
                downloadProgress.setProgressDrawable(getResources().getDrawable(R.drawable.detail_progress_bar_red));
                break;
        }
    }

    /**
     * Passed to both FileDownloader and each DownloadClickListener. Updates that carry null file
     * info are ignored.
     */
    DownloadStatusReceiver downloadStatusListener = new DownloadStatusReceiver() {
        @Override
        public void onDownloadUpdate(DownloadFileInfo fileInfo, GameBaseInfo gameBaseInfo) {
            if (fileInfo != null)
                onDownloadInfoChanged(fileInfo);
        }

    };

    /**
     * Only events for the current game's download URL are applied, so every event is ignored until
     * bindGameInfo sets gameBaseInfo. The percentage is worked out the same way as in
     * updateDownloadProgress.
     */
    private void onDownloadInfoChanged(DownloadFileInfo fileInfo) {
        if (gameBaseInfo != null && fileInfo != null && gameBaseInfo.getDownUrl().equals(fileInfo.getUrl())) {
            int max = (int) fileInfo.getFileSizeLong();
            int progress = (int) fileInfo.getDownloadedSizeLong();
            float size = fileInfo.getFileSizeLong() / 1024F;
            size = size / 1024F;
            float downloadSize = fileInfo.getDownloadedSizeLong() / 1024F;
            downloadSize = downloadSize / 1024F;
            double progessBarWidth = (downloadSize / (double) size) * 100;
            float roundedWidth = Math.round(progessBarWidth * 100) / 100f;
            String percentString = roundedWidth + "%";
            updateDownloadStatus(fileInfo.getStatus(), max, progress, percentString);
        }
    }


    /**
     * Type 2 asks the presenter to load the booking status again, as the menu does when the game
     * is not booked. Type 1 turns off the result dialog both in preferences and in the static
     * flag, so it stays off after a restart.
     */
    @Override
    public void onResultClick(int type, Object item) {
        if (type == 2)
            presenter.loadAltBookStatus();
        else if (type == 1) {
            SpUtil.putBoolean(this, AppPaths.appTag, "Boot_Result_Display", false);
            bootResultDisplay = false;
        }
    }


}
