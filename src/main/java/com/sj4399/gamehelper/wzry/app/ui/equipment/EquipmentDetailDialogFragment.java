/*
 * Shows a dialog for one piece of equipment: a header with price, icon, name and description, a
 * grid of its nonzero attributes, and up to two rows of component equipment joined by connector
 * layouts. newInstance stores the entity in the arguments, and onCreate reads it back.
 * onCreateView inflates and binds the views and keeps the inflater that every row builder needs.
 * onViewCreated then builds the component rows, the attributes and the header, in that order.
 * Components are looked up by id in the shared DataCache equipment map, and onStart widens the
 * window.
 */
package com.sj4399.gamehelper.wzry.app.ui.equipment;

import android.app.Dialog;
import android.os.Bundle;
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
import com.sj4399.gamehelper.wzry.app.widget.grid.adapter.equipment.EquipmentAttrsAdapter;
import com.sj4399.gamehelper.wzry.core.data.cache.DataCache;
import com.sj4399.gamehelper.wzry.data.model.business.BaseAttribute;
import com.sj4399.gamehelper.wzry.data.model.business.EquipmentDetailEntity;
import com.sj4399.gamehelper.wzry.data.model.business.EquipmentEntity;
import com.sj4399.gamehelper.wzry.utils.ClickUtils;

import java.util.ArrayList;
import java.util.Map;

import rx.functions.Action1;

public class EquipmentDetailDialogFragment extends DialogFragment {
    /**
     * Set in onCreateView and used by every builder below, so no builder may run before
     * onCreateView.
     */
    private LayoutInflater inflater;
    //view
    @BindView(R.id.text_dialog_equipment_detail_gold)
    TextView mEquipmentPriceTextView;
    @BindView(R.id.sdv_dialog_equipment_detail_icon)
    SimpleDraweeView mEquipmentIconView;
    @BindView(R.id.text_dialog_equipment_detail_name)
    TextView mEquipmentNameTextView;
    @BindView(R.id.grid_equipment_detail_attrs)
    GridLayout mAttrsGridLayout;
    @BindView(R.id.text_equipment_attrs_content)
    TextView mEquipmentAttrContent;

    /**
     * Field numbering differs from the resource ids: these four rows are, top to bottom, the
     * connector under the header, the component row, the connector row and the sub-component row.
     */
    @BindView(R.id.llayout_equipment_detail_space_2)
    LinearLayout mSpaceLevelLayout1;
    @BindView(R.id.llayout_equipment_detail_space_3)
    LinearLayout mSubEquipmentLevelLayout2;
    @BindView(R.id.llayout_equipment_detail_space_4)
    LinearLayout mSpaceLevelLayout2;
    @BindView(R.id.llayout_equipment_detail_space_5)
    LinearLayout mSubEquipmentLevelLayout3;
    @BindView(R.id.img_dialog_close)
    ImageView closeImageView;

    /**
     * Read from the arguments in onCreate; while null, onViewCreated binds nothing but the close
     * button.
     */
    EquipmentDetailEntity equipmentDetail;
    /**
     * Created in onViewCreated before bindAttributes uses it.
     */
    EquipmentAttrsAdapter attrsAdapter;

    /**
     * The bundle key must match the one read in onCreate.
     */
    public static DialogFragment newInstance(EquipmentDetailEntity data) {
        EquipmentDetailDialogFragment fragment = new EquipmentDetailDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_equipment_detail_data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Width 0 plus the last argument makes it a weight, so children share the row in proportion;
     * weights 1,2,1 give the middle child half the width.
     */
    private void addSpaceView(LinearLayout linearLayout, FrameLayout view, int gravity) {
        linearLayout.addView(view,
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
    }


    /**
     * compound is a comma-separated list of component ids; its count picks the connector layout.
     * For 1 the connector fills the row, for 2 it sits centred at 2/4 of the width, and for 3 at
     * 4/6. Counts above 3 add no connector, but their items are still added.
     */
    private void bindCompoundLevels(EquipmentEntity data) {
        Map<String, EquipmentEntity> map = DataCache.getInstance().getEquipmentMap();
        if(isTrueValue(data.compound)) {
            String[] ids = data.compound.split(",");
            int count = ids.length;
            mSpaceLevelLayout1.setVisibility(View.VISIBLE);

            int layoutResId;
            FrameLayout spaceView = null;
            switch (count) {
                case 1:
                    layoutResId = R.layout.wzry_layout_equipment_space_1;
                    spaceView = (FrameLayout) inflater.inflate(layoutResId, null);
                    addSpaceView(mSpaceLevelLayout1, spaceView, 1);
                    break;
                case 2:
                    layoutResId = R.layout.wzry_layout_equipment_space_2;
                    spaceView = (FrameLayout) inflater.inflate(layoutResId, null);
                    addSpaceView(mSpaceLevelLayout1, createSpaceView(), 1); //创建一个占位的View
                    addSpaceView(mSpaceLevelLayout1, spaceView, 2);
                    addSpaceView(mSpaceLevelLayout1, createSpaceView(), 1); //创建一个占位的View
                    break;
                case 3:
                    layoutResId = R.layout.wzry_layout_equipment_space_3;
                    spaceView = (FrameLayout) inflater.inflate(layoutResId, null);
                    addSpaceView(mSpaceLevelLayout1, createSpaceView(), 1); //创建一个占位的View
                    addSpaceView(mSpaceLevelLayout1, spaceView, 4);
                    addSpaceView(mSpaceLevelLayout1, createSpaceView(), 1); //创建一个占位的View
                    break;
                default:
                    break;
            }
            // Each component gets an equal column in the component row and one matching column in
            // the connector and sub-component rows, even when it has no components of its own, so
            // the columns stay aligned.
            for (int i = 0; i < count; i++) {
                EquipmentEntity equipmentEntity = map.get(ids[i]);
                addSubEquipmentItem(equipmentEntity, R.layout.wzry_dialog_equipment_detail_item_2, 1);
                bindSubEquipmentLevels(equipmentEntity, count, i, isTrueValue(equipmentEntity.compound));
            }
        }
    }


    /**
     * Weight 1 for each item, so N items split the component row equally.
     */
    private void addSubEquipmentItem(EquipmentEntity equipmentEntity,int layoutId,int weight) {
        View parentItemView = inflater.inflate(layoutId, null);
        mSubEquipmentLevelLayout2.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight);
        mSubEquipmentLevelLayout2.addView(parentItemView, params);
        bindEquipmentItem(equipmentEntity, parentItemView);
    }
    /**
     * Empty frame that only fills its weighted share as a spacer.
     */
    private FrameLayout createSpaceView() {
        return new FrameLayout(getContext());
    }

    //绑定 第三个层级的数据
    private void bindSubEquipmentLevels(EquipmentEntity data,int preCount,int position,boolean isVisibleLine) {
        // preCount and position are used only in this log line.
        Logger.debug("EquipmentDetailDialogFragment","第三层->上一层有"+ preCount+"装备，当前第"+position+"个");
        Map<String, EquipmentEntity> map = DataCache.getInstance().getEquipmentMap();
        // Both lower rows become visible whenever any component is processed, even one without
        // components of its own.
        mSpaceLevelLayout2.setVisibility(View.VISIBLE);
        mSubEquipmentLevelLayout3.setVisibility(View.VISIBLE);
        String[] ids = data.compound.split(",");
        int count = ids.length;
        //在2到3层的线的layout
        LinearLayout levelLayout = new LinearLayout(getContext());
        // Fixed 20dp height and weight 1, so this connector column matches its parent's column
        // width in the component row.
        LinearLayout.LayoutParams spaceParams = new
                LinearLayout.LayoutParams(0, DimenUtils.dip2px(getContext(), 20.0F), 1);
        mSpaceLevelLayout2.addView(levelLayout, spaceParams);
        //创建放置第三层的装备的layout
        LinearLayout subEquipmentLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams subEquipParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        mSubEquipmentLevelLayout3.addView(subEquipmentLayout, subEquipParams);


        // False when this component has no components, which leaves its two columns empty but
        // still present.
        if (isVisibleLine) {
            int layoutId;
            FrameLayout spaceView = null;
            // Both 1 and 2 use weights 1,2,1, so the connector spans the middle half of the
            // column; with 3 or more no connector is drawn.
            switch (count) {
                case 1:
                    layoutId = R.layout.wzry_layout_equipment_space_1;
                    spaceView = (FrameLayout) inflater.inflate(layoutId, null);
                    addSpaceView(levelLayout, createSpaceView(), 1); //创建一个占位的View
                    addSpaceView(levelLayout, spaceView, 2);
                    addSpaceView(levelLayout, createSpaceView(), 1); //创建一个占位的View
                    break;
                case 2:
                    layoutId = R.layout.wzry_layout_equipment_space_2;
                    spaceView = (FrameLayout) inflater.inflate(layoutId, null);
                    addSpaceView(levelLayout, createSpaceView(), 1); //创建一个占位的View
                    addSpaceView(levelLayout, spaceView, 2);
                    addSpaceView(levelLayout, createSpaceView(), 1); //创建一个占位的View
                    break;
                default:
                    break;
            }
            // Each sub-component gets weight 1, so they split their parent's column equally.
            LinearLayout.LayoutParams subEquipmentParams =
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            for (int i = 0; i < count; i++) {
                EquipmentEntity subEquipment = map.get(ids[i]);
                View view = inflater.inflate(R.layout.wzry_dialog_equipment_detail_item_3,null);
                subEquipmentLayout.addView(view, subEquipmentParams);
               bindEquipmentItem(subEquipment, view);
            }
        }

    }

    /**
     * Looks up the views inside the inflated item by the same ids the dialog header uses, then
     * fills price, icon and name.
     */
    private void bindEquipmentItem(EquipmentEntity data,View view) {
        TextView equipmentPriceTextView = (TextView) ButterKnife.findById(view, R.id.text_dialog_equipment_detail_gold);
        SimpleDraweeView equipmentIconView = (SimpleDraweeView) ButterKnife.findById(view, R.id.sdv_dialog_equipment_detail_icon);
        TextView equipmentNameTextView = (TextView) ButterKnife.findById(view, R.id.text_dialog_equipment_detail_name);
        equipmentPriceTextView.setText(String.valueOf(data.price));
        FrescoHelper.loadImage(equipmentIconView,data.icon);
        equipmentNameTextView.setText(String.valueOf(data.name));
    }

    //绑定属性数据
    private void bindAttributes(EquipmentEntity data) {
        // Attributes pair up by index: the i-th value from getAttributes goes with the i-th entry
        // of baseAttributes. values must be at least that long and each entry must parse as a
        // double, or the exception ends up in onViewCreated's catch.
        Logger.debug("EquipmentDetailDialogFragment", data.toString());
        ArrayList<BaseAttribute> allBaseAttributes = equipmentDetail.baseAttributes;
        ArrayList<BaseAttribute> attributes = new ArrayList<>();
        String[] values = data.getAttributes();
        int length = allBaseAttributes.size();
        for (int i = 0; i < length; i++) {
            double value = Double.valueOf(values[i]);
            // Zero-valued attributes are left out of the grid.
            if (value != 0) {
                BaseAttribute attr = allBaseAttributes.get(i);
                //值如果是10.0 或者20.0，那么会显示10或者20
                String text = String.valueOf(value);
                // Example: "10.0" becomes "10", while "12.5" is kept as is.
                if (text.endsWith(".0")) {
                    text = text.substring(0, text.length() - 2);
                }
                // Writes the display text onto the BaseAttribute object held by equipmentDetail
                // itself.
                attr.newValue = text;
                attributes.add(attr);
            }
        }
        attrsAdapter.setData(attributes);
        mAttrsGridLayout.setAdapter(attrsAdapter);
    }

    //判断是否是要显示的情况（值不为 0、false 或空）
    private boolean isTrueValue(String value) {
        // Exact string matches only, so "0.0" or " " count as true; a null value throws.
        return !value.equals("0")
                && !value.equals("false")
                && !value.equals("");
    }

    //顶部标题栏
    private void bindHeader(EquipmentEntity equipment) {
        // Runs after the try block in onViewCreated, so the header is shown even if building the
        // rows fails.
        mEquipmentPriceTextView.setText(String.valueOf(equipment.price));
        mEquipmentNameTextView.setText(String.valueOf(equipment.name));
        FrescoHelper.loadImage(mEquipmentIconView,equipment.icon);
        mEquipmentAttrContent.setText(equipment.content);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog content is set, which is why it
        // happens here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Kept in a field because the row builders inflate outside this method.
        this.inflater=LayoutInflater.from(getContext());
        View  view = inflater.inflate(R.layout.wzry_dialog_equipment_detail, null);
        // Fills the @BindView fields through the matching _ViewBinding class.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ClickUtils.onClick(closeImageView, new Action1() {
            @Override
            public void call(Object o) {
                dismiss();
            }
        });
        // Must be created before bindAttributes calls setData on it.
        attrsAdapter = new EquipmentAttrsAdapter(getContext());
        if (equipmentDetail != null) {
            EquipmentEntity equipment = equipmentDetail.equipmentEntity;
            // Any exception ends the rest of this block and is only logged; a failure while
            // building the rows also skips the attribute grid.
            try {
                bindCompoundLevels(equipment);
                //设置基本属性
                bindAttributes(equipment);
            } catch (Exception ex) {
                Logger.debug("EquipmentDetailDialogFragment", "processSubEquipment==" + ex);
            }
            //绑定头部数据
            bindHeader(equipment);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView and onViewCreated, so the entity is ready when they
        // need it.
        equipmentDetail = (EquipmentDetailEntity) getArguments().getSerializable("extra_equipment_detail_data");
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // 95% of the screen width; for example 1080 px gives a 1026 px window, with the height
            // wrapping the content.
            dialog.getWindow().setLayout((int) (metrics.widthPixels * 0.95), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

}
