/*
 * Adapter for the horizontal visitor strip, with VisitorDelegate as its sole delegate for every
 * PersonalHomePageVisitEntity.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.adapter;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.personal.PersonalHomePageVisitEntity;

public class VisitorAdapter extends BaseListDelegationAdapter<PersonalHomePageVisitEntity> {
    public VisitorAdapter(Context context) {
        super(context);

        delegatesManager.addDelegate(new VisitorDelegate(context));
    }
}
