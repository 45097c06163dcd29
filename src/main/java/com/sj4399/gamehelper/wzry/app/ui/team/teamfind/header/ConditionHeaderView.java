/*
 * Inflates the condition header layout through BaseWidget and adds it to the parent view once, at
 * full width and wrapped height; it binds no data.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.header;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.base.BaseWidget;

public class ConditionHeaderView extends BaseWidget {
  public ConditionHeaderView(ViewGroup parentView) {
    super(parentView);
  }

  @Override protected int getLayoutId() {
    return R.layout.wzry_team_condition_header_layout;
  }

  @Override protected void initView(View view) {
    attachHeader();
  }

  @Override protected void bindData(Object data) {

  }

  private void attachHeader() {
    // indexOfChild returns -1 only when contentView is not yet a child, so running initView again
    // does not add the same view twice.
    if (parentView.indexOfChild(contentView) == -1) {
      LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      parentView.addView(contentView, itemParams);
    }
  }
}
