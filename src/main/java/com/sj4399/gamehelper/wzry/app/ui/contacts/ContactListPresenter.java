/*
 * Fetches the contact list from the contact service and keeps the presenter's dataList and its
 * view in step with it. loadData starts the request, unwraps the result and ends the subscription
 * at the DESTROY lifecycle event. A success goes to handleContactList and an error to
 * onLoadFailed, and both paths call loadCompleted first.
 */
package com.sj4399.gamehelper.wzry.app.ui.contacts;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.contact.ContactEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;

public class ContactListPresenter extends ContactListContract.Presenter {
    private int contactType;

    public ContactListPresenter(int contactType) {
        this.contactType = contactType;
    }

    @Override
    void loadData() {
        // The loading indicator appears only while nothing is listed yet, so a reload with rows
        // already shown keeps those rows visible.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }
        ServiceLocator.getContactService()
                .getContactList()
                .compose(ResultTransformers.<PageListEntity<ContactEntity>>unwrapResult())
                .compose(RxTransformers.<PageListEntity<ContactEntity>>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<PageListEntity<ContactEntity>>() {
                    @Override
                    public void onSuccess(PageListEntity<ContactEntity> contactList) {
                        handleContactList(contactList);
                    }

                    @Override
                    public void onError(int errcode, String message) {
                        mPresenterView.loadCompleted();
                        // onLoadFailed is told whether the list is still empty, so a failed reload
                        // can be handled apart from a failed first load.
                        onLoadFailed(dataList.isEmpty(), errcode, message);

                    }
                });
    }

    protected void handleContactList(PageListEntity<ContactEntity> contactList) {
        mPresenterView.loadCompleted();
        // A null result leaves the current rows untouched; otherwise dataList is replaced, not
        // appended to.
        if (contactList != null) {
            dataList.clear();
            dataList.addAll(contactList.list);
            mPresenterView.showNewListData(contactList.list);
        }
    }

    public void onSelectedChanged(int selectedNum) {

    }
}
