/*
 * Declares the top-up record screen's view, which takes its presenter and shows record lists, and
 * a presenter type that adds nothing to PageListener.
 */
package com.raldabex.module.my;

import com.raldabex.core.presenter.PageListener;
import com.raldabex.core.view.LoadMoreView;
import com.raldabex.module.my.data.bean.MyTopupRecord;

import java.util.List;

/**
 * Description    : 包含MVP里的View、Presenter抽象接口
 */
public interface MyTopupContract {


  public interface MyTopupView<T> extends LoadMoreView {

    void setPresenter(T presenter);

    void showRecords(List<MyTopupRecord> records, boolean isRefresh);

  }

  public interface MyTopupPresenter extends PageListener {


  }

}
