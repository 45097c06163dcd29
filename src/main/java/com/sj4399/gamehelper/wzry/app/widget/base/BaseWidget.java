/*
 * Wraps a layout inflated from getLayoutId() into a given parent. The constructor inflates it,
 * adds it to the parent only if shouldAttachToParent says so, then hands it to initView; later,
 * setData passes non-null values on to bindData.
 */
package com.sj4399.gamehelper.wzry.app.widget.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;

import rx.subjects.PublishSubject;

public abstract class BaseWidget<T> {

  protected ViewGroup parentView;
  protected View contentView;
  private Context context;
  private T data;

  protected PublishSubject<RxLifeCycleEvent> lifeCycleSubject;

  /**
   * getLayoutId and initView are called from this constructor, before any subclass field
   * initializers run, so their overrides must not rely on subclass fields.
   */
  public BaseWidget(ViewGroup parentView) {
    if (getLayoutId() <= 0) {
      throw new IllegalStateException("Please check your layout id in getResLayoutId() method");
    }
    context = parentView.getContext();
    this.parentView = parentView;
    // Passing false for attachToRoot gives the view the parent's layout params without adding it
    // to the parent.
    contentView = LayoutInflater.from(context).inflate(getLayoutId(), parentView, false);

    if (shouldAttachToParent()) {
      attachContentView();
    }

    initView(contentView);
  }

  protected void attachContentView() {
    parentView.addView(contentView);
  }

  protected boolean shouldAttachToParent() {
    return false;
  }

  protected abstract int getLayoutId();

  protected abstract void initView(View contentView);

  protected abstract void bindData(T data);

  public Context getContext() {
    return context;
  }

  public void setData(T data) {
    this.data = data;
    if (this.data != null) {
      bindData(data);
    }
  }
}
