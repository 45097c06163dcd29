/*
 * Loads every stored call record from CallRecordStore on an IO thread and hands it to the view on
 * the main thread. loadData ignores the page number, so each call reloads the full list. A
 * non-empty result is copied into a DisplayItem list and shown. An empty, null or failed result
 * shows the same empty-state message. The subscription ends at the lifecycle DESTROY event.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.accessibility.call;

import android.content.Context;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.local.db.CallRecordStore;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.accessibility.PhoneInfoEntity;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PhoneCallRecordPresenter extends PhoneCallRecordContract.Presenter {
    /**
     * Kept so that a new CallRecordStore can be built on each load.
     */
    private Context context;
    private static final String TAG = PhoneCallRecordPresenter.class.getSimpleName();

    public PhoneCallRecordPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void loadData(int page) {
        Observable.create(new Observable.OnSubscribe<List<PhoneInfoEntity>>() {
            @Override
            public void call(Subscriber<? super List<PhoneInfoEntity>> subscriber) {
                queryRecords(subscriber);
            }

            public void queryRecords(Subscriber<? super List<PhoneInfoEntity>> subscriber) {
                // Any exception from the store, not just IO errors, is passed to onError, so the
                // error branch below shows the empty state.
                try {
                    CallRecordStore callRecordStore = new CallRecordStore(context);
                    List<PhoneInfoEntity> dataList = callRecordStore.getRecords();
                    subscriber.onNext(dataList);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformers.<List<PhoneInfoEntity>>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new Action1<List<PhoneInfoEntity>>() {
                    @Override
                    public void call(List<PhoneInfoEntity> phoneRecordList) {
                        showRecords(phoneRecordList);
                    }

                    public void showRecords(List<PhoneInfoEntity> phoneRecordList) {
                        if (phoneRecordList != null && phoneRecordList.size() > 0) {
                            // Called before showNewListData, which also reads CallRecordStore to
                            // fill in the header counts.
                            mPresenterView.loadCompleted();
                            // The copy widens List<PhoneInfoEntity> to List<DisplayItem>, which
                            // the view's list type requires; a List<PhoneInfoEntity> cannot be
                            // passed as List<DisplayItem> directly.
                            List<DisplayItem> data = new ArrayList<>();
                            data.addAll(phoneRecordList);
                            mPresenterView.showNewListData(data);
                        } else {
                            mPresenterView.showEmpty(ResourceUtil.getString(R.string.current_shielding_nothing), null);
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logError(throwable);
                        // Errors are logged and then shown exactly like an empty result, so the
                        // user sees no separate error state.
                        mPresenterView.showEmpty(ResourceUtil.getString(R.string.current_shielding_nothing), null);
                    }

                    public void logError(Throwable throwable) {
                        Logger.error(TAG, "error:  " + throwable);
                    }
                });
    }
}
