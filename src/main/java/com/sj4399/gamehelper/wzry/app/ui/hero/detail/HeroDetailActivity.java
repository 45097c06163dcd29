/*
 * Shows one hero's detail screen: a header with name, roles, price and four ability bars, above a
 * four-tab pager for intro, skill, equipment and strategy. onCreate builds the tabs, wires the
 * skin button, then asks the presenter to refresh. The presenter answers through showData, which
 * fills the header and intro tab and keeps the entity in currentHeroDetailEntity. The page-change
 * listener reads that stored entity to push data into the skill and equipment tabs when they are
 * selected. heroId and heroName come from the launch extras "id" and "title" and are read by
 * createPresenter, ensureViews and the skin button.
 */
package com.sj4399.gamehelper.wzry.app.ui.hero.detail;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mzule.activityrouter.annotation.Router;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.android.sword.uiframework.base.vp.TabsViewPagerAdapter;
import com.sj4399.android.sword.uiframework.mvp.MvpActivity;
import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.hero.detail.equipment.HeroDetailEquipmentFragment;
import com.sj4399.gamehelper.wzry.app.ui.hero.detail.intro.HeroDetailIntroFragment;
import com.sj4399.gamehelper.wzry.app.ui.hero.detail.skill.HeroDetailSkillFragment;
import com.sj4399.gamehelper.wzry.app.ui.hero.detail.strategy.HeroDetailStrategyFragment;
import com.sj4399.gamehelper.wzry.app.widget.DrawableCenterTextView;
import com.sj4399.gamehelper.wzry.app.widget.HeroAbilityView;
import com.sj4399.gamehelper.wzry.data.model.herodetail.HeroDetailEntity;
import com.sj4399.gamehelper.wzry.data.model.herodetail.HeroDetailIntroduceEntity;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import rx.functions.Action1;

/**
 * Registers this screen under the route key "hero_detail" so the router can open it by that name.
 */
@Router("hero_detail")
public class HeroDetailActivity extends MvpActivity<HeroDetailContract.HeroDetailBasePresenter> implements HeroDetailContract.IView {

    @BindView(R.id.sdv_herodetail_top_background)
    SimpleDraweeView mHeroTopBackgroundView;

    @BindView(R.id.text_herodetail_top_hero_name)
    TextView heroNameTextView;

    @BindView(R.id.text_herodetail_top_hero_job)
    TextView heroJobTextView;

    @BindView(R.id.text_herodetail_top_price_tips)
    TextView tipsTextView;

    @BindView(R.id.text_herodetail_top_price)
    TextView goldTextView;

    @BindView(R.id.text_herodetail_top_or)
    TextView goldOrTextView;

    @BindView(R.id.text_herodetail_top_money)
    TextView diamondTextView;

    @BindView(R.id.hav_herodetail_ability_survival)
    HeroAbilityView surivalView;
    @BindView(R.id.hav_herodetail_ability_damage)
    HeroAbilityView damageView;
    @BindView(R.id.hav_herodetail_ability_skill)
    HeroAbilityView skillView;
    @BindView(R.id.hav_herodetail_ability_difficulty)
    HeroAbilityView difficultyView;

    @BindView(R.id.text_herodetail_ability_survival_value)
    TextView surivalValueTextView;
    @BindView(R.id.text_herodetail_ability_damage_value)
    TextView damageValueTextView;
    @BindView(R.id.text_herodetail_ability_skill_value)
    TextView skillValueTextView;
    @BindView(R.id.text_herodetail_ability_difficulty_value)
    TextView difficultyValueTextView;

    @BindView(R.id.text_herodetail_top_skin_forward)
    DrawableCenterTextView mGoToSkinBtn;

    @BindView(R.id.common_top_tabs)
    SlidingTabLayout mTabLayout;

    @BindView(R.id.common_viewpager)
    FixedViewPager mContentViewPager;
    /**
     * Holds the tabs in order: intro at 0, skill at 1, equipment at 2, strategy at 3. These
     * positions must match the switch in onPageSelected.
     */
    protected TabsViewPagerAdapter mTabsAdapter;

    /**
     * Kept as fields so showData and onPageSelected can push data into them. The strategy fragment
     * is not kept because it only receives heroId when it is created.
     */
    HeroDetailIntroFragment introFragment;
    HeroDetailSkillFragment skillFragment;
    HeroDetailEquipmentFragment equipmentFragment;

    /**
     * Empty defaults until getBundleExtras overwrites them.
     */
    private String heroId = "";
    private String heroName = "";

    /**
     * Stays null until the first showData. While it is null, onPageSelected pushes nothing.
     */
    private HeroDetailEntity currentHeroDetailEntity;

    @Override
    protected HeroDetailContract.HeroDetailBasePresenter createPresenter() {
        // The presenter receives whatever heroId holds at the moment of this call.
        return new HeroDetailPresenter(heroId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragments and tabs must exist before refresh, because the presenter's success path
        // reaches showData, which writes into introFragment.
        ensureViews();
        ensureClicks();
        presenter.refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume so the soft keyboard stays hidden whenever the screen comes
        // back to the foreground.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void ensureViews() {
        setTitle(heroName);
        introFragment = HeroDetailIntroFragment.newInstance();
        equipmentFragment = HeroDetailEquipmentFragment.newInstance();
        skillFragment = HeroDetailSkillFragment.newInstance();
        mTabsAdapter = new TabsViewPagerAdapter(getSupportFragmentManager());
        mTabsAdapter.addFragment(introFragment, getString(R.string.hero_detail_tab_introduce));
        mTabsAdapter.addFragment(skillFragment, getString(R.string.hero_detail_tab_skill));
        mTabsAdapter.addFragment(equipmentFragment, getString(R.string.hero_detail_tab_equipment));
        mTabsAdapter.addFragment(HeroDetailStrategyFragment.newInstance(heroId), getString(R.string.hero_detail_tab_strategy));
        // The limit equals the tab count (4), so every tab fragment stays alive and keeps data
        // already set on it.
        mContentViewPager.setOffscreenPageLimit(mTabsAdapter.getCount());
        mContentViewPager.setAdapter(mTabsAdapter);
        mTabLayout.setViewPager(mContentViewPager);

        mContentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tab 3 falls to default because it gets nothing from the entity. Any tab picked
                // before data arrives is left alone.
                if (currentHeroDetailEntity != null) {
                    switch (position) {
                        case 0:
                            // Data is re-sent each time a tab is selected, not only the first
                            // time.
                            introFragment.setData(currentHeroDetailEntity.introduceEntity);
                            break;
                        case 1:
                            skillFragment.setData(currentHeroDetailEntity.skillEntity);
                            break;
                        case 2:
                            equipmentFragment.setData(currentHeroDetailEntity.equipmentItemEntity);
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void ensureClicks() {
        RxViewUtil.throttleClicks(mGoToSkinBtn, new Action1() {
            @Override
            public void call(Object o) {
                // Opens the skin screen for this hero, passing an empty string and 0 as the
                // remaining arguments.
                AppRouter.openSkinDetail(HeroDetailActivity.this, heroId, "", 0);
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getString returns null for a missing key, so an absent extra replaces the empty
        // defaults with null.
        heroId = extras.getString("id");
        heroName = extras.getString("title");
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_hero_detail;
    }

    @Override
    protected void onRxEventSubscriber() {
    }

    @Override
    protected boolean isBindRxBus() {
        // Returning false opts out of the Rx bus, which is why onRxEventSubscriber is empty.
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        // The loading and error states are drawn over this view from the layout.
        return ButterKnife.findById(this, R.id.view_herodetail_loading);
    }


    @Override
    public void showData(HeroDetailEntity heroDetailEntity) {
        // Stored even when introduceEntity is null, so the skill and equipment tabs can still
        // receive their parts.
        currentHeroDetailEntity = heroDetailEntity;
        HeroDetailIntroduceEntity heroDetailIntroduceEntity = heroDetailEntity.introduceEntity;
        // With no intro data the header is left as it was, but loading is still hidden below.
        if (heroDetailIntroduceEntity != null) {
            heroNameTextView.setText(heroDetailIntroduceEntity.name);

            // Each stat drives both its bar and its number label. For example, live = 7 gives a
            // bar progress of 7 and the text "7".
            surivalView.setProgress(heroDetailIntroduceEntity.live);
            damageView.setProgress(heroDetailIntroduceEntity.hurt);
            skillView.setProgress(heroDetailIntroduceEntity.skill);
            difficultyView.setProgress(heroDetailIntroduceEntity.difficulty);

            surivalValueTextView.setText(String.valueOf(heroDetailIntroduceEntity.live));
            damageValueTextView.setText(String.valueOf(heroDetailIntroduceEntity.hurt));
            skillValueTextView.setText(String.valueOf(heroDetailIntroduceEntity.skill));
            difficultyValueTextView.setText(String.valueOf(heroDetailIntroduceEntity.difficulty));

            showMoney(heroDetailIntroduceEntity);

            // Filled here because tab 0 is shown first, and ViewPager does not call onPageSelected
            // for the page that is already current.
            introFragment.setData(heroDetailIntroduceEntity);
        }
        hideLoading();
    }

    private void showMoney(HeroDetailIntroduceEntity heroDetailIntroduceEntity) {
        //金币钻石情况
        if (StringUtils.isNotEmpty((CharSequence) heroDetailIntroduceEntity.tips)) {
            tipsTextView.setText(heroDetailIntroduceEntity.tips);
            setViewVisiable(tipsTextView, true);
            setViewVisiable(goldTextView, false);
            setViewVisiable(goldOrTextView, false);
            setViewVisiable(diamondTextView, false);
        } else {
            setViewVisiable(tipsTextView, false);
            setViewVisiable(goldTextView, true);
            setViewVisiable(goldOrTextView, true);
            setViewVisiable(diamondTextView, true);

            goldTextView.setText(String.valueOf(heroDetailIntroduceEntity.price));
            // A nonzero diamond wins. For example, price 13888, diamond 0, card 588 shows "13888"
            // and then "588" with icon_inquire_dianjuan.
            if (heroDetailIntroduceEntity.diamond != 0) {
                diamondTextView.setText(String.valueOf(heroDetailIntroduceEntity.diamond));
                diamondTextView.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(R.drawable.icon_inquire_diamond), null, null, null);
            } else {
                diamondTextView.setText(String.valueOf(heroDetailIntroduceEntity.card));
                diamondTextView.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(R.drawable.icon_inquire_dianjuan), null, null, null);
            }
        }

        //job
        StringBuilder heroJobStringBuilder = new StringBuilder();
        // Joins the roles with "/" and no leading separator: ["A", "B"] gives "A/B", and an empty
        // list gives "".
        boolean isFirst = true;
        for (String job : heroDetailIntroduceEntity.job) {
            if (isFirst) {
                isFirst = false;
            } else {
                heroJobStringBuilder.append("/");
            }
            heroJobStringBuilder.append(job);
        }
        heroJobTextView.setText(heroJobStringBuilder.toString());

        //背景图
        FrescoHelper.loadImage(mHeroTopBackgroundView, heroDetailIntroduceEntity.background);
    }

    @Override
    public void onReloadWhenError() {
        super.onReloadWhenError();
        // Runs after the base reload handling so the request is sent again for the same heroId.
        presenter.refresh();
    }

    public void setViewVisiable(View view, boolean visiable) {
        // INVISIBLE, unlike GONE, keeps each view's space, so swapping between tips and prices
        // does not shift the neighbouring views.
        view.setVisibility(visiable ? View.VISIBLE : View.INVISIBLE);
    }
}
