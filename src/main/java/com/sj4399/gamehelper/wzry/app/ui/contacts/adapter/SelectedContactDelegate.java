/*
 * Draws each selected contact as an avatar only. Rows are inflated from
 * wzry_listitem_selected_contacts, and onBindItem loads the image URL that AppUtils builds from
 * the contact's uid into the SimpleDraweeView through FrescoHelper.
 */
package com.sj4399.gamehelper.wzry.app.ui.contacts.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.contact.ContactEntity;
import com.sj4399.gamehelper.wzry.utils.AppUtils;

import java.util.List;

public class SelectedContactDelegate extends ListAdapterDelegate<ContactEntity, ContactEntity, SwordViewHolder> {

    private LayoutInflater inflater;

    public SelectedContactDelegate(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean isForItem(@NonNull ContactEntity contactEntity, List<ContactEntity> list, int i) {
        // True for every non-null item, so this delegate takes all rows of its adapter.
        return contactEntity instanceof ContactEntity;
    }

    @NonNull
    @Override
    public SwordViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new SwordViewHolder(inflater.inflate(R.layout.wzry_listitem_selected_contacts, parent, false));
    }

    @Override
    protected void onBindItem(@NonNull ContactEntity contactEntity, @NonNull SwordViewHolder holder) {
        SimpleDraweeView sdv = (SimpleDraweeView) holder.findView(R.id.contact_selected_item_sdv);
        // No other field of the contact is shown, so two contacts with the same uid look the same.
        FrescoHelper.loadImage(sdv, AppUtils.buildImageUrl(contactEntity.uid));
    }
}
