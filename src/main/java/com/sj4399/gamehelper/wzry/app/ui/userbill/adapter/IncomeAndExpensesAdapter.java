/*
 * Lists coin entries through one delegate that renders every row; the flag, passed straight to
 * that delegate, picks income or expenses wording.
 */
package com.sj4399.gamehelper.wzry.app.ui.userbill.adapter;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.userbill.CoinEntity;

public class IncomeAndExpensesAdapter extends BaseListDelegationAdapter<CoinEntity> {
    public IncomeAndExpensesAdapter(Context context, int flag) {
        super(context);

        delegatesManager.addDelegate(new IncomeExpensesDelegate(context, flag));
    }
}
