/*
 * Shows inscriptions in a recycler grid, each with icon, level label, name, HTML attribute text
 * and a quantity picker, and remembers the picked count for each inscription id. All rows share
 * two maps: selectNumberMap restores a row's count when it is rebound, and maxNumberTables holds
 * one running number per color that is handed to every picker of that color. Each picker change
 * updates both maps in that order and then forwards the inscription to the registered listener.
 * resetAllQuantityNumberToZero, also run by the constructor, clears the counts and puts colors 1
 * to 3 back to the cap of 10.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.inscription.simulate.adapter;

import android.content.Context;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.recyclerview.adapter.BaseRecyclerAdapter;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.InscriptionQuantityView;
import com.sj4399.gamehelper.wzry.data.model.business.InscriptionEntity;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * 铭文模拟器
 */

public class InscriptionSimulateAdapter extends BaseRecyclerAdapter<InscriptionEntity, SwordViewHolder> {
  private static final String TAG = "InscriptionSimulateAdapter";
  // 格式化字符串
  private static final String LEVEL_FORMAT_STRING = "LV%d";
  // 每种类型数量上限
  private static final int MAX_ITEM_SIZE = 10;
  // 记录单个铭文的选择的情况,map中的key是铭文 id， value 是铭文的数量
  private Map<String,Integer> selectNumberMap = new HashMap<>();
  // 每一张表的上限关系，key 是 铭文的颜色，对应的是每种颜色的数量
  private Hashtable<Integer, Integer> maxNumberTables = new Hashtable<>();

  // 铭文数量变化的监听器
  private OnInscriptionQuantityChangeListener listener;

  public void setOnInscriptionQuantityChangeListener(OnInscriptionQuantityChangeListener listener) {
    this.listener = listener;
  }

  public interface OnInscriptionQuantityChangeListener {
    void onInscriptionQuantityChanged(InscriptionEntity currentInscription, boolean isDecrease);
  }

  public InscriptionSimulateAdapter(Context context) {
    // Starts with no items; the reset call seeds the per-color table before any row binds, because
    // both the pickers and calculateQuantityByColor read it.
    super(context, null);
    resetAllQuantityNumberToZero();
  }

  @Override
  protected void bindItemData(SwordViewHolder holder, InscriptionEntity item, int position) {
    // 加载图标
    FrescoHelper.loadImage((SimpleDraweeView) holder.findView(R.id.sdv_griditem_inscription_icon), item.icon);
    // 加载等级
    holder.setText(R.id.text_griditem_inscription_level_label, String.format(LEVEL_FORMAT_STRING, item.degree));
    // 加载名称
    holder.setText(R.id.text_griditem_inscription_name, item.name);
    // 设置属性
    TextView attrView = (TextView) holder.findView(R.id.text_griditem_insciption_attr_desc);
    attrView.setText(Html.fromHtml(item.commAttributeDesc));
    // 设置数量选择器
    final InscriptionQuantityView quantityView =
        (InscriptionQuantityView) holder.findView(R.id.view_griditem_insciption_quantity);
    quantityView.setTag(item.id);
    // Hands the picker this row's color together with the per-color table shared by every row.
    quantityView.setColorData(item.color, maxNumberTables);
    // Counts are keyed by the id as a string, so an inscription keeps its count when its row is
    // recycled and bound again.
    final String key = String.valueOf(item.id);
    // An inscription that was never changed has no entry and shows 0.
    if (selectNumberMap.get(key) != null) {
      quantityView.setCurrentQuantity(selectNumberMap.get(key));
    } else {
      quantityView.setCurrentQuantity(0);
    }
    // 数量变化的监听
    quantityView.setOnQuantityChangeListener(new InscriptionQuantityView.OnQuantityChangeListener() {
      @Override
      public void onQuantityChanged(int oldQuantity, int newQuantity, boolean isDecrease) {
        // 数量的关键代码、设置每个item的数量
        selectNumberMap.put(key, (Integer) newQuantity);
        calculateQuantityByColor(item.color, isDecrease);
        // 回调
        if (listener != null) {
          listener.onInscriptionQuantityChanged(item, isDecrease);
        }
      }
    });
  }

  /**
   * 通过颜色计算出当前的总数量
   *
   * @param color 铭文的颜色
   * @param isDecrease 是否是减少
   */
  private void calculateQuantityByColor(int color, boolean isDecrease) {
    // Colors 1, 2 and 3 are seeded by the reset method, so they have an entry here.
    int quantity = maxNumberTables.get(color);
    if (isDecrease) {
      // Decrease is clamped at 0: 1 becomes 0 through the else branch, and 0 stays 0.
      if (quantity - 1 > 0) {
        quantity = quantity - 1;
      } else {
        quantity = 0;
      }
    } else {
      // Increase is clamped at MAX_ITEM_SIZE: 8 becomes 9, 9 becomes 10 through the else branch,
      // and 10 stays 10.
      if (quantity + 1 < MAX_ITEM_SIZE) {
        quantity = quantity + 1;
      } else {
        quantity = MAX_ITEM_SIZE;
      }
    }

    maxNumberTables.put(color, quantity);
  }

  @Override
  public SwordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new SwordViewHolder(inflater.inflate(R.layout.wzry_griditem_inscription_layout, parent, false));
  }

  /**
   * Clears every per-inscription count, sets colors 3, 2 and 1 back to MAX_ITEM_SIZE, then
   * refreshes all rows so each picker shows 0 again.
   */
  public void resetAllQuantityNumberToZero() {
    selectNumberMap.clear();
    maxNumberTables.put(3, MAX_ITEM_SIZE);
    maxNumberTables.put(2, MAX_ITEM_SIZE);
    maxNumberTables.put(1, MAX_ITEM_SIZE);
    notifyDataSetChanged();
  }
}
