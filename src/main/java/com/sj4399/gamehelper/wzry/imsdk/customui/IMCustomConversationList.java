package com.sj4399.gamehelper.wzry.imsdk.customui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWOnlineContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;
import com.alibaba.mobileim.utility.IMSmilyCache;
import com.alibaba.mobileim.utility.IMUtil;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.imsdk.IMManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 会话列表自定义UI
 */
public class IMCustomConversationList extends IMConversationListUI {

	/**
	 * View type ids: 0 for P2P rows, 1 for tribe rows. The type count comes from this array's
	 * length (2).
	 */
	private final int[] viewTypeArray = {0,1};

	/**
	 * Usable width for the latest-message preview, set once in initSmilyManager.
	 */
	private int contentWidth;

	public class ViewHolder {
		
		ImageView headView;// 头像
		TextView nameView;// 标题
		TextView unreadView; // 未读TextView
		TextView statusView; //是否上线textview
		TextView contentView;//最新消息
		TextView timeView;//最新消息时间
		
	}
	
	IMSmilyCache smilyManager;
	int defaultSmilySize = 0;

	/**
	 * Keyed by the raw latest-content string. Entries are never removed while this object lives.
	 */
	private Map<String, CharSequence> mSmilyContentCache =  new HashMap<String, CharSequence>();

	public IMCustomConversationList(Pointcut pointcut) {
		super(pointcut);
	}

	@Override
	public boolean needHideTitleView(Fragment fragment) {
		return true;
	}

	@Override
	public int getCustomBackgroundResId() {
		return R.color.default_background;
	}

	@Override
	public View getCustomEmptyViewInConversationUI(Context context) {
		TextView textView = new TextView(context);
		// Text is 15 sp, centered horizontally, with 60 px top padding.
		textView.setText("还没有会话哦，快去找人聊聊吧!");
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		textView.setPadding(0, 60, 0, 0);
		textView.setTextSize(15);
		return textView;
	}

	@Override
	public int getCustomItemViewTypeCount() {
		return viewTypeArray.length;
	}
	
	@Override
	public int getCustomItemViewType(YWConversation conversation) {
		if(conversation.getConversationType() == YWConversationType.P2P) {
			return viewTypeArray[0];
		} else if(conversation.getConversationType() == YWConversationType.Tribe) {
			return viewTypeArray[1];
		}
		// Types other than P2P and Tribe use the SDK's view type.
		return super.getCustomItemViewType(conversation);
	}

	@Override
	public View getCustomItemView(Fragment fragment,
			YWConversation conversation, View convertView, int itemViewType,
			YWContactHeadLoadHelper headLoadHelper, ViewGroup parent) {
		View itemView = null;
		// P2P rows are inflated once per recycled view; later calls reuse the holder stored in the
		// tag.
		if(itemViewType == viewTypeArray[0]) {
			ViewHolder holder;
			if(convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.wzry_chat_private_conversation_item, parent, false);
				holder.headView = (ImageView) convertView.findViewById(R.id.head);
				holder.nameView = (TextView) convertView.findViewById(R.id.name);
				holder.unreadView = (TextView) convertView.findViewById(R.id.unread);
				holder.statusView = (TextView) convertView.findViewById(R.id.status_msg_notify);
				holder.contentView = (TextView) convertView.findViewById(R.id.content);
				holder.timeView = (TextView) convertView.findViewById(R.id.private_chatting_time);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String name="";
			YWP2PConversationBody conversationBody = (YWP2PConversationBody) conversation.getConversationBody();
			YWIMKit imKit = IMManager.getInstance().getImKit();
			IYWContact contactProfileInfo = imKit.getContactService()
					.getContactProfileInfo(conversationBody.getContact().getUserId(), conversationBody.getContact().getAppKey());

			// Same name fallback as the click handler: contact show name, then profile show name,
			// else empty.
			if (!TextUtils.isEmpty(conversationBody.getContact().getShowName())){
				name = conversationBody.getContact().getShowName();
			} else if (contactProfileInfo != null && !TextUtils.isEmpty(contactProfileInfo.getShowName())) {
				name = contactProfileInfo.getShowName();
			}
			//设置头像
			headLoadHelper.setHeadView(holder.headView, conversation);
			//设置标题
			holder.nameView.setText(name);
			//设置最新消息
			setSmilyContent(fragment.getContext(), conversation.getLatestContent(), holder);
			//设置未读消息标记
			holder.unreadView.setVisibility(View.GONE);
			// The badge is hidden first, so a recycled row never keeps an old count. Example: 150
			// unread shows "99+", 99 shows "99".
			int count = conversation.getUnreadCount();
			if (count > 0){
				holder.unreadView.setVisibility(View.VISIBLE);
				if (count > 99) {
					holder.unreadView.setText("99+");
				} else {
					holder.unreadView.setText(String.valueOf(count));
				}
			}
			//设置时间
			holder.timeView.setText(IMUtil.getFormatTime(conversation.getLatestTimeInMillisecond(), imKit.getIMCore().getServerTime()));
			//是否在线
			setOnlieStatus(holder, conversationBody, imKit);
			itemView = convertView;
		} else if(itemViewType == viewTypeArray[1]){
			// Tribe rows are an empty plain View, so tribe conversations take up a row with
			// nothing drawn.
			if (convertView == null) {
				itemView = new View(fragment.getActivity());
			} else {
				itemView = convertView;
			}
		} else {
			itemView = super.getCustomItemView(fragment, conversation, convertView,
					itemViewType, headLoadHelper, parent);
		}
		return itemView;
	}

	/**
	 * Asks the SDK for one contact's online status. The badge changes only when the callback
	 * arrives.
	 */
	private void setOnlieStatus(final ViewHolder holder, YWP2PConversationBody conversationBody, YWIMKit imKit){
		IWxCallback callback = new IWxCallback() {
			@Override
			public void onSuccess(Object... result) {
				//result[0] 是Map类型，value为IYWOnlineContact
				Map map = (Map) result[0];
				if(map != null) {
					Set set = map.entrySet();
					Iterator iterator = set.iterator();
					while (iterator.hasNext()) {
						Map.Entry mapEntry = (Map.Entry) iterator.next();
						String userId = (String) mapEntry.getKey();
						IYWOnlineContact contact = (IYWOnlineContact) mapEntry.getValue();
						// Status 0 shows the badge; any other value hides it. With several
						// entries, the last one decides.
						if(contact.getOnlineStatus() == 0) {
							holder.statusView.setVisibility(View.VISIBLE);
						} else {
							holder.statusView.setVisibility(View.GONE);
						}
					}
				}
			}
			@Override
			public void onError(int errCode, String description) {
			}
			@Override
			public void onProgress(int progress) {
			}
		};
		// Only this conversation's contact is requested.
		List<IYWContact> contacts = new ArrayList<IYWContact>();
		contacts.add(conversationBody.getContact());
		imKit.getContactService().syncContactsOnlineStatus(contacts, callback);
	}

	/**
	 * The converted smiley text is cached per content string, so each distinct message is
	 * converted only once.
	 */
	private void setSmilyContent(Context context, String content, ViewHolder holder) {
		initSmilyManager(context);
		//直接进行缓存，提高性能
		if (content != null && holder.contentView.getPaint() != null) {
			CharSequence cahceContent = mSmilyContentCache.get(content);
			if (cahceContent != null) {
				holder.contentView.setText(cahceContent);
			} else {
				// Text is cut to contentWidth before the smiley spans are added. The cache stores
				// the cut result, so a width change would not reach cached entries.
				CharSequence ellipsizeEnd = TextUtils.ellipsize(content, holder.contentView.getPaint(), contentWidth, holder.contentView.getEllipsize());
				CharSequence text = smilyManager.getSmilySpan(context, String.valueOf(ellipsizeEnd), defaultSmilySize, false);
				mSmilyContentCache.put(content, text);
				holder.contentView.setText(text);
			}
		} else {
			// Reached when content is null or the view has no paint. A null content is a valid
			// HashMap key.
			CharSequence cahceContent = mSmilyContentCache.get(content);
			if (cahceContent != null) {
				holder.contentView.setText(cahceContent);
			} else {
				CharSequence text = smilyManager.getSmilySpan(context, content,
						defaultSmilySize, false);
				//缓存进HashMap里面
				mSmilyContentCache.put(content, text);
				holder.contentView.setText(text);
			}
		}
	}

	/**
	 * Runs its body only once; smiley size and contentWidth are then fixed for this object's life.
	 */
	private void initSmilyManager(Context context) {
		if (smilyManager == null) {
			smilyManager = IMSmilyCache.getInstance();
			defaultSmilySize = (int) context.getResources().getDimension(R.dimen.aliwx_smily_column_width);
			// Example: 1080 px screen, 10 px side margin, 50 px head, 20 px right margin gives
			// 1080 - 20 - 50 - 20 = 990 px.
			contentWidth = context.getResources().getDisplayMetrics().widthPixels
					- context.getResources().getDimensionPixelSize(R.dimen.aliwx_column_up_unit_margin) * 2
					- context.getResources().getDimensionPixelSize(R.dimen.aliwx_common_head_size)
					- context.getResources().getDimensionPixelSize(R.dimen.aliwx_message_content_margin_right);
		}
	}
	
}
