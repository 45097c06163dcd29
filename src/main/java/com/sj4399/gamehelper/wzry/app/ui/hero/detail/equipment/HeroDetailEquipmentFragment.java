/*
 * Hosts a vertical RecyclerView that lists hero equipment entries through
 * HeroDetailEquipmentAdapter. The fragment owns equipmentList and gives that same list to the
 * adapter in onViewCreated, so setData can fill it before or after the view exists. setData only
 * takes the first non-empty batch; once the adapter has rows, later calls are ignored.
 */
package com.sj4399.gamehelper.wzry.app.ui.hero.detail.equipment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.sj4399.android.sword.uiframework.base.BaseSimpleFragment;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.herodetail.HeroDetailEquipmentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 英雄详情-装备与技能 模块
 */
public class HeroDetailEquipmentFragment extends BaseSimpleFragment {
    public static final String TAG = "HeroDetailEquipmentFragment";
    @BindView(R.id.common_recylcer_view)
    RecyclerView mRecyclerView;

    /**
     * From onViewCreated on this list is shared with the adapter; setData refills it in place
     * rather than replacing it.
     */
    private List<HeroDetailEquipmentEntity> equipmentList = new ArrayList<>();

    private HeroDetailEquipmentAdapter adapter;

    public static HeroDetailEquipmentFragment newInstance() {
        return new HeroDetailEquipmentFragment();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_fragment_herodetail_equipment;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isBindRxBus() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //竖向线性布局
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        //RecyclerView尺寸固定
        mRecyclerView.setHasFixedSize(true);
        // The adapter receives the fragment's own list, so data stored by an earlier setData call
        // shows up here.
        adapter = new HeroDetailEquipmentAdapter(getContext(), equipmentList);
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    protected void onRxEventSubscriber() {

    }

    /**
     * 设置技能与装备数据,避免重新填充
     */
    public void setData(List<HeroDetailEquipmentEntity> equipmentList) {
        // Null or empty input returns early, so rows already shown are never cleared.
        if(null == equipmentList || equipmentList.isEmpty()) {
            return;
        }

        // Data loads only when there is no adapter yet or it holds no rows; e.g. a second call
        // after the first batch is shown changes nothing.
        if(null == adapter || adapter.getItemCount() <= 0 ) {
            this.equipmentList.clear();
            this.equipmentList.addAll(equipmentList);
            if(null != adapter) {
                // With no adapter yet, the copy waits in equipmentList until onViewCreated hands
                // it to the new adapter.
                adapter.setItems(this.equipmentList);
            }
        }
    }

}
