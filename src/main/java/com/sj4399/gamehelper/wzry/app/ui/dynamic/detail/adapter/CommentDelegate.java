/*
 * Binds one comment row of a post's detail list: author avatar and name, an optional reply target,
 * level badge, relative date, delete and praise buttons, text, and a grid of attached images. The
 * list adapter reaches this delegate through isForItem, and then through onBindViewHolder,
 * bindItems and bindComment; onBindItem ends in bindEntity, which does nothing. Deleting and
 * praising are not done here: clicks post events on RxEventBus carrying the comment id and the
 * position it was bound at. Avatar and name clicks open the user's home page, so the context must
 * be an Activity.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.detail.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.PraiseManager;
import com.sj4399.gamehelper.wzry.app.widget.DrawableCenterTextView;
import com.sj4399.gamehelper.wzry.app.widget.MomentUserTextView;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.NamedCounters;
import com.sj4399.gamehelper.wzry.event.TextCounts;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicCommentEntity;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.DateUtils;
import com.sj4399.gamehelper.wzry.utils.HalfWidthConverter;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

public class CommentDelegate extends ListAdapterDelegate {
    /**
     * Used to inflate rows and read resources, and cast to Activity when a click opens another
     * page.
     */
    protected Context context;
    protected LayoutInflater inflater;

    /**
     * Does nothing when the view is null. Each click first sends an analytics event whose label is
     * the comment-action string followed by the user-icon string, then opens the home page of uid.
     */
    private static void setUserIconClick(final Context context, final View view, final String uid) {
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsManager.getInstance().trackUserIcon(context,
                            ResourceUtil.getString(R.string.dynamic_action_comment)
                                    + ResourceUtil.getString(R.string.user_icon));
                    AppRouter.openPersonalHomePage((Activity) context, uid);
                }
            });
        }
    }

    public CommentDelegate(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Delegates to isComment so that subclasses can narrow which comments they take without
     * overriding the framework hook.
     */
    @Override
    protected boolean isForItem(@NonNull Object item, List items, int position) {
        return isComment((DisplayItem) item, items, position);
    }

    /**
     * Matches any DynamicCommentEntity whatever its position or neighbours; the list and position
     * are only there for overriding classes.
     */
    protected boolean isComment(@NonNull DisplayItem item, List<DisplayItem> items, int position) {
        return item instanceof DynamicCommentEntity;
    }

    /**
     * Binds nothing, because bindEntity is empty; rows are filled through bindItems, which also
     * has the position the click events need.
     */
    @Override
    protected void onBindItem(@NonNull Object item, @NonNull RecyclerView.ViewHolder holder) {
        bindEntity((DynamicCommentEntity) item, (SwordViewHolder) holder);
    }

    @Override
    public void onBindViewHolder(@NonNull Object items, int position, @NonNull RecyclerView.ViewHolder holder) {
        // The incoming object must be the list of display items, since it is cast to List before
        // the item at the position is taken.
        bindItems((List) items, position, holder);
    }

    @Override
    public void bindItems(@NonNull List items, int position, @NonNull RecyclerView.ViewHolder holder) {
        // The item at the position must be a DynamicCommentEntity and the holder a
        // SwordViewHolder, or the casts throw.
        bindComment((DynamicCommentEntity) items.get(position), (SwordViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return createCommentHolder(parent);
    }

    @NonNull
    public SwordViewHolder createCommentHolder(@NonNull ViewGroup parent) {
        return new SwordViewHolder(inflater.inflate(R.layout.wzry_listitem_dynamic_comment, parent, false));
    }

    /**
     * Left empty; subclasses may override it to bind extra views.
     */
    protected void bindEntity(@NonNull final DynamicCommentEntity entity, @NonNull SwordViewHolder holder) {

    }

    /**
     * Sets the visibility of every optional view on both branches, so a recycled holder does not
     * keep state from an earlier comment. Handlers capture the entity and the bind-time position.
     */
    protected void bindComment(@NonNull final DynamicCommentEntity entity, @NonNull SwordViewHolder holder, final int position) {

        //头像
        SimpleDraweeView sdvUserIcon = (SimpleDraweeView) holder.findView(R.id.sdv_dynamic_user_icon);
        int userIconSize = ResourceUtil.getDimensionPixelSize(R.dimen.space_dp_40);
        // Loads the avatar built from the user id, resized to the 40dp edge it occupies.
        FrescoHelper.loadImage(sdvUserIcon, AppUtils.buildImageUrl(entity.uid), userIconSize, userIconSize);
        //头像点击
        setUserIconClick(context, sdvUserIcon, entity.uid);

        //官方
        TextView tvUserOfficial = (TextView) holder.findView(R.id.text_dynamic_user_official);
        // Identity 0 hides the official badge and 1 shows it.
        if (entity.identity == 0) {
            tvUserOfficial.setVisibility(View.GONE);
        } else if (entity.identity == 1) {
            tvUserOfficial.setVisibility(View.VISIBLE);
        }

        MomentUserTextView tvUserName = (MomentUserTextView) holder.findView(R.id.text_dynamic_user_name);
        tvUserName.setUserEntity(HalfWidthConverter.toHalfWidth(entity.nick), entity.uid,
                ResourceUtil.getString(R.string.dynamic_action_comment));

        TextView tvCommentReply = (TextView) holder.findView(R.id.text_dynamic_comment_reply);
        MomentUserTextView tvUserNameTo = (MomentUserTextView) holder.findView(R.id.text_dynamic_user_name_to);
        // A non-empty reply nickname turns the row into "name replies to name": the reply label
        // and target name show and the sender's width is limited.
        if (entity.nickTo != null && !"".equals(entity.nickTo)) {
            tvCommentReply.setVisibility(View.VISIBLE);
            tvUserNameTo.setVisibility(View.VISIBLE);
            tvUserNameTo.setUserEntity(HalfWidthConverter.toHalfWidth(entity.nickTo), entity.uidTo,
                    ResourceUtil.getString(R.string.dynamic_action_comment));
            // Limits the sender to 75dp so both names fit on one line; without a reply target it
            // may grow to 20 ems instead.
            tvUserName.setMaxWidth(DimenUtils.dip2px(context, 75.0F));
        } else {
            tvCommentReply.setVisibility(View.GONE);
            tvUserNameTo.setVisibility(View.GONE);
            tvUserName.setMaxEms(20);
        }

        //等级
        TextView tvLevel = (TextView) holder.findView(R.id.text_user_level);
        // The level badge shows only when there is level text and the comment is not a reply.
        if (TextUtils.isEmpty(entity.levelShow) || !TextUtils.isEmpty(entity.nickTo)) {
            tvLevel.setVisibility(View.GONE);
        } else {
            tvLevel.setText(entity.levelShow);
            tvLevel.setVisibility(View.VISIBLE);
        }

        // Turns the stored comment time into text relative to now.
        String dateTime = DateUtils.formatRelativeTime(entity.date);
        holder.setText(R.id.text_dynamic_user_date, dateTime);

        TextView tvLandlord = (TextView) holder.findView(R.id.text_dynamic_landlord);
        // The landlord label follows PraiseManager.isPraised for the comment author's uid.
        boolean isPraised = PraiseManager.getInstance().isPraised(entity.uid);
        if (isPraised) {
            tvLandlord.setVisibility(View.VISIBLE);
        } else {
            tvLandlord.setVisibility(View.GONE);
        }

        TextView tvDelete = (TextView) holder.findView(R.id.text_dynamic_user_delete);
        // The delete button shows only on the signed-in user's own comments.
        if (UserManager.getInstance().isCurrentUser(entity.uid)) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the comment id with the row position as it was at bind time; a listener
                // elsewhere does the deletion.
                RxEventBus.getInstance().post(new NamedCounters.NamedTally(entity.id, position));
            }
        });

        DrawableCenterTextView tvPraise = (DrawableCenterTextView) holder.findView(R.id.text_dynamic_btn_praise);
        if (entity.praise) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_dynamic_thumb_up_selected);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvPraise.setCompoundDrawables(drawable, null, null, null);
            tvPraise.setTextColor(ResourceUtil.getColor(R.color.color_btn_blue));
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_dynamic_thumb_up_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvPraise.setCompoundDrawables(drawable, null, null, null);
            tvPraise.setTextColor(ResourceUtil.getColor(R.color.font_color_gray_999));
        }
        // Sets the gap between the thumb icon and the count text for both states.
        tvPraise.setCompoundDrawablePadding(context.getResources().getDimensionPixelOffset(R.dimen.space_dp_7));
        tvPraise.setText(entity.praiseNum);
        tvPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A comment that is already praised only shows a toast. Otherwise an event with
                // its id and position is posted, and the praised state is changed elsewhere.
                if (entity.praise) {
                    ToastUtils.show(context, ResourceUtil.getString(R.string.dynamic_praise_toast_again));
                } else {
                    RxEventBus.getInstance().post(new TextCounts.NamedCount(entity.id, position));
                }
            }
        });

        holder.setText(R.id.text_dynamic_comment_content, entity.content);
        GridLayout gridDynamicContentImage = (GridLayout) holder.findView(R.id.grid_dynamic_item_content_images);
        // A null media list counts as zero images.
        int count = 0;
        if (entity.mediaEntities != null) {
            count = entity.mediaEntities.size();
        }
        int width = ResourceUtil.getDimensionPixelSize(R.dimen.space_dp_89);
        // Several images use three columns of 89dp, so five images fill two rows; a single image
        // gets one column half the screen wide.
        if (count > 1) {
            gridDynamicContentImage.setNumColumns(3);
            gridDynamicContentImage.setColumnWidth(width);
        } else if (count == 1) {
            gridDynamicContentImage.setNumColumns(1);
            gridDynamicContentImage.setColumnWidth(DimenUtils.getScreenWidth(context) / 2);
        }

        if (count == 0) {
            gridDynamicContentImage.setVisibility(View.GONE);
        } else {
            gridDynamicContentImage.setVisibility(View.VISIBLE);
        }

        // A new adapter is built on every bind, even when the grid is hidden and the media list is
        // null.
        CommentImageGridAdapter imageAdapter = new CommentImageGridAdapter(context, entity.mediaEntities);
        gridDynamicContentImage.setAdapter(imageAdapter);
    }
}
