/*
 * Binds each claimed gift to a row showing its title, content, claim time and a copy button. Rows
 * are inflated from one layout. Each bind formats the stored time and attaches a throttled click
 * that copies the gift code to the clipboard.
 */
package com.sj4399.gamehelper.wzry.app.ui.welfare.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sj4399.android.sword.recyclerview.adapter.BaseRecyclerAdapter;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.welfare.MyGiftEntity;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;
import com.sj4399.gamehelper.wzry.utils.TextFormatUtils;

import rx.functions.Action1;

public class MyGiftListAdapter extends BaseRecyclerAdapter<MyGiftEntity, SwordViewHolder> {

  public MyGiftListAdapter(Context context) {
    super(context, null);
  }

  @Override protected void bindItemData(final SwordViewHolder viewHolder, final MyGiftEntity entity,
      int position) {
    viewHolder.setText(R.id.text_mygift_name, entity.title);
    viewHolder.setText(R.id.text_mygift_content, entity.content);
    // entity.time must be numeric text, because Long.parseLong throws NumberFormatException on
    // anything else, including null. The parsed value is formatted as a date-time and placed into
    // the receive-time format string.
    viewHolder.setText(R.id.text_mygift_time, ResourceUtil.getFormattedString(R.string.gift_receive_time_format, TextFormatUtils.formatDateTime(Long.parseLong(entity.time))));
    final Button button = viewHolder.findView(R.id.btn_mygift_copy);
    // The listener is attached again on every bind and captures the current entity, so a recycled
    // row copies the code of the gift it now shows. Throttling drops rapid repeat taps.
    RxViewUtil.throttleClicks(button, new Action1() {
      @Override public void call(Object o) {
        AppUtils.copyToClipboard(entity.code);
      }
    });
  }

  @Override public SwordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because the RecyclerView attaches the row view itself.
    View view = this.inflater.inflate(R.layout.wzry_lisitem_mygift_layout, parent, false);
    return new SwordViewHolder(view);
  }
}
