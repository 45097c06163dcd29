/*
 * List adapter for DanInfoEntity rows. Its only delegate is DanDescriptionItemDelegate, which
 * accepts every item, so every row uses the same layout.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.dancertification.description;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.dan.DanInfoEntity;

public class DanDescriptionAdapter extends BaseListDelegationAdapter<DanInfoEntity> {

  public DanDescriptionAdapter(Context context) {
    super(context);
    delegatesManager.addDelegate(new DanDescriptionItemDelegate(context));
  }
}
