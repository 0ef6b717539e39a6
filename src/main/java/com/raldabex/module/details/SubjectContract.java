/*
 * Pairs a stateful subject view that renders a SubjectRes with a presenter that loads one subject
 * by id.
 */
package com.raldabex.module.details;

import com.raldabex.core.presenter.Presenter;
import com.raldabex.core.view.StatefulView;
import com.raldabex.module.details.data.bean.SubjectRes;

public class SubjectContract {
	interface SubjectView extends StatefulView {
		void showSubject(SubjectRes res);
	}

	interface SubjectPresenter extends Presenter {
		void loadSubject(String id);
	}
}
