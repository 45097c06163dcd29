/*
 * Adapter for the praise list that registers one PraiseItemDelegate, so every row is drawn by that
 * delegate with the same context.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.praise.adapter;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.dynamic.PraiseInfoEntity;

public class PraiseListAdapter extends BaseListDelegationAdapter<PraiseInfoEntity> {

    public PraiseListAdapter(Context mContext) {
        super(mContext);
        delegatesManager.addDelegate(new PraiseItemDelegate(mContext));
    }
}
