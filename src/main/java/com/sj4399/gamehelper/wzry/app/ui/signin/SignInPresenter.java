/*
 * Loads the sign-in page and submits the sign-in for the view held in mPresenterView.
 * loadSignInData fetches a SignIndexInfoEntity and flattens it into items: the entity itself comes
 * first, then its menu entries. It hands that list to the view, and SignInAdapter renders it
 * through its two delegates. submitSignIn posts the sign-in and, based on the response code,
 * either toasts and reloads, starts login and reloads, or reports success. Both requests are bound
 * to lifeCycleSubject, so no callback is delivered after DESTROY.
 */
package com.sj4399.gamehelper.wzry.app.ui.signin;

import android.app.Activity;
import android.content.Context;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.sign.SignIndexInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.sign.UserSignInEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到列表页
 */
public class SignInPresenter extends SignInContract.SignInPresenter {
    /**
     * Used for toasts and, in the login branch, cast to Activity, so it has to be an Activity for
     * that branch to work.
     */
    private Context context;
    /**
     * Backing list of the screen, kept across reloads so that its emptiness tells whether anything
     * is already on screen.
     */
    private List<DisplayItem> items = new ArrayList<>();
    public SignInPresenter(Context context) {
        this.context = context;
    }

    /**
     * 刷新签到页面数据
     */
    @Override
    void loadSignInData() {
        // The loading view appears only while nothing has been shown yet; a refresh keeps the
        // current list visible.
        if (items.isEmpty()) {
            mPresenterView.showLoading();
        }
        // The result is unwrapped from the response envelope, and delivery stops once the
        // lifeCycleSubject reaches DESTROY.
        ServiceLocator.getSignInService()
                .getSignInData()
                .compose(ResultTransformers.<SignIndexInfoEntity>unwrapResult())
                .compose(RxTransformers.<SignIndexInfoEntity>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<SignIndexInfoEntity>() {
                    @Override
                    public void onSuccess(SignIndexInfoEntity signIndexInfoEntity) {
                        handleSignInData(signIndexInfoEntity);
                    }

                    public void handleSignInData(SignIndexInfoEntity signIndexInfoEntity) {
                        // The view may already be detached when the response arrives, so nothing
                        // is touched without it.
                        if (mPresenterView != null) {
                            mPresenterView.loadCompleted();
                            // A null result still ends the loading state but leaves the previous
                            // list on screen.
                            if (signIndexInfoEntity != null) {
                                // The list is rebuilt each time. The index entity goes first so
                                // SignIndexDelegate draws the card grid at the top, followed by
                                // every menu entry for SignMenuDelegate.
                                items.clear();
                                mPresenterView.showHeaderView(signIndexInfoEntity.signIn);
                                items.add(signIndexInfoEntity);
                                items.addAll(signIndexInfoEntity.menu);
                                mPresenterView.showNewListData(items);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (mPresenterView != null) {
                            mPresenterView.loadCompleted();
                            // The first argument tells the failure handler whether the list is
                            // still empty.
                            onLoadFailed(items.isEmpty(), code, msg);
                        }
                    }
                });
    }


    @Override
    public void loadData(int page) {

    }

    @Override
    void submitSignIn() {
        // Unlike loadSignInData, the envelope is not unwrapped here, so the whole ResponseData
        // reaches the handler and its code and message can be inspected.
        ServiceLocator.getSignInService()
                .userSign()
                .compose(RxTransformers.<ResponseData<UserSignInEntity>>getIoMainTransformer())
                .compose(RxTransformers.<ResponseData<UserSignInEntity>>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<ResponseData<UserSignInEntity>>() {
                    @Override
                    public void onSuccess(ResponseData<UserSignInEntity> responseData) {
                        handleSignInResult(responseData);
                    }

                    public void handleSignInResult(ResponseData<UserSignInEntity> responseData) {
                        // For example, a response with code 10014 toasts its message and reloads;
                        // since items is usually non-empty by then, the reload runs without the
                        // loading view.
                        if (responseData.getCode() == 10014 || responseData.getCode() == 10015) {
                            //提示后刷新数据
                            ToastUtils.show(context, responseData.getMessage());
                            loadSignInData();
                        } else if (responseData.getCode() == 10008) {
                            //如果未登录,则进行登录
                            ToastUtils.show(context, responseData.getMessage());
                            UserManager.getInstance().login((Activity) context);
                            // The reload is issued as soon as login is started, without waiting
                            // for it to finish.
                            loadSignInData();
                        } else {
                            // Every other code counts as success, and the response data is passed
                            // to the view.
                            mPresenterView.showSignInSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Request or subscriber errors show one fixed string resource and leave
                        // the page as it is.
                        ToastUtils.show(context, ResourceUtil.getString(R.string.signin_failure));
                    }
                });

    }
}
