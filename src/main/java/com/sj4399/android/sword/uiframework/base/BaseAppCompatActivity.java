/*
 * Base activity whose onCreate reads intent extras and an optional push tag, inflates the subclass
 * layout, and binds its views. It then wires a TitleBar back button and an optional loading-state
 * view, registers the activity in ActivityStack, and emits CREATE. Subclasses supply the layout,
 * extras handling, RxBus choice and loading target through the abstract methods. onBackPressed
 * uses the stack size to send a lone push-opened page to the main screen instead of just closing
 * it. The class also reports page start and end to analytics and can hide the keyboard on outside
 * taps.
 */
package com.sj4399.android.sword.uiframework.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.sj4399.android.sword.R;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.uiframework.loading.ILoadingStateView;
import com.sj4399.android.sword.uiframework.loading.LoadingStateViewImpl;
import com.sj4399.android.sword.widget.TitleBar;

import rx.subjects.PublishSubject;

/**
 * Describe: AppCompat基类.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

  private static final String EXTRA_PUSH = "push";

  /**
   * Set from the "push" extra only when that key is present; any non-null value marks the page as
   * opened from a push and changes what back does.
   */
  protected String pushTag = null; // 推送标识
  protected TitleBar mTitleBar;

  // rx events,与当前的生命周期操作符配合使用,用于生命周期事件管理
  protected final PublishSubject<RxLifeCycleEvent> lifecycleSubject = PublishSubject.create();

  /**
   * Stays null when getLoadingTargetView() returns null, and the toggle methods then throw.
   */
  protected ILoadingStateView mLoadingStateView;

  private Unbinder unbinder = null;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 取出数据
    Bundle extras = getIntent().getExtras();
    // getBundleExtras runs before the layout is set, so it cannot reach views yet; it is not
    // called at all when the intent has no extras.
    if (extras != null) {
      if (extras.containsKey(EXTRA_PUSH)) {
        pushTag = extras.getString(EXTRA_PUSH);
      }
      getBundleExtras(extras);
    }

    // getContentViewLayoutId() is called twice, so it must return the same id each time; zero
    // aborts creation.
    if (getContentViewLayoutId() == 0) {
      throw new IllegalArgumentException("You must return a content view layout id");
    }

    setContentView(getContentViewLayoutId());
    // Binding must come after setContentView, because it looks up views in the inflated layout.
    unbinder = ButterKnife.bind(this);

    // Looks up R.id.toolbar in the layout just set; a layout without that id leaves mTitleBar null
    // and setTitle falls back to the window title.
    initToolbar();

    View loadingTargetView = getLoadingTargetView();
    if (loadingTargetView != null) {
      mLoadingStateView = new LoadingStateViewImpl(loadingTargetView);
    }

    // Removal happens in finish() and in onDestroy(), so size() counts activities that have
    // neither called finish() nor been destroyed.
    ActivityStack.getInstance().push(this);

    // Subscribing first matters because a PublishSubject only delivers to existing subscribers, so
    // anything onRxEventSubscriber hooks to lifecycleSubject still receives CREATE.
    if (isBindRxBus()) {
      onRxEventSubscriber();
    }
    lifecycleSubject.onNext(RxLifeCycleEvent.CREATE);

    if (isNeedImmersionStyle()) {
      doImmersionStyle();
    }
  }

  /**
   * Returning false skips both the ImmersionBar setup in onCreate and its destroy call in
   * onDestroy, so an override should return the same value both times.
   */
  protected boolean isNeedImmersionStyle() {
    return true;
  }

  protected void doImmersionStyle() {
    ImmersionBar.with(this)
      .statusBarColor(R.color.default_immersion_color)
      .statusBarDarkFont(true, 0.5f)
      .fitsSystemWindows(true)
      .init();
  }

  protected void initToolbar() {
    mTitleBar = (TitleBar) findViewById(R.id.toolbar);
    if (mTitleBar != null) {
      mTitleBar.setDisplayHomeAsUpEnabled(true);
      // The navigation icon goes through onBackPressed, so toolbar back and system back share the
      // push handling.
      mTitleBar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onBackPressed();
        }
      });
    }
  }

  @Override
  public void onBackPressed() {
    // 推送打开且栈中只有当前页面时,返回主页;推送的通过pushTag来区分
    if (pushTag != null) {
      // A size of 1 means this page is the only activity on the stack, as when it was opened
      // straight from a push; with 2 or more it simply finishes.
      if (ActivityStack.getInstance().size() == 1) {
        try {
          Intent intent = new Intent();
          intent.setAction("android.intent.action.VIEW");
          Uri url = Uri.parse("wzry4399://main");
          intent.setData(url);
          startActivity(intent);
          finish();
        } catch (Exception e) {
          finish();
        }
      } else {
        finishSelfByToolbarBack();
      }
    } else {
      finishSelfByToolbarBack();
    }
  }

  /**
   * Both branches of onBackPressed that do not open the main page end up here; the default only
   * finishes.
   */
  protected void finishSelfByToolbarBack() {
    finish();//子类如果有需要实现这个方法一般不需要调用super.finish()使操作复杂化
  }

  /**
   * 用于activity获取intent数据
   * <br>1.启动Activity时的Extra数据;
   * <br>2.推送时Intent的Extra数据
   *
   * @param extras 要获得的数据
   */
  protected abstract void getBundleExtras(Bundle extras);

  protected abstract boolean isBindRxBus();

  /**
   * Subclasses to subscribe RxBus Event.
   */
  protected abstract void onRxEventSubscriber();

  protected abstract View getLoadingTargetView();

  protected abstract
  @LayoutRes
  int getContentViewLayoutId();

  @Override
  public void setTitle(int titleId) {
    // With a TitleBar the text goes to it instead of the window title, after getString has
    // resolved the resource id.
    if (mTitleBar != null) {
      mTitleBar.setTitle(getString(titleId));
    } else {
      super.setTitle(titleId);
    }
  }

  @Override
  public void setTitle(CharSequence title) {
    if (mTitleBar != null) {
      // toString() requires a non-null title whenever a TitleBar exists.
      mTitleBar.setTitle(title.toString());
    } else {
      super.setTitle(title);
    }
  }

  @Override
  protected void onDestroy() {
    if (isNeedImmersionStyle()) {
      ImmersionBar.with(this).destroy();
    }
    // DESTROY is emitted before views are unbound, so subscribers that react to it can still reach
    // bound views.
    lifecycleSubject.onNext(RxLifeCycleEvent.DESTROY);
    // This covers activities destroyed without finish(), and it does nothing if finish() already
    // removed the entry.
    ActivityStack.getInstance().remove(this);
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroy();
  }

  protected void toggleShowLoading(boolean isShow, String tip) {
    // All four toggle methods share this guard, because each needs the loading view that onCreate
    // builds from getLoadingTargetView().
    if (mLoadingStateView == null) {
      throw new IllegalArgumentException("You must return a right target View for loading");
    }
    mLoadingStateView.toggleShowLoading(isShow, tip);
  }

  protected void toggleShowEmpty(
    boolean isShow,
    String tip,
    String buttonTip,
    View.OnClickListener listener) {
    if (mLoadingStateView == null) {
      throw new IllegalArgumentException("You must return a right target View for loading");
    }
    mLoadingStateView.toggleShowEmpty(isShow, tip, buttonTip, listener);
  }

  protected void toggleShowError(
    boolean isShow,
    String tip,
    View.OnClickListener listener) {
    if (mLoadingStateView == null) {
      throw new IllegalArgumentException("You must return a right target View for loading");
    }
    mLoadingStateView.toggleShowError(isShow, tip, listener);
  }

  protected void toggleNetworkError(
    boolean isShow,
    View.OnClickListener listener) {
    if (mLoadingStateView == null) {
      throw new IllegalArgumentException("You must return a right target View for loading");
    }
    mLoadingStateView.toggleNetworkError(isShow, listener);
  }

  @Override
  public void finish() {
    // Removing the entry first lets size() drop before onDestroy, which the size check in
    // onBackPressed relies on.
    ActivityStack.getInstance().remove(this);
    super.finish();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Page start and end are keyed by the runtime subclass name and paired between onResume and
    // onPause.
    AnalyticsManager.getInstance().onPageStart(getClass().getSimpleName());
    AnalyticsManager.getInstance().onResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    AnalyticsManager.getInstance().onPageEnd(getClass().getSimpleName());
    AnalyticsManager.getInstance().onPause(this);
  }

  /**
   * 是否需要点击其他地方时自动收起软键盘
   *
   * @return 默认不需要
   */
  protected boolean isNeedHideKeyboardWhenClickOther() {
    return false;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (isNeedHideKeyboardWhenClickOther()) {
      // Only the initial press is checked, so a move or release does not trigger hiding again.
      if (ev.getAction() == MotionEvent.ACTION_DOWN) {
        View v = getCurrentFocus();
        // v is null when nothing has focus; isShouldHideInput then returns false, so hideSoftInput
        // is never reached with a null view.
        if (isShouldHideInput(v, ev)) {
          hideSoftInput(v.getWindowToken());
        }
      }
    }
    // The event is passed on in every case, so the outside tap still reaches its target after the
    // keyboard hides.
    return super.dispatchTouchEvent(ev);
  }


  protected boolean isShouldHideInput(View v, MotionEvent event) {
    // Only a focused EditText counts; any other focused view returns false.
    if (v != null && (v instanceof EditText)) {
      int[] leftTop = {0, 0};
      //获取输入框当前的location位置
      v.getLocationInWindow(leftTop);
      int left = leftTop[0];
      int top = leftTop[1];
      int bottom = top + v.getHeight();
      int right = left + v.getWidth();
      // The comparisons are strict, so edges count as outside. With left 20, top 100, width 200
      // and height 40, a tap at (50, 120) keeps the keyboard, while a tap at (50, 200) or at
      // exactly (20, 120) hides it.
      if (event.getX() > left
        && event.getX() < right
        && event.getY() > top
        && event.getY() < bottom) {
        // 点击的是输入框区域，保留点击EditText的事件
        return false;
      } else {
        return true;
      }
    }
    return false;
  }

  /**
   * 隐藏软键盘
   *
   * @param token 软键盘窗口值
   */
  protected void hideSoftInput(IBinder token) {
    // With a null token there is no window to hide the keyboard from, so nothing is done.
    if (token != null) {
      InputMethodManager im = (InputMethodManager) getSystemService(
        INPUT_METHOD_SERVICE);
      im.hideSoftInputFromWindow(token,
        InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }
}
