/*
 * Decides whether, and what, to show for each numbered newbie-guide step. It keeps a per-step flag
 * in the private SharedPreferences file "newbie_guide" under the key "newbie_guide" + step; for
 * example, step 1 uses "newbie_guide1". shouldShow returns true until the flag has been written.
 * showDelayed writes false right away, then posts a runnable that builds and shows the step's
 * NewbieGuide. Only step 1 has content; any other step is marked as shown but displays nothing.
 */
package com.sj4399.gamehelper.wzry.app.widget.guide;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.android.sword.tools.HandlerUtils;
import com.sj4399.gamehelper.wzry.R;

public class NewbieGuideHelper {

  private Activity activity;
  private int step;
  private NewbieGuide guide;
  private SharedPreferences prefs;

  public NewbieGuideHelper(Activity activity, int step) {
    this.guide = new NewbieGuide(activity);
    this.prefs = activity.getSharedPreferences("newbie_guide", Activity.MODE_PRIVATE);
    this.activity = activity;
    this.step = step;
  }

  public static boolean shouldShow(Activity activity, int step) {
    SharedPreferences prefs = activity.getSharedPreferences("newbie_guide", Activity.MODE_PRIVATE);
    //默认显示新手指引
    return prefs.getBoolean("newbie_guide" + step, true);
  }

  public NewbieGuideHelper addTarget(View view, int shape) {
    guide.addTarget(view, shape);
    return this;
  }

  public void show() {
    showDelayed(0);
  }

  /**
   * The flag is written before the delay, so the step counts as shown even if the runnable never
   * gets to display anything. apply() saves it asynchronously.
   */
  public void showDelayed(int delayed) {
    //标记当前步骤的指引已显示
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean("newbie_guide" + step, false);
    editor.apply();

    HandlerUtils.postDelayed(new Runnable() {
      @Override
      public void run() {
        switch (step) {
          case 1:
            // Every offset here is a positive dp value converted to px, so buildLayoutParams turns
            // each into left and top margins. Any targets added through addTarget are shown along
            // with these images.
            guide.setDismissOnTouch(true)
                .addImage(R.drawable.icon_home_skin_tip_star_right, DimenUtils.dip2px(activity, 205.0F), DimenUtils.dip2px(activity, 210.0F))
                .addImage(R.drawable.icon_home_skin_tip_role, DimenUtils.dip2px(activity, 116.0F), DimenUtils.dip2px(activity, 163.0F))
                .addImage(R.drawable.icon_home_skin_tip_desc, DimenUtils.dip2px(activity, 47.0F), DimenUtils.dip2px(activity, 295.0F))
                .addImage(R.drawable.icon_home_skin_tip_star_left, DimenUtils.dip2px(activity, 4.0F), DimenUtils.dip2px(activity, 295.0F))
                .show();
            break;
          default:
            break;
        }
      }
    }, delayed);
  }
}
