/*
 * Renders one comment row: avatar, user name, text and relative time, plus a reply button and a
 * nested list of replies. A comment whose id is "-1" shows a fixed time text, a visible tip and no
 * reply button. Tapping reply posts a CommentDraft on the RxEventBus. CommentReplyAdapter draws
 * the nested replies, each formatted as a colored name, " : " and the reply text.
 */
package com.sj4399.gamehelper.wzry.app.ui.comment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sj4399.android.sword.recyclerview.SimpleBaseAdapter;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.LayoutAdapterDelegate;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.Spanny;
import com.sj4399.android.sword.widget.LinearListView;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.spannable.ColorClickableSpan;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.comment.CommentItemEntity;
import com.sj4399.gamehelper.wzry.data.model.comment.ReplyItemEntity;
import com.sj4399.gamehelper.wzry.event.CommentDraft;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.TextFormatUtils;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;
import com.sj4399.gamehelper.wzry.utils.ViewUtils;

import java.util.List;

import rx.functions.Action1;

public class CommentItemDelegate extends LayoutAdapterDelegate<CommentItemEntity, DisplayItem> {

    public CommentItemDelegate(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_listitem_comment_layout;
    }

    @Override
    protected boolean isForItem(@NonNull DisplayItem item, List<DisplayItem> items, int position) {
        return item instanceof CommentItemEntity;
    }

    @Override
    protected void onBindItem(@NonNull final CommentItemEntity entity, @NonNull final SwordViewHolder holder) {
        holder.loadImage(R.id.sdv_comment_item_avatar, AppUtils.buildImageUrl(entity.uid));
        holder.setText(R.id.text_comment_item_user, entity.username);
        holder.setText(R.id.text_comment_item_content, entity.comment);
        holder.setText(R.id.text_comment_item_time, TextFormatUtils.formatRelativeTime(entity.timeu));

        TextView mTipTv = (TextView) holder.findView(R.id.text_comment_item_tip);
        final ImageButton mCommentItemReplyImg = (ImageButton) holder.findView(R.id.img_comment_item_reply);
        // Both branches set visibility and time explicitly because holders are reused: a view last
        // bound to a "-1" row would otherwise keep its hidden reply button and visible tip. The
        // "-1" branch also overwrites the time set above with fixed text.
        if (entity.id.equals("-1")) {
            mCommentItemReplyImg.setVisibility(View.GONE);
            holder.setText(R.id.text_comment_item_time, "刚刚");
            ViewUtils.setViewVisible(mTipTv,true);
        } else {
            mCommentItemReplyImg.setVisibility(View.VISIBLE);
            holder.setText(R.id.text_comment_item_time, TextFormatUtils.formatRelativeTime(entity.timeu));
            ViewUtils.setViewVisible(mTipTv,false);
        }

        // The draft carries the comment's id, its username and the entity itself, matching the
        // commentId and item arguments that replyComment takes.
        RxViewUtil.throttleClicks(mCommentItemReplyImg, new Action1() {
            @Override
            public void call(Object o) {
                RxEventBus.getInstance().post(new CommentDraft(entity.id, entity.username, entity));
            }
        });
        bindReplies(entity, holder);
    }

    /**
     * The nested list is shown only when hasReply is true. Each bind sets a new adapter over
     * entity.reply, so replies added to that list in place appear once the row is bound again.
     */
    protected void bindReplies(CommentItemEntity entity, @NonNull SwordViewHolder holder) {
        LinearListView linearListView = (LinearListView) holder.findView(R.id.list_comment_item_reply);
        if (entity.hasReply()) {
            linearListView.setVisibility(View.VISIBLE);
            linearListView.setAdapter(new CommentReplyAdapter(context, entity.reply));
        } else {
            linearListView.setVisibility(View.GONE);
        }
    }

    public static class CommentReplyAdapter extends SimpleBaseAdapter<ReplyItemEntity> {

        public CommentReplyAdapter(Context context, List<ReplyItemEntity> data) {
            super(context, data);
        }

        @Override
        public int getItemResource() {
            return R.layout.wzry_listitem_comment_reply;
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent, SimpleBaseAdapter<ReplyItemEntity>.ViewHolder holder) {
            TextView mReplyTv = (TextView) holder.findView(R.id.text_comment_reply_content);
            ReplyItemEntity item = data.get(position);
            // The name is wrapped in a clickable span with a fixed color, followed by " : " and
            // the reply text.
            Spanny spanny = new Spanny(item.username, new ColorClickableSpan(Color.parseColor("#348ecf")) {

                @Override
                public void onClick(View view) {
                }
            }).append(" : ").append(item.reply);
            // LinkMovementMethod lets the TextView pass touches to its clickable spans.
            mReplyTv.setMovementMethod(LinkMovementMethod.getInstance());
            mReplyTv.setText(spanny);
            return convertView;
        }

    }
}
