/*
 * Delegation adapter for praise rows; every row is drawn by the one ReceivedPraiseDelegate
 * registered in the constructor.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.praise;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.message.praise.PraiseEntity;

public class ReceivedPraiseAdapter extends BaseListDelegationAdapter<PraiseEntity> {

    public ReceivedPraiseAdapter(Context context) {
        super(context);
        this.delegatesManager.addDelegate(new ReceivedPraiseDelegate(context));
    }
}
