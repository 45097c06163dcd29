/*
 * Sets up the list adapter for exchange records by registering one delegate, built with the
 * context and user id, that binds every row.
 */
package com.sj4399.gamehelper.wzry.app.ui.record.adapter;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.record.ExchangeRecordEntity;

public class ExchangeRecordAdapter extends BaseListDelegationAdapter<ExchangeRecordEntity> {
    public ExchangeRecordAdapter(Context context, String userId) {
        super(context);
        delegatesManager.addDelegate(new ExchangeRecordDelegate(context,userId));
    }
}
