/*
 * Shows a hero's skills as a row of icons. Tapping an icon selects it and shows its title and
 * description, and a grid below shows the recommended upgrade order. setData drives everything: it
 * writes to the bound views directly, so it must run after binding, and it rebuilds both adapters
 * on each call. The first skill is shown as selected at the start, matching the adapter's default
 * selected position of 0. The recommendation comes from the entity's addSkill string, a
 * comma-separated list of indexes into the skill list, which are mapped to those skills' icons.
 */
package com.sj4399.gamehelper.wzry.app.ui.hero.detail.skill;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.uiframework.base.BaseSimpleFragment;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.herodetail.HeroDetailBaseSkillEntity;
import com.sj4399.gamehelper.wzry.data.model.herodetail.HeroDetailSkillEntity;

import java.util.ArrayList;
import java.util.List;

public class HeroDetailSkillFragment extends BaseSimpleFragment {

    @BindView(R.id.grid_herodetail_skill_points)
    GridLayout skillPointsLayout;

    @BindView(R.id.text_herodetail_skill_desc_name)
    TextView skillNameTextView;

    @BindView(R.id.text_herodetail_skill_desc_content)
    TextView skillContentTextView;

    @BindView(R.id.grid_herodetail_skill_points_recommend)
    GridLayout recommonSkillPointLayout;

    HeroDetailSkillEntity skillEntity;

    HeroDetailSkillPointAdapter adapter;

    HeroDetailRecommendSkillPointAdapter recommendSkillPointAdapter;

    public static HeroDetailSkillFragment newInstance() {
        HeroDetailSkillFragment fragment = new HeroDetailSkillFragment();
        return fragment;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_fragment_herodetail_skill;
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
    protected void onRxEventSubscriber() {

    }

    public void setData(HeroDetailSkillEntity entity) {
        this.skillEntity = entity;

        if (entity != null) {
            // skillItemList is read without a null check, so a non-null entity must carry a list.
            // With an empty list, no skill text or recommended column width is set.
            int dataSize = entity.skillItemList.size();
            if (dataSize > 0) {
                // 初始化选中行

                setSelectContent(entity.skillItemList.get(0));

                // 计算宽度
                int screenWidth = DimenUtils.getScreenWidth(getContext());
                // Recommended cells are one sixth of the screen width. On a 1080-pixel screen each
                // column is 180 pixels, and integer division drops any remainder.
                int columnWidth = screenWidth / 6;

                recommonSkillPointLayout.setColumnWidth(columnWidth);
            }

            adapter = new HeroDetailSkillPointAdapter(getContext(), entity.skillItemList);
            // One column per skill puts every skill icon in a single row.
            skillPointsLayout.setNumColumns(dataSize);
            skillPointsLayout.setAdapter(adapter);
            skillPointsLayout.setOnItemClickListener(new GridLayout.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The adapter's selection changes first so the icon sizes and triangle marker
                    // update, then the text below switches to the tapped skill.
                    adapter.setSelected(position);
                    HeroDetailBaseSkillEntity item = adapter.getItem(position);
                    setSelectContent(item);
                }
            });

            String addSkill = entity.addSkill;
            // The comma check means a single index such as "2" shows no recommendation. "0,1,0,2"
            // gives four cells using the icons of skills 0, 1, 0 and 2.
            if (StringUtils.isNotEmpty(addSkill) && addSkill.contains(",")) {
                // 推荐技能
                String[] dataList = addSkill.split(",");
                List<String> dataIconList = new ArrayList<>();
                for (String item : dataList) {
                    // Each part must be an integer index within skillItemList. parseInt throws on
                    // other text and get throws on an out-of-range index, and neither is caught
                    // here.
                    int index = Integer.parseInt(item);
                    dataIconList.add(entity.skillItemList.get(index).icon);
                }
                recommendSkillPointAdapter = new HeroDetailRecommendSkillPointAdapter(getContext(), dataIconList);
                recommonSkillPointLayout.setAdapter(recommendSkillPointAdapter);
            }
        }
    }


    /**
     * Called with the first skill on load and with the tapped skill on click; item must not be
     * null.
     */
    private void setSelectContent(HeroDetailBaseSkillEntity item) {
        skillNameTextView.setText(item.title);
        skillContentTextView.setText(item.content);
    }
}
