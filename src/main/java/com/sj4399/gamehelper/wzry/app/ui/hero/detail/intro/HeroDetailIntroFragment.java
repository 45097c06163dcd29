/*
 * Shows a hero's introduction as three attribute grids and a text block, all filled from one
 * entity. The entity can reach setData before or after the views are bound. It is stored in a
 * field and onViewCreated passes it in again, so either order ends with the data on screen. Each
 * attribute string is split on a double pipe into items, and each item goes to a
 * HeroDetailAttrAdapter, which splits it again on commas. The lazy-load, visibility and bundle
 * hooks from the base fragment are left empty.
 */
package com.sj4399.gamehelper.wzry.app.ui.hero.detail.intro;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.android.sword.uiframework.base.BaseLazyFragment;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.herodetail.HeroDetailIntroduceEntity;

import java.util.Arrays;

public class HeroDetailIntroFragment extends BaseLazyFragment{

    /**
     * Latest non-null entity given to setData. It is kept so onViewCreated can render it once the
     * views exist.
     */
    HeroDetailIntroduceEntity introduceEntity;

    @BindView(R.id.grid_herodetail_intro_attrs_base)
    GridLayout mBaseAttrLayout;

    @BindView(R.id.grid_herodetail_intro_attrs_attack)
    GridLayout mAttackAttrLayout;

    @BindView(R.id.grid_herodetail_intro_attrs_defense)
    GridLayout mDefenseAttrLayout;

    @BindView(R.id.text_herodetail_intro_content)
    TextView mContentTextView;

    /**
     * All three adapters are created together in setData. Only the base adapter's item count is
     * checked to decide whether the grids are already filled.
     */
    HeroDetailAttrAdapter baseAttrAdapter;
    HeroDetailAttrAdapter attackAttrAdapter;
    HeroDetailAttrAdapter defenseAttrAdapter;


    public static HeroDetailIntroFragment newInstance() {
        HeroDetailIntroFragment fragment = new HeroDetailIntroFragment();
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Data that arrived before the page was laid out is shown now.
        setData(introduceEntity);
    }

    @Override
    protected void onRxEventSubscriber() {

    }

    @Override
    protected void onLazyLoadData() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_fragment_herodetail_introduce;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isBindRxBus() {
        return false;
    }


    /**
     * A null entity is ignored. Before the views are bound it is only kept. Once the base
     * grid holds items, later calls return early, so the first non-empty data stays on screen.
     */
    public void setData(HeroDetailIntroduceEntity entity) {
        if (entity != null) {
            this.introduceEntity = entity;
            // The views are bound only after the layout is inflated. Until then the entity is just
            // stored for onViewCreated to pass back in.
            if (mBaseAttrLayout == null) {
                return;
            }

            if (baseAttrAdapter != null) {
                // 如果adapter有数据了，就不重新更新了
                if (baseAttrAdapter.getCount() > 0) {
                    return;
                }
            }
            // The pattern escapes each pipe because split takes a regex. For "HP,300||Mana,200"
            // this gives "HP,300" and "Mana,200", one grid cell each.
            String[] baseAttrList = introduceEntity.attr1.split("\\|\\|");
            baseAttrAdapter = new HeroDetailAttrAdapter(getContext(), Arrays.asList(baseAttrList));

            String[] attackAttrList = introduceEntity.attr2.split("\\|\\|");
            attackAttrAdapter = new HeroDetailAttrAdapter(getContext(), Arrays.asList(attackAttrList));

            String[] defenseAttrList = introduceEntity.attr3.split("\\|\\|");
            defenseAttrAdapter = new HeroDetailAttrAdapter(getContext(), Arrays.asList(defenseAttrList));


            // The adapters are attached only after all three lists are built, and the content text
            // is written last.
            mBaseAttrLayout.setAdapter(baseAttrAdapter);
            mAttackAttrLayout.setAdapter(attackAttrAdapter);
            mDefenseAttrLayout.setAdapter(defenseAttrAdapter);

            mContentTextView.setText(introduceEntity.content);

        }
    }


}
