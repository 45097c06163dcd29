/*
 * Shows the selected hero's portrait, name, job text and four ability bars at the top of the
 * equipment simulator, and lets the user pick another hero from a HeroPopup menu. Clicking the
 * portrait or the change button opens the menu, whose contents come from setHeroMenuData; choosing
 * a non-null hero calls bindHero, which stores it and refreshes every view. getHeroId reads the
 * stored hero, clearHero resets it, and showHero gives a read-only display with clicking turned
 * off.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.equipment.simulate;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.HeroAbilityView;
import com.sj4399.gamehelper.wzry.app.widget.menu.DropdownMenuListener;
import com.sj4399.gamehelper.wzry.app.widget.menu.equipment.hero.HeroPopup;
import com.sj4399.gamehelper.wzry.data.model.business.HeroEntity;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class EquipmentSimulatorTopHeroView {
    /**
     * 英雄头像
     */
    @BindView(R.id.sdv_equipment_hero_icon)
    SimpleDraweeView mHeroIconView;
    /**
     * 英雄名称
     */
    @BindView(R.id.text_equipment_hero_name)
    TextView mHeroNameTextView;

    /**
     * 英雄定位
     */
    @BindView(R.id.text_equipment_hero_job)
    TextView mHeroJobTextView;
    /**
     * 替换按钮
     */
    @BindView(R.id.text_equipment_hero_change)
    TextView mHeroChangeBtn;
    /**
     * 生存能力
     */
    @BindView(R.id.hav_equipment_ability_survival)
    HeroAbilityView mHeroSurvivalView;
    /**
     * 杀伤伤害
     */
    @BindView(R.id.hav_equipment_ability_damage)
    HeroAbilityView mHeroDamageView;
    /**
     * 技能效果
     */
    @BindView(R.id.hav_equipment_ability_skill)
    HeroAbilityView mHeroSkillView;
    /**
     * 上手难度
     */
    @BindView(R.id.hav_equipment_ability_difficulty)
    HeroAbilityView mHeroDifficultyView;

    /**
     * The currently bound hero, or null when none is chosen or after clearHero; getHeroId depends
     * on it.
     */
    private HeroEntity hero;
    private HeroPopup heroMenu;
    /**
     * Stays null when the one-argument constructor is used; it is only passed to the analytics
     * call on portrait clicks.
     */
    private Context context;

    public EquipmentSimulatorTopHeroView(View view) {
        // Binding must come before initListeners, which attaches click handlers to the bound
        // portrait and change button.
        ButterKnife.bind(this, view);
        heroMenu = new HeroPopup(view);
        initListeners();
    }

    public EquipmentSimulatorTopHeroView(View view, Context context) {
        ButterKnife.bind(this, view);
        heroMenu = new HeroPopup(view);
        this.context = context;
        initListeners();
    }


    private void initListeners() {

        //更换英雄
        RxViewUtil.throttleClicks(mHeroIconView, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackEquipmentSimulatorSelectorHero(context);
                heroMenu.show();
            }
        });

        RxViewUtil.throttleClicks(mHeroChangeBtn, new Action1() {
            @Override
            public void call(Object o) {
                heroMenu.show();
            }
        });

        heroMenu.setOnHeroClickListener(new DropdownMenuListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {
                onHeroSelected(view, (HeroEntity) o, position);
            }

            public void onHeroSelected(View inner, HeroEntity hero, int pos) {
                // A null selection leaves the current hero and views unchanged.
                if (hero != null) {
                    bindHero(hero);
                }
            }
        });
    }


    /**
     * 获取英雄Id，未选择英雄时默认为0
     */
    public String getHeroId() {
        // For example, a hero with id 12 yields "12", while no hero yields "0".
        return hero != null ? String.valueOf(hero.id) : "0";
    }

    /**
     * 只用来显示，不需要任何操作
     */
    public void showHero(HeroEntity heroEntity) {
        if (StringUtils.isNotEmpty(heroEntity.name) && StringUtils.isNotEmpty(heroEntity.jobNames)) {
            bindHero(heroEntity);
        }
        // Runs after any bindHero call above, so the change button ends up hidden even though
        // bindHero makes it visible; when name or job text is empty the hero is not bound at all
        // and the previous views stay in place.
        mHeroChangeBtn.setVisibility(View.GONE);
        mHeroChangeBtn.setClickable(false);
        mHeroIconView.setClickable(false);
    }

    /**
     * 展示英雄信息
     */
    public void bindHero(HeroEntity hero) {
        this.hero = hero;
        //英雄头像
        FrescoHelper.loadImage(mHeroIconView, hero.icon);
        mHeroNameTextView.setText(hero.name);

        mHeroJobTextView.setText(hero.jobNames);
        mHeroSurvivalView.setProgress(hero.live);
        mHeroDamageView.setProgress(hero.hurt);
        mHeroSkillView.setProgress(hero.skill);
        mHeroDifficultyView.setProgress(hero.difficulty);

        // Rebinding always re-shows the change button, which showHero relies on hiding afterwards.
        mHeroChangeBtn.setVisibility(View.VISIBLE);
    }

    /**
     * 重置英雄UI
     */
    public void clearHero() {
        hero = null;

        mHeroNameTextView.setText(ResourceUtil.getString(R.string.not_choose_hero));
        mHeroJobTextView.setText(R.string.none);
        // All four ability bars get -1 and the portrait loads a null URI; the change button's
        // visibility is left as it was.
        mHeroSurvivalView.setProgress(-1);
        mHeroDamageView.setProgress(-1);
        mHeroSkillView.setProgress(-1);
        mHeroDifficultyView.setProgress(-1);

        FrescoHelper.loadImage(mHeroIconView, (String) null);
    }

    /**
     * 设置英雄菜单
     */
    public void setHeroMenuData(Map<String, List<HeroEntity>> heroData) {
        heroMenu.setHeroData(heroData);
    }
}
