/*
 * Binds one SystemMessageEntity to a list row: it fills the title, picks the left icon, formats
 * the date, shows an optional picture, chooses the body text by type, and wires a detail link. The
 * row is inflated with the LayoutInflater built from the constructor's context, and that same
 * context serves resource loading and navigation on click.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.systemmessage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mzule.activityrouter.router.Routers;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.message.systemmessage.detail.FeedBackDetailActivity;
import com.sj4399.gamehelper.wzry.data.model.message.system.SystemMessageEntity;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.RankIconUtils;
import com.sj4399.gamehelper.wzry.utils.TextFormatUtils;

import java.util.List;

/**
 * Description: 系统消息列表delegate
 */

public class SystemMessageDelegate extends ListAdapterDelegate<SystemMessageEntity, SystemMessageEntity, SwordViewHolder> {
  private Context context;
  private LayoutInflater inflater;

  @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
    return createViewHolder(parent);
  }

  public SystemMessageDelegate(Context context) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  /**
   * Returns true for any item, so this delegate takes every row of its adapter.
   */
  @Override protected boolean isForItem(@NonNull SystemMessageEntity item, List<SystemMessageEntity> items, int position) {
    return true;
  }

  @NonNull public SwordViewHolder createViewHolder(@NonNull ViewGroup parent) {
    return new SwordViewHolder(inflater.inflate(R.layout.wzry_listitem_system_message, parent, false));
  }

  @Override protected void onBindItem(@NonNull final SystemMessageEntity entity, @NonNull SwordViewHolder holder) {
    holder.setText(R.id.text_system_message_title, entity.title);
    SimpleDraweeView simpleDraweeView =
      (SimpleDraweeView) holder.findView(R.id.image_system_message_icon);
    // Icon choice runs in order: a non-empty icon URL is loaded; otherwise a level1 equal to "0"
    // shows the bundled opened icon; anything else, including a null level1, goes to the rank
    // icon. Example: empty icon with level1 "3" ends in setRankIcon with level1 and level2.
    if (StringUtils.isNotEmpty((CharSequence) entity.icon)) {
      FrescoHelper.loadImage(simpleDraweeView, entity.icon);
    } else if (!StringUtils.isNotEmpty((CharSequence) entity.icon)
      && entity.level1 != null
      && entity.level1.equals("0")) {
      FrescoHelper.loadResImage(context, simpleDraweeView, R.drawable.icon_system_opened);
    } else {
      RankIconUtils.setRankIcon(context, simpleDraweeView, entity.level1, entity.level2);
    }

    // The long date is turned into its decimal string before relative formatting.
    holder.setText(R.id.text_system_message_date,
      TextFormatUtils.formatRelativeTime(String.valueOf(entity.date)));

    TextView tvContent = (TextView) holder.findView(R.id.text_system_message_content);
    SimpleDraweeView systemMessageIconImage =
      (SimpleDraweeView) holder.findView(R.id.sdv_system_message_icon);
    TextView btnViewMessageDetailTextView =
      (TextView) holder.findView(R.id.text_system_message_view_detail);

    // The picture is shown only for a non-null, non-empty img; otherwise it is set to GONE, so a
    // recycled row does not keep the previous item's picture.
    if (entity.img != null && !entity.img.equals("")) {
      FrescoHelper.loadImage(systemMessageIconImage, entity.img);
      systemMessageIconImage.setVisibility(View.VISIBLE);
    } else {
      systemMessageIconImage.setVisibility(View.GONE);
    }

    // Type 2 shows the reply and type 1 the content; no other type sets this text view here.
    if (entity.type == 2) {
      // 回复
      tvContent.setText(entity.reply);
    } else if (entity.type == 1) {
      tvContent.setText(entity.content);
    }

    // The detail link is visible only for a non-empty url, while the click handler below branches
    // on type, not on url.
    if (entity.url != null && !entity.url.equals("")) {
      btnViewMessageDetailTextView.setVisibility(View.VISIBLE);
    } else {
      btnViewMessageDetailTextView.setVisibility(View.GONE);
    }

    btnViewMessageDetailTextView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Type 2 opens the feedback detail screen with reply, content and date under the keys that
        // screen reads; every other type hands url to the router. The cast to Activity needs the
        // adapter's context to be an activity.
        if (entity.type == 2) {
          // 意见反馈
          Bundle bundle = new Bundle();
          bundle.putString("reply", entity.reply);
          bundle.putString("content", entity.content);
          bundle.putLong("date", entity.date);

          AppRouter.launchActivity((Activity) context, FeedBackDetailActivity.class, bundle);
        } else {
          // 其他
          Routers.open(context, entity.url);
        }
      }
    });
  }
}
