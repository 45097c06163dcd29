package com.sj4399.gamehelper.wzry.app.ui.contacts;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.contact.ContactEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;

/**
 * Loads the contact list and mirrors it into dataList for the view.
 */
public class ContactListPresenter extends ContactListContract.Presenter {
    private int contactType;

    public ContactListPresenter(int contactType) {
        this.contactType = contactType;
    }

    @Override
    void loadData() {
        // The loading state is shown only when nothing is displayed yet, so a reload keeps the
        // existing rows on screen.
        if (dataList.isEmpty()) {
            view.showLoading();
        }
        ServiceLocator.getContactService()
                .getContactList()
                .compose(ResultTransformers.<PageListEntity<ContactEntity>>unwrapResult())
                .compose(RxTransformers.<PageListEntity<ContactEntity>>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<PageListEntity<ContactEntity>>() {
                    @Override
                    public void onSuccess(PageListEntity<ContactEntity> contactList) {
                        handleContactList(contactList);
                    }

                    @Override
                    public void onError(int errcode, String message) {
                        view.loadCompleted();
                        // dataList.isEmpty() tells the error handler whether any rows are
                        // currently shown.
                        handleLoadError(dataList.isEmpty(), errcode, message);

                    }
                });
    }

    protected void handleContactList(PageListEntity<ContactEntity> contactList) {
        view.loadCompleted();
        // A null result leaves the previous rows in place. A non-null one replaces them entirely
        // rather than appending.
        if (contactList != null) {
            dataList.clear();
            dataList.addAll(contactList.list);
            view.showNewListData(contactList.list);
        }
    }

    @Override
    public void onSelectedChanged(int selectedNum) {

    }
}
