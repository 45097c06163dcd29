/*
 * Binds team-member rows for a RecyclerView. Each row shows avatar, role badge, nick, sex icon, a
 * ban marker, online and rank state, weekly contribution, and a sign-in label. The signed-in user
 * is captured when the adapter is built. Each bind compares that user with the row's member to
 * decide whether the play button appears. Avatar and play taps open the profile or private chat
 * and record an analytics event.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teammemberlist;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.adapter.BaseRecyclerAdapter;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.MemberProfileEntity;
import com.sj4399.gamehelper.wzry.data.model.UserEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class TeamMemberListAdapter extends BaseRecyclerAdapter<MemberProfileEntity, SwordViewHolder> {

    /**
     * Read once in the constructor, so a later login or logout is not reflected. It may be null,
     * and bindItemData checks for that.
     */
    private final UserEntity mUserEntity;

    public TeamMemberListAdapter(Context context, List<MemberProfileEntity> list) {
        super(context, list);
        mUserEntity = UserManager.getInstance().getUserEntity();
    }

    @Override
    protected void bindItemData(SwordViewHolder holder, final MemberProfileEntity member, int position) {
        SimpleDraweeView headIcon = (SimpleDraweeView) holder.findView(R.id.member_list_protrait_icon);
        TextView managerText = (TextView) holder.findView(R.id.member_list_manager_text_view);
        TextView nickText = (TextView) holder.findView(R.id.member_list_nick_text_view);
        ImageView sexImage = (ImageView) holder.findView(R.id.member_list_sex_image_view);
        ImageView unallowedImage = (ImageView) holder.findView(R.id.member_list_unallowed_icon);
        final TextView onlineText = (TextView) holder.findView(R.id.member_list_online_text_view);
        TextView segmentText = (TextView) holder.findView(R.id.member_list_segment_text_view);
        TextView contributionText = (TextView) holder.findView(R.id.member_list_contribution_text_view);
        TextView signinText = (TextView) holder.findView(R.id.member_list_signin_text_view);
        TextView playText = (TextView) holder.findView(R.id.member_list_play_text_view);
        RelativeLayout onlineContentLayout = (RelativeLayout) holder.findView(R.id.member_list_online_content);


        // The avatar image and its tap handler are set only when uid is non-empty.
        if (!StringUtils.isEmpty(member.uid)) {
            FrescoHelper.loadImage(headIcon, AppUtils.buildImageUrl(member.uid));
            // Taps are throttled so a quick double tap opens one page. The handler casts mContext
            // to Activity, so the adapter must be created with an Activity.
            RxViewUtil.throttleClicks(headIcon, new Action1() {
                @Override
                public void call(Object o) {
                    AppRouter.openPersonalHomePage((Activity) mContext, member.uid);
                    AnalyticsManager.getInstance().trackTeamMemberListAbout(mContext, "点击头像");
                }
            });
        }

        managerText.setVisibility(View.VISIBLE);
        // type "1" gives the red captain badge and "2" the yellow vice-captain badge; any other
        // value hides the badge. type must be non-null, since equals is called on it.
        if (member.type.equals("1")) {
            managerText.setText("队长");
            managerText.setBackgroundResource(R.drawable.btn_red_corner4_normal);
        } else if (member.type.equals("2")) {
            managerText.setText("副队长");
            managerText.setBackgroundResource(R.drawable.btn_yellow_corner4_selector);
        } else {
            managerText.setVisibility(View.GONE);
        }

        nickText.setText(member.nick);
        sexImage.setVisibility(View.VISIBLE);
        // sex "1" shows the male icon and "2" the female icon; anything else hides it. sex must be
        // non-null as well.
        if (member.sex.equals("1")) {
            sexImage.setImageResource(R.drawable.icon_man);
        } else if (member.sex.equals("2")) {
            sexImage.setImageResource(R.drawable.icon_user_female);
        } else {
            sexImage.setVisibility(View.GONE);
        }

        // The ban marker shows for any non-empty value except "0". For example, "" and "0" hide
        // it, while "1500000000" shows it.
        if (!StringUtils.isEmpty(member.unallowed) && !"0".equals(member.unallowed)) {
            unallowedImage.setVisibility(View.VISIBLE);
        } else {
            unallowedImage.setVisibility(View.GONE);
        }

        if (member.online) {
            onlineText.setVisibility(View.VISIBLE);
        } else {
            onlineText.setVisibility(View.GONE);
        }

        if (StringUtils.isEmpty(member.levelText)) {
            segmentText.setVisibility(View.GONE);
        } else {
            segmentText.setVisibility(View.VISIBLE);
            segmentText.setText(member.levelText);
        }

        // The online/rank container hides only when the member is offline and has no level text.
        // An offline member with level text still shows the container, with just the rank label.
        if (!member.online && StringUtils.isEmpty(member.levelText)){
            onlineContentLayout.setVisibility(View.GONE);
        } else {
            onlineContentLayout.setVisibility(View.VISIBLE);
        }

        //weekContribution
        contributionText.setText("本周贡献: " + member.contribution);
        if (member.signed) {
            signinText.setVisibility(View.VISIBLE);
        } else {
            signinText.setVisibility(View.GONE);
        }

        // On the current user's own row, and for offline members, the play button is INVISIBLE, so
        // the row layout keeps its space. Only online members other than the user get the
        // private-chat button. When mUserEntity is set, member.uid must be non-null here.
        if (mUserEntity != null && member.uid.equals(mUserEntity.userId)) {
            playText.setVisibility(View.INVISIBLE);
        } else {
            if (member.online) {
                playText.setVisibility(View.VISIBLE);
                RxViewUtil.throttleClicks(playText, new Action1() {
                    @Override
                    public void call(Object o) {
                        AppRouter.openPrivateChat((Activity) mContext, member.uid, member.nick);
                        AnalyticsManager.getInstance().trackTeamMemberListAbout(mContext, "一起开黑");
                    }
                });
            } else {
                playText.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public SwordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds the row to the parent
        // itself.
        return new SwordViewHolder(inflater.inflate(R.layout.wzry_item_team_member_list_layout, parent, false));
    }


}
