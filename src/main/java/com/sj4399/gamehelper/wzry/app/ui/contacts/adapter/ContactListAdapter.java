/*
 * Adapter for ContactEntity rows with one ContactListItemDelegate registered, so each contact is
 * drawn with the contact row layout.
 */
package com.sj4399.gamehelper.wzry.app.ui.contacts.adapter;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.contact.ContactEntity;

public class ContactListAdapter extends BaseListDelegationAdapter<ContactEntity> {

    public ContactListAdapter(Context context) {
        super(context);
        delegatesManager.addDelegate(new ContactListItemDelegate(context));
    }

}
