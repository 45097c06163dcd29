/*
 * List adapter for the call-record screen; its only registered delegate, PhoneCallRecordDelegate,
 * renders the PhoneInfoEntity items in the DisplayItem list.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.accessibility.call;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class PhoneCallRecordAdapter extends BaseListDelegationAdapter<DisplayItem> {

    public PhoneCallRecordAdapter(Context context) {
        super(context);
        this.delegatesManager.addDelegate(new PhoneCallRecordDelegate(context));
    }
}
