/*
 * List adapter for system message entities; its only delegate is SystemMessageDelegate, whose
 * isForItem accepts every item, so every row uses that one layout.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.systemmessage;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.message.system.SystemMessageEntity;

public class SystemMessageAdapter extends BaseListDelegationAdapter<SystemMessageEntity> {

  public SystemMessageAdapter(Context context) {
    super(context);
    delegatesManager.addDelegate(new SystemMessageDelegate(context));
  }
}
