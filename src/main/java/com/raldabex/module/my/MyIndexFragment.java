/*
 * Builds the personal-center tab: a cached view with pull-to-refresh, a seven-tile menu grid, a
 * rotating banner, an avatar, a nickname and an unread-message badge. The presenter is created in
 * onCreate and started from onActivityCreated and on every pull. It answers with showIndex, which
 * fills the binding, grid counts, nickname and banner, and with showEmpty, which stops the refresh
 * spinner. Most clicks first check for a stored uid and open the login screen when it is empty.
 * Two receivers keep the page current between loads: a local broadcast updates the shared message
 * count behind the badge, and an activity-level broadcast swaps the avatar image.
 */
package com.raldabex.module.my;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.raldabex.AppPaths;
import com.raldabex.MainActivity;
import com.raldabex.R;
import com.raldabex.core.view.BaseFragment;
import com.raldabex.databinding.MyIndexViewBinding;
import com.raldabex.module.common.UserInfo;
import com.raldabex.module.my.adapter.MyIndexGvAdapter;
import com.raldabex.module.my.data.MyDataRepository;
import com.raldabex.module.my.data.MyDataService;
import com.raldabex.module.my.data.api.MyRepository;
import com.raldabex.module.my.data.bean.MyIndexBannerRes;
import com.raldabex.module.my.data.bean.MyIndexGvBean;
import com.raldabex.module.my.data.bean.MyIndexRes;
import com.raldabex.util.ActivityNavigator;
import com.raldabex.util.CommonUtil;
import com.raldabex.widget.ListDividerDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的 <br/>
 */
public class MyIndexFragment extends BaseFragment implements MyIndexContract.View<MyIndexContract.Presenter> {
    private RecyclerView recyclerView;
    private TextView redPoint;
    private TextView msgFlagText;
    private ImageView avatarImage;
    private AdapterViewFlipper flipper;

    /**
     * Set in onActivityCreated and also used there as the one-time setup guard; onResume and the
     * click listeners depend on it being non-null.
     */
    private MainActivity activity;
    private MyIndexContract.Presenter presenter;
    private MyIndexViewBinding binding;
    private View rootView;
    /**
     * isPwd, nickName and avatar hold the last loaded profile values; settingClickListener
     * forwards all three to the settings screen, so before the first load they may be false or
     * null.
     */
    private boolean isPwd;
    private String nickName;
    private String avatar;
    /**
     * Menu items in tile order; the tap switch and setGridNums both address tiles by their index
     * in this list.
     */
    private List<MyIndexGvBean> gvList;
    private UserInfo userInfo;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Registered with LocalBroadcastManager in onCreate and unregistered in onDestroy. A count sent
     * as "intentMsgCount" becomes AppPaths.installCount; the badge is then redrawn from it.
     */
    public BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra keeps the current count, so the badge is simply redrawn.
            AppPaths.installCount = intent.getIntExtra("intentMsgCount", AppPaths.installCount);
            updateMsgFlag();
        }
    };

    /**
     * The field is left alone here; onCreate assigns presenter from the constructor it calls.
     */
    @Override
    public void setPresenter(MyIndexContract.Presenter presenter) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so the widget lookups, the refresh
        // listener and the receiver registration run only on the first call.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.my_index_view, container, false);
            rootView = binding.getRoot();
            refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.my_index_refresh);
            refreshLayout.setColorSchemeResources(R.color.color_FF643C);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.my_index_gv);
            avatarImage = (ImageView) rootView.findViewById(R.id.avatar_imageview);
            redPoint = (TextView) rootView.findViewById(R.id.my_index_red_point);
            flipper = (AdapterViewFlipper) rootView.findViewById(R.id.my_index_flipper);
            msgFlagText = (TextView) rootView.findViewById(R.id.my_index_msg_flag_txt);
            binding.setVariable(45, this);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Reloads the index; the spinner stops when the presenter reports completion
                    // or error through showEmpty.
                    presenter.start();
                }
            });
            registerAvatarReceiver();
        }
        // A cached view may still be attached to its old container, and adding a view that already
        // has a parent throws, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Runs once from onActivityCreated because it needs activity, and because item decorations and
     * touch listeners are added cumulatively rather than replaced.
     */
    private void setupGridMenu() {
        gvList = new ArrayList<>();
        gvList.clear();
        // Order matters: positions 0 to 6 here are matched by the switch in onSingleTapUp, and
        // positions 0 to 2 receive counts in setGridNums.
        gvList.add(new MyIndexGvBean("礼包", R.mipmap.my_index_gift));
        gvList.add(new MyIndexGvBean("卡券", R.mipmap.my_index_card));
        gvList.add(new MyIndexGvBean("好友", R.mipmap.my_index_friends, 0));
        gvList.add(new MyIndexGvBean("邀请好友", R.mipmap.my_index_invite));
        gvList.add(new MyIndexGvBean("做任务", R.mipmap.my_index_task, 0));
        gvList.add(new MyIndexGvBean("常见问题", R.mipmap.my_index_qa));
        gvList.add(new MyIndexGvBean("联系客服", R.mipmap.my_index_service));
        MyIndexGvAdapter adapter = new MyIndexGvAdapter(activity.getApplicationContext(), gvList);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new ListDividerDecoration(getContext(), 1));
        // One GestureDetector serves the whole list instead of per-item listeners; the tapped tile
        // is found from the event coordinates.
        final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // While logged out, a tap on any tile opens login instead of its target.
                if (TextUtils.isEmpty(CommonUtil.getUid(activity.getApplicationContext()))) {
                    ActivityNavigator.openLogin(activity);
                } else {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null) {
                        // Layout position picks the destination; a tap on the fourth tile gives 3
                        // and opens the invite page through ActivityNavigator.
                        int position = recyclerView.getChildLayoutPosition(child);
                        switch (position) {
                            case 0: {
                                Intent intent = new Intent(activity, MyGiftsActivity.class);
                                activity.startActivity(intent);
                                break;
                            }
                            case 1: {
                                Intent intent = new Intent(activity, MyRewardsActivity.class);
                                activity.startActivity(intent);
                                break;
                            }
                            case 2: {
                                Intent intent = new Intent(activity, MyFriendsActivity.class);
                                activity.startActivity(intent);
                                break;
                            }
                            case 3: {
                                ActivityNavigator.openUrlRequiringLogin(activity, "http://h5.appsite.example/h5/invite/entry", "邀请好友");
                                break;
                            }
                            case 4: {
                                ActivityNavigator.openUrlRequiringLogin(activity, "http://h5.appsite.example/h5/site/newsign", "做任务");
                                break;
                            }
                            case 5: {
                                ActivityNavigator.openUrlRequiringLogin(activity, "http://h5.appsite.example/h5/site/page?name=faq", "常见问题");
                                break;
                            }
                            case 6: {
                                Intent intent = new Intent(getActivity(), ServiceActivity.class);
                                startActivity(intent);
                                break;
                            }
                        }
                        // Every path through this handler returns false, so the touch is not
                        // intercepted and still reaches the item views.
                        return super.onSingleTapUp(e);
                    }
                }
                return false;
            }
        });
        RecyclerView.SimpleOnItemTouchListener itemTouchListener = new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return gestureDetector.onTouchEvent(e);
            }
        };
        recyclerView.addOnItemTouchListener(itemTouchListener);
    }

    /**
     * Writes server counts into the first three tiles by position (gifts, cards, friends), so it
     * depends on the order set in setupGridMenu.
     */
    private void setGridNums(String giftNum, String couponNum, String friendNum) {
        gvList.get(0).setNum(giftNum);
        gvList.get(1).setNum(couponNum);
        gvList.get(2).setNum(friendNum);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Doubles as a once-only guard, so grid setup and the first load run once per fragment
        // instance even when the view is recreated; presenter already exists because onCreate runs
        // first.
        if (activity == null) {
            activity = (MainActivity) getActivity();
            setupGridMenu();
            presenter.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared count may have changed while the fragment was paused.
        updateMsgFlag();
        // A nickname saved earlier by updateUserInfo is shown immediately, before any network
        // reply.
        if (!TextUtils.isEmpty(CommonUtil.getNickName(activity.getApplicationContext()))) {
            nickName = CommonUtil.getNickName(activity.getApplicationContext());
            binding.setVariable(54, CommonUtil.getNickName(activity.getApplicationContext()));
            binding.setVariable(33, false);
            if (TextUtils.isEmpty(nickName)) {
                redPoint.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // With hide/show tab switching onResume is not called again, so the badge is refreshed
        // when the tab becomes visible.
        if (!hidden) {
            updateMsgFlag();
        }
    }

    /**
     * Bound from the layout; opens login when no uid is stored, otherwise the orders screen. The
     * gold, platform-gold, charge, setting, service and message listeners below follow the same
     * pattern.
     */
    public OnClickListener orderClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            com.orhanobut.logger.Logger.d("orderClicked");
            if (TextUtils.isEmpty(CommonUtil.getUid(activity.getApplicationContext()))) {
                ActivityNavigator.openLogin(activity);
            } else {
                Intent intent = new Intent(activity, MyOrdersActivity.class);
                activity.startActivity(intent);
            }

        }
    };
    public OnClickListener goldClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            com.orhanobut.logger.Logger.d("goldClicked");
            if (TextUtils.isEmpty(CommonUtil.getUid(activity.getApplicationContext()))) {
                ActivityNavigator.openLogin(activity);
            } else {
                Intent intent = new Intent(activity, MyGoldsActivity.class);
                activity.startActivity(intent);
            }

        }
    };
    public OnClickListener platGoldClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            com.orhanobut.logger.Logger.d("platGoldClicked");
            if (TextUtils.isEmpty(CommonUtil.getUid(activity.getApplicationContext()))) {
                ActivityNavigator.openLogin(activity);
            } else {
                Intent intent = new Intent(activity, MySWGoldActivity.class);
                activity.startActivity(intent);
            }
        }
    };
    public OnClickListener chargeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            com.orhanobut.logger.Logger.d("chargeClicked");

            if (TextUtils.isEmpty(CommonUtil.getUid(activity.getApplicationContext()))) {
                ActivityNavigator.openLogin(activity);
            } else {
                Intent intent = new Intent(activity, ChargeActivity.class);
                activity.startActivity(intent);
            }
        }
    };
    /**
     * Passes the cached password flag, avatar and nickname left by the last index load or avatar
     * broadcast.
     */
    public OnClickListener settingClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            com.orhanobut.logger.Logger.d("settingClicked");
            if (TextUtils.isEmpty(CommonUtil.getUid(activity.getApplicationContext()))) {
                ActivityNavigator.openLogin(activity);
            } else {

                Intent intent = new Intent(activity, SettingActivity.class);
                intent.putExtra("pwdSet", isPwd);
                intent.putExtra("avatar", avatar);
                intent.putExtra("nickName", nickName);
                activity.startActivity(intent);
            }
        }
    };
    public OnClickListener serviceClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            com.orhanobut.logger.Logger.d("serviceClicked");
            if (TextUtils.isEmpty(CommonUtil.getUid(activity.getApplicationContext()))) {
                ActivityNavigator.openLogin(activity);
            } else {
                Intent intent = new Intent(activity, ServiceActivity.class);
                activity.startActivity(intent);
            }
        }
    };
    /**
     * Only acts while logged out; with a stored uid the tap does nothing.
     */
    public OnClickListener loginClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (TextUtils.isEmpty(CommonUtil.getUid(activity.getApplicationContext()))) {
                ActivityNavigator.openLogin(activity);
            }
        }
    };
    public OnClickListener loginPromptClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (TextUtils.isEmpty(CommonUtil.getUid(activity.getApplicationContext()))) {
                ActivityNavigator.openLogin(activity);
            }
        }
    };

    /**
     * Prevents a second registration and tells onDestroy whether there is anything to unregister.
     */
    private boolean avatarReceiverRegistered = false;

    private void registerAvatarReceiver() {
        if (!avatarReceiverRegistered) {
            avatarReceiverRegistered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction("change_avatar");
            // Registered on the host activity as a normal broadcast, unlike msgReceiver, which
            // goes through LocalBroadcastManager.
            getActivity().registerReceiver(avatarReceiver, filter);
        }
    }

    BroadcastReceiver avatarReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null path leaves the current avatar as it is; a non-null path is also stored so
            // the settings screen receives it.
            if (intent.getAction().equals("change_avatar")) {
                String path = intent.getStringExtra("path");
                if (path != null) {
                    avatar = path;
                    // Loaded at a fixed 200 by 200 pixel size.
                    com.bumptech.glide.Glide.with(getActivity()).load(avatar).override(200, 200).into(avatarImage);
                }

            }
        }
    };

    public OnClickListener msgClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (TextUtils.isEmpty(CommonUtil.getUid(activity.getApplicationContext()))) {
                ActivityNavigator.openLogin(activity);
            } else {
                Intent intent = new Intent(activity, MyMsgActivity.class);
                activity.startActivity(intent);
            }
        }
    };

    /**
     * Runs before onCreateView, so presenter exists by the time the refresh listener or
     * onActivityCreated can call start.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(msgReceiver, new IntentFilter("broadcast_msg_coming"));
        // The presenter receives this fragment as its view and reports results back through
        // showIndex and showEmpty.
        presenter = new MyIndexPresenter(getContext(), MyRepository.getInstance(MyDataRepository.getInstance(getContext()),
                MyDataService.create(getContext())), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the same activity the receiver was registered on, and only if
        // registration happened.
        if (avatarReceiverRegistered && avatarReceiver != null) {
            getActivity().unregisterReceiver(avatarReceiver);
        }
        if (presenter != null) {
            presenter.release();
        }
        // Paired with the registration in onCreate.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(msgReceiver);
    }

    /**
     * Called by the presenter on success. The binding always receives the new user info, even
     * null, but grid counts, nickname, avatar and banner change only when it is non-null.
     */
    @Override
    public void showIndex(MyIndexRes userInfo) {
        this.userInfo = userInfo.getUserInfo();
        binding.setVariable(77, this.userInfo);
        if (this.userInfo == null) return;
        setGridNums(this.userInfo.getGiftNum(), this.userInfo.getCouponNum(), this.userInfo.getFriendNum());
        updateUserInfo(this.userInfo);
        avatar = this.userInfo.getAvatar();
        setupBanner(userInfo.getBanner());
        isPwd = userInfo.getUserInfo().getIsPwd();
        // The red dot is hidden once the profile has both a nickname and a password; nothing here
        // makes it visible again.
        if (userInfo.getUserInfo() != null && !TextUtils.isEmpty(userInfo.getUserInfo().getNickname()) && isPwd) {
            redPoint.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The presenter calls this on completion and on error, so it is what ends a pull-to-refresh in
     * both cases.
     */
    @Override
    public void showEmpty() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Shows the nickname, or the phone number when the nickname is empty; only a real nickname is
     * saved through CommonUtil, so onResume never pre-fills a phone number.
     */
    private void updateUserInfo(UserInfo info) {
        if (info != null) {
            if (TextUtils.isEmpty(this.userInfo.getNickname())) {
                nickName = this.userInfo.getPhone();
            } else {
                nickName = this.userInfo.getNickname();
                CommonUtil.setNickName(activity.getApplicationContext(), nickName);
            }
            binding.setVariable(54, nickName);
        }
    }

    /**
     * Hides the flipper when there are no banners; otherwise each banner becomes one row of a
     * SimpleAdapter whose custom binder loads the image and sets its click.
     */
    private void setupBanner(List<MyIndexBannerRes> data) {
        if (data == null || data.isEmpty()) {
            flipper.setVisibility(View.GONE);
        } else {
            flipper.setVisibility(View.VISIBLE);
            flipper.setVisibility(View.VISIBLE);
            List<Map<String, Object>> listItem = new ArrayList<Map<String, Object>>();
            for (MyIndexBannerRes res : data) {
                Map<String, Object> item = new HashMap<>();
                // The whole bean is stored under "img", so the binder receives it as data and can
                // read both its image and its url.
                item.put("img", res);
                listItem.add(item);
            }
            String[] items = new String[]{"img", "url"};
            int[] itemIds = new int[]{R.id.item_flipper_image};
            SimpleAdapter adapter = new SimpleAdapter(getContext(), listItem, R.layout.item_my_index_flipper, items, itemIds);
            adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
                @Override
                public boolean setViewValue(View view, Object data, String textRepresentation) {
                    // Only the image view is handled here; returning false for any other view lets
                    // SimpleAdapter apply its default binding.
                    if (view instanceof ImageView) {
                        final MyIndexBannerRes banner = (MyIndexBannerRes) data;
                        com.bumptech.glide.Glide.with(getContext())
                                .load(banner.getImg())
                                .centerCrop()
                                .into((ImageView) view);
                        ((ImageView) view).setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each slide opens its own banner url with a fixed title.
                                ActivityNavigator.openUrlRequiringLogin(getActivity(), banner.getUrl(), "会长计划");
                            }
                        });

                        return true;
                    }
                    return false;
                }
            });
            flipper.setAdapter(adapter);
            // Slides move along x by the screen width: on a 1080-pixel screen the incoming slide
            // goes from -1080 to 0 and the outgoing one from 0 to 1080, with a flip every 2000 ms.
            float width = getResources().getDisplayMetrics().widthPixels;
            // A null target is allowed because the flipper sets each slide view as the animator's
            // target.
            ObjectAnimator flipInAni = ObjectAnimator.ofFloat(null, "x", -width, 0);
            ObjectAnimator flipOutAni = ObjectAnimator.ofFloat(null, "x", 0, width);
            flipper.setInAnimation(flipInAni);
            flipper.setOutAnimation(flipOutAni);
            flipper.setFlipInterval(2000);
            flipper.setAutoStart(true);
            flipper.startFlipping();
        }
    }

    /**
     * The null check covers calls from the receiver or onHiddenChanged before the view exists. A
     * count of 0 hides the badge; a count of 3 shows "3".
     */
    public void updateMsgFlag() {
        if (msgFlagText != null) {
            if (AppPaths.installCount == 0) {
                msgFlagText.setVisibility(View.GONE);
            } else {
                msgFlagText.setVisibility(View.VISIBLE);
                msgFlagText.setText("" + AppPaths.installCount);
            }
        }
    }
}
