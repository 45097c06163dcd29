/*
 * TextView that shows a user's display name and, on click, records the nick through analytics and
 * opens the personal homepage with the uid in a bundle. The context stored at construction is cast
 * to Activity when launching, so the view must be created with an Activity context.
 */
package com.sj4399.gamehelper.wzry.app.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.app.ui.person.homepage.PersonalHomePageActivity;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class MomentUserTextView extends TextView {

  private Context mContext;

  public MomentUserTextView(Context context) {
    this(context, null);
  }

  public MomentUserTextView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MomentUserTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.mContext = context;
  }

  /**
   * Each call replaces the click listener, so the uid and nick from the latest call are used.
   */
  public void setUserEntity(String fullNickName, final String uid, final String nick) {
    setText(fullNickName);
    setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        AnalyticsManager.getInstance()
            .trackUserName(mContext, nick + ResourceUtil.getString(R.string.user_nick));
        gotoUserPersonPage(uid);
      }
    });
  }

  private void gotoUserPersonPage(String uid) {
    Bundle bundle = new Bundle();
    // The homepage receives the user id under the "uid" key.
    bundle.putString("uid", uid);
    //点击跳转个人详情中心
    AppRouter.launchActivity((Activity) mContext, PersonalHomePageActivity.class, bundle);
  }
}
