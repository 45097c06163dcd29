/*
 * Binds each row of the follow list from a MyFollowEntity: avatar, nickname, follow control,
 * energy icon, level text, official badge and sex icon. It also wires two click paths. Tapping the
 * follow control posts a FollowActionEvent carrying the uid and row position on the RxEventBus,
 * where MyFollowListFragment picks it up. Tapping the avatar opens PersonalHomePageActivity for
 * that uid. The adapter calls bindItems, which forwards to bindItem with the position; onBindItem
 * is left empty, so all binding happens in bindItem.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.myfollow;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.sj4399.gamehelper.wzry.app.ui.message.follow.FollowView;
import com.sj4399.gamehelper.wzry.app.ui.person.homepage.PersonalHomePageActivity;
import com.sj4399.gamehelper.wzry.data.model.myfollow.MyFollowEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.FollowActionEvent;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.AppUtils;

import java.util.List;

public class MyFollowItemDelegate extends ListAdapterDelegate<MyFollowEntity, MyFollowEntity, SwordViewHolder> {

    /**
     * Used for inflating rows and cast to Activity when the avatar is tapped, so it must be an
     * Activity context.
     */
    private Context context;

    private LayoutInflater inflater;

    public MyFollowItemDelegate(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean isForItem(@NonNull MyFollowEntity item, List<MyFollowEntity> items, int position) {
        // Claims every item, so this delegate renders every row of MyFollowListAdapter.
        return true;
    }

    @NonNull
    @Override
    public SwordViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.wzry_listitem_new_fans, parent, false);
        return new SwordViewHolder(view);
    }

    @Override
    protected void onBindItem(@NonNull MyFollowEntity item, @NonNull SwordViewHolder holder) {

    }

    @Override
    public void bindItems(@NonNull List items, int position, @NonNull RecyclerView.ViewHolder holder) {
        // The position is passed through because the follow click event carries it back to the
        // list.
        bindItem((MyFollowEntity) items.get(position), (SwordViewHolder) holder, position);
    }

    protected void bindItem(@NonNull final MyFollowEntity entity, @NonNull SwordViewHolder holder, final int position) {
        SimpleDraweeView tvHeader = (SimpleDraweeView) holder.findView(R.id.sdv_newfans_user_icon);
        FrescoHelper.loadImage(tvHeader, AppUtils.buildImageUrl(entity.uid));
        holder.setText(R.id.text_newfans_user_name, entity.nick);
        final FollowView followView = (FollowView) holder.findView(R.id.attentionview_newfans_attention);
        followView.setFollowContent(entity.follow);
        final ImageView imgEnergy = (ImageView) holder.findView(R.id.image_energy);
        if (entity.energy) {
            imgEnergy.setVisibility(View.VISIBLE);
        } else {
            imgEnergy.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the row layout unchanged when the row is the logged-in
        // user, who cannot follow themselves here.
        if (UserManager.getInstance().isCurrentUser(entity.uid)) {
            followView.setVisibility(View.INVISIBLE);
        } else {
            followView.setVisibility(View.VISIBLE);
        }
        TextView textLeve = (TextView) holder.findView(R.id.text_user_level);
        if (!TextUtils.isEmpty(entity.levelShow)) {
            textLeve.setText(entity.levelShow);
            textLeve.setVisibility(View.VISIBLE);
        } else {
            // Clearing the text keeps a recycled row from showing the previous entity's level.
            textLeve.setText("");
            textLeve.setVisibility(View.GONE);
        }
        ImageView userSex = (ImageView) holder.findView(R.id.image_newfans_user_sex);
        TextView textView = (TextView) holder.findView(R.id.text_newfans_official);
        // Only identity 0 and 1 change the badge; any other value leaves the visibility it had
        // before.
        if (entity.identity == 0) {
            textView.setVisibility(View.GONE);
        } else if (entity.identity == 1) {
            textView.setVisibility(View.VISIBLE);
        }
        // 0 hides the icon, 1 and 2 pick the male or female drawable; other values leave the icon
        // as it was.
        if (entity.sex == 0) {
            userSex.setVisibility(View.GONE);
        } else if (entity.sex == 1) {
            userSex.setVisibility(View.VISIBLE);
            userSex.setImageResource(R.drawable.icon_man);
        } else if (entity.sex == 2) {
            userSex.setVisibility(View.VISIBLE);
            userSex.setImageResource(R.drawable.icon_woman);
        }
        // The listener captures this entity and bind-time position; entity.follow is read at click
        // time, so a later change to the flag is seen without rebinding.
        followView.setOnViewClickListener(new FollowView.OnViewClickListener() {
            @Override
            public void onViewClick() {
                // type 2 cancels the follow, type 1 follows
                if (entity.follow) {
                    RxEventBus.getInstance().post(new FollowActionEvent(2, entity.uid, position));
                } else {
                    RxEventBus.getInstance().post(new FollowActionEvent(1, entity.uid, position));
                }
            }
        });
        tvHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putString("uid", entity.uid);
                // The cast fails with ClassCastException if the delegate was built with a
                // non-Activity context.
                AppRouter.launchActivity((Activity) context, PersonalHomePageActivity.class, args);
            }
        });
    }
}
