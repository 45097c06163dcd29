/*
 * Draws one nickname-search result row: the avatar, the name with the matched keyword coloured,
 * the level, official badge, sex icon and a follow button. Taps on the follow button post a
 * FollowActionEvent, or ask the user to log in first. Taps on the avatar open that user's home
 * page. Binding goes through bindItems so that the row position can travel with the follow event.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.app.ui.message.follow.FollowView;
import com.sj4399.gamehelper.wzry.app.ui.person.homepage.PersonalHomePageActivity;
import com.sj4399.gamehelper.wzry.event.FollowActionEvent;
import com.sj4399.gamehelper.wzry.data.model.message.fans.NewFansEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

/**
 * The context is cast to Activity for the login prompt and for navigation, so it must be an
 * Activity.
 */
public class SearchNickNameDelegate extends ListAdapterDelegate<NewFansEntity, NewFansEntity, SwordViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    public SearchNickNameDelegate(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    protected boolean isForItem(@NonNull NewFansEntity item, List<NewFansEntity> items, int position) {
        // Accepts every item, so this delegate renders all rows of the adapter.
        return true;
    }

    @NonNull
    @Override
    public SwordViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {

        return new SwordViewHolder(
                inflater.inflate(R.layout.wzry_listitem_new_fans, parent, false));
    }

    @Override
    protected void onBindItem(@NonNull NewFansEntity item, @NonNull SwordViewHolder holder) {
        // do nothing here
    }

    @Override
    public void bindItems(@NonNull List<NewFansEntity> items, int position,
            @NonNull RecyclerView.ViewHolder holder) {
        bindItem(items.get(position), (SwordViewHolder) holder, position);
    }

    protected void bindItem(@NonNull final NewFansEntity entity, @NonNull SwordViewHolder holder,
            final int position) {

        SimpleDraweeView avatarImage = (SimpleDraweeView) holder.findView(R.id.sdv_newfans_user_icon);
        FrescoHelper.loadImage(avatarImage, AppUtils.buildImageUrl(entity.uid));
        TextView userName = (TextView) holder.findView(R.id.text_newfans_user_name);
        final FollowView followView =
                (FollowView) holder.findView(R.id.attentionview_newfans_attention);
        followView.setFollowContent(entity.follow);
        TextView textUserLevel = (TextView) holder.findView(R.id.text_user_level);
        // An empty level hides the label and clears its text, so a recycled row does not keep an
        // earlier user's level.
        if (!TextUtils.isEmpty(entity.levelShow)) {
            textUserLevel.setText(entity.levelShow);
            textUserLevel.setVisibility(View.VISIBLE);
        } else {
            textUserLevel.setText("");
            textUserLevel.setVisibility(View.GONE);
        }
        // The follow button is hidden on the current user's own row.
        if (UserManager.getInstance().isCurrentUser(entity.uid)) {
            followView.setVisibility(View.GONE);
        } else {
            followView.setVisibility(View.VISIBLE);
        }
        final ImageView userSex = (ImageView) holder.findView(R.id.image_newfans_user_sex);
        TextView userOfficial = (TextView) holder.findView(R.id.text_newfans_official);

        if (entity.identity == 0) {
            userOfficial.setVisibility(View.GONE);
        } else if (entity.identity == 1) {
            userOfficial.setVisibility(View.VISIBLE);
        }

        // sex 0 hides the icon, 1 shows the man icon and 2 shows the woman icon.
        if (entity.sex == 0) {
            userSex.setVisibility(View.GONE);
        } else if (entity.sex == 1) {
            userSex.setVisibility(View.VISIBLE);
            userSex.setImageResource(R.drawable.icon_man);
        } else if (entity.sex == 2) {
            userSex.setImageResource(R.drawable.icon_woman);
            userSex.setVisibility(View.VISIBLE);
        }
        followView.setOnViewClickListener(new FollowView.OnViewClickListener() {
            @Override
            public void onViewClick() {
                // A logged-out user is sent to login, and no follow event is posted.
                if (!UserManager.getInstance().isLogin()) {
                    UserManager.getInstance().loginIfNeeded((Activity) context);
                } else {
                    // 2 unfollows, 1 follows
                    if (entity.follow) {
                        // The event carries the action (2 to unfollow when already following, 1 to
                        // follow), the uid and the row position, so whoever handles it can update
                        // this row. The analytics label joins two string resources.
                        RxEventBus.getInstance().post(new FollowActionEvent(2, entity.uid, position));
                        AnalyticsManager.getInstance().trackFollowButton(context,
                                ResourceUtil.getString(R.string.dynamic_search_friends) + ResourceUtil.getString(R.string.newfans_followed));

                    } else {
                        RxEventBus.getInstance().post(new FollowActionEvent(1, entity.uid, position));
                        AnalyticsManager.getInstance().trackFollowButton(context,
                                ResourceUtil.getString(R.string.dynamic_search_friends) + ResourceUtil.getString(R.string.newfans_attention));

                    }
                }
            }
        });
        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The profile screen receives the user id under the key "uid".
                bundle.putString("uid", entity.uid);
                AnalyticsManager.getInstance().trackRecommendFriendAvatar(context,
                        ResourceUtil.getString(R.string.recommend_friends_search_result_avatar));
                AppRouter.launchActivity((Activity) context, PersonalHomePageActivity.class,
                        bundle);
            }
        });

        // highlight the matched keyword inside the nick name
        if(!entity.contains.equals("")){
            // For nick "abcde" and contains "bcd": the length is 3, the position is 1, and the
            // span covers [1, 4), which is "bcd". With EXCLUSIVE_EXCLUSIVE, text added at either
            // edge is not coloured.
            int keywordLen = entity.contains.length();
            int keywordPos = entity.nick.indexOf(entity.contains);
            SpannableStringBuilder spannable = new SpannableStringBuilder(entity.nick);
            ForegroundColorSpan span = new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_gift_status_coming));
            spannable.setSpan(span,keywordPos,keywordPos+keywordLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            userName.setText(spannable);
        }else{
            userName.setText(entity.nick);
        }
    }
}
