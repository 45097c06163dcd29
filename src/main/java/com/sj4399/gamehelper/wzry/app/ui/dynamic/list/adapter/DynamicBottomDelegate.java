/*
 * Renders the praise-and-comment bar under each dynamic post. A bind call runs through
 * onBindViewHolder and bindItems to bindPraiseAndComment, which receives the row's position.
 * Praise updates the entity and views at once, then posts an event with the post id and position
 * on the event bus. Comment opens the post's detail screen after login and ban checks. The context
 * must be an Activity, since both handlers cast it.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.list.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicBottomEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.TextCounts;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

/**
 * 本类用来处理点赞和评论
 */
public class DynamicBottomDelegate
		extends ListAdapterDelegate {

	protected Context context;
	protected LayoutInflater inflater;
	/**
	 * Prepended to the comment action string sent to analytics.
	 */
	private String actionPrefix = "";

	private void bindBottomEntity(@NonNull final DynamicBottomEntity item,
	                              @NonNull SwordViewHolder holder) {
	}

	public DynamicBottomDelegate(Context context, String prefix) {
		this.context = context;
		this.actionPrefix = prefix;
		this.inflater = LayoutInflater.from(context);
	}

	protected boolean isBottomItem(@NonNull DisplayItem item,
	                               List<DisplayItem> items, int position) {
		return item instanceof DynamicBottomEntity;
	}

	@NonNull
	public SwordViewHolder createViewHolder(@NonNull ViewGroup parent) {
		return new SwordViewHolder(inflater.inflate(R.layout.wzry_include_dynamic_follow_praise_layout, parent, false));
	}

	/**
	 * The raw items object is the adapter's list, so bindItems looks the row up by index.
	 */
	@Override
	public void onBindViewHolder(@NonNull Object items, int i, @NonNull RecyclerView.ViewHolder holder) {
		bindItems((List) items, i, holder);
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
		return createViewHolder(viewGroup);
	}

	@Override
	public void bindItems(@NonNull List items, int position, @NonNull RecyclerView.ViewHolder holder) {
		bindPraiseAndComment((DisplayItem) items.get(position), (SwordViewHolder) holder, position);
	}

	@Override
	protected boolean isForItem(@NonNull Object item, List items, int position) {
		return isBottomItem((DisplayItem) item, items, position);
	}

	@Override
	protected void onBindItem(@NonNull Object item, @NonNull RecyclerView.ViewHolder holder) {
		bindBottomEntity((DynamicBottomEntity) item, (SwordViewHolder) holder);
	}

	protected void bindPraiseAndComment(@NonNull DisplayItem item,
	                                    @NonNull SwordViewHolder holder, final int position) {
		// The cast relies on isForItem having matched only DynamicBottomEntity rows.
		final DynamicBottomEntity entity = (DynamicBottomEntity) item;
		// 点赞
		LinearLayout praiseLayout = holder.findView(R.id.llayout_dynamic_btn_praise);
		final TextView praiseTextView = holder.findView(R.id.text_dynamic_btn_praise);
		final ImageView praiseImageView = holder.findView(R.id.image_dynamic_btn_praise);
		// Both states are set explicitly because a recycled holder may still show the other one.
		if (entity.praise) {
			praiseImageView.setImageResource(R.drawable.icon_dynamic_thumb_up_selected);
			praiseTextView.setTextColor(ResourceUtil.getColor(R.color.color_dynamic_send_btn_select));
		} else {
			praiseImageView.setImageResource(R.drawable.icon_dynamic_thumb_up_normal);
			praiseTextView.setTextColor(ResourceUtil.getColor(R.color.color_dynamic_recommend_date_text));
		}

		praiseTextView.setText(entity.praiseNum);

		RxViewUtil.throttleClicks(praiseLayout, new Action1() {
			@Override
			public void call(Object o) {
				// An already-praised post only shows a toast, so a praise is never counted twice.
				if (entity.praise) {
					ToastUtils.show(context, ResourceUtil.getString(R.string.dynamic_praise_toast_again));
				} else {

					// A true result ends the handler before any state changes.
					if (UserManager.getInstance().loginIfNeeded((Activity) context)) {
						return;
					}
					// The shared entity is updated in place, so the flag and count survive a
					// rebind. praiseNum must hold a decimal integer, e.g. "12" becomes "13".
					entity.praise = true;
					int count = Integer.parseInt(entity.praiseNum) + 1;
					entity.praiseNum = String.valueOf(count);
					praiseImageView.setImageResource(R.drawable.icon_dynamic_thumb_up_selected);
					praiseTextView.setText(entity.praiseNum);
					praiseTextView.setTextColor(ResourceUtil.getColor(R.color.color_dynamic_send_btn_select));
					ToastUtils.show(context, R.string.dynamic_praise_toast_success);
					// Subscribers get the post id and row position from this event; this class
					// sends no request itself.
					RxEventBus.getInstance().post(new TextCounts.NamedTotal(entity.id, position));
				}
			}
		});

		// 评论
		LinearLayout commentLayout = holder.findView(R.id.llayout_dynamic_btn_comment);
		TextView commentTextView = holder.findView(R.id.text_dynamic_btn_comment);
		commentTextView.setText(entity.commentNum);
		RxViewUtil.throttleClicks(commentLayout, new Action1() {
			@Override
			public void call(Object o) {

				// Commenting needs a logged-in user who is not banned from posting. A banned user
				// sees a dialog built from the stored ban data instead.
				if (UserManager.getInstance().loginIfNeeded((Activity) context)) {
					return;
				}

				if (UserManager.getInstance().isPostBanned()) {
					DialogFactory.createBanPostDialogFromEntity(context, UserManager.getInstance()
					                                                                .getUserBanPost())
					             .show();
				} else {
					// The analytics label is the prefix followed by the comment action string.
					AnalyticsManager.getInstance()
					                .trackDynamicCommentButton(WzryApplication.getContext(),
							                actionPrefix + ResourceUtil.getString(R.string.dynamic_action_comment));
					AppRouter.openDynamicDetail((Activity) context, entity.id, true);
				}
			}
		});

	}
}
