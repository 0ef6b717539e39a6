/*
 * Shows one service question passed in the intent as a serializable "question" extra. The question
 * is bound to the layout immediately. When its title or content is empty, onCreate also fetches
 * the full question by id on an IO thread, and setQuestion rebinds the result on the main thread.
 * The subscription composite is created only in that case, which is why onDestroy checks it for
 * null.
 */
package com.raldabex.module.my;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.raldabex.R;
import com.raldabex.core.BaseActivity;
import com.raldabex.module.my.data.MyDataRepository;
import com.raldabex.module.my.data.bean.ServiceQuestion;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class QuestionDetailActivity extends BaseActivity {

	private ViewDataBinding binding;
	private rx.subscriptions.CompositeSubscription subscriptions;
	private String questionId;
	private ServiceQuestion question;

	public QuestionDetailActivity() {
		// reference to the hotfix class, never executed
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The extra must be present, because its title, content and id are read right after this.
		question = (ServiceQuestion) getIntent().getSerializableExtra("question");
		binding = DataBindingUtil.setContentView(this, R.layout.activity_question_detail);
		// A question that already has both title and content needs no request. Example: an empty
		// content triggers the request, while a title plus content shows at once.
		if (TextUtils.isEmpty(question.getTitle()) || TextUtils.isEmpty(question.getContent())) {
			if (subscriptions == null) {
				subscriptions = new rx.subscriptions.CompositeSubscription();
			}
			questionId = question.getId();
			loadQuestion();
		}

		// The passed question is bound first, so the screen shows what it has until a loaded one
		// replaces it through the same variable id.
		binding.setVariable(61, question);
	}

	@Override protected void onDestroy() {
		if (subscriptions != null) {
			subscriptions.unsubscribe();
		}
		super.onDestroy();
	}


	/**
	 * Results arrive on the main thread, so onNext can rebind directly. An error leaves the first
	 * binding in place.
	 */
	private void loadQuestion() {
		subscriptions.add(MyDataRepository.getInstance(getApplicationContext()).getServiceQuestion(questionId)
				.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new rx.Subscriber<Object>() {
					{
						if (Boolean.FALSE) {
							System.out.println(AntilazyLoad.class);
						}
					}

					@Override public void onCompleted() {

					}

					@Override public void onError(Throwable e) {

					}

					@Override public void onNext(Object o) {
						setQuestion((ServiceQuestion) o);
					}
				}));
	}

	/**
	 * Rebinds only the binding variable. The question field still holds the object from the
	 * intent.
	 */
	private void setQuestion(final ServiceQuestion question) {
		binding.setVariable(61, question);
	}
}
