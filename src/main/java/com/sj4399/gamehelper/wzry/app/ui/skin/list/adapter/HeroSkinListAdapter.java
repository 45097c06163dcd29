/*
 * Vertical list of heroes in which each row shows the hero's icon and name above a nested
 * horizontal list of that hero's skins. Every bind builds a fresh HeroSkinAdapter for the row and
 * hands it the hero's id and name, so skin clicks can open the right detail.
 */
package com.sj4399.gamehelper.wzry.app.ui.skin.list.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.recyclerview.adapter.BaseRecyclerAdapter;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.skin.SkinHeroEntity;

import java.util.List;

public class HeroSkinListAdapter extends BaseRecyclerAdapter<SkinHeroEntity, SwordViewHolder> {

  public HeroSkinListAdapter(Context context, List<SkinHeroEntity> zoneList) {
    super(context, zoneList);
  }

  /**
   * 绑定数据
   *
   * @param holder 要被绑定数据的holder
   * @param item   具体的数据对象
   */
  @Override
  protected void bindItemData(SwordViewHolder holder, SkinHeroEntity item, int position) {
    SimpleDraweeView heroImage = (SimpleDraweeView) holder.findView(R.id.sdv_listitem_heroskin_hero_icon);
    holder.setText(R.id.text_listitem_heroskin_hero_name, item.heroName);

    FrescoHelper.loadImage(heroImage, item.icon);

    // The nested list is rebuilt on every bind, so a recycled row always shows the skins of the
    // hero now bound to it.
    bindSubRecyclerView((RecyclerView) holder.findView(R.id.recycler_listitem_heroskin_skinlist), item);
  }

  private void bindSubRecyclerView(RecyclerView subRecyclerView, SkinHeroEntity item) {
    // A new layout manager and adapter are made on each bind, so a row's horizontal scroll
    // position is not kept when it scrolls off and back.
    subRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
    HeroSkinAdapter heroSkinAdapter = new HeroSkinAdapter(mContext, item.skins);
    heroSkinAdapter.setHeroInfo(item.heroId, item.heroName);
    subRecyclerView.setAdapter(heroSkinAdapter);
  }

  /**
   * 创建viewholder
   *
   * @param parent   viewholder位于的view group
   * @param viewType viewholder类型
   * @return view holder
   */
  @Override
  public SwordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = inflater.inflate(R.layout.wzry_listitem_heroskin, parent,
        false);
    return new SwordViewHolder(itemView);
  }
}
