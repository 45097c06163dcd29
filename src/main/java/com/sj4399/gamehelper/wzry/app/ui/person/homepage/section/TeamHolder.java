/*
 * Renders the profile owner's team as a header section: the team name, rank icon and background,
 * the owner's role label, and a button that leads either into team chat or to the team's detail
 * page. The constructor passes the entity to setData, bindData fills the views and wires the
 * button, and attachContentView appends the section to parentView at full width. Which page the
 * button opens depends on the signed-in user's stored corps id, which UserManager supplies when
 * the data is bound.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.section;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.base.BaseWidget;
import com.sj4399.gamehelper.wzry.data.model.personal.PersonalHomePageCorpsEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.ViewBackgroundUtils;

import rx.subjects.PublishSubject;

public class TeamHolder extends BaseWidget<PersonalHomePageCorpsEntity> {

    private Activity activity;

    private SimpleDraweeView teamIconView;
    private SimpleDraweeView teamBgView;
    private TextView corpsNameView;
    private TextView positionView;
    private ImageView yellowIcon;
    private TextView chatButton;


    public TeamHolder(Activity activity, ViewGroup parentView, PublishSubject<RxLifeCycleEvent> lifeCycleSubject,PersonalHomePageCorpsEntity list) {
        super(parentView);
        this.lifeCycleSubject = lifeCycleSubject;
        setData(list);
        // activity is assigned after setData, but it is only read inside the click listener, when
        // the button is tapped.
        this.activity = activity;
    }

    @Override
    protected boolean shouldAttachToParent() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_listitem_team_layout;
    }

    @Override
    protected void initView(View view) {
        corpsNameView = ButterKnife.findById(view, R.id.text_corps_name);
        chatButton = ButterKnife.findById(view, R.id.text_personal_home_page_enter_chat);
        positionView = ButterKnife.findById(view, R.id.text_corps_position);
        yellowIcon = ButterKnife.findById(view, R.id.image_yellow_personal_home_page);
        teamIconView = ButterKnife.findById(view, R.id.sdv_personal_home_page_team_icon);
        teamBgView = ButterKnife.findById(view, R.id.sdv_personal_home_page_team_bg);
    }

    @Override
    protected void bindData(final PersonalHomePageCorpsEntity corps) {
        corpsNameView.setText(corps.corpsName);

        // Rank images load only when both URLs are present. The yellow icon follows the same
        // condition and is hidden otherwise.
        if (corps.rankIcon!=null&&corps.rankBgImg!=null){
            FrescoHelper.loadImage(teamIconView, corps.rankIcon);
            FrescoHelper.loadImage(teamBgView, corps.rankBgImg);
            yellowIcon.setVisibility(View.VISIBLE);
        }else {
            yellowIcon.setVisibility(View.GONE);
        }



        // Type "1" gets the manager label on red and "2" the assistant label on yellow. Any other
        // type clears the text but keeps whatever background the view already had.
        if (corps.type.equals("1")){
            positionView.setText(R.string.team_manager);
            ViewBackgroundUtils.setViewBackground(positionView,R.drawable.bg_red_corner4_normal);
        }else if (corps.type.equals("2")){
            positionView.setText(R.string.team_manager_assistant);
            ViewBackgroundUtils.setViewBackground(positionView,R.drawable.bg_yellow_corner4_normal);
        }else {
            positionView.setText("");
        }
        // The stored user info is read once per bind, not per tap, so a sign-in or team change
        // after binding is not seen by the listener.
        final UserStoreInfoEntity userStoreInfo = UserManager.getInstance().getUserStoreInfo();
        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no stored user info the tap does nothing. A member of this same team goes
                // to team chat; anyone else, including a user with no team id, goes to this team's
                // detail page. Each path logs its own analytics event after navigating.
                if (userStoreInfo!=null){
                    if (!TextUtils.isEmpty(userStoreInfo.corpsId)&&userStoreInfo.corpsId.equals(corps.corpsId)){
                            AppRouter.openTeamChat(activity);
                            AnalyticsManager.getInstance().trackPersonalHomePageSection(getContext(), ResourceUtil.getString(R.string.join_team_chat));
                    }else{
                        AppRouter.openTeamDetail(activity, corps.corpsId);
                        AnalyticsManager.getInstance().trackPersonalHomePageSection(getContext(), ResourceUtil.getString(R.string.into_team_detail));

                    }
                }

            }
        });
    }

    @Override
    protected void attachContentView() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(params);
        parentView.addView(contentView);
    }
}
