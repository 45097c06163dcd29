/*
 * Renders one PersonalMessageDetailEntity as a message row and turns taps on it into navigation or
 * event-bus posts. The list adapter reaches bindMessage through onBindViewHolder and then
 * bindItems, which pick the entity at the given position. Taps on the avatar or the names open a
 * personal home page. Taps on the more button or on the delete view post events that
 * PersonalHomeMessageFragment subscribes to. Each event carries the message id and the row
 * position captured at bind time.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.message;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.MomentUserTextView;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.personal.PersonalMessageDetailEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.MessageOptionsEvent;
import com.sj4399.gamehelper.wzry.event.NamedCounters;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.DateUtils;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

/**
 * 留言列表ItemDelegate
 */

public class MessageItemDelegate extends ListAdapterDelegate {

    /**
     * Kept for inflating rows, converting dp to px and casting to Activity when opening home
     * pages, so the delegate must be built with an Activity context.
     */
    private Context mContext;
    private LayoutInflater mInflater;

    public MessageItemDelegate(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Claims an item for this delegate only when it is a PersonalMessageDetailEntity; the cast to
     * DisplayItem means every list item must be a DisplayItem.
     */
    @Override
    protected boolean isForItem(@NonNull Object item, List items, int position) {
        return isMessageItem((DisplayItem) item, items, position);
    }

    protected boolean isMessageItem(@NonNull DisplayItem item, List<DisplayItem> items, int position) {
        return item instanceof PersonalMessageDetailEntity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return createMessageViewHolder(parent);
    }

    /**
     * Inflates the message row layout with attachToRoot false, so the RecyclerView adds the view
     * itself.
     */
    @NonNull
    public SwordViewHolder createMessageViewHolder(@NonNull ViewGroup parent) {
        View view = mInflater.inflate(R.layout.wzry_listitem_personal_message_layout, parent, false);
        return new SwordViewHolder(view);
    }

    /**
     * Forwards to the typed overload below, which is empty; the row content is set through
     * bindItems instead.
     */
    @Override
    protected void onBindItem(@NonNull Object item, @NonNull RecyclerView.ViewHolder holder) {
        onBindItem((DisplayItem) item, (SwordViewHolder) holder);
    }

    protected void onBindItem(@NonNull DisplayItem item, @NonNull SwordViewHolder holder) {

    }

    /**
     * The items argument is the whole adapter list passed as Object, so it is cast back to List
     * before the row at position is picked.
     */
    @Override
    public void onBindViewHolder(@NonNull Object items, int position, @NonNull RecyclerView.ViewHolder holder) {
        bindItems((List) items, position, holder);
    }

    @Override
    public void bindItems(@NonNull List items, int position, @NonNull RecyclerView.ViewHolder holder) {
        bindMessage((PersonalMessageDetailEntity) items.get(position), (SwordViewHolder) holder, position);
    }

    /**
     * Fills every view in the row from the entity and attaches throttled click handlers, so
     * repeated taps within the throttle window fire once.
     */
    protected void bindMessage(@NonNull final PersonalMessageDetailEntity entity, @NonNull SwordViewHolder holder, final int position) {
        SimpleDraweeView sdvIcon = (SimpleDraweeView) holder.findView(R.id.sdv_dynamic_user_icon);
        FrescoHelper.loadImage(sdvIcon, AppUtils.buildImageUrl(entity.uid));
        RxViewUtil.throttleClicks(sdvIcon, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                AppRouter.openPersonalHomePage((Activity) mContext, entity.uid);
            }
        });
        TextView tvLevel = (TextView) holder.findView(R.id.text_user_level);
        // The level badge is hidden when levelShow is null or empty, so a recycled row never keeps
        // a previous user's level.
        if (TextUtils.isEmpty(entity.levelShow)) {
            tvLevel.setVisibility(View.GONE);
        } else {
            tvLevel.setVisibility(View.VISIBLE);
            tvLevel.setText(entity.levelShow);
        }
        TextView tvOfficial = (TextView) holder.findView(R.id.text_dynamic_user_official);

        MomentUserTextView tvUserName = (MomentUserTextView) holder.findView(R.id.text_dynamic_user_name);
        tvUserName.setText(entity.nick);

        final TextView tvReply = (TextView) holder.findView(R.id.text_dynamic_comment_reply);
        final TextView tvReplyUserName = (TextView) holder.findView(R.id.text_dynamic_user_name_to);
        // Without a reply target the row shows a plain author name allowed up to 20 ems. With a
        // target, the author name is capped at 75dp so the reply marker and the target name fit on
        // the same line.
        if (TextUtils.isEmpty(entity.nickTo)) {
            tvReply.setVisibility(View.GONE);
            tvReplyUserName.setVisibility(View.GONE);
            tvUserName.setMaxEms(20);
        } else {
            tvReply.setVisibility(View.VISIBLE);
            tvReplyUserName.setVisibility(View.VISIBLE);
            tvUserName.setMaxWidth(DimenUtils.dip2px(mContext, 75.0F));
            tvReplyUserName.setText(entity.nickTo);
        }

        // Identity 0 hides the official badge; any other value, including negative ones, shows it.
        if (entity.identity == 0) {
            tvOfficial.setVisibility(View.GONE);
        } else {
            tvOfficial.setVisibility(View.VISIBLE);
        }

        holder.setText(R.id.text_dynamic_user_date, DateUtils.formatRelativeTime(entity.date));
        TextView operate = (TextView) holder.findView(R.id.text_dynamic_user_delete);
        // For messages written by the signed-in user, a tap on the delete view posts a NamedScore
        // holding the message id and row position; the fragment answers it with a delete
        // confirmation.
        if (UserManager.getInstance().isCurrentUser(entity.uid)) {
            operate.setVisibility(View.GONE);
            RxViewUtil.throttleClicks(operate, new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    RxEventBus.getInstance().post(new NamedCounters.NamedScore(entity.id, position));
                }
            });
        } else {
            operate.setVisibility(View.GONE);
        }

        holder.setText(R.id.text_dynamic_comment_content, entity.content);
        ImageView more = (ImageView) holder.findView(R.id.image_dynamic_btn_setting);
        // Logs the tap, then posts a MessageOptionsEvent with id, position, author and content;
        // the fragment uses it to open the delete or report popup.
        RxViewUtil.throttleClicks(more, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                AnalyticsManager.getInstance().trackPersonalLeavingMessageModule(mContext, "留言板列表点击");
                RxEventBus.getInstance().post(new MessageOptionsEvent(entity.id, position, entity.uid, entity.nick, entity.content));
            }
        });
        RxViewUtil.throttleClicks(tvUserName, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                AppRouter.openPersonalHomePage((Activity) mContext, entity.uid);
            }
        });
        // The reply-target name opens the home page of uidTo, not of the author.
        RxViewUtil.throttleClicks(tvReplyUserName, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                AppRouter.openPersonalHomePage((Activity) mContext, entity.uidTo);
            }
        });
    }
}
