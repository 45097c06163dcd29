/*
 * Adapter for selected contacts using SelectedContactDelegate. remove ignores null; otherwise it
 * deletes the entity from the item list and redraws the whole list.
 */
package com.sj4399.gamehelper.wzry.app.ui.contacts.adapter;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.contact.ContactEntity;

public class ContactSeletedAdapter extends BaseListDelegationAdapter<ContactEntity> {

    public ContactSeletedAdapter(Context context) {
        super(context);
        delegatesManager.addDelegate(new SelectedContactDelegate(context));
    }

    public void remove(ContactEntity entity) {
        if (entity != null) {
            mItemDatas.remove(entity);
            notifyDataSetChanged();
        }
    }
}
