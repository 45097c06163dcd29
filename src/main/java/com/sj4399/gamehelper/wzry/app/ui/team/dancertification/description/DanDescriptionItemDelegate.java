/*
 * Binds each DanInfoEntity row as a title plus two lines built from format strings, with the
 * inserted value drawn in blue. isForItem accepts everything, so this delegate serves every
 * position of its adapter. setColoredText formats the string, finds the value inside it and
 * colours just those characters.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.dancertification.description;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.dan.DanInfoEntity;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

public class DanDescriptionItemDelegate
    extends ListAdapterDelegate<DanInfoEntity, DanInfoEntity, SwordViewHolder> {

  private LayoutInflater inflater;

  public DanDescriptionItemDelegate(Context context) {
    inflater = LayoutInflater.from(context);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
    return createItemHolder(parent);
  }

  @Override
  protected boolean isForItem(@NonNull DanInfoEntity data, List<DanInfoEntity> items, int position) {
    return true;
  }

  @NonNull
  public SwordViewHolder createItemHolder(@NonNull ViewGroup parent) {
    return new SwordViewHolder(
        inflater.inflate(R.layout.wzry_list_dan_description_item, parent, false));
  }

  @Override
  protected void onBindItem(@NonNull DanInfoEntity item, @NonNull SwordViewHolder holder) {
    holder.setText(R.id.dan_description_text, item.title);
    TextView followAccountText = (TextView) holder.findView(R.id.follow_account);
    TextView spendCoinText = (TextView) holder.findView(R.id.dan_spend_coin);
    setColoredText(followAccountText, R.string.follow_account, item.follow, R.color.color_btn_blue);
    setColoredText(spendCoinText, R.string.spend_coin, item.money, R.color.color_btn_blue);
  }

  private void setColoredText(TextView followAccountText,
      int followAccount, String num, int color_btn_blue) {
    // If the format gives "Follow 20 accounts" for num "20", indexOf returns 7 and the span covers
    // indices 7 to 9.
    String mostFollow = String.format(ResourceUtil.getString(followAccount), num);
    SpannableString spannable = new SpannableString(mostFollow);
    // indexOf returns the first match, so if the same characters appear earlier in the template
    // text, that earlier spot is coloured.
    int startIndex = mostFollow.indexOf(num);
    int colorFollow = num
        .length();
    ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResourceUtil.getColor(color_btn_blue));
    // SPAN_EXCLUSIVE_EXCLUSIVE stops the colour from spreading to text inserted at either edge of
    // the span.
    spannable.setSpan(colorSpan, startIndex, startIndex + colorFollow,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    followAccountText.setText(spannable);
  }
}
