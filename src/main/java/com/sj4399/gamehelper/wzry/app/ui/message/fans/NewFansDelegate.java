/*
 * Binds one new-fans row and turns taps on it into bus events rather than acting directly.
 * bindItems passes the row position to bindItem, which fills the avatar, name, level, official
 * label, sex icon and follow button, then sets three listeners. Follow taps post a
 * FollowActionEvent, long presses post a DeleteCommentEvent, and avatar taps open the user's home
 * page. The hosting fragment subscribes to these events and does the confirming and server work.
 * The source string is fixed at construction and is the prefix of every analytics label sent from
 * here.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.fans;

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
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.message.follow.FollowView;
import com.sj4399.gamehelper.wzry.app.ui.person.homepage.PersonalHomePageActivity;
import com.sj4399.gamehelper.wzry.data.model.message.fans.NewFansEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.DeleteCommentEvent;
import com.sj4399.gamehelper.wzry.event.FollowActionEvent;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

/**
 * 最新粉丝 delegate
 */
public class NewFansDelegate extends ListAdapterDelegate<NewFansEntity, NewFansEntity, SwordViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Analytics prefix. Avatar taps compare it with the recommendation string to decide whether
     * they are tracked.
     */
    private String source = "";

    public NewFansDelegate(Context context, String source) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.source = source;
    }

    @Override
    protected boolean isForItem(@NonNull NewFansEntity item, List<NewFansEntity> items, int position) {
        // This is the adapter's only delegate, so it must accept every item.
        return true;
    }

    @NonNull
    @Override
    public SwordViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new SwordViewHolder(inflater.inflate(R.layout.wzry_listitem_new_fans, parent, false));
    }

    // Binding happens in the overload that also receives the position
    @Override
    protected void onBindItem(@NonNull final NewFansEntity item, @NonNull SwordViewHolder holder) {

    }

    /**
     * Forwards the position so the listeners can capture it; the fragment later uses that index to
     * update or remove the row.
     */
    @Override
    public void bindItems(@NonNull List<NewFansEntity> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        bindItem(items.get(position), (SwordViewHolder) holder, position);
    }

    protected void bindItem(@NonNull final NewFansEntity item, @NonNull SwordViewHolder holder, final int position) {
        SimpleDraweeView sdvUserIcon = (SimpleDraweeView) holder.findView(R.id.sdv_newfans_user_icon);
        // The avatar URL is built from the uid, not from a field on the item.
        FrescoHelper.loadImage(sdvUserIcon, AppUtils.buildImageUrl(item.uid));
        holder.setText(R.id.text_newfans_user_name, item.nick);
        TextView tvUserLevel = (TextView) holder.findView(R.id.text_user_level);
        // An empty or null level hides the badge. The text is also cleared so a recycled view does
        // not keep the previous row's level.
        if (!TextUtils.isEmpty(item.levelShow)) {
            tvUserLevel.setText(item.levelShow);
            tvUserLevel.setVisibility(View.VISIBLE);
        } else {
            tvUserLevel.setText("");
            tvUserLevel.setVisibility(View.GONE);
        }
        FollowView followView = (FollowView) holder.findView(R.id.attentionview_newfans_attention);
        followView.setFollowContent(item.follow);
        // The follow button is hidden when the row's uid belongs to the signed-in user.
        if(UserManager.getInstance().isCurrentUser(item.uid))
        {
            followView.setVisibility(View.GONE);
        }
        else{
            followView.setVisibility(View.VISIBLE);
        }
        ImageView imageSex = (ImageView) holder.findView(R.id.image_newfans_user_sex);
        TextView textOffical = (TextView) holder.findView(R.id.text_newfans_official);
        // Identity 1 shows the official label and 0 hides it. Sex 1 and 2 choose the male and
        // female icons, and sex 0 hides the icon.
        if (item.identity == 0) {
            textOffical.setVisibility(View.GONE);
        } else if (item.identity == 1) {
            textOffical.setVisibility(View.VISIBLE);
        }
        if (item.sex == 0) {
            imageSex.setVisibility(View.GONE);
        } else if (item.sex == 1) {
            imageSex.setVisibility(View.VISIBLE);
            imageSex.setImageResource(R.drawable.icon_man);
        } else if (item.sex == 2) {
            imageSex.setVisibility(View.VISIBLE);
            imageSex.setImageResource(R.drawable.icon_woman);
        }
        followView.setOnViewClickListener(new FollowView.OnViewClickListener() {
            @Override
            public void onViewClick() {
                // A followed row posts type 2, which the fragment confirms before unfollowing;
                // otherwise it posts type 1. item.follow is not changed here; the fragment's
                // CodeTitle handler flips it.
                if (item.follow) {
                    RxEventBus.getInstance().post(new FollowActionEvent(2, item.uid, position));
                    AnalyticsManager.getInstance().trackFollowButton(context, source + ResourceUtil.getString(R.string.newfans_followed));
                } else {
                    RxEventBus.getInstance().post(new FollowActionEvent(1, item.uid, position));
                    AnalyticsManager.getInstance().trackFollowButton(context, source + ResourceUtil.getString(R.string.newfans_attention));
                }

            }
        });
        sdvUserIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("uid", item.uid);
                // Avatar taps are tracked only when the delegate was built with the recommendation
                // source string.
                if(source.equals(ResourceUtil.getString(R.string.team_glory_recommend)))
                {
                    AnalyticsManager.getInstance().trackRecommendFriendAvatar(context, source+ ResourceUtil.getString(R.string.avatar));
                }
                // The context is cast to Activity, so the delegate needs an activity context, as
                // NewFansFragment supplies through getActivity().
                AppRouter.launchActivity((Activity) context, PersonalHomePageActivity.class, bundle);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Rows without an id get no delete event. The id is parsed to an int for the
                // event, and the fragment hands that id, type and position to MessageTipManager.
                if (item.id != null) {
                    RxEventBus.getInstance()
                            .post(new DeleteCommentEvent(Integer.parseInt(item.id), 2, position));
                }

                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

}
