/*
 * Collects a game feedback report (game name, server district, free text and the qqEdit field) and
 * submits it through MyDataRepository. When the launching intent carries a gameGroupId, onCreate
 * fetches the user's game info on an IO thread. Back on the main thread, that info fills the game
 * name, moves focus and presets the district, with a popup for choosing another server. The send
 * button checks that all four fields are non-empty, disables itself and calls submitFeedback.
 * Every callback re-enables the button, and success clears the form and finishes. Both requests
 * join one CompositeSubscription that onDestroy unsubscribes.
 */
package com.raldabex.module.my;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.raldabex.R;
import com.raldabex.core.BaseActivity;
import com.raldabex.module.my.data.MyDataRepository;
import com.raldabex.module.my.data.bean.UserGameInfo;
import com.raldabex.util.CommonUtil;

import io.github.bunnyblue.droidfix.AntilazyLoad;

import java.util.List;

public class FeedbackActivity extends BaseActivity {

    private EditText gameEdit;
    private EditText districtEdit;
    private EditText feedbackEdit;
    private EditText qqEdit;
    private View moreDistrictView;
    private ViewDataBinding binding;
    private TextView contentNum;
    private TextView sendView;
    /**
     * Holds the game info request and the submit request so onDestroy can cancel whichever is
     * still running. It is created in onCreate before initViews or loadGameInfo can add to it.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * Read from the intent extra. Null or empty skips the game info request, leaving every field
     * for manual entry.
     */
    private String gameGroupId;
    /**
     * Set only by setGameInfo from the load result. fillGameInfo and showServerPopup both read it
     * instead of taking a parameter.
     */
    private UserGameInfo gameInfo;

    public FeedbackActivity() {
        // reference to the hotfix class, never executed
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * The layout is inflated through data binding with no parent and given two binding variables
     * by numeric id before it becomes the content view. initViews must run after setContentView
     * because it finds views by id. It must also run before loadGameInfo, whose result writes into
     * those views.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.feedback_act_view, null, false);
        binding.setVariable(38, R.mipmap.common_icon_left_arrow_orange);
        binding.setVariable(75, "游戏反馈");
        setContentView(binding.getRoot());

        if (subscriptions == null) {
            subscriptions = new rx.subscriptions.CompositeSubscription();
        }

        initViews();

        gameGroupId = getIntent().getStringExtra("gameGroupId");
        loadGameInfo();
    }

    /**
     * Unsubscribing here stops pending callbacks from writing to views, showing toasts or calling
     * finish after the activity is destroyed.
     */
    @Override protected void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    /**
     * The request passes the group id, the current user id and 1. Results are observed on the main
     * thread, so onNext can update views directly. Each emitted item is cast to UserGameInfo and
     * replaces gameInfo. An error leaves the form as it was.
     */
    private void loadGameInfo() {
        if (!TextUtils.isEmpty(gameGroupId)) {
            subscriptions.add(MyDataRepository.getInstance(getApplicationContext())
                    .getUserGameInfo(gameGroupId, CommonUtil.getUid((Context) this), 1)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.Subscriber<Object>() {
                        {
                            // Each anonymous class repeats the constructor's unreachable class
                            // reference in an instance initializer. Boolean.FALSE unboxes to
                            // false, so the print never runs.
                            if (Boolean.FALSE) {
                                System.out.println(AntilazyLoad.class);
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Object o) {
                            setGameInfo((UserGameInfo) o);
                        }
                    }));
        }
    }

    /**
     * Focus goes to the district field when there is no server list, so the user can type a
     * district. Otherwise it goes to qqEdit, because showServerPopup presets the district. For
     * example, a list of [S1] writes S1 into the district field and focuses qqEdit.
     */
    private void fillGameInfo() {
        gameEdit.setText(gameInfo.getGameName());
        List<String> serverList = gameInfo.getServerList();
        if (serverList == null || serverList.isEmpty()) {
            districtEdit.requestFocus();
        } else {
            qqEdit.requestFocus();
        }
        showServerPopup();
    }

    /**
     * Builds a white-background list popup anchored to the district field from the server list.
     * Picking a row copies that server name into the field and closes the popup. Nothing happens
     * for a missing or empty list.
     */
    private void showServerPopup() {
        List<String> serverList = gameInfo.getServerList();
        if (gameInfo != null && serverList != null && !serverList.isEmpty()) {
            final ListPopupWindow popup = new ListPopupWindow(this);
            final ArrayAdapter<String> adapter = new
                    ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
            adapter.addAll(serverList);

            popup.setAdapter(adapter);
            popup.setBackgroundDrawable(getResources().getDrawable(R.color.white));
            popup.setAnchorView(districtEdit);

            popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(AntilazyLoad.class);
                    }
                }

                @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    districtEdit.setText(adapter.getItem(i));
                    popup.dismiss();
                }
            });

            // The first server is written into the field. The button that opens the popup is made
            // visible only when there are at least two choices. With exactly one, moreDistrictView
            // stays GONE as initViews left it. Example: servers [A, B, C] set the field to A and
            // show the button, and tapping row index 2 later sets C.
            districtEdit.setText(serverList.get(0));
            if (serverList.size() > 1) {
                moreDistrictView.setVisibility(View.VISIBLE);
                moreDistrictView.setOnClickListener(new View.OnClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(AntilazyLoad.class);
                        }
                    }

                    @Override public void onClick(View view) {
                        hideInput(districtEdit);
                        popup.show();
                    }
                });
            }
        }
    }

    /**
     * Sends the district, game, feedback and qqEdit texts in that order, between a fixed first
     * argument of 1 plus the user id and a trailing "2". SWFeedbackActivity calls the same method
     * with empty game fields and "1". The click handler disabled the send button beforehand, and
     * each callback below re-enables it, so a failed request can be retried.
     */
    private void submitFeedback() {
        subscriptions.add(MyDataRepository.getInstance(getApplicationContext())
                .submitFeedback(1, CommonUtil.getUid((Context) this), districtEdit.getEditableText().toString(), gameEdit.getEditableText().toString(),
                        feedbackEdit.getEditableText().toString(), qqEdit.getEditableText().toString(), "2")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<Object>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(AntilazyLoad.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        sendView.setClickable(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        sendView.setClickable(true);
                        showToast(FeedbackActivity.this, "提交失败，请检查您的网络");
                    }

                    // Success clears the inputs, shows a toast and closes the screen.
                    @Override
                    public void onNext(Object o) {
                        sendView.setClickable(true);
                        clearInputs();
                        showToast(FeedbackActivity.this, "提交成功");
                        finish();
                    }
                }));
    }

    private void clearInputs() {
        gameEdit.getEditableText().clear();
        districtEdit.getEditableText().clear();
        feedbackEdit.getEditableText().clear();
        qqEdit.getEditableText().clear();
    }

    /**
     * Stores the info first because fillGameInfo reads the gameInfo field rather than an argument.
     */
    private void setGameInfo(UserGameInfo info) {
        gameInfo = info;
        fillGameInfo();
    }

    /**
     * Looks up views in the content view, so setContentView must already have run.
     * moreDistrictView starts GONE and only showServerPopup makes it visible.
     */
    private void initViews() {
        qqEdit = (EditText) findViewById(R.id.qq_edittext);
        contentNum = (TextView) findViewById(R.id.content_num);
        gameEdit = (EditText) findViewById(R.id.game_edittext);
        districtEdit = (EditText) findViewById(R.id.district_edittext);
        feedbackEdit = (EditText) findViewById(R.id.feedback_content);
        moreDistrictView = findViewById(R.id.feedback_more_district);
        moreDistrictView.setVisibility(View.GONE);

        feedbackEdit.addTextChangedListener(new TextWatcher() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the current length over 50; for example, 12 characters reads "12/50". The
                // watcher only updates the counter and does not change the text.
                contentNum.setText(charSequence.length() + "/50");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        sendView = (TextView) findViewById(R.id.send_textview);
        sendView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override public void onClick(View view) {
                // All four fields must be non-empty. Any blank one shows a toast and nothing is
                // sent.
                if (TextUtils.isEmpty(qqEdit.getEditableText().toString()) ||
                        TextUtils.isEmpty(districtEdit.getEditableText().toString()) ||
                        TextUtils.isEmpty(gameEdit.getEditableText().toString()) ||
                        TextUtils.isEmpty(feedbackEdit.getEditableText().toString())) {
                    showToast(FeedbackActivity.this, "内容不能为空");
                } else {
                    // Disabling before the request keeps repeat taps from sending duplicates until
                    // a callback re-enables the button.
                    sendView.setClickable(false);
                    submitFeedback();
                }
            }
        });
    }
}
