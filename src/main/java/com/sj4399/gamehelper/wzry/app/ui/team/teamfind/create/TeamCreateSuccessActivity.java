/*
 * Shows the code of a just-created team and offers three throttled actions, each of which first
 * sends an analytics event with an empty label. The actions are: copy the code to the clipboard,
 * open the team chat and close this screen, or open the post editor with text built from the team
 * nick and code. Code and nick come from the launch extras in getBundleExtras, and onCreate
 * already reads mTeamCode, so those fields must be set by then. The screen also closes itself when
 * a CloseTeamCreateSuccessEvent arrives on the event bus, and that subscription lasts until
 * DESTROY.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.event.CloseTeamCreateSuccessEvent;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import rx.functions.Action1;

public class TeamCreateSuccessActivity extends BaseAppCompatActivity {
  /**
   * These four views are assigned by TeamCreateSuccessActivity_ViewBinding and set back to null by
   * its unbind.
   */
  @BindView(R.id.text_team_code) TextView mTeamCodeText;
  @BindView(R.id.text_copy_btn) TextView mTeamCopyBtn;
  @BindView(R.id.text_into_team_btn) TextView mIntoTeamBtn;
  @BindView(R.id.text_into_dynamic_edit) TextView mIntoDynamicEditBtn;

  private ClipboardManager mClipboardManager;
  /**
   * Both fields stay null when there are no extras or a key is absent.
   */
  private String mTeamCode;
  private String mTeamNick;


  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fetched once here; the copy handler reuses it on every press.
    mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

    // A null or empty code leaves the text the layout defines.
    if (!TextUtils.isEmpty(mTeamCode)) {
      mTeamCodeText.setText(mTeamCode);
    }
    ensureViewClicks();
  }

  private void ensureViewClicks() {
    //复制战队号
    RxViewUtil.throttleClicks(mTeamCopyBtn, new Action1<Void>() {
      @Override public void call(Void aVoid) {
        AnalyticsManager.getInstance().trackTeamCreateSuccessCopy(
            TeamCreateSuccessActivity.this, "");
        ClipData clip = ClipData.newPlainText("text", mTeamCode);
        mClipboardManager.setPrimaryClip(clip);
        ToastUtils.show(TeamCreateSuccessActivity.this, R.string.copy_success);
      }
    });

    //进入战队页面
    RxViewUtil.throttleClicks(mIntoTeamBtn, new Action1<Void>() {
      @Override public void call(Void aVoid) {
        AnalyticsManager.getInstance().trackCreateSuccessIntoChat(
            TeamCreateSuccessActivity.this, "");
        AppRouter.openTeamChat(TeamCreateSuccessActivity.this);
        // Finishing after starting the chat drops this screen from the back stack, so going back
        // from the chat does not return here.
        TeamCreateSuccessActivity.this.finish();
      }
    });

    RxViewUtil.throttleClicks(mIntoDynamicEditBtn, new Action1<Void>() {
      @Override public void call(Void aVoid) {
        AnalyticsManager.getInstance().trackCreateSuccessSendDynamic(
            TeamCreateSuccessActivity.this, "");
        // The format string gets the nick first and the code second, so its placeholders must keep
        // that order; for example, nick "Wolves" and code "1234" fill the first and second
        // argument.
        String name = getResources().getString(R.string.team_dynamic_doc, mTeamNick, mTeamCode);
        // Unlike the chat button, this one leaves the success screen open behind the editor.
        AppRouter.openDynamicEdit(TeamCreateSuccessActivity.this, name);
      }
    });
  }

  //获取分发过来的战队号
  @Override protected void getBundleExtras(Bundle extras) {
    if (extras != null) {
      // The keys "team_id" and "team_nick" must match the ones the launching screen puts in the
      // bundle.
      mTeamCode = extras.getString("team_id");
      mTeamNick = extras.getString("team_nick");
    }
  }

  @Override protected int getContentViewLayoutId() {
    return R.layout.wzry_activity_team_create_success;
  }

  @Nullable @Override protected View getLoadingTargetView() {
    return null;
  }

  /**
   * Opts in to event-bus binding, which pairs with the subscription set up in onRxEventSubscriber.
   */
  @Override protected boolean isBindRxBus() {
    return true;
  }

  @Override protected void onRxEventSubscriber() {
    // bindUntilEvent ends the subscription when lifecycleSubject emits DESTROY, so later close
    // events are no longer received.
    RxEventBus.getInstance().observe(CloseTeamCreateSuccessEvent.class)
        .compose(RxTransformers.<CloseTeamCreateSuccessEvent>bindUntilEvent(lifecycleSubject,
            RxLifeCycleEvent.DESTROY))
        .subscribe(new RxEventSubscriber<CloseTeamCreateSuccessEvent>() {
          @Override public void onSuccessEvent(CloseTeamCreateSuccessEvent eventObj) {
            TeamCreateSuccessActivity.this.finish();
          }
        });
  }

  @Override public void onBackPressed() {
    // Tracked before super, because the default back handling finishes the activity.
    AnalyticsManager.getInstance().trackCreateSuccessQuit(this, "");
    super.onBackPressed();
  }
}
