/*
 * Builds and binds each comment row: it inflates the row layout and fills in the avatar, name,
 * title, relative time, content, reply-type label and sex icon. It also wires four touch actions.
 * Tapping the row, the reply button or the avatar navigates through AppRouter, and a long press
 * posts a DeleteCommentEvent on the shared event bus, which the fragment turns into a delete
 * confirmation. The framework entry points isForItem, onCreateViewHolder and onBindViewHolder
 * forward to matchesEntity, createViewHolder and bindItems, and bindItems casts the list item and
 * calls bindComment.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.comments;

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
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.message.comments.DynamicCommentsEntity;
import com.sj4399.gamehelper.wzry.event.DeleteCommentEvent;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.TextFormatUtils;
import com.sj4399.android.sword.rx.bus.RxEventBus;

import java.util.List;

public class DynamicCommentsDelegate extends ListAdapterDelegate {

    private LayoutInflater inflater;
    /**
     * This context inflates rows and is also cast to Activity to start navigation, so it must be
     * an Activity.
     */
    private Context context;

    public DynamicCommentsDelegate(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Returns true for every item, so this delegate handles all rows of the adapter.
     */
    protected boolean matchesEntity(@NonNull DynamicCommentsEntity dataItem, List<DynamicCommentsEntity> items, int position) {
        return true;
    }

    protected void bindEntity(@NonNull DynamicCommentsEntity info, @NonNull SwordViewHolder holder) {

    }

    @NonNull
    public SwordViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row, while parent
        // still supplies layout params.
        return new SwordViewHolder(this.inflater.inflate(R.layout.wzry_listitem_dynamic_comments, parent, false));
    }

    @Override
    public void bindItems(@NonNull List items, int position, @NonNull RecyclerView.ViewHolder holder) {
        // Uses raw types: the item at position is cast to DynamicCommentsEntity and the holder to
        // SwordViewHolder, and any other type throws ClassCastException.
        bindComment((DynamicCommentsEntity) items.get(position), (SwordViewHolder) holder, position);
    }

    protected void bindComment(@NonNull final DynamicCommentsEntity entity, @NonNull SwordViewHolder holder, final int position) {
        SimpleDraweeView user_icon_sdv=(SimpleDraweeView) holder.findView(R.id.sdv_dynamic_comment_user_icon);
        // The avatar URL is built from the user id, and a tap on the avatar opens the profile for
        // that same uid.
        FrescoHelper.loadImage(user_icon_sdv, AppUtils.buildImageUrl(entity.uid));
        holder.setText(R.id.text_dynamic_comment_user_name, entity.nick);
        holder.setText(R.id.text_dynamic_comment_title, entity.title);
        // date is converted to its decimal string before it goes to the relative-time formatter.
        holder.setText(R.id.text_dynamic_comment_publish, TextFormatUtils.formatRelativeTime(String.valueOf(entity.date)));
        holder.setText(R.id.text_dynamic_comment_content, entity.content);
        TextView replyType = (TextView) holder.findView(R.id.text_dynamic_comment_reply_type);
        // When reply is true the label shows the reply-to-dynamic text; when false it shows the
        // publish-comment text.
        if (entity.reply) {
            replyType.setText(ResourceUtil.getString(R.string.dynamic_comments_reply_type_reply_dynamic));
        } else {
            replyType.setText(ResourceUtil.getString(R.string.dynamic_comments_reply_type_publish_comments));
        }

        ImageView img_sex = (ImageView) holder.findView(R.id.image_dynamic_comment_user_sex);
        TextView replyButton = (TextView) holder.findView(R.id.text_dynamic_comment_reply);
        // A value of 0 hides the icon, and 1 or 2 show the man or woman icon; any other value
        // leaves the recycled view exactly as its previous binding left it.
        if(entity.sex==0){
            img_sex.setVisibility(View.GONE);
        }else if(entity.sex==1){
            img_sex.setVisibility(View.VISIBLE);
            img_sex.setImageResource(R.drawable.icon_man);
        }else if(entity.sex==2){
            img_sex.setVisibility(View.VISIBLE);
            img_sex.setImageResource(R.drawable.icon_woman);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dynamic detail with false, whereas the reply button opens the same
                // dynamic with true plus the comment id and nick.
                AppRouter.openDynamicDetail((Activity) DynamicCommentsDelegate.this.context,entity.dynamicId,false);
            }
        });

        replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openDynamicDetailWithComment((Activity) DynamicCommentsDelegate.this.context,entity.dynamicId,true,entity.commentId,entity.nick);
            }
        });
        user_icon_sdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openPersonalHomePage((Activity) DynamicCommentsDelegate.this.context, entity.uid);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Sends the comment id parsed as an int, type 3 and the position from bind time.
                // parseInt throws NumberFormatException if id is not a decimal integer. Returning
                // true consumes the press so no click follows it.
                RxEventBus.getInstance().post(new DeleteCommentEvent(Integer.parseInt(entity.id), 3, position));
                return true;
            }
        });
    }

    @Override
    protected boolean isForItem(@NonNull Object items, List items1, int position) {
        return matchesEntity((DynamicCommentsEntity) items, items1, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object items, int position, @NonNull RecyclerView.ViewHolder holder) {
        // Here items is the whole list, not one entity, so it is cast to List and handed to
        // bindItems with the position.
        bindItems((List) items, position, holder);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    protected void onBindItem(@NonNull Object item, @NonNull RecyclerView.ViewHolder holder) {
        bindEntity((DynamicCommentsEntity) item, (SwordViewHolder) holder);
    }
}
