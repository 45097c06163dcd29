/*
 * Sends profile edits and reports the outcome to the view. Sex, nickname and QQ each pass their
 * UserManager request to submit, while the avatar goes through the forum service. Both paths show
 * the progress dialog, stay subscribed until DESTROY, and end in showResult with a success flag, a
 * message and a progress code: 0 for a field, 1 for the avatar. On success that code is posted on
 * RxEventBus before the view is told.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.edit;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.forum.ForumResponse;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.ProgressHolder;

import rx.Observable;
import rx.Subscriber;

/**
 * 修改个人资料: 性别、昵称、QQ 走用户服务, 头像上传走论坛服务.
 */
public class PersonInfoEditPresenter extends PersonInfoEditContract.Presenter {

    @Override
    public void updateSex(int sex) {
        submit(UserManager.getInstance().modifySex(sex));
    }

    @Override
    public void updateNickName(String name) {
        submit(UserManager.getInstance().modifyNickName(name));
    }

    @Override
    public void updateQQ(String qq) {
        submit(UserManager.getInstance().modifyQQ(qq));
    }

    /**
     * 上传头像, signature 为裁剪后图片的本地路径.
     */
    @Override
    public void updateSignature(String signature) {
        // The dialog is shown before subscribing; showResult dismisses it on either outcome.
        mPresenterView.showProgressDialog();
        ServiceLocator.getForumService().modifyAvatar(signature)
                .compose(RxTransformers.<ForumResponse>getIoMainTransformer())
                .compose(RxTransformers.<ForumResponse>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new Subscriber<ForumResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error counts as a failure and passes the exception's
                        // message, which may be null.
                        showResult(false, e.getMessage(), 1);
                    }

                    @Override
                    public void onNext(ForumResponse response) {
                        // Success is decided by the response body, not by the request finishing;
                        // msg is the text the view gets on failure.
                        showResult(response.isSuccess(), response.msg, 1);
                    }
                });
    }

    private void submit(Observable<ResponseData> request) {
        mPresenterView.showProgressDialog();
        request.compose(RxTransformers.<ResponseData>getIoMainTransformer())
                .compose(RxTransformers.<ResponseData>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new Subscriber<ResponseData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showResult(false, e.getMessage(), 0);
                    }

                    @Override
                    public void onNext(ResponseData response) {
                        showResult(response.isSuccess(), response.getMessage(), 0);
                    }
                });
    }

    /**
     * On success the screens that show the user (profile, mine tab, dynamics header) reload it
     * through ProgressHolder; progress 1 marks a new avatar.
     */
    private void showResult(boolean success, String message, int progress) {
        // A result can arrive after the view has been detached; in that case nothing is dismissed
        // or posted.
        if (mPresenterView == null) {
            return;
        }
        mPresenterView.dimissProgressDialog();
        if (success) {
            // Posted only on success, carrying 0 or 1 so listeners can tell a field change from a
            // new avatar.
            RxEventBus.getInstance().post(new ProgressHolder(progress));
            mPresenterView.modifySuccess();
        } else {
            mPresenterView.modifyFailed(message);
        }
    }
}
