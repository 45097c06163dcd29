/*
 * Inflates the team list header layout through BaseWidget, finds its title TextView, and adds the
 * header to the parent view once at full width and wrapped height. setTitle changes the title text
 * later.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.header;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.base.BaseWidget;

public class TeamListHeaderView extends BaseWidget {
  private TextView headerText;

  public TeamListHeaderView(ViewGroup parentView) {
    super(parentView);
  }

  @Override protected int getLayoutId() {
    return R.layout.wzry_team_list_header_layout;
  }

  @Override protected void initView(View view) {
    // headerText is set here, so setTitle works only after initView has run.
    headerText = ButterKnife.findById(view, R.id.text_team_list_header);

    attachHeader();
  }

  public void setTitle(String text) {
    headerText.setText(text);
  }

  @Override protected void bindData(Object data) {

  }

  private void attachHeader() {
    // The -1 check keeps a repeated initView from adding the same contentView to the parent a
    // second time.
    if (parentView.indexOfChild(contentView) == -1) {
      LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      parentView.addView(contentView, itemParams);
    }
  }
}
