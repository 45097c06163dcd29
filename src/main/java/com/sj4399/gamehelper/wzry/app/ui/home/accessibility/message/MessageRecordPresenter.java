/*
 * Loads the stored message records off the main thread and hands them to the record view. loadData
 * reads the repository on an IO thread, switches to the main thread, and then shows either the
 * list or the empty-state text. The subscription is tied to the view's lifecycle and ends at
 * DESTROY.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.accessibility.message;

import android.content.Context;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.local.db.MessageInfoRepository;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.accessibility.MessageInfoEntity;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MessageRecordPresenter extends MessageRecordContract.MessageRecordBasePresenter {
    private static final String TAG = MessageRecordPresenter.class.getSimpleName();
    private Context context;

    public MessageRecordPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void loadData(int type) {
        Observable.create(new Observable.OnSubscribe<List<MessageInfoEntity>>() {
            @Override
            public void call(Subscriber<? super List<MessageInfoEntity>> subscriber) {
                //后台执行
                try {
                    // Only onNext is emitted. A repository exception is caught and passed to
                    // onError so it reaches the error action below.
                    subscriber.onNext(new MessageInfoRepository(context).queryMessages());
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformers.<List<MessageInfoEntity>>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new Action1<List<MessageInfoEntity>>() {
                    // A null result and an empty result both show the empty text. loadCompleted
                    // runs only when there is at least one record, and before the list is shown.
                    @Override
                    public void call(List<MessageInfoEntity> messages) {
                        //主线程执行
                        if (messages != null && messages.size() > 0) {
                            ((MessageRecordContract.IView) mPresenterView).loadCompleted();
                            // A List<MessageInfoEntity> cannot be passed as a List<DisplayItem>
                            // because Java generics are invariant, so the items are copied into a
                            // new list of the wider type.
                            List<DisplayItem> list = new ArrayList<>();
                            list.addAll(messages);
                            ((MessageRecordContract.IView) mPresenterView).showNewListData(list);
                        } else {
                            ((MessageRecordContract.IView) mPresenterView).showEmpty(ResourceUtil.getString(R.string.current_shielding_nothing), null);
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed read is logged and shows the same empty text as no records.
                        Logger.error(TAG, "error:  " + throwable);
                        ((MessageRecordContract.IView) mPresenterView).showEmpty(ResourceUtil.getString(R.string.current_shielding_nothing), null);
                    }
                });
    }
}
