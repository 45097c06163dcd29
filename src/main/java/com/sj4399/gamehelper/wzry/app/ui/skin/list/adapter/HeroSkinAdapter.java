/*
 * Horizontal list of one hero's skins. Each item shows the skin icon and title, plus a tip text
 * with a currency icon chosen by the skin's type. Tapping an item opens the skin detail with the
 * hero id from setHeroInfo, the skin title and the item position. setHeroInfo has to run before
 * items are tapped, or the detail receives a null hero id.
 */
package com.sj4399.gamehelper.wzry.app.ui.skin.list.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.recyclerview.adapter.BaseRecyclerAdapter;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.skin.SkinEntity;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

public class HeroSkinAdapter extends BaseRecyclerAdapter<SkinEntity, SwordViewHolder> {

  private String heroId;
  private String heroName;

  public HeroSkinAdapter(Context context, List<SkinEntity> zoneList) {
    super(context, zoneList);
  }

  public void setHeroInfo(String heroId, String heroName) {
    this.heroId = heroId;
    this.heroName = heroName;
  }

  @Override
  protected void bindItemData(SwordViewHolder holder, final SkinEntity skin, final int position) {
    SimpleDraweeView cover = (SimpleDraweeView) holder.findView(R.id.sdv_listitem_heroskin_skin_icon);
    FrescoHelper.loadImage(cover, skin.icon);
    holder.setText(R.id.text_listitem_heroskin_skin_name, skin.title);
    // Tips that StringUtils.isEmpty rejects are shown as an empty string.
    String tipText = StringUtils.isEmpty(skin.tip) ? "" : skin.tip;
    TextView tipTextView = (TextView) holder.findView(R.id.text_listitem_heroskin_skin_money);
    Drawable tipDrawable = null;
    // Types 3, 2 and 1 each pick their own icon; any other type leaves tipDrawable null.
    if (skin.type == 3) {
      tipDrawable = ResourceUtil.getDrawable(R.drawable.icon_skin_dianjuan);
    } else if (skin.type == 2) {
      //钻石皮肤
      tipDrawable = ResourceUtil.getDrawable(R.drawable.icon_inquire_diamond);
    } else if (skin.type == 1) {
      //金币皮肤
      tipDrawable = ResourceUtil.getDrawable(R.drawable.icon_inquire_gold);
    }
    // The icon is set even when null, which removes an icon a recycled holder may still show from
    // an earlier skin.
    tipTextView.setCompoundDrawablesWithIntrinsicBounds(tipDrawable, null, null, null);

    tipTextView.setText(tipText);

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // heroId is read when the click happens, so the value last passed to setHeroInfo is used.
        AppRouter.openSkinDetail(mContext, heroId, skin.title, position);
      }
    });
  }

  @Override
  public SwordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = inflater.inflate(R.layout.wzry_listitem_heroskin_skin_layout, parent,
        false);
    return new SwordViewHolder(itemView);
  }
}
