/*
 * List adapter for VisitorEntity rows. Its only registered delegate is VisitorDelegate, which
 * accepts every item and draws each row.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.visitor;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.visitor.VisitorEntity;

public class VisitorAdapter extends BaseListDelegationAdapter<VisitorEntity> {

    public VisitorAdapter(Context context) {
        super(context);

        delegatesManager.addDelegate(new VisitorDelegate(context));
    }
}
