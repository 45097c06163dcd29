/*
 * Renders one praise-list row from a PraiseInfoEntity: the avatar, level tag, nickname, official
 * badge, sex icon and a follow button. Rows are filled through bindItems, which passes the item at
 * the given position to bindItemView, while onBindItem is left empty. A follow tap makes no
 * request itself. It logs an analytics event and posts a FollowActionEvent on RxEventBus with the
 * uid and row position, and whichever screen subscribes decides what to do. Tapping the avatar
 * opens that user's personal home page.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.praise.adapter;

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
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.message.follow.FollowView;
import com.sj4399.gamehelper.wzry.data.model.dynamic.PraiseInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.FollowActionEvent;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

public class PraiseItemDelegate extends ListAdapterDelegate<PraiseInfoEntity, PraiseInfoEntity, SwordViewHolder> {
    private LayoutInflater inflater;
    /**
     * The context is used for analytics and is cast to Activity when a profile is opened, so it
     * must be an Activity.
     */
    private Context context;

    public PraiseItemDelegate(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean isForItem(@NonNull PraiseInfoEntity data, List<PraiseInfoEntity> items, int position) {
        // Any non-null entity passes this check, so this delegate claims every row of the list.
        return data instanceof PraiseInfoEntity;
    }

    @NonNull
    @Override
    public SwordViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // Reuses the new-fans list item layout, so the view ids bound below are the newfans ones.
        View root = inflater.inflate(R.layout.wzry_listitem_new_fans, parent, false);
        return new SwordViewHolder(root);
    }

    @Override
    protected void onBindItem(@NonNull PraiseInfoEntity data, @NonNull SwordViewHolder viewHolder) {

    }

    @Override
    public void bindItems(@NonNull List items, int position, @NonNull RecyclerView.ViewHolder holder) {
        // Routes binding here so the row position is passed on; the follow listener captures it
        // and sends it in the event so the receiver can update that row. Items are cast unchecked,
        // so the list may hold only PraiseInfoEntity.
        bindItemView((PraiseInfoEntity) items.get(position), (SwordViewHolder) holder, position);
    }

    protected void bindItemView(@NonNull final PraiseInfoEntity entity, @NonNull SwordViewHolder viewHolder, final int position) {
        SimpleDraweeView sdv_newfans_user_icon = viewHolder.findView(R.id.sdv_newfans_user_icon);
        // The avatar is requested at the 50dp dimension converted to pixels, used for both width
        // and height.
        int size = ResourceUtil.getDimensionPixelSize(R.dimen.space_dp_50);
        FrescoHelper.loadImage(sdv_newfans_user_icon, AppUtils.buildImageUrl(entity.uid),size, size);

        TextView ivLevel = viewHolder.findView(R.id.text_user_level);
        if (!TextUtils.isEmpty(entity.levelShow)) {
            ivLevel.setText(entity.levelShow);
            ivLevel.setVisibility(View.VISIBLE);
        } else {
            // The text is cleared as well as hidden, so a recycled holder does not keep an earlier
            // row's level.
            ivLevel.setText("");
            ivLevel.setVisibility(View.GONE);
        }

        viewHolder.setText(R.id.text_newfans_user_name, entity.nick);
        final FollowView followView = viewHolder.findView(R.id.attentionview_newfans_attention);
        followView.setFollowContent(entity.follow);
        // Hidden on the signed-in user's own row, so no one is offered a button to follow
        // themselves.
        if (UserManager.getInstance().isCurrentUser(entity.uid)) {
            //设置自己不显示关注按钮
            followView.setVisibility(View.GONE);
        } else {
            followView.setVisibility(View.VISIBLE);
        }
        TextView tvOfficial = viewHolder.findView(R.id.text_newfans_official);
        // Identity 0 hides the official badge and 1 shows it; any other value leaves the badge's
        // visibility as the holder last had it.
        if (entity.identity == 0) {
            tvOfficial.setVisibility(View.GONE);
        } else if (entity.identity == 1) {
            tvOfficial.setVisibility(View.VISIBLE);
        }
        ImageView ivsex = (ImageView) viewHolder.findView(R.id.image_newfans_user_sex);
        // Sex 0 hides the icon, 1 shows the male icon and 2 the female icon; other values leave
        // the icon unchanged.
        if (entity.sex == 0) {
            ivsex.setVisibility(View.GONE);
        } else if (entity.sex == 1) {
            ivsex.setVisibility(View.VISIBLE);
            ivsex.setImageResource(R.drawable.icon_man);

        } else if (entity.sex == 2) {
            ivsex.setVisibility(View.VISIBLE);
            ivsex.setImageResource(R.drawable.icon_woman);
        }
        followView.setOnViewClickListener(new FollowView.OnViewClickListener() {
            @Override
            public void onViewClick() {
                AnalyticsManager.getInstance().trackFollowButton(context, ResourceUtil.getString(R.string.praise_list_item) + ResourceUtil.getString(R.string.newfans_attention));
                // Type 2 is posted when the user is already followed and type 1 when not; for
                // example, a followed row at position 3 posts FollowActionEvent(2, uid, 3).
                if (entity.follow) {
                    RxEventBus.getInstance().post(new FollowActionEvent(2, entity.uid, position));
                } else {
                    RxEventBus.getInstance().post(new FollowActionEvent(1, entity.uid, position));
                }
            }
        });

        sdv_newfans_user_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casting the stored context to Activity throws if the delegate was built with
                // another kind of context.
                AppRouter.openPersonalHomePage((Activity) context, entity.uid);
            }
        });
    }
}
