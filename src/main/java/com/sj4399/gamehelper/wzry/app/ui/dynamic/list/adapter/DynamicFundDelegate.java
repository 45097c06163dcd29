/*
 * Renders the card row attached to a dynamic post: a square icon sized from space_dp_45, the card
 * title, and its text, or a default string when the text is empty. Tapping the card area routes by
 * item.type to the fund screen with argument 0 or 1, to a topic detail, or to a compatibility
 * toast. The context must be an Activity, since the click handler casts it.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.list.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicFundEntity;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class DynamicFundDelegate
		extends
		ListAdapterDelegate<DynamicFundEntity, DisplayItem, SwordViewHolder> {

	protected Context context;

	protected LayoutInflater inflater;

	private String actionPrefix = "";

	public DynamicFundDelegate(Context context, String actionPrefix) {
		this.context = context;
		this.actionPrefix = actionPrefix;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	@NonNull
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
		return createViewHolder(parent);
	}

	@Override
	protected boolean isForItem(@NonNull DisplayItem item,
	                                List<DisplayItem> items, int position) {
		return item instanceof DynamicFundEntity;
	}

	@NonNull
	public SwordViewHolder createViewHolder(@NonNull ViewGroup parent) {
		return new SwordViewHolder(inflater.inflate(R.layout.wzry_listitem_dynamic_fund_layout, parent, false));
	}

	@Override
	protected void onBindItem(@NonNull final DynamicFundEntity item,
	                          @NonNull SwordViewHolder holder) {

		SimpleDraweeView iconView = holder.findView(R.id.sdv_dynamic_fund_icon);
		// The same pixel size is used for width and height, so Fresco gets a square request.
		int iconW = context.getResources().getDimensionPixelSize(R.dimen.space_dp_45);
		FrescoHelper.loadImage(iconView, item.icon, iconW, iconW);
		holder.setText(R.id.text_dynamic_fund_name, item.title);

		// Both branches set the text so a recycled holder never keeps another card's content.
		if (TextUtils.isEmpty(item.content)) {
			holder.setText(R.id.text_dynamic_fund_invite,
					ResourceUtil.getString(R.string.default_topic_content));
		} else {
			holder.setText(R.id.text_dynamic_fund_invite, item.content);
		}

		RelativeLayout fundContentLayout = holder.findView(R.id.rlayout_fund_content);
		RxViewUtil.throttleClicks(fundContentLayout, new Action1() {
			@Override
			public void call(Object o) {
				// Types 1 and 2 map to fund-screen arguments 0 and 1. Type 3 is a topic card;
				// status "1" marks it deleted, so a toast is shown instead of opening it.
				if (item.type == 1) {
					AppRouter.openFundActivity((Activity) context, 0);
				} else if (item.type == 2) {
					AppRouter.openFundActivity((Activity) context, 1);
				} else if (item.type == 3) {
					if ("1".equals(item.status)) {
						ToastUtils.show(context, "该话题已被删除");
					} else {
						AppRouter.openTopicDetail((Activity) context, item.cardId);
					}
				} else {
					// Any other type value, e.g. 0 or 4, ends here.
					ToastUtils.show(context, R.string.version_compatibility_tip);
				}
			}
		});
	}
}
