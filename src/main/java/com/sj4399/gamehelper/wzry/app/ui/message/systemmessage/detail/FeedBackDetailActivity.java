/*
 * Shows one feedback exchange: the original content, the reply and the reply's relative date.
 * getBundleExtras copies the three values only when the bundle holds all of the keys content,
 * reply and date, as put by the list row's click handler; otherwise the fields keep their
 * defaults.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.systemmessage.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.utils.TextFormatUtils;

public class FeedBackDetailActivity extends BaseAppCompatActivity {
  @BindView(R.id.text_detail_content) TextView textDetailContent;
  @BindView(R.id.text_detail_reply_content) TextView textDetailReplyContent;
  @BindView(R.id.text_detail_reply_date) TextView textReplyDate;
  private String content = "";
  private String replyContent = "";
  private long replyDate = 0;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.message_manager_system);
    // The bound text views are filled from the fields after super.onCreate; with the default date
    // of 0 the formatter receives "0".
    textDetailContent.setText(content);
    textDetailReplyContent.setText(replyContent);
    textReplyDate.setText(TextFormatUtils.formatRelativeTime(String.valueOf(replyDate)));
  }

  @Override protected int getContentViewLayoutId() {
    return R.layout.wzry_activity_feedback_detail;
  }

  @Override protected void getBundleExtras(Bundle extras) {
    if (extras.containsKey("content")
      && extras.containsKey("reply")
      && extras.containsKey("date")) {
      this.content = extras.getString("content");
      this.replyContent = extras.getString("reply");
      this.replyDate = extras.getLong("date");
    }
  }

  @Override protected View getLoadingTargetView() {
    return null;
  }

  /**
   * RxBus binding is off, which is why onRxEventSubscriber is left empty.
   */
  @Override protected boolean isBindRxBus() {
    return false;
  }

  @Override protected void onRxEventSubscriber() {

  }
}
