/*
 * Base fragment that reads arguments and sets up RxBus subscriptions in onCreate, then inflates
 * the subclass layout and binds views in onCreateView. It builds an optional loading-state view
 * once the view exists. It holds the attached Context between onAttach and onDetach, clears the
 * child fragment manager field on detach, and in onDestroy emits DESTROY and unbinds views. The
 * toggle methods forward to the loading view and throw when none was built.
 */
package com.sj4399.android.sword.uiframework.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.loading.ILoadingStateView;
import com.sj4399.android.sword.uiframework.loading.LoadingStateViewImpl;

import java.lang.reflect.Field;

import rx.subjects.PublishSubject;

/**
 * Describe: Fragment基类.
 */
public abstract class BaseSimpleFragment extends Fragment {

    /**
     * onCreate sets this to the runtime subclass name, which serves as the Logger tag; it is null
     * before then.
     */
    protected String tag = null;// log tag
    protected LayoutInflater mInflater;
    /**
     * Non-null only between onAttach and onDetach.
     */
    protected Context mContext;
    protected ILoadingStateView mLoadingStateView;

    // rx events,与当前的生命周期操作符配合使用,用于生命周期事件管理
    protected final PublishSubject<RxLifeCycleEvent> lifecycleSubject = PublishSubject.create();

    protected Unbinder unbinder = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned first, so every later log call in this lifecycle carries the subclass name.
        tag = this.getClass().getSimpleName();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // 取出定义的任何东西~~
            getBundleExtras(bundle);
        }
        // This runs before any view exists, so subscribers set up here must not touch bound views
        // yet.
        if (isBindRxBus()) {
            onRxEventSubscriber();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view;
        if (getContentViewLayoutId() != 0) {
            Logger.info(tag, "-onCreateView success--");
            // With a null root the view is not attached here, and the layout_ attributes on its
            // root are not applied from a parent; the fragment manager attaches the returned view.
            view = inflater.inflate(getContentViewLayoutId(), null);
        } else {
            view = super.onCreateView(inflater, container, savedInstanceState);
        }
        // The Unbinder is kept so onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        mInflater = LayoutInflater.from(getContext());
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called here rather than in onCreateView, so a subclass can return a view from the layout
        // that was just inflated and bound.
        View loadingTargetView = getLoadingTargetView();
        if (loadingTargetView != null) {
            mLoadingStateView = new LoadingStateViewImpl(loadingTargetView);
        } else {
            // A missing loading target is only logged, and the toggle methods fail later if they
            // are called.
            Logger.warn(tag, "getLoadingTargetView() is null");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 通过反射清空 mChildFragmentManager
        try {
            // The field is looked up on Fragment by reflection; when it is absent or cannot be
            // set, the checked exception is rethrown unchecked and detaching fails.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        // Cleared so the fragment keeps no Context once it is detached.
        mContext = null;
    }

    protected void toggleShowLoading(boolean isShow, String tip) {
        // Shared guard: mLoadingStateView is built in onViewCreated, so these calls fail before
        // the view exists or when no target was given.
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

    /**
     * 用于Fragment获取Extras数据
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
    public void onDestroy() {
        // DESTROY is emitted before unbinding, so subscribers that react to it can still reach
        // bound views.
        lifecycleSubject.onNext(RxLifeCycleEvent.DESTROY);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
