/*
 * Binds each received leave message to a row showing avatar, nick, relative time, a sex icon, and
 * a type label with title and content that differ for replies. The delegate accepts every item and
 * creates holders from one layout. onBindViewHolder routes through bindItems to bindMessageItem,
 * while the typed bindItemHolder path has an empty body. Tapping the avatar opens the sender's
 * home page, and a long press posts a DeleteCommentEvent that the fragment turns into a delete
 * confirmation.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.leavemessage;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.message.leavemessage.LeaveMessageEntity;
import com.sj4399.gamehelper.wzry.event.DeleteCommentEvent;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.TextFormatUtils;

import java.util.List;

/**
 * 收到的留言列表
 */
public class LeaveMessageViewHolderAdapter extends ListAdapterDelegate
{

	/**
	 * Cast to Activity in the avatar click, so this delegate must be built with an Activity
	 * context.
	 */
	private Context context;
	private LayoutInflater layoutInflater;

	@Override
	protected void onBindItem(@NonNull Object item, @NonNull RecyclerView.ViewHolder holder) {
		bindItemHolder((LeaveMessageEntity) item, (SwordViewHolder) holder);
	}

	@Override
	protected boolean isForItem(@NonNull Object item, List items, int position) {
		// Calls the typed overload below, which returns true, so this delegate accepts every item.
		return isForItem((LeaveMessageEntity) item, items, position);
	}

	@Override
	public void onBindViewHolder(@NonNull Object items, int position, @NonNull RecyclerView.ViewHolder holder) {
		// Treats the untyped items argument as the list and hands it to bindItems.
		bindItems((List) items, position, holder);
	}

	@Override
	@NonNull
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
		return createItemHolder(parent);
	}

	public LeaveMessageViewHolderAdapter(Context context) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
	}

	protected boolean isForItem(@NonNull LeaveMessageEntity item,
			List<LeaveMessageEntity> items, int position)
	{
		return true;
	}

	@NonNull
	public SwordViewHolder createItemHolder(@NonNull ViewGroup parent) {
		// attachToRoot is false so that the list attaches the row itself.
		return new SwordViewHolder(layoutInflater.inflate(R.layout.wzry_listitem_received_leave_message,parent,false));
	}

	protected void bindItemHolder(@NonNull LeaveMessageEntity item, @NonNull SwordViewHolder holder)
	{
	}

	@Override
	public void bindItems(@NonNull List items, int position, @NonNull RecyclerView.ViewHolder holder) {
		// Looks the entity up by position in the given list, so items and position must refer to
		// the same list.
		bindMessageItem((LeaveMessageEntity) items.get(position), (SwordViewHolder) holder, position);
	}

	protected void bindMessageItem(@NonNull final LeaveMessageEntity entity, @NonNull
	SwordViewHolder holder, final int position)
	{
		SimpleDraweeView userIcon = (SimpleDraweeView) holder.findView(R.id.sdv_message_user_icon);
		// The avatar URL is built from the entity's uid.
		FrescoHelper.loadImage(userIcon, AppUtils.buildImageUrl(entity.uid));
		holder.setText(R.id.text_message_user_name, entity.nick);
		// date is converted to a string before it is formatted as a relative time.
		holder.setText(R.id.text_message_publish, TextFormatUtils.formatRelativeTime(String.valueOf(entity.date)));
		TextView title = (TextView) holder.findView(R.id.text_message_leave_title);
		ImageView sex = (ImageView) holder.findView(R.id.image_message_user_sex);
		// sex 0 hides the icon, while 1 and 2 show the man or woman icon; each branch sets
		// visibility because holders are reused across rows.
		if (entity.sex == 0) {
			sex.setVisibility(View.GONE);
		} else if (entity.sex == 1) {
			sex.setVisibility(View.VISIBLE);
			sex.setImageResource(R.drawable.icon_man);
		} else if (entity.sex == 2) {
			sex.setVisibility(View.VISIBLE);
			sex.setImageResource(R.drawable.icon_woman);
		}

		TextView content = (TextView) holder.findView(R.id.text_praise_leave_content);
		// A reply shows title and content under the reply label; a plain message puts its content
		// in the title view and hides the content view. Example: reply false with content "hi"
		// shows "hi" on the title line.
		if (entity.reply) {
			title.setText(entity.title);
			content.setText(entity.content);
			holder.setText(R.id.text_message_leave_type, ResourceUtil.getString(R.string.text_rely_leave_message));
			content.setVisibility(View.VISIBLE);
		} else {
			holder.setText(R.id.text_message_leave_type, ResourceUtil.getString(R.string.message_manager_leave));
			title.setText(entity.content);
			content.setVisibility(View.GONE);
		}

		userIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens entity.uid, unlike the fragment's row click, which opens masterUid.
				AppRouter.openPersonalHomePage((Activity) context, entity.uid);
			}
		});

		holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				// id is parsed from its string form; 6 and the position at bind time travel with
				// the event to MessageTipManager.deleteMessage after confirmation.
				RxEventBus.getInstance().post(new DeleteCommentEvent(Integer.parseInt(entity.id),
						6, position));
				// Returning true consumes the long press, so it does not also count as a click on
				// the row.
				return true;
			}
		});
	}
}
