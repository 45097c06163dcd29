/*
 * Shows a saved equipment build: the hero at the top, up to six chosen items, a two-column
 * attribute grid and a text description. onCreate sets up the title action, grid width, adapter
 * and hero panel before it asks the presenter to load data. Results come back through the show
 * callbacks, which fill these views. The hero id read from the launch bundle is handed to the
 * presenter when createPresenter runs.
 */
package com.sj4399.gamehelper.wzry.app.ui.equipment.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.sj4399.android.sword.uiframework.mvp.MvpActivity;
import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.android.sword.widget.TitleBar;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.equipment.EquipmentSimulatorTopHeroView;
import com.sj4399.gamehelper.wzry.app.ui.equipment.detail.contract.EquipmentSimulatePresenter;
import com.sj4399.gamehelper.wzry.app.ui.equipment.detail.contract.EquipmentSimulateView;
import com.sj4399.gamehelper.wzry.app.widget.EquipmentWeaponItemView;
import com.sj4399.gamehelper.wzry.app.widget.guide.ScreenUtils;
import com.sj4399.gamehelper.wzry.data.model.business.EquipmentAttribute;
import com.sj4399.gamehelper.wzry.data.model.business.EquipmentDetail;
import com.sj4399.gamehelper.wzry.data.model.business.EquipmentEntity;
import com.sj4399.gamehelper.wzry.data.model.business.HeroEntity;
import com.sj4399.gamehelper.wzry.navigation.ActivityLauncher;
import com.sj4399.gamehelper.wzry.utils.ResourceUtils;

import java.util.List;

public class EquipmentSimulateDetailActivity extends MvpActivity<EquipmentSimulatePresenter> implements
    EquipmentSimulateView {

  @BindView(R.id.llayout_equipment_hero_info)
  LinearLayout topHeroInfoLayout;
  @BindView(R.id.grid_equipment_simulate_attrs)
  GridLayout gridLayout;
  @BindView(R.id.img_equipment_simulate_divider)
  ImageView mDividerImageView;
  @BindView(R.id.text_equipment_simulate_attrs_content)
  TextView mAttributesTextView;

  @BindViews({R.id.ewiv_equipment_choose_1, R.id.ewiv_equipment_choose_2, R.id.ewiv_equipment_choose_3, R.id
      .ewiv_equipment_choose_4, R.id.ewiv_equipment_choose_5, R.id.ewiv_equipment_choose_6})
  List<EquipmentWeaponItemView> chooseWeaponItemViews;

  EquipmentAttributeAdapter attributeAdapter;

  /**
   * Read by createPresenter, so it must already be set from the bundle when the presenter is
   * built.
   */
  private String heroId = "";

  private EquipmentSimulatorTopHeroView topHeroView;

  @Override
  protected void getBundleExtras(Bundle savedInstanceState) {
    Bundle bundle = savedInstanceState;
    // Only the "id" entry is read. This line throws if the bundle is null.
    heroId = bundle.getString("id");
  }

  @Override
  public void showTopHero(HeroEntity hero) {
    // Through setHeroInfo, which shows the hero and also locks the panel so the hero cannot be
    // changed here.
    topHeroView.setHeroInfo(hero);
  }

  @Override
  public void showDetail(EquipmentDetail equipmentDetail) {
    this.setTitle(equipmentDetail.name);
    String txt = equipmentDetail.description;
    // Attribute lines come separated by "||"
    String split = "\\|\\|";
    txt = txt.replaceAll(split, "\n");

    if (mAttributesTextView != null) {
      mAttributesTextView.setText(txt);
    }

  }

  @Override
  public void showWeapons(List<EquipmentEntity> weapons) {
    // Fills the item slots in order. More than six items would run past the six bound slots, and
    // with fewer items the remaining slots are left untouched.
    for (int i = 0, size = weapons.size(); i < size; i++) {
      chooseWeaponItemViews.get(i).setDataOnlyShow(weapons.get(i));
    }
  }

  @Override
  public void showAttributes(List<EquipmentAttribute> attributes) {
    // The data is set before the adapter is attached, so the grid is built from the new list.
    attributeAdapter.setData(attributes);
    gridLayout.setAdapter(attributeAdapter);
    if (attributes.isEmpty()){
      // INVISIBLE hides the divider but keeps its space in the layout.
      mDividerImageView.setVisibility(View.INVISIBLE);
    }else {
      mDividerImageView.setVisibility(View.VISIBLE);
    }

  }

  @Override
  public void reload() {
    mvpPresenter.loadData();
  }

  @Override
  protected int getContentViewLayoutId() {
    return R.layout.wzry_activity_equipment_simulate_detail;
  }

  @Override
  protected View getLoadingTargetView() {
    return ButterKnife.findById(this, R.id.llayout_equipment_simulator_root);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (titleBar != null) {
      titleBar.addAction(new TitleBar.TextAction(ResourceUtils.getString(R.string
          .create)) {
        @Override
        public void performAction(View v) {
          ActivityLauncher.startEquipmentSimulator((Context) EquipmentSimulateDetailActivity.this);
        }
      });
    }
    // Half the screen width gives two columns; for example, 1080 px gives two 540 px columns.
    int visibleWidth = ScreenUtils.getScreenWidth((Context) this);
    gridLayout.setColumnWidth(visibleWidth / 2);
    attributeAdapter = new EquipmentAttributeAdapter(this);

    // Uses the one-argument constructor, so the panel's icon analytics receive no context.
    topHeroView = new EquipmentSimulatorTopHeroView(topHeroInfoLayout);

    // Called last, because the show callbacks use the adapter and hero panel created above.
    mvpPresenter.loadData();
  }

  @Override
  protected boolean isBindEventBus() {
    return false;
  }

  @Override
  protected void initData() {

  }

  @Override
  protected MvpPresenter providePresenter() {
    return createPresenter();
  }

  protected EquipmentSimulatePresenter createPresenter() {
    return new EquipmentSimulatePresenterImpl(heroId);
  }
}
