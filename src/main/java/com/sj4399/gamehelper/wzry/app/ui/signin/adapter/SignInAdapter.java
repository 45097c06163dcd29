/*
 * Sign-in list adapter that routes each SignIndexInfoEntity to SignIndexDelegate and each
 * SignMenuEntity to SignMenuDelegate.
 */
package com.sj4399.gamehelper.wzry.app.ui.signin.adapter;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

/**
 * 签到列表Adapter
 */
public class SignInAdapter extends BaseListDelegationAdapter<DisplayItem> {
    public SignInAdapter(Context context) {
        super(context);
        this.delegatesManager.addDelegate(new SignIndexDelegate(context));
        this.delegatesManager.addDelegate(new SignMenuDelegate(context));
    }
}
