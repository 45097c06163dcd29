/*
 * Shows one saved equipment simulation. The id from the launch extras goes to the presenter, whose
 * refresh loads the record and calls back into showTopHero, showEquipments, showAttrs and
 * showDetail. These fill the hero header, the six equipment slots, the attribute grid, and the
 * title and skill text. The title bar gets an action that opens the simulator, and reloading after
 * an error repeats refresh. refresh is the last step of onCreate, so the adapter and hero view
 * exist before any callback uses them.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.equipment.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.sj4399.android.sword.uiframework.mvp.MvpActivity;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.android.sword.widget.TitleBar;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.simulator.equipment.simulate.EquipmentSimulatorTopHeroView;
import com.sj4399.gamehelper.wzry.app.widget.EquipmentWeaponItemView;
import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.gamehelper.wzry.data.model.business.EquipmentEntity;
import com.sj4399.gamehelper.wzry.data.model.business.EquipmentGroupEntity;
import com.sj4399.gamehelper.wzry.data.model.business.HeroEntity;
import com.sj4399.gamehelper.wzry.data.model.business.KeyValueEntity;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

public class EquipmentSimulateDetailActivity extends MvpActivity<EquipmentSimulateDetailContract.Presenter>
    implements EquipmentSimulateDetailContract.IView{
    /**
     * Starts as an empty string. getBundleExtras replaces it with the "id" extra, which is null if
     * the bundle has no such key, and createPresenter passes whatever value it holds to the
     * presenter.
     */
    private String equipmentSimulateId = "";

    private EquipmentSimulatorTopHeroView topHeroInfoView;

    @BindView(R.id.llayout_equipment_hero_info)
    LinearLayout topHeroInfoLayout;

    /**
     * The six equipment slots in display order; showEquipments fills them by index, starting from
     * the first.
     */
    @BindViews({R.id.ewiv_equipment_choose_1, R.id.ewiv_equipment_choose_2, R.id.ewiv_equipment_choose_3,
            R.id.ewiv_equipment_choose_4, R.id.ewiv_equipment_choose_5, R.id.ewiv_equipment_choose_6})
    List<EquipmentWeaponItemView> chooseWeaponItemViews;

    @BindView(R.id.grid_equipment_simulate_attrs)
    GridLayout gridLayout;
    @BindView(R.id.img_equipment_simulate_divider)
    ImageView mDividerImageView;
    @BindView(R.id.text_equipment_simulate_attrs_content)
    TextView mAttributesTextView;

    /**
     * Created once in onCreate and reused by every showAttrs call, which replaces its contents.
     */
    EquipmentSimulateAttrAdapter adapter;

    @Override
    protected boolean isBindRxBus() {
        return false;
    }

    @Override
    protected void onRxEventSubscriber() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The create action is added only when the title bar field is non-null.
        if (null != mTitleBar) {
            mTitleBar.addAction(new TitleBar.TextAction(ResourceUtil.getString(R.string.create)) {
                @Override
                public void performAction(View view) {
                    AppRouter.openSimulator(EquipmentSimulateDetailActivity.this, 0);
                }
            });
        }

        // Two attribute columns per row
        int gridImageWidth = DimenUtils.getScreenWidth((Context) this) / 2;
        // Each column takes half the screen width, so a 1080 px wide screen gives 540 px columns.
        gridLayout.setColumnWidth(gridImageWidth);
        adapter = new EquipmentSimulateAttrAdapter(this);
        topHeroInfoView = new EquipmentSimulatorTopHeroView(topHeroInfoLayout);

        presenter.refresh();
    }

    @Override
    protected EquipmentSimulateDetailContract.Presenter createPresenter() {
        return new EquipmentSimulateDetailPresenter(equipmentSimulateId);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        equipmentSimulateId = extras.getString("id");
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
    public void showTopHero(HeroEntity hero) {
        topHeroInfoView.showHero(hero);
    }

    @Override
    public void showEquipments(List<EquipmentEntity> equipments) {
        // Only as many slots as there are equipments are filled; with three items, slots four to
        // six keep what they held before.
        int size = equipments.size();
        for(int i=0; i<size; i++) {
            chooseWeaponItemViews.get(i).setDataOnlyShow(equipments.get(i));
        }
    }

    @Override
    public void showAttrs(List<KeyValueEntity> attrs) {
        // The grid gets the new list by having the adapter set again after its data is replaced;
        // nothing else here tells the grid about the change.
        adapter.replaceAll(attrs);
        gridLayout.setAdapter(adapter);
        // INVISIBLE rather than GONE keeps the divider's space in the layout when there are no
        // attributes.
        if(attrs.isEmpty()){
            mDividerImageView.setVisibility(View.INVISIBLE);
        } else {
            mDividerImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDetail(EquipmentGroupEntity detail) {
        String title = detail.title;
        setTitle(title);
        // Each "||" in the skill text becomes a line break, so "a||b" shows as two lines.
        String skillList = detail.skill.replaceAll("\\|\\|", "\n");
        if(mAttributesTextView != null) {
            mAttributesTextView.setText(skillList);
        }
    }

    @Override
    public void onReloadWhenError() {
        presenter.refresh();
    }
}
