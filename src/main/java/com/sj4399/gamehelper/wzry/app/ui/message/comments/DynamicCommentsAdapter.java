/*
 * Adapts comment entities to the list through one delegate that claims every item, so all rows
 * share one layout and one binding path.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.comments;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.message.comments.DynamicCommentsEntity;

public class DynamicCommentsAdapter extends BaseListDelegationAdapter<DynamicCommentsEntity> {

    public DynamicCommentsAdapter(Context context) {
        super(context);
        // The context must be an Activity, because the delegate casts it to Activity for
        // navigation.
        this.delegatesManager.addDelegate(new DynamicCommentsDelegate(context));
    }
}
