/*
 * Shows the customer question list. onCreate reads the openID extra, inflates the layout and
 * starts one request through MyDataRepository. When the response arrives, its list and the openId
 * are wrapped in a CustomerQuestionGroupAdapter that is handed to the layout's binding. The
 * subscription lives in a CompositeSubscription that onDestroy clears.
 */
package com.raldabex.module.my;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.raldabex.R;
import com.raldabex.core.BaseActivity;
import com.raldabex.databinding.CustomerQuestionBinding;
import com.raldabex.module.my.adapter.CustomerQuestionGroupAdapter;
import com.raldabex.module.my.data.MyDataRepository;
import com.raldabex.module.my.data.bean.CustomerQuestionRes;

public class CustomerQuestionActivity extends BaseActivity {

    private CustomerQuestionBinding binding;
    private rx.subscriptions.CompositeSubscription disposables;

    private String openId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the starting intent carries no openID extra; the value is only passed on to
        // the adapter.
        openId = getIntent().getStringExtra("openID");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_customer_question);
        if (disposables == null) {
            disposables = new rx.subscriptions.CompositeSubscription();
        }
        loadQuestions();
    }

    @Override
    protected void onDestroy() {
        if (disposables != null) {
            // clear unsubscribes a pending request, so its result never reaches the binding of a
            // destroyed screen.
            disposables.clear();
        }
        super.onDestroy();
    }


    private void loadQuestions() {
        // Loaded on the io scheduler and delivered on the main thread, since showQuestions sets a
        // binding variable.
        disposables.add(
                MyDataRepository.getInstance(getApplicationContext()).getCustomerQuestions()
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new rx.Subscriber() {
                            @Override
                            public void onNext(Object o) {
                                showQuestions((CustomerQuestionRes) o);
                            }

                            // Completion and errors are both ignored, so a failed load leaves the
                            // screen without an adapter.
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            public void showQuestions(CustomerQuestionRes res) {
                                CustomerQuestionGroupAdapter adapter = new CustomerQuestionGroupAdapter(CustomerQuestionActivity.this, res.getList(), openId);
                                // 1: data binding variable id of the adapter
                                binding.setVariable(1, adapter);
                            }
                        })
        );
    }
}
