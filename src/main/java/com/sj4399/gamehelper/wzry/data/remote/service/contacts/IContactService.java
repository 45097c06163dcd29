/*
 * Contract for loading the contact list as an Observable of a paged ResponseData, implemented by
 * ContactServiceImpl.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.contacts;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.contact.ContactEntity;

import rx.Observable;

public interface IContactService {
    Observable<ResponseData<PageListEntity<ContactEntity>>> getContactList();
}
