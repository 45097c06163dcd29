/*
 * Hosts the team-finding screen: the base activity supplies the layout and a single content
 * fragment, and this class wires two throttled buttons on top of it. The search bar logs an
 * analytics event and opens the team search screen. The create button reads the cached user store
 * info and, only when it is present, logs an event and opens either the condition screen or the
 * confirm screen, depending on whether a rank level is shown.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.find;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.condition.TeamCreateConditionActivity;
import com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.confirm.TeamCreateConfirmActivity;
import com.sj4399.gamehelper.wzry.app.ui.team.teamfind.search.TeamSearchActivity;
import com.sj4399.gamehelper.wzry.app.uicomm.SingleFragmentActivity;
import com.sj4399.gamehelper.wzry.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import rx.functions.Action1;

public class TeamFindActivity extends SingleFragmentActivity {

  /**
   * Both fields are assigned by TeamFindActivity_ViewBinding from these ids, and binding fails if
   * the layout lacks either view.
   */
  @BindView(R.id.llayout_team_search) LinearLayout mTeamSearchLLayout;
  @BindView(R.id.text_team_create_btn) TextView mTeamCreate;


  @Override protected Fragment getContentFragment() {
    return TeamFindFragment.newInstance();
  }

  @Override protected int getContentViewLayoutId() {
    return R.layout.wzry_activity_team_find;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This runs after super.onCreate, which must already have filled the bound fields, since both
    // listeners dereference them; throttling drops rapid repeated taps so that one tap opens one
    // screen.
    RxViewUtil.throttleClicks(mTeamSearchLLayout, new Action1() {
      @Override public void call(Object o) {
        AnalyticsManager.getInstance()
            .trackFindTeamSearch(TeamFindActivity.this,
                ResourceUtil.getString(R.string.team_glory_search));
        AppRouter.openActivity(TeamFindActivity.this, TeamSearchActivity.class);
      }
    });
    RxViewUtil.throttleClicks(mTeamCreate, new Action1() {
      @Override public void call(Object o) {
        UserStoreInfoEntity info = UserManager.getInstance().getUserStoreInfo();
        // When no store info is cached, a tap does nothing: no event is logged and no screen
        // opens.
        if (info != null) {
          AnalyticsManager.getInstance().trackFindTeamCreate(TeamFindActivity.this, ResourceUtil
              .getString(R.string.team_glory_create));
          // Users without a rank level must set their conditions first
          if (TextUtils.isEmpty(info.levelShow)) {
            AppRouter.openActivity(TeamFindActivity.this, TeamCreateConditionActivity.class);
          } else {
            AppRouter.openActivity(TeamFindActivity.this, TeamCreateConfirmActivity.class);
          }
        }
      }
    });
  }
}
