/*
 * Shows a hero's skins in a swipeable pager, each page setting the title and a colored attribute
 * line, together with a lottery button and two exchange panels, one for coins and one for
 * fragments. The presenter is built with the heroId that getBundleExtras reads from the extras.
 * Its results come back through the IView methods, which fill the pager, cache the exchange
 * counters and render the progress bars. The click handlers then read those cached counters. RxBus
 * events raise the local coin and fragment balances, or reload the data after a login.
 * currentSkinLotteryEntity carries the last prize from showWiningDialog to the dialog callback
 * that submits it.
 */
package com.sj4399.gamehelper.wzry.app.ui.skin.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.Spanny;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.MvpActivity;
import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.slider.indicator.CirclePagerIndicator;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.record.ExchangeRecordActivity;
import com.sj4399.gamehelper.wzry.app.ui.skin.detail.adapter.SkinImagePagerAdapter;
import com.sj4399.gamehelper.wzry.app.ui.winprize.CoinsWinningDialogFragment;
import com.sj4399.gamehelper.wzry.app.ui.winprize.CouponWinningDialogFragment;
import com.sj4399.gamehelper.wzry.app.ui.winprize.ExchangeSuccessSubmitDialogFragment;
import com.sj4399.gamehelper.wzry.app.ui.winprize.SkinWinningDialogFragment;
import com.sj4399.gamehelper.wzry.app.widget.HeroAbilityView;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.app.widget.dialog.WzryDialogListener;
import com.sj4399.gamehelper.wzry.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.wzry.app.widget.dialog.skin.SkinLotteryDialog;
import com.sj4399.gamehelper.wzry.app.widget.dialog.skin.SkinWinningDialog;
import com.sj4399.gamehelper.wzry.data.model.CategoryEntity;
import com.sj4399.gamehelper.wzry.data.model.SkinLotteryEntity;
import com.sj4399.gamehelper.wzry.data.model.skin.SkinDetailEntity;
import com.sj4399.gamehelper.wzry.data.model.skin.SkinEntity;
import com.sj4399.gamehelper.wzry.data.model.skin.SkinExchangeInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.skin.SkinExchangeResultEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.HeightHolder;
import com.sj4399.gamehelper.wzry.event.ScoredLabel;
import com.sj4399.gamehelper.wzry.event.WidthHolder;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;
import com.sj4399.gamehelper.wzry.utils.ViewUtils;

import java.util.List;

import rx.functions.Action1;

/**
 * Routed as "skin_detail". It is the presenter's view and also the String listener of
 * skinWinningDialog, so that dialog's button result reaches onDialogButtonClick(String).
 */
@Router("skin_detail")
public class SkinDetailActivity extends
        MvpActivity<SkinDetailContract.Presenter> implements
        SkinDetailContract.IView, WzryDialogListener<String> {
    /**
     * The confirm listeners below compare which against the literal 0 for the cancel button, the
     * same value as CANCEL.
     */
    public static final int CANCEL = 0;
    public static final int SURE = 1;
    @BindView(R.id.llayout_hero_skin_detail)
    LinearLayout llayoutHeroSkinDetail;
    @BindView(R.id.hav_hero_skin_coin)
    HeroAbilityView mHeroSkinCoinView;
    @BindView(R.id.hav_hero_skin_debris)
    HeroAbilityView mHeroSkinDebrisView;
    @BindView(R.id.btn_hero_skin_detail_skin_lottery)
    Button mLotteryButton;
    @BindView(R.id.text_skin_coin_exchange)
    TextView textSkinCoinExchange;
    @BindView(R.id.text_skin_debris_exchange)
    TextView textSkinDebrisExchange;
    @BindView(R.id.btn_hero_skin_detail_activity_rule)
    TextView mRuleButton;
    @BindView(R.id.text_hero_skin_detail_attr)
    TextView mAttributeTextView;
    @BindView(R.id.text_coin_detail_content)
    TextView textCoinDetailContent;
    @BindView(R.id.text_skin_debris_detail_content)
    TextView textDebrisDetailContent;
    @BindView(R.id.btn_hero_skin_detail_exchange_record)
    TextView mExchangeRecord;
    @BindView(R.id.fvp_hero_skin_detail_content)
    FixedViewPager mSkinImageViewPager;
    @BindView(R.id.indicator_hero_skin_detail_circle)
    CirclePagerIndicator circlePageIndicator;
    /**
     * Built in onCreate with this activity as its button listener, and outside touches do not
     * cancel it.
     */
    SkinWinningDialog skinWinningDialog;
    /**
     * Stays null until showSkinImages gets a non-empty prize list, so the lottery click checks it
     * for null before showing it.
     */
    SkinLotteryDialog mLotteryDialog;
    /**
     * Replaced by the "title" extra, which may be null. showSkinImages uses isEmpty on it to
     * decide whether to title the screen from the first skin.
     */
    private String skinName = "";
    private String heroId;
    private SkinImagePagerAdapter skinImagePagerAdapter;
    private int mRemLotteryNum;
    /**
     * Starts from the "position" extra when one is present and is then updated by page changes.
     * Integer.parseInt throws if that extra is not a decimal integer.
     */
    private int selectedPosition = 0;
    /**
     * Set only by showSkinExchangeInfo while logged in. showUserstoreInfo reads its need values,
     * so that call must happen first.
     */
    private SkinExchangeInfoEntity skinExchangeInfoEntity;
    /**
     * Also set only by a logged-in showSkinExchangeInfo. The exchange click handlers read its coin
     * and skinFragment balances.
     */
    private UserStoreInfoEntity userEntity;
    private UserManager userManager;
    private SkinLotteryEntity currentSkinLotteryEntity;
    private List<SkinEntity> currentSkins;
    /**
     * Set when the record button is tapped while logged out. A ScoredLabel event then decides
     * whether the record screen opens and clears the flag.
     */
    private boolean isClickExchangeRecordButton = false;
    /**
     * Copies of the exchange info fields, taken only when logged in with store info present. Until
     * then all stay 0, so the "already redeemed" check (send >= nums) is true.
     */
    private int coinSend, fragmentSend, coinNums, fragmentNums, coinNeed, fragmentNeed;
    /**
     * 绑定RxBus 事件
     */
    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the passed-in title straight away. onPageSelected later replaces it with the title
        // of the selected page.
        setTitle(skinName);
        userManager = UserManager.getInstance();
        skinWinningDialog = new SkinWinningDialog(this);
        skinWinningDialog.setCanceledOnTouchOutside(false);
        skinWinningDialog.setOnButtonClickListener(this);
        // Asks the presenter for both the skin detail and the exchange info. onReloadWhenError and
        // the score-10 event repeat this same pair.
        presenter.refresh();
        presenter.loadExchangeInfo();
        initClicks();

        // Puts placeholder progress and 0/0 texts in the panels before any data arrives.
        initViewData();
        // The adapter is only created here. showSkinImages fills it and attaches it to the pager
        // once skins are loaded.
        skinImagePagerAdapter = new SkinImagePagerAdapter(this);
        mSkinImageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps selectedPosition in step with the visible page so the title and attribute
                // line follow each swipe.
                selectedPosition = position;
                setTitle(skinImagePagerAdapter.getPageTitle(position));
                refreshAttribute(selectedPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Does nothing until skins are loaded. Otherwise position must be a valid index into
     * currentSkins.
     */
    private void refreshAttribute(int position) {
        if (currentSkins == null || currentSkins.isEmpty()) {
            return;
        }
        SkinEntity skinEntity = currentSkins.get(position);
        if (StringUtils.isNotEmpty(skinEntity.attr)) {
            ViewUtils.setViewVisible(mAttributeTextView, true);
            // Expects attr in the form name+value. For example, "Attack+10" splits into "Attack"
            // and "10", which display as "Attack" followed by a green "  +10".
            String[] split = skinEntity.attr.split("\\+");

            Spanny spanny = new Spanny(split[0]);
            // 英雄皮肤对应的属性的颜色
            spanny.appendSpan("  +" + split[1], new ForegroundColorSpan(Color.parseColor("#44e56a")));
            mAttributeTextView.setText(spanny);
        } else {
            ViewUtils.setViewVisible(mAttributeTextView, false);
        }
    }

    private void initClicks() {
        // RxViewUtil throttles the clicks so that quick repeated taps produce one action.
        RxViewUtil.throttleClicks(mRuleButton, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                DialogFactory.createSkinActivityRuleDialog(SkinDetailActivity.this).show();
            }
        });

        // Uses a 1500 ms throttle window, so a double tap cannot open the lottery dialog twice.
        RxViewUtil.throttleClicksWithInterval(mLotteryButton, 1500, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (userManager.isLogin()) {
                    // The remaining count comes from data.prize.remainNumbers, and zero or less shows
                    // the no-draws prompt. The dialog exists only when a non-empty prize list was
                    // loaded, so otherwise the click does nothing.
                    if (mRemLotteryNum <= 0) {
                        showNoLotteryDrawTime();
                    } else if (mLotteryDialog != null) {
                        mLotteryDialog.show();
                    }
                } else {
                    userManager.login(SkinDetailActivity.this);
                }
            }
        });
        // The click is tracked before the login check. When logged out, the flag remembers the
        // intent so the record screen can open after login.
        RxViewUtil.throttleClicks(mExchangeRecord, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                AnalyticsManager.getInstance().trackSkinExchangeRecord(SkinDetailActivity.this);
                if (userManager.isLogin()) {
                    AppRouter.openActivity(SkinDetailActivity.this, ExchangeRecordActivity.class);
                } else {
                    isClickExchangeRecordButton = true;
                    userManager.login(SkinDetailActivity.this);
                }
            }
        });
        // The checks run in order. First, the panel reports redeemed when coinSend >= coinNums,
        // for example 5 of 5 sent. Next, a balance below coinNeed shows "not enough", for example
        // 100 < 2888. Only then does the confirm dialog appear.
        RxViewUtil.throttleClicks(textSkinCoinExchange, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (UserManager.getInstance().isLogin()) {
                    if (coinSend >= coinNums) {
                        ToastUtils.show(SkinDetailActivity.this, ResourceUtil.getString(R.string.it_has_been_redeemed));
                    } else {
                        if (userEntity.coin < coinNeed) {
                            ToastUtils.show(SkinDetailActivity.this, ResourceUtil.getString(R.string.coin_not_enough));
                        } else {
                            DialogFactory.showCommonConfirm(getSupportFragmentManager(),
                                    ResourceUtil.getFormattedString(R.string.use_coin_exchange_skin, coinNeed),
                                    new ConfirmDialogFragment.OnDialogClickListener() {
                                        @Override
                                        public void onDialogButtonClick(DialogInterface dialogInterface, int which) {
                                            // Both branches dismiss the dialog. Only the non-zero
                                            // button goes on to ask the presenter for the coin
                                            // exchange.
                                            if (which == 0) {
                                                dialogInterface.dismiss();
                                            } else {
                                                dialogInterface.dismiss();
                                                presenter.exchangeCoins();
                                            }
                                        }
                                    });
                        }
                    }
                } else {
                    UserManager.getInstance().login(SkinDetailActivity.this);
                }
            }
        });

        // Mirrors the coin handler, using the fragment counters, the skinFragment balance and
        // fragmentNeed.
        RxViewUtil.throttleClicks(textSkinDebrisExchange, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (UserManager.getInstance().isLogin()) {
                    if (fragmentSend >= fragmentNums) {
                        ToastUtils.show(SkinDetailActivity.this, ResourceUtil.getString(R.string.it_has_been_redeemed));
                    } else {
                        if (userEntity.skinFragment < fragmentNeed) {
                            ToastUtils.show(SkinDetailActivity.this, ResourceUtil.getString(R.string.fragment_not_enough));
                        } else {
                            DialogFactory.showCommonConfirm(getSupportFragmentManager(),

                                    ResourceUtil.getFormattedString(R.string.use_debris_exchange_skin, fragmentNeed),
                                    new ConfirmDialogFragment.OnDialogClickListener() {
                                        @Override
                                        public void onDialogButtonClick(DialogInterface dialogInterface, int which) {
                                            if (which == 0) {
                                                dialogInterface.dismiss();
                                            } else {
                                                dialogInterface.dismiss();
                                                presenter.exchangeFragments();
                                            }
                                        }
                                    });
                        }
                    }
                } else {
                    UserManager.getInstance().login(SkinDetailActivity.this);
                }

            }
        });

    }

    @Override
    protected SkinDetailContract.Presenter createPresenter() {
        // Passes the heroId field, which getBundleExtras fills from the "id" extra.
        return new SkinDetailPresenter(heroId, this);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        heroId = extras.getString("id");
        skinName = extras.getString("title");
        // The position arrives as a string extra and is parsed only when present.
        String position = extras.getString("position");
        if (position != null) {
            selectedPosition = Integer.parseInt(position);
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_hero_skin_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        // The loading and error state covers the image pager.
        return mSkinImageViewPager;
    }

    @Override
    protected void onRxEventSubscriber() {
        // Each of the three subscriptions lasts until the DESTROY lifecycle event, so none
        // outlives the activity.
        RxEventBus.getInstance()
                .observe(ScoredLabel.class)
                .compose(RxTransformers.<ScoredLabel>bindUntilEvent(lifecycleSubject,
                        RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<ScoredLabel>() {
                    @Override
                    public void onSuccessEvent(ScoredLabel scoredLabel) {
                        handleScoredLabel(scoredLabel);
                    }

                    public void handleScoredLabel(ScoredLabel scoredLabel) {
                        int score = scoredLabel.score;
                        // 10 reloads the data and opens the pending exchange record, then falls through to reset the flag
                        switch (score) {
                            case 10:
                                presenter.refresh();
                                presenter.loadExchangeInfo();
                                if (isClickExchangeRecordButton) {
                                    AppRouter.openActivity(SkinDetailActivity.this, ExchangeRecordActivity.class);
                                }
                            // 12 skips the reload and only clears the pending record flag. Case 10
                            // also falls through to here, clearing the flag after it is used.
                            case 12:
                                isClickExchangeRecordButton = false;
                                break;
                            // 11 behaves the same as 12: it clears the flag and reloads nothing.
                            case 11:
                                isClickExchangeRecordButton = false;
                                break;
                            default:
                                break;
                        }
                    }
                });


        RxEventBus.getInstance().observe(WidthHolder.class)
                .compose(RxTransformers.<WidthHolder>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<WidthHolder>() {
                    @Override
                    public void onSuccessEvent(WidthHolder widthHolder) {
                        handleWidthHolder(widthHolder);
                    }

                    // Works only when logged in and store info exists. It adds width to the local
                    // coin balance, for example 100 + 50 = 150, and writes the total back as a
                    // string into the user entity. It then re-renders the panel through
                    // showUserstoreInfo.
                    public void handleWidthHolder(WidthHolder widthHolder) {
                        UserStoreInfoEntity userStoreInfo = UserManager.getInstance().getUserStoreInfo();
                        if (userManager.isLogin() && userStoreInfo != null) {
                            userStoreInfo.coin += widthHolder.width;
                            UserManager.getInstance().getUserEntity().coin = String.valueOf(userStoreInfo.coin);
                            showUserstoreInfo(userStoreInfo);
                        }

                    }
                });

        RxEventBus.getInstance().observe(HeightHolder.class)
                .compose(RxTransformers.<HeightHolder>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<HeightHolder>() {
                    @Override
                    public void onSuccessEvent(HeightHolder heightHolder) {
                        handleHeightHolder(heightHolder);
                    }

                    // Same pattern as the width handler, but height is added to skinFragment only,
                    // and the user entity is not touched.
                    public void handleHeightHolder(HeightHolder heightHolder) {
                        UserStoreInfoEntity userStoreInfo = UserManager.getInstance().getUserStoreInfo();
                        if (userManager.isLogin() && userStoreInfo != null) {
                            userStoreInfo.skinFragment += heightHolder.height;
                            showUserstoreInfo(userStoreInfo);
                        }
                    }
                });
    }

    /**
     * test is the format string resource. The text is first colored blue. For any view other than
     * the coin text it is then reformatted with the skin detail color, so only the coin line stays
     * blue.
     */
    private void updateContent(TextView textView, int test, int current, int total, HeroAbilityView mHeroSkinDebrisView) {
        setTextContent(textView, test, current, total, R.color.font_color_blue);
        if (textView != textCoinDetailContent) {
            setTextContent(textView, test, current, total, R.color.color_skin_detail_text);
        }
        // Caps the bar at the need. For example, a balance of 3000 against 2888 shows 2888.
        if (current >= total) {
            mHeroSkinDebrisView.setProgress(total);
        } else {
            mHeroSkinDebrisView.setProgress(current);
        }
    }


    public void setLotteryNums(int remLotteryNum) {
        this.mRemLotteryNum = remLotteryNum;
        // -1 shows the no-draws prompt at once. Any other value is only stored for the lottery
        // click to check.
        if (remLotteryNum == -1) {
            showNoLotteryDrawTime();
        }
    }

    @Override
    public void showSkinImages(SkinDetailEntity data) {
        // The remaining draw count is stored before the skins check, so it is kept even when the
        // response has no skins.
        mRemLotteryNum = data.prize.remainNumbers;
        if (data.prizeList != null && !data.prizeList.isEmpty()) {
            initLotteryDialog(data.prizeList);
        }
        List<SkinEntity> skins = data.skins;
        // With no skins it returns before the detail layout and the lottery button are made
        // visible.
        if (skins == null || skins.isEmpty()) {
            return;
        }
        llayoutHeroSkinDetail.setVisibility(View.VISIBLE);
        mLotteryButton.setVisibility(View.VISIBLE);
        currentSkins = skins;

        // Without a title extra it starts at the first skin and takes the title from it. Otherwise
        // the position from the extras is kept.
        if (StringUtils.isEmpty(skinName)) {
            selectedPosition = 0;
            SkinEntity entity = skins.get(selectedPosition);
            setTitle(entity.title);
        }
        // Draws the attribute line for the starting page directly, without waiting for a page
        // change event.
        refreshAttribute(selectedPosition);

        for (SkinEntity skinEntity : skins) {
            skinImagePagerAdapter.addData(skinEntity.title, skinEntity);
        }
        mSkinImageViewPager.setAdapter(skinImagePagerAdapter);
        circlePageIndicator.setViewPager(mSkinImageViewPager);
        // Called only after setAdapter, because the adapter must be attached for the pager to move
        // to the initial page.
        mSkinImageViewPager.setCurrentItem(selectedPosition);
        // The dot indicator appears only when there is more than one skin to swipe through.
        if (skins.size() > 1) {
            circlePageIndicator.setVisibility(View.VISIBLE);
        } else {
            circlePageIndicator.setVisibility(View.GONE);
        }
    }

    private void initLotteryDialog(List<CategoryEntity> list) {
        CategoryEntity entity = new CategoryEntity();
        entity.id = "-1";
        // Inserts an entry with id "-1" at index 4 of the prize list itself, shifting the later
        // prizes up by one. For example, 8 prizes become 9 entries. add throws if the list has
        // fewer than 4 entries.
        list.add(4, entity);
        mLotteryDialog = DialogFactory.createSkinLotteryDialog(this, list);
        // The dialog receives the draw count that is current when it is created.
        mLotteryDialog.setLotteryNums(mRemLotteryNum);
    }

    /**
     * 没有抽奖次数时的提示
     */
    @Override
    public void showNoLotteryDrawTime() {
        // Reuses the not-winning dialog with code 0 for the no-draws case.
        showNotWiningDialog(0);
    }

    @Override
    public void showSkinExchangeInfo(SkinExchangeInfoEntity entity) {
        // When logged out, the detail texts show 0 against each need, and the progress bars keep
        // their placeholder values.
        if (!userManager.isLogin()) {
            setTextContent(textCoinDetailContent, R.string.hero_skin_coin, 0, entity.exchange_coin_need, R.color.font_color_blue);
            setTextContent(textDebrisDetailContent, R.string.hero_skin_debris, 0, entity.exchange_fragment_need, R.color.color_skin_detail_text);
        }
        // The button shows the remaining count against the total. For example, 10 available with 3
        // sent shows 7 of 10. This happens whether or not the user is logged in.
        setExchangeButtonText(textSkinCoinExchange, R.style.skin_exchange_coin_text_size, ResourceUtil.getString(R.string.coin_exchange),
                entity.exchange_coin_nums - entity.exchange_coin_send, entity.exchange_coin_nums);
        setExchangeButtonText(textSkinDebrisExchange, R.style.skin_exchange_debris_text_style, ResourceUtil.getString(R.string.debris_exchange),
                entity.exchange_fragment_nums - entity.exchange_fragment_send, entity.exchange_fragment_nums);
        // Caching happens only when logged in with store info present. The click handlers and
        // showUserstoreInfo depend on these values.
        if (userManager.isLogin()) {
            skinExchangeInfoEntity = entity;
            userEntity = userManager.getUserStoreInfo();
            if (userEntity != null) {
                coinSend = entity.exchange_coin_send;
                coinNums = entity.exchange_coin_nums;
                fragmentSend = entity.exchange_fragment_send;
                fragmentNums = entity.exchange_fragment_nums;

                coinNeed = entity.exchange_coin_need;
                fragmentNeed = entity.exchange_fragment_need;

                // Like updateContent, each bar is capped at its need, so a surplus balance shows
                // as full.
                if (userEntity.coin >= entity.exchange_coin_need) {

                    mHeroSkinCoinView.setProgress(entity.exchange_coin_need);
                } else {
                    mHeroSkinCoinView.setProgress(userEntity.coin);
                }
                if (userEntity.skinFragment >= entity.exchange_fragment_need) {
                    mHeroSkinDebrisView.setProgress(entity.exchange_fragment_need);
                } else {
                    mHeroSkinDebrisView.setProgress(userEntity.skinFragment);
                }
                mHeroSkinCoinView.setMaxProgress(entity.exchange_coin_need);
                mHeroSkinDebrisView.setMaxProgress(entity.exchange_fragment_need);
                // Prints the real balance against the need, even when the balance is more than the
                // need.
                setTextContent(textCoinDetailContent, R.string.hero_skin_coin, userEntity.coin, entity.exchange_coin_need, R.color.font_color_blue);
                setTextContent(textDebrisDetailContent, R.string.hero_skin_debris, userEntity.skinFragment, entity.exchange_fragment_need, R.color.color_skin_detail_text);

            }

        }
    }

    @Override
    public void showCoinExchangeResult(SkinExchangeResultEntity entity) {
        AnalyticsManager.getInstance().trackSkinCoinExchange(this, ResourceUtil.getString(R.string.msg_exchange_succeed));
        // Reloads the balance and the exchange counters after a success so the panels and redeemed
        // checks reflect the spend. The result dialog is then shown.
        presenter.loadUserStoreInfo();
        presenter.loadExchangeInfo();
        ExchangeSuccessSubmitDialogFragment.newInstance(entity).show(getSupportFragmentManager(), "coin_exchange_success_Submit");
    }

    @Override
    public void showFragmentExchangeResult(SkinExchangeResultEntity entity) {
        AnalyticsManager.getInstance().trackSkinFragmentExchange(this, ResourceUtil.getString(R.string.msg_exchange_succeed));
        // Same refresh as the coin path, with its own fragment tag.
        presenter.loadUserStoreInfo();
        presenter.loadExchangeInfo();
        ExchangeSuccessSubmitDialogFragment.newInstance(entity).show(getSupportFragmentManager(), "fragment_exchange_success_Submit");
    }

    @Override
    public void showUserstoreInfo(UserStoreInfoEntity entity) {
        if (entity != null) {

            // Redraws both panels from the new balances and the cached need values, then asks for
            // the exchange info again. That reload updates the counters and re-renders through
            // showSkinExchangeInfo.
            updateContent(textCoinDetailContent, R.string.hero_skin_coin, entity.coin, skinExchangeInfoEntity.exchange_coin_need, mHeroSkinCoinView);
            updateContent(textDebrisDetailContent, R.string.hero_skin_debris, entity.skinFragment, skinExchangeInfoEntity.exchange_fragment_need, mHeroSkinDebrisView);
            presenter.loadExchangeInfo();
        }
    }

    @Override
    protected void showLoading(String msg) {
        super.showLoading(msg);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void onReloadWhenError() {
        // A retry repeats the same pair of loads that onCreate starts.
        super.onReloadWhenError();
        presenter.refresh();
        presenter.loadExchangeInfo();
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public void showWiningDialog(SkinLotteryEntity entity) {
        // Kept so that the dialog's String callback can submit this prize's id. Types other than 1
        // to 6 store the entity but show no dialog.
        currentSkinLotteryEntity = entity;
        if (currentSkinLotteryEntity.type == 1) {
            // 皮肤
            SkinWinningDialogFragment.newInstance(entity).show(getSupportFragmentManager(), "win_skin");
        } else if (currentSkinLotteryEntity.type == 2) {
            // 点券
            CouponWinningDialogFragment.newInstance(entity).show(getSupportFragmentManager(), "win_coupon");
        } else if (currentSkinLotteryEntity.type == 3 | currentSkinLotteryEntity.type == 4 | currentSkinLotteryEntity.type == 6 | currentSkinLotteryEntity.type == 5) {
            // 碎片和金币
            CoinsWinningDialogFragment.newInstance(entity, fragmentNeed).show(getSupportFragmentManager(), "win_debris_and_coins");
        }

    }

    @Override
    public void showNotWiningDialog(int code) {
        // Clears the pending prize so a later dialog callback cannot submit a stale one.
        currentSkinLotteryEntity = null;
        DialogFactory.createSkinNotWinningDialog(this, code, new WzryDialogListener() {
            @Override
            public void onDialogButtonClick(Object data) {
                // The factory passes the dialog itself as data, and it is cast back here so it can
                // be dismissed.
                DialogInterface dialog = (DialogInterface) data;
                dismiss(dialog);
            }

            public void dismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onDialogButtonClick(String data) {
        // Submits the stored prize id together with the text from the winning dialog. When no
        // prize is pending, nothing is sent.
        if (currentSkinLotteryEntity != null) {
            presenter.submitLotteryInfo(currentSkinLotteryEntity.id, data);
        }
    }

    private void setTextContent(TextView textView, int resId, int current, int total, int colorId) {
        // Formats the resource with current and total. It then colors the first place in the text
        // where current's digits appear. For example, in "5/28" with current 5, characters 0 to 1
        // are colored.
        String string = String.format(ResourceUtil.getString(resId), current, total);
        SpannableString content = new SpannableString(string);

        int start = string.indexOf(String.valueOf(current));
        content.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(colorId)), start, start + String.valueOf(current).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(content);

    }

    private void initViewData() {
        // Placeholder progress of -1, with maxima of 2888 for coins and 28 for fragments, holds
        // until showSkinExchangeInfo sets the real need values.
        mHeroSkinCoinView.setProgress(-1);
        mHeroSkinCoinView.setMaxProgress(2888);
        mHeroSkinDebrisView.setProgressColor(ResourceUtil.getColor(R.color.color_btn_yellow));
        mHeroSkinDebrisView.setProgress(-1);
        mHeroSkinDebrisView.setMaxProgress(28);
        setTextContent(textCoinDetailContent, R.string.hero_skin_coin, 0, 0, R.color.font_color_blue);
        setTextContent(textDebrisDetailContent, R.string.hero_skin_debris, 0, 0, R.color.color_skin_detail_text);
        setExchangeButtonText(textSkinCoinExchange, R.style.skin_exchange_coin_text_size, ResourceUtil.getString(R.string.coin_exchange), 0, 0);
        setExchangeButtonText(textSkinDebrisExchange, R.style.skin_exchange_debris_text_style, ResourceUtil.getString(R.string.debris_exchange), 0, 0);
    }

    private void setExchangeButtonText(TextView textview, int contentTextSize, String content, int current, int total) {
        // content is a format string that takes the remaining count and the total.
        String string = String.format(content, current, total);
        SpannableString spannableString = new SpannableString(string);
        //设置第一个的字体大小
        spannableString.setSpan(
                new TextAppearanceSpan(this, R.style.skin_exchange_coin_text_style),
                0,
                4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(
                new TextAppearanceSpan(this, contentTextSize),
                4,
                spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textview.setText(spannableString);
    }
}
