/*
 * Collects a free-text platform feedback message and submits it through MyDataRepository. It
 * follows FeedbackActivity's flow but has only the content field. The send handler rejects empty
 * text, disables the button and calls submitFeedback, whose callbacks re-enable it. Success clears
 * the field, shows a toast and finishes. The request subscription sits in a composite that
 * onDestroy unsubscribes.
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
import android.widget.EditText;
import android.widget.TextView;

import com.raldabex.R;
import com.raldabex.core.BaseActivity;
import com.raldabex.module.my.data.MyDataRepository;
import com.raldabex.util.CommonUtil;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * 平台反馈
 */
public class SWFeedbackActivity extends BaseActivity {

    private EditText feedbackEdit;
    private ViewDataBinding binding;
    private TextView contentNum;
    private TextView sendView;
    /**
     * Created in onCreate before any click can reach submitFeedback, so add always has a composite
     * to join.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    public SWFeedbackActivity() {
        // reference to the hotfix class, never executed
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Uses the same binding setup as the game feedback screen, with its own layout and string
     * passed through the same two numeric variable ids. initViews runs after setContentView so its
     * id lookups find the views.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.
                inflate(getLayoutInflater(), R.layout.sw_feedback_act_view, null, false);
        binding.setVariable(38, R.mipmap.common_icon_left_arrow_orange);
        binding.setVariable(75, "平台反馈");
        setContentView(binding.getRoot());

        if (subscriptions == null) {
            subscriptions = new rx.subscriptions.CompositeSubscription();
        }

        initViews();
    }

    /**
     * Cancels an in-flight submit so its callbacks cannot touch views or call finish after
     * destruction.
     */
    @Override protected void onDestroy() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Game, district and qqEdit-style fields are sent as empty strings, with the content text in
     * the fifth position and "1" as the last argument. FeedbackActivity fills all four fields and
     * sends "2". The user id comes from CommonUtil.
     */
    private void submitFeedback() {
        subscriptions.add(MyDataRepository.getInstance(getApplicationContext())
                .submitFeedback(1, CommonUtil.getUid((Context) this), "", "", feedbackEdit.getEditableText().toString(), "",
                        "1")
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
                        // Failure keeps the typed text and re-enables the button, so the user can
                        // resend.
                        sendView.setClickable(true);
                        showToast(SWFeedbackActivity.this, "提交失败，请检查您的网络");
                    }

                    @Override
                    public void onNext(Object o) {
                        // Success re-enables the button, empties the field, shows a toast and
                        // closes the screen.
                        sendView.setClickable(true);
                        clearInput();
                        showToast(SWFeedbackActivity.this, "提交成功");
                        finish();
                    }
                }));
    }

    private void clearInput() {
        feedbackEdit.getEditableText().clear();
    }

    private void initViews() {
        contentNum = (TextView) findViewById(R.id.content_num);

        feedbackEdit = (EditText) findViewById(R.id.feedback_content);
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
                // Shows the current length over 50; for example, 7 characters reads "7/50". The
                // watcher only updates the counter.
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
                // Only the content field is checked. Empty text shows a toast and sends nothing.
                if (TextUtils.isEmpty(feedbackEdit.getEditableText().toString())) {
                    showToast(SWFeedbackActivity.this, "内容不能为空");
                } else {
                    // The button stays disabled until a callback runs, so rapid taps send only one
                    // request.
                    sendView.setClickable(false);
                    submitFeedback();
                }
            }
        });
    }
}
