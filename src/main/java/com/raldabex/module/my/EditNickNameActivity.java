/*
 * Lets the user change their nickname. The text field enables or disables the submit button, and a
 * click checks the name locally, sends an update request, and on success stores the new name and
 * closes the screen. Requests go through addSubscription, which shows the loading view and
 * delivers the result on the main thread; the success and error callbacks each call hideLoading to
 * bring the content back. The nickName field carries the submitted text from the click handler to
 * the success callback, and onDestroy clears every pending subscription.
 */
package com.raldabex.module.my;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldabex.R;
import com.raldabex.core.BaseActivity;
import com.raldabex.core.modelcore.ApiException;
import com.raldabex.module.my.data.MyDataRepository;
import com.raldabex.util.CommonUtil;

import java.util.List;

import rx.Observable;
import rx.Observer;

public class EditNickNameActivity extends BaseActivity {

    private ViewDataBinding binding;

    /**
     * Created lazily by addSubscription and holds every request so onDestroy can unsubscribe them
     * together; it stays null until the first submit.
     */
    protected rx.subscriptions.CompositeSubscription subscriptions;

    /**
     * Switches to the loading view before subscribing, then runs the work on the io scheduler and
     * delivers callbacks on the main thread, where the views can be touched.
     */
    protected void addSubscription(Observable observable, Observer subscriber) {
        if (subscriptions == null) {
            subscriptions = new rx.subscriptions.CompositeSubscription();
        }
        showLoading();
        subscriptions.add(observable
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    private RelativeLayout loadingRoot;
    private LinearLayout contentRoot;
    private ImageView loadingBar;
    private TextView submitButton;
    private EditText nickEditText;
    private AnimationDrawable loadingAnimation;

    /**
     * Set on each submit click and read again in onModifySuccess, so the name saved locally is the
     * one actually sent.
     */
    String nickName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.edit_nickname_act_view, null, false);

        // binding variable ids: 38 back icon, 75 title
        binding.setVariable(38, R.mipmap.common_icon_left_arrow_orange);
        binding.setVariable(75, "编辑昵称");

        setContentView(binding.getRoot());

        loadingRoot = (RelativeLayout) findViewById(R.id.edit_nickname_loading_root);
        contentRoot = (LinearLayout) findViewById(R.id.edit_nickname_content_root);
        loadingBar = (ImageView) findViewById(R.id.dialog_loading_bar);
        submitButton = (TextView) findViewById(R.id.edit_nickname_btn);
        nickEditText = (EditText) findViewById(R.id.edit_nickname_et);

        nickEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field disables submit with a gray background; any character, even a
                // space, enables it, since only emptiness is checked here.
                if (TextUtils.isEmpty(s.toString())) {
                    submitButton.setEnabled(false);
                    submitButton.setBackgroundResource(R.drawable.submit_btn_gray);
                } else {
                    submitButton.setEnabled(true);
                    submitButton.setBackgroundResource(R.drawable.logout_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nickName = nickEditText.getText().toString();
                // Only names that pass isChineseName and are at most four characters are sent; a
                // five-character name, for example, gets the warning toast and no request is made.
                if (CommonUtil.isChineseName(nickName) && nickName.length() <= 4) {
                    addSubscription(MyDataRepository.getInstance(EditNickNameActivity.this).updateNickname(1,
                            CommonUtil.getUid(EditNickNameActivity.this), nickName), new Observer<List<String>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The loading view is cleared before the cast, so it hides on every
                            // error. Errors that are not an ApiException fail the cast and show
                            // a generic failure toast.
                            hideLoading();
                            try {
                                ApiException her = (ApiException) e;
                                showToast(EditNickNameActivity.this, her.getMessage());
                            } catch (Exception e1) {
                                showToast(EditNickNameActivity.this, "修改失败");
                            }
                        }

                        @Override
                        public void onNext(List<String> strings) {
                            onModifySuccess(strings);
                        }

                        public void onModifySuccess(List<String> editNickNameResultRes) {
                            // Hides loading, saves the new name locally with CommonUtil and
                            // finishes; the list returned by the request is not inspected.
                            hideLoading();
                            showToast(EditNickNameActivity.this, "修改成功");
                            CommonUtil.setNickName(EditNickNameActivity.this, nickName);
                            finish();
                        }
                    });
                } else {
                    showToast(EditNickNameActivity.this, "昵称只能为4个字之内的中文");
                }
            }
        });

        showInput(nickEditText);

        // This local nickName shadows the field and holds the starting value passed in by the
        // caller; setting it as text runs the watcher above, so a prefilled name starts with
        // submit enabled.
        String nickName = getIntent().getStringExtra("nickName");
        if (!TextUtils.isEmpty(nickName) && nickName.length() > 0) {
            nickEditText.setText(nickName);
            try {
                // Places the cursor after the prefilled text so typing appends to it.
                nickEditText.setSelection(nickName.length());
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing unsubscribes any request still running, so its callbacks cannot touch the views
        // of a destroyed activity.
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.clear();
        }
    }

    /**
     * The loading image's drawable must be an AnimationDrawable; it is cast once, cached, then
     * restarted on every call.
     */
    public void showLoading() {
        loadingRoot.setVisibility(View.VISIBLE);
        contentRoot.setVisibility(View.GONE);
        loadingBar.clearAnimation();
        if (loadingAnimation == null) {
            loadingAnimation = (AnimationDrawable) loadingBar.getDrawable();
        }
        loadingAnimation.start();
    }

    /**
     * Restores the content view; both the success and the error path call it, while onCompleted
     * does nothing.
     */
    public void hideLoading() {
        loadingRoot.setVisibility(View.GONE);
        loadingBar.clearAnimation();
        contentRoot.setVisibility(View.VISIBLE);
    }

}
