/*
 * Fetches the contact list by passing common request parameters to a ContactApi proxy that
 * RetrofitFactory creates once per instance; the Observable carries a paged list of contacts
 * wrapped in ResponseData.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.contacts;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.contact.ContactEntity;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.ContactApi;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;

import rx.Observable;

public class ContactServiceImpl implements IContactService {

    private ContactApi contactApi;

    public ContactServiceImpl() {
        contactApi = RetrofitFactory.createService(ContactApi.class);
    }

    @Override
    public Observable<ResponseData<PageListEntity<ContactEntity>>> getContactList() {
        // No paging or filter arguments are sent, only the common parameters.
        return contactApi.getContactList(RequestParams.buildCommonParams());
    }
}
