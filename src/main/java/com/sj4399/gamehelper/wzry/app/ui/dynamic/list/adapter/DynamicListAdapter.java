/*
 * Builds the list adapter for the dynamic feed by registering six row delegates on the inherited
 * delegatesManager. Four of them also receive the action prefix. Each delegate whose code appears
 * here claims rows by runtime type.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.list.adapter;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class DynamicListAdapter extends BaseListDelegationAdapter<DisplayItem> {

	public DynamicListAdapter(Context context, String actionPrefix) {
		super(context);

		delegatesManager.addDelegate(new ListIntervalAdapter(context));
		delegatesManager.addDelegate(new DynamicHeaderAdapter(context, actionPrefix));
		delegatesManager.addDelegate(new DynamicImageAdapter(context, actionPrefix));
		delegatesManager.addDelegate(new DynamicFundDelegate(context, actionPrefix));
		delegatesManager.addDelegate(new DynamicAtDelegate(context));
		delegatesManager.addDelegate(new DynamicBottomDelegate(context, actionPrefix));
	}
}
