/*
 * Shows one equipment item in a dialog that is 95% of the screen width. The dialog has a header
 * with price, icon, name and description, a grid of the item's nonzero attribute values, and up to
 * two levels of the items it is built from, drawn as rows beneath it. The entity travels through
 * the argument bundle from newInstance to onCreate, and onViewCreated then fills the tree, the
 * attributes and the header in that order. processSubEquipment builds the level-2 row and calls
 * processSubEquipment2 once per child, so each child owns one equal-width column in the two lower
 * rows. Child ids are resolved through the id-to-entity map from HonorDataHelper.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.equipment.simulate;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.menu.equipment.attrs.EquipmentAttrShowAdapter;
import com.sj4399.gamehelper.wzry.core.config.honor.HonorDataHelper;
import com.sj4399.gamehelper.wzry.data.model.business.BaseAttribute;
import com.sj4399.gamehelper.wzry.data.model.business.EquipmentDetailEntity;
import com.sj4399.gamehelper.wzry.data.model.business.EquipmentEntity;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.ArrayList;
import java.util.Map;

import rx.functions.Action1;

/**
 * 装备模拟器-装备详情界面
 */
public class EquipmentDetailDialogFragment extends DialogFragment {
  private static final String TAG = "EquipmentDetailDialogFragment";

  /**
   * Argument key, written by newInstance and read back once in onCreate.
   */
  private static final String KEY_EQUIPMENT_DETAIL_DATA = "extra_equipment_detail_data";

  /**
   * The item layouts reuse this id and the icon and name ids, and setEquipmentData looks them up
   * inside each inflated item.
   */
  @BindView(R.id.text_dialog_equipment_detail_gold)
  TextView mEquipmentPriceTextView;

  @BindView(R.id.sdv_dialog_equipment_detail_icon)
  SimpleDraweeView mEquipmentIconView;

  @BindView(R.id.text_dialog_equipment_detail_name)
  TextView mEquipmentNameTextView;

  /**
   * Receives the attribute adapter once setAttributes has filtered the values.
   */
  @BindView(R.id.grid_equipment_detail_attrs)
  GridLayout mAttrsGridLayout;

  @BindView(R.id.text_equipment_attrs_content)
  TextView mEquipmentAttrContent;

  /**
   * Connector row above the level-2 items; processSubEquipment adds weighted frames here so the
   * connector spans the children.
   */
  @BindView(R.id.llayout_equipment_detail_space_2)
  LinearLayout mSpaceLevelLayout1;

  /**
   * Row of level-2 item views, with one weight-1 column per child.
   */
  @BindView(R.id.llayout_equipment_detail_space_3)
  LinearLayout mSubEquipmentLevelLayout2;

  /**
   * Gets one 20dp connector column for each level-2 item, whether or not that item has children.
   */
  @BindView(R.id.llayout_equipment_detail_space_4)
  LinearLayout mSpaceLevelLayout2;

  /**
   * Gets one column of level-3 items per level-2 item, so it stays aligned with the level-2 row.
   */
  @BindView(R.id.llayout_equipment_detail_space_5)
  LinearLayout mSubEquipmentLevelLayout3;

  @BindView(R.id.img_dialog_close)
  ImageView closeImageView;

  /**
   * Set in onCreate from the arguments; it is null when the bundle lacks the key, and then
   * onViewCreated fills nothing.
   */
  EquipmentDetailEntity equipmentDetailEntity;

  /**
   * Created in onViewCreated before setAttributes fills it.
   */
  EquipmentAttrShowAdapter adapter;

  /**
   * Taken in onCreateView; the tree helpers use it to inflate item and connector layouts.
   */
  private LayoutInflater mLayoutInflater;

  /**
   * Stores the entity as a Serializable argument, so it comes back with the fragment's arguments
   * rather than through a constructor.
   */
  public static DialogFragment newInstance(EquipmentDetailEntity equipmentDetailEntity) {
    DialogFragment fragment = new EquipmentDetailDialogFragment();
    Bundle args = new Bundle();
    args.putSerializable(KEY_EQUIPMENT_DETAIL_DATA, equipmentDetailEntity);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if(dialog != null) {
      DisplayMetrics display = new DisplayMetrics();
      getActivity().getWindowManager().getDefaultDisplay().getMetrics(display);
      // Sets the width to 95% of the display width, with height following the content. For
      // example, a 1080-pixel display gives 1026, and the int cast truncates any fraction.
      dialog.getWindow().setLayout((int) (display.widthPixels * 0.95),
          ViewGroup.LayoutParams.WRAP_CONTENT);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    equipmentDetailEntity = (EquipmentDetailEntity) getArguments().getSerializable(KEY_EQUIPMENT_DETAIL_DATA);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
      savedInstanceState) {
    // Runs before the dialog's content is set, which DialogFragment does after this view is
    // returned, so the dialog shows without a title bar.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    mLayoutInflater = LayoutInflater.from(getContext());

    // Inflated with no parent, so the layout root's own layout params are not applied; onStart
    // sets the window size instead.
    View view = inflater.inflate(R.layout.wzry_dialog_equipment_detail, null);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Close taps go through RxViewUtil's click throttle before dismissing.
    RxViewUtil.throttleClicks(closeImageView, new Action1() {
      @Override
      public void call(Object o) {
        dismiss();
      }
    });

    // Created before the try block, because setAttributes hands its result to this adapter.
    adapter = new EquipmentAttrShowAdapter(getContext());

    if (equipmentDetailEntity != null) {
      EquipmentEntity currentEquipmentEntity = equipmentDetailEntity.equipmentEntity;
      // Any exception from building the tree or the attributes is only logged. If the tree throws,
      // setAttributes is skipped, and views already added stay on screen.
      try {
        processSubEquipment(currentEquipmentEntity);
        setAttributes(currentEquipmentEntity);
      } catch (Exception e) {
        Logger.log(TAG, "processSubEquipment==" + e);
      }

      // Kept outside the try, so the header is filled even when the steps above fail.
      setFirstLevelEquipData(currentEquipmentEntity);
    }
  }

  /**
   * "0", "false" and the empty string mean no components, and any other value is read as a list of
   * ids. A null value throws from equals.
   */
  private boolean hasSubEquipment(String compound) {
    return !compound.equals("0") && !compound.equals("false") && !compound.equals("");
  }

  private void processSubEquipment(EquipmentEntity currentEquip) {
    Map<String, EquipmentEntity> equipmentMap = HonorDataHelper.getInstance().getEquipmentById();
    if (hasSubEquipment(currentEquip.compound)) {
      // Splits compound on commas into child ids; for example "a,b" gives two children and
      // equipCount 2.
      String[] levelLayout2Element = currentEquip.compound.split(",");

      int equipCount = levelLayout2Element.length;
      mSpaceLevelLayout1.setVisibility(View.VISIBLE);

      // Chooses a connector layout by child count and centres it with weighted spacers. One child
      // gives the connector the whole row. Two children give spacer 1, connector 2, spacer 1,
      // which is half the row. Three give 1, 4, 1, which is two thirds. Any other count adds no
      // connector, but the items below are still added.
      switch (equipCount) {
        case 1:
          FrameLayout mediaFrame = (FrameLayout) mLayoutInflater.inflate(R.layout
              .wzry_layout_equipment_space_1, null);
          addViewToParent(mSpaceLevelLayout1, mediaFrame, 1);
          break;
        case 2:
          mediaFrame = (FrameLayout) mLayoutInflater.inflate(R.layout.wzry_layout_equipment_space_2, null);
          addViewToParent(mSpaceLevelLayout1, newFrameLayout(), 1);
          addViewToParent(mSpaceLevelLayout1, mediaFrame, 2);
          addViewToParent(mSpaceLevelLayout1, newFrameLayout(), 1);
          break;
        case 3:
          mediaFrame = (FrameLayout) mLayoutInflater.inflate(R.layout.wzry_layout_equipment_space_3, null);
          addViewToParent(mSpaceLevelLayout1, newFrameLayout(), 1);
          addViewToParent(mSpaceLevelLayout1, mediaFrame, 4);
          addViewToParent(mSpaceLevelLayout1, newFrameLayout(), 1);
          break;
      }

      for (int i = 0; i < levelLayout2Element.length; i++) {
        // An id missing from the map gives null, which throws when its fields are read;
        // onViewCreated catches that and the rest of the tree stops.
        EquipmentEntity level2Equipment = equipmentMap.get(levelLayout2Element[i]);
        // Each child takes an equal weight-1 column in the level-2 row, and processSubEquipment2
        // appends the matching columns below, so the children of child i sit under it.
        setLevel2EquipmentData(level2Equipment, R.layout.wzry_dialog_equipment_detail_item_2, 1);
        processSubEquipment2(level2Equipment, equipCount, i, hasSubEquipment(level2Equipment
            .compound));
      }
    }
  }

  /**
   * 第三层布局 （最里层）
   *
   * @param level2Equipment
   * @param equipCount   上一层有几个装备
   * @param i 当前第几个
   */
  private void processSubEquipment2(EquipmentEntity level2Equipment, int equipCount, int i, boolean hasOldSon) {
    // equipCount and i appear only in this log line; placement comes from the order in which
    // columns are appended.
    Logger.log(TAG, "第三层->上一层有" + equipCount + "装备，当前第" + i + "个");

    Map<String, EquipmentEntity> equipmentMap = HonorDataHelper.getInstance().getEquipmentById();
    // Both lower rows become visible as soon as any level-2 item exists, even one with no
    // children.
    mSpaceLevelLayout2.setVisibility(View.VISIBLE);
    mSubEquipmentLevelLayout3.setVisibility(View.VISIBLE);
    String[] level3LayoutElement = level2Equipment.compound.split(",");
    int equipCount2 = level3LayoutElement.length;
    // Each call appends one column to each lower row, even for a leaf, so the columns stay lined
    // up with the level-2 items and a leaf's columns stay empty.
    LinearLayout spaceLayout = new LinearLayout(getContext());
    // Width 0 with weight 1 splits the row evenly among the level-2 items; the connector column is
    // 20dp high.
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, DimenUtils.dip2px(getContext(), 20.0F),
        1);
    mSpaceLevelLayout2.addView(spaceLayout, lp);
    LinearLayout subEquipmentLayout3 = new LinearLayout(getContext());
    LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams
        .WRAP_CONTENT, 1);
    mSubEquipmentLevelLayout3.addView(subEquipmentLayout3, lp3);
    if (hasOldSon) {
      // One or two grandchildren both get spacer 1, connector 2, spacer 1, which centres the
      // connector over the middle half of the column. Three or more get no connector.
      switch (equipCount2) {
        case 1:
          FrameLayout mediaFrame = (FrameLayout) mLayoutInflater.inflate(R.layout
              .wzry_layout_equipment_space_1, null);
          addViewToParent(spaceLayout, newFrameLayout(), 1);
          addViewToParent(spaceLayout, mediaFrame, 2);
          addViewToParent(spaceLayout, newFrameLayout(), 1);
          break;
        case 2:
          mediaFrame = (FrameLayout) mLayoutInflater.inflate(R.layout
              .wzry_layout_equipment_space_2, null);
          addViewToParent(spaceLayout, newFrameLayout(), 1);
          addViewToParent(spaceLayout, mediaFrame, 2);
          addViewToParent(spaceLayout, newFrameLayout(), 1);
          break;

      }

      //设置第三层的数据
      LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
      // Grandchildren split their parent's column equally; each is inflated from the level-3 item
      // layout and filled by setEquipmentData.
      for (int j = 0; j < equipCount2; j++) {
        View equipView = mLayoutInflater.inflate(R.layout.wzry_dialog_equipment_detail_item_3, null);
        subEquipmentLayout3.addView(equipView, itemLp);
        EquipmentEntity equipment = equipmentMap.get(level3LayoutElement[j]);
        setEquipmentData(equipment, equipView);
      }
    }
  }

  /**
   * An empty frame used only as a weighted spacer.
   */
  private FrameLayout newFrameLayout() {
    return new FrameLayout(getContext());
  }

  /**
   * Width 0 lets the weight decide the share: weights 1, 2, 1 give a quarter, a half and a quarter
   * of the row.
   */
  private void addViewToParent(LinearLayout parentView, FrameLayout layoutView, int weight) {
    parentView.addView(layoutView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams
        .WRAP_CONTENT, weight));
  }

  /**
   * Shows the level-2 row on first use and appends one item view with the given weight.
   */
  private void setLevel2EquipmentData(EquipmentEntity equipmentEntity, int layoutId, int weight) {
    View equipmentView2 = mLayoutInflater.inflate(layoutId, null);
    mSubEquipmentLevelLayout2.setVisibility(View.VISIBLE);
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams
        .WRAP_CONTENT, weight);
    mSubEquipmentLevelLayout2.addView(equipmentView2, lp);
    setEquipmentData(equipmentEntity, equipmentView2);
  }

  /**
   * Finds the three views inside the given item view by the same ids as the header, so every item
   * layout must contain them.
   */
  private void setEquipmentData(EquipmentEntity equipment, View view) {
    TextView priceTextView = ButterKnife.findById(view, R.id.text_dialog_equipment_detail_gold);
    SimpleDraweeView equipmentIconView = ButterKnife.findById(view, R.id.sdv_dialog_equipment_detail_icon);
    TextView equipmentNameTextView = ButterKnife.findById(view, R.id.text_dialog_equipment_detail_name);

    priceTextView.setText(String.valueOf(equipment.price));
    FrescoHelper.loadImage(equipmentIconView, equipment.icon);
    equipmentNameTextView.setText(String.valueOf(equipment.name));
  }

  private void setAttributes(EquipmentEntity equipment) {
    Logger.log(TAG, equipment.toString());

    // Labels come from the detail entity and values from the equipment, matched by index. The loop
    // runs for the label count, so the value array must be at least that long.
    ArrayList<BaseAttribute> attributes = equipmentDetailEntity.baseAttributes;
    double newVal;
    BaseAttribute attribute;
    ArrayList<BaseAttribute> newAttributes = new ArrayList<>();
    String[] stringArray = equipment.getAttributes();
    int count = attributes.size();
    for (int i = 0; i < count; i++) {
      // Each value is parsed as a double, so a non-numeric string throws and is caught in
      // onViewCreated. Zero values are left out of the grid.
      newVal = Double.valueOf(stringArray[i]);
      if (newVal != 0) {
        // The BaseAttribute objects from the entity are updated in place, not copied.
        attribute = attributes.get(i);
        // drop a trailing ".0" so whole numbers show without decimals
        String valueText = String.valueOf(newVal);
        // For example, "150" parses to 150.0 and shows as 150, while "7.5" stays 7.5.
        attribute.newValue = valueText.endsWith(".0")
            ? valueText.substring(0, valueText.length() - 2) : valueText;
        newAttributes.add(attribute);
      }
    }
    // The adapter's contents are replaced before the adapter is set on the grid.
    adapter.replaceAll(newAttributes);
    mAttrsGridLayout.setAdapter(adapter);
  }

  /**
   * Fills the header from the top-level entity, including the description text that item views do
   * not show.
   */
  private void setFirstLevelEquipData(EquipmentEntity mCurrentEquipment) {
    mEquipmentPriceTextView.setText(String.valueOf(mCurrentEquipment.price));
    mEquipmentNameTextView.setText(String.valueOf(mCurrentEquipment.name));
    FrescoHelper.loadImage(mEquipmentIconView, mCurrentEquipment.icon);
    mEquipmentAttrContent.setText(mCurrentEquipment.content);
  }
}
