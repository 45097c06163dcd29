/*
 * Runs the inscription simulator screen, where the user filters a catalogue grid by level and
 * color and adds or removes inscriptions through the adapter's quantity callback. Each change
 * first updates inscriptionQuantityMap and passes it to the level menu. It then changes the
 * matching color list and totalLevel, refreshes the top counters, asks the presenter to
 * recalculate attributes (the result returns through showAttributes) and redraws that color's
 * ten-slot panel. Saving turns the quantity map into an "id,count||id,count" string for the
 * presenter, and reset or a successful save clears all selection state together. RxBus
 * subscriptions handle login results and the back event, which asks for confirmation while the
 * total level is nonzero.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.inscription.simulate;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.MvpFragment;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.simulator.inscription.simulate.adapter.InscriptionAdventureAttrAdapter;
import com.sj4399.gamehelper.wzry.app.ui.simulator.inscription.simulate.adapter.InscriptionCommonAttrAdapter;
import com.sj4399.gamehelper.wzry.app.ui.simulator.inscription.simulate.adapter.InscriptionSimulateAdapter;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.app.widget.dialog.WzryDialogListener;
import com.sj4399.gamehelper.wzry.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.wzry.app.widget.dialog.simulator.SaveSimulatorDialog;
import com.sj4399.gamehelper.wzry.app.widget.menu.inscription.InscriptionMenu;
import com.sj4399.gamehelper.wzry.data.model.business.AttributeListEntity;
import com.sj4399.gamehelper.wzry.data.model.business.InscriptionEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.PriceHolder;
import com.sj4399.gamehelper.wzry.event.ScoredLabel;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;
import com.sj4399.gamehelper.wzry.utils.TaskCompleteUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.functions.Action1;

/**
 * The fragment is its own MVP view, the adapter's quantity listener and the save dialog's
 * listener, so all three kinds of callback change the same selection state.
 */
public class InscriptionSimulatorFragment extends MvpFragment<InscriptionSimulateContract.InscriptionSimulatePresenter> implements InscriptionSimulateContract.IView, InscriptionSimulateAdapter.OnInscriptionQuantityChangeListener, WzryDialogListener<String> {

    @BindView(R.id.text_simulator_reset)
    TextView mResetBtn;
    @BindView(R.id.text_simulator_save)
    TextView mSaveBtn;

    /**
     * Ordered level 5 down to 1; the grade handler reads the level from the clicked view's text,
     * not from its place in this list.
     */
    @BindViews({R.id.text_inscription_filter_level_5, R.id.text_inscription_filter_level_4, R.id.text_inscription_filter_level_3, R.id.text_inscription_filter_level_2, R.id.text_inscription_filter_level_1})
    List<TextView> mGradleFilterTextViews;
    @BindViews({R.id.image_inscription_filter_blue, R.id.image_inscription_filter_green, R.id.image_inscription_filter_red})
    List<ImageView> mGradleColorFilterImageViews;

    /**
     * Ten slots per color; notifyChangeInscriptionHiveView fills slot i with the i-th entry of the
     * matching color list.
     */
    @BindViews({R.id.image_inscription_blue1, R.id.image_inscription_blue2, R.id.image_inscription_blue3, R.id.image_inscription_blue4, R.id.image_inscription_blue5, R.id.image_inscription_blue6, R.id.image_inscription_blue7, R.id.image_inscription_blue8, R.id.image_inscription_blue9, R.id.image_inscription_blue10})
    List<SimpleDraweeView> mInscriptionBlueItemViews;
    @BindViews({R.id.image_inscription_green1, R.id.image_inscription_green2, R.id.image_inscription_green3, R.id.image_inscription_green4, R.id.image_inscription_green5, R.id.image_inscription_green6, R.id.image_inscription_green7, R.id.image_inscription_green8, R.id.image_inscription_green9, R.id.image_inscription_green10})
    List<SimpleDraweeView> mInscriptionGreenItemViews;
    @BindViews({R.id.image_inscription_red1, R.id.image_inscription_red2, R.id.image_inscription_red3, R.id.image_inscription_red4, R.id.image_inscription_red5, R.id.image_inscription_red6, R.id.image_inscription_red7, R.id.image_inscription_red8, R.id.image_inscription_red9, R.id.image_inscription_red10})
    List<SimpleDraweeView> mInscriptionRedItemViews;

    @BindView(R.id.recycler_inscription_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.rlayout_inscription_attrs)
    RelativeLayout attributeLayout;
    @BindView(R.id.gl_inscription_common_attr_grid)
    GridLayout mCommonAttrGridLayout;
    @BindView(R.id.gl_inscription_adventure_attr_grid)
    GridLayout mAdventureAttrGridLayout;

    @BindView(R.id.llayout_inscription_top_total_level)
    LinearLayout mTotalLevelLayout;
    @BindView(R.id.text_inscription_top_total_level)
    TextView mTotalLevelTextView;
    @BindView(R.id.text_inscription_top_blue_quantity)
    TextView mBlueInscriptionQuantityTextView;
    @BindView(R.id.text_inscription_top_red_quantity)
    TextView mRedInscriptionQuantityTextView;
    @BindView(R.id.text_inscription_top_green_quantity)
    TextView mGreenInscriptionQuantityTextView;

    InscriptionSimulateAdapter adapter;
    private InscriptionMenu levelMenu;
    private SaveSimulatorDialog saveSimulatorDialog;


    /**
     * Filter values sent to the presenter. The level stays 0 until a level button is clicked, and
     * the color is 0 whenever no color icon is selected.
     */
    int currentLevel = 0;
    int currentColor = 0;

    /**
     * One entry per selected unit, so an inscription added three times appears three times. These
     * list sizes are the counts shown at the top.
     */
    private List<InscriptionEntity> blueInscriptions = new ArrayList<>();
    private List<InscriptionEntity> greenInscriptions = new ArrayList<>();
    private List<InscriptionEntity> redInscriptions = new ArrayList<>();

    /**
     * Count per inscription, kept alongside the color lists. An entry is removed when its count
     * reaches 0, so an empty map means nothing is selected, which the save button checks.
     */
    private Map<InscriptionEntity, Integer> inscriptionQuantityMap = new HashMap<>();

    /**
     * Sum of degree over every selected unit. A nonzero value enables the level menu, shows the
     * attribute panel and makes leaving ask for confirmation.
     */
    private int totalLevel = 0;

    /**
     * Read only by the score-10 event to decide whether to open the personal simulator; score 11
     * and score 13 events clear it.
     */
    private boolean isPersonalSimulatorBtn = false;

    public static Fragment newInstance() {
        return new InscriptionSimulatorFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ensureViews creates the adapter that showInscriptionDatas writes into, so it must run
        // before the presenter refresh.
        ensureViews();
        ensureViewClicks();
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_fragment_inscription_simulator;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    private void ensureViews() {
        // Sets the top counters from the current list sizes, which are 0 each on first creation.
        notifyChangeInscriptionQuantityViews();
        // Catalogue grid with three columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new InscriptionSimulateAdapter(getActivity());
        adapter.setOnInscriptionQuantityChangeListener(this);
        mRecyclerView.setAdapter(adapter);
        // The menu is anchored on a view looked up in the activity, not in this fragment's own
        // layout.
        levelMenu = new InscriptionMenu(ButterKnife.findById(getActivity(), R.id.view_inscription_top));
        // This fragment is passed as the dialog's listener, so the entered name comes back through
        // onDialogButtonClick.
        saveSimulatorDialog = DialogFactory.createSaveSimulatorDialog(getActivity(), this);
        saveSimulatorDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 点击事件
     */
    private void ensureViewClicks() {
        //等级弹出视图
        RxViewUtil.throttleClicks(mTotalLevelLayout, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackPosyPosygrade(getActivity());
                // The menu toggles only while something is selected; with totalLevel 0 the click
                // is tracked and nothing else happens.
                if (totalLevel != 0) {
                    if (levelMenu != null && !levelMenu.isShowing()) {
                        levelMenu.show();
                    } else if (levelMenu != null) {
                        levelMenu.dismiss();
                    }
                }
            }
        });
        //重置
        RxViewUtil.throttleClicks(mResetBtn, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackPosyReset(getActivity());
                resetInscription();
            }
        });
        //保存配装
        RxViewUtil.throttleClicks(mSaveBtn, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackPosySave(getActivity());
                // Save needs a logged-in user and at least one entry in the quantity map before
                // the name dialog opens.
                if (!UserManager.getInstance().isLogin()) {
                    //未登陆
                    UserManager.getInstance().login(getActivity());
                } else if (inscriptionQuantityMap.isEmpty()) {
                    //配装无数据
                    ToastUtils.show(getActivity(), ResourceUtil.getString(R.string.please_choose_inscription_one));
                } else {
                    //保存配装
                    if (saveSimulatorDialog != null && !saveSimulatorDialog.isShowing()) {
                        saveSimulatorDialog.show();
                    }
                }
            }
        });
    }

    @Override
    protected void onRxEventSubscriber() {
        RxEventBus.getInstance()
                .observe(ScoredLabel.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object o) {
                        handleScoredLabel((ScoredLabel) o);
                    }

                    public void handleScoredLabel(ScoredLabel scoredLabel) {
                        switch (scoredLabel.score) {
                            // Score 10 opens the personal simulator only when
                            // isPersonalSimulatorBtn is set; other scores than 10, 11 and 13 are
                            // ignored.
                            case 10:
                                if (isPersonalSimulatorBtn) {
                                    AppRouter.openPersonalSimulate(getActivity(), 1);
                                }
                                break;
                            case 11:
                                //登录失败
                                isPersonalSimulatorBtn = false;
                                ToastUtils.show(getActivity(), ResourceUtil.getString(R.string.login_failure));
                                break;
                            case 13:
                                isPersonalSimulatorBtn = false;
                                break;
                        }
                    }
                });
        RxEventBus.getInstance()
                .observe(PriceHolder.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object o) {
                        handlePriceHolder((PriceHolder) o);
                    }

                    public void handlePriceHolder(PriceHolder priceHolder) {
                        // Only a PriceHolder whose price is 1 triggers the back handling; other
                        // values and null are ignored.
                        if (priceHolder != null && priceHolder.price == 1) {
                            onActivityBack();
                        }
                    }
                });
    }

    private void onActivityBack() {
        // With a nonzero total the activity finishes only when the dialog reports which == 1; any
        // other button leaves the screen open.
        if (totalLevel != 0) {
            DialogFactory.showSimulateConfirm(getChildFragmentManager(), new ConfirmDialogFragment.OnDialogClickListener() {
                @Override
                public void onDialogButtonClick(DialogInterface dialog, int which) {
                    if (which == 1) {
                        dialog.dismiss();
                        getActivity().finish();
                    }
                }
            });
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onInscriptionQuantityChanged(InscriptionEntity inscription, boolean increment) {
        // The quantity map and the color list are updated separately, and both must change on
        // every call to stay in step.
        changeInscriptionQuantity(inscription, increment);
        // Color codes are 1 red, 2 green and 3 blue, the same codes onColorFilterClicks sends to
        // the presenter. Any other code still changes the quantity map but touches no list, level
        // total or panel.
        switch (inscription.color) {
            case 1: //红
                changeInscription(redInscriptions, inscription, increment);
                notifyChangeInscriptionHiveView(mInscriptionRedItemViews, redInscriptions);
                break;
            case 2: //绿
                changeInscription(greenInscriptions, inscription, increment);
                notifyChangeInscriptionHiveView(mInscriptionGreenItemViews, greenInscriptions);
                break;
            case 3: //蓝
                changeInscription(blueInscriptions, inscription, increment);
                notifyChangeInscriptionHiveView(mInscriptionBlueItemViews, blueInscriptions);
                break;
            default:
                break;
        }
    }

    private void notifyChangeInscriptionQuantityViews() {
        mBlueInscriptionQuantityTextView.setText(ResourceUtil.getFormattedString(R.string.inscription_top_blue_quantity, blueInscriptions.size()));
        mGreenInscriptionQuantityTextView.setText(ResourceUtil.getFormattedString(R.string.inscription_top_green_quantity, greenInscriptions.size()));
        mRedInscriptionQuantityTextView.setText(ResourceUtil.getFormattedString(R.string.inscription_top_red_quantity, redInscriptions.size()));
    }

    /**
     * 重置铭文
     */
    private void resetInscription() {
        // The adapter quantities, level total and lists are cleared before the refresh. As a
        // result, the counters read 0, the attribute panel hides and the presenter recalculates
        // with an empty list.
        adapter.resetAllQuantityNumberToZero();
        totalLevel = 0;
        blueInscriptions.clear();
        redInscriptions.clear();
        greenInscriptions.clear();

        notifyChangeTopViews();
        notifyChangeInscriptionHiveView(mInscriptionBlueItemViews, blueInscriptions);
        notifyChangeInscriptionHiveView(mInscriptionGreenItemViews, greenInscriptions);
        notifyChangeInscriptionHiveView(mInscriptionRedItemViews, redInscriptions);
        //remove all data in quantity map
        inscriptionQuantityMap.clear();
    }

    private void notifyChangeTopViews() {
        notifyChangeInscriptionQuantityViews();
        mTotalLevelTextView.setText(String.valueOf(totalLevel));
        calculateAttrValues();
    }

    public void notifyChangeInscriptionHiveView(List<SimpleDraweeView> imageViews, List<InscriptionEntity> data) {
        // Every slot is blanked first so a slot left from a longer previous list loses its icon;
        // going from 3 blue entries to 2 empties slot 3.
        for (SimpleDraweeView imageView : imageViews) {
            imageView.setImageURI("");
        }
        int size = data.size();
        // Entries fill slots from index 0 in list order, so removing an earlier unit shifts the
        // later icons left by one.
        for (int i = 0; i < size; i++) {
            InscriptionEntity item = data.get(i);
            imageViews.get(i).setImageURI(Uri.parse(item.icon));
        }
    }

    private void calculateAttrValues() {
        // Same visibility rule as showAttributes, applied here so the panel hides at once when the
        // total drops to 0.
        if (totalLevel > 0) {
            attributeLayout.setVisibility(View.VISIBLE);
        } else {
            attributeLayout.setVisibility(View.GONE);
        }
        // The lists are joined blue, green, red with one element per unit, so the presenter
        // receives repeated entries for multiple copies.
        List<InscriptionEntity> allInscriptions = new ArrayList<>();
        allInscriptions.addAll(blueInscriptions);
        allInscriptions.addAll(greenInscriptions);
        allInscriptions.addAll(redInscriptions);
        presenter.calculateAttributes(allInscriptions);
    }

    /**
     * @param increment 是否点击了加。
     */
    public void changeInscription(List<InscriptionEntity> data, InscriptionEntity inscriptionEntity, boolean increment) {
        if (increment) {
            // Adding raises totalLevel by the degree. Two level-5 units and one level-3 unit give
            // 13, and removing one level-5 unit brings it back to 8.
            totalLevel += inscriptionEntity.degree;
            data.add(inscriptionEntity);
        } else {
            totalLevel -= inscriptionEntity.degree;
            if (data.contains(inscriptionEntity)) {
                data.remove(inscriptionEntity);
            }
        }
        // Every change refreshes the top views, which also reruns the attribute calculation.
        notifyChangeTopViews();
    }

    @Override
    public void onDialogButtonClick(String msg) {
        //保存配装
        AnalyticsManager.getInstance().trackPosySaveWindowConfirm(getActivity());
        StringBuilder idStringBuilder = new StringBuilder();

        // Builds "id,count" pairs joined by "||"; entries with counts 3 and 7 give something like
        // "12,3||40,7". The order follows the HashMap's iteration, not the order of selection.
        Set<InscriptionEntity> inscriptionEntities = inscriptionQuantityMap.keySet();
        // isFirst keeps the separator out of the front of the string.
        boolean isFirst = true;

        for (InscriptionEntity item : inscriptionEntities) {
            if (isFirst) {
                isFirst = false;
            } else {
                idStringBuilder.append("||");
            }
            idStringBuilder.append(item.id).append(",").append(inscriptionQuantityMap.get(item));
        }

        // msg is the name typed into the save dialog and goes in as the inscription name.
        presenter.saveInscription(msg, idStringBuilder.toString());
        TaskCompleteUtils.completeTask(102);
    }

    @OnClick({R.id.text_inscription_filter_level_5, R.id.text_inscription_filter_level_4, R.id.text_inscription_filter_level_3, R.id.text_inscription_filter_level_2, R.id.text_inscription_filter_level_1})
    public void onGradeFilterClicks(View view) {
        // Clears every level button first so that only the clicked one stays selected.
        resetGradeFilterStatus();
        TextView textView = (TextView) view;
        textView.setSelected(true);
        // The level is parsed from the button label, so each label must be a plain integer such as
        // "5". Meanwhile the current color filter is kept and sent along.
        int newLevel = Integer.parseInt(textView.getText().toString());
        currentLevel = newLevel;
        AnalyticsManager.getInstance().trackPosyGradeModule(getActivity(), String.valueOf(currentLevel));
        presenter.filterInscriptions(currentLevel, currentColor);
    }

    @OnClick({R.id.image_inscription_filter_blue, R.id.image_inscription_filter_green, R.id.image_inscription_filter_red})
    public void onColorFilterClicks(View view) {
        int newColor = 0;
        switch (view.getId()) {
            case R.id.image_inscription_filter_blue:
                AnalyticsManager.getInstance().trackPosyColorSelectorModule(getActivity(), ResourceUtil.getString(R.string.posy_blue));
                newColor = 3;
                break;
            case R.id.image_inscription_filter_green:
                AnalyticsManager.getInstance().trackPosyColorSelectorModule(getActivity(), ResourceUtil.getString(R.string.posy_green));
                newColor = 2;
                break;
            case R.id.image_inscription_filter_red:
                AnalyticsManager.getInstance().trackPosyColorSelectorModule(getActivity(), ResourceUtil.getString(R.string.posy_red));
                newColor = 1;
                break;
        }
        if (currentColor != newColor) {
            //点击新的颜色图标满，取消之前所有颜色图标的选中状态。
            resetColorFilterStatus();
        }

        // Clicking the selected icon again deselects it and sends color 0. For example, with blue
        // selected, a blue click gives 0, while a red click clears blue through
        // resetColorFilterStatus and selects red with code 1.
        if (view.isSelected()) {
            view.setSelected(false);
            newColor = 0;
        } else {
            view.setSelected(true);
        }
        currentColor = newColor;
        presenter.filterInscriptions(currentLevel, currentColor);
    }

    private void resetGradeFilterStatus() {
        for (TextView gradeTextView : mGradleFilterTextViews) {
            gradeTextView.setSelected(false);
        }
    }

    private void resetColorFilterStatus() {
        for (ImageView colorImageView : mGradleColorFilterImageViews) {
            colorImageView.setSelected(false);
        }
    }

    @Override
    protected InscriptionSimulateContract.InscriptionSimulatePresenter createPresenter() {
        return new InscriptionSimulatePresenter(getActivity());
    }

    @Override
    public void showInscriptionDatas(List<InscriptionEntity> data) {
        adapter.setItems(data);
    }

    @Override
    public void showAttributes(AttributeListEntity attributeListEntity) {
        // A null result keeps the current grids but still updates the panel visibility from
        // totalLevel.
        if (attributeListEntity != null) {
            mCommonAttrGridLayout.setAdapter(new InscriptionCommonAttrAdapter(getActivity(), attributeListEntity.attributes));
            mAdventureAttrGridLayout.setAdapter(new InscriptionAdventureAttrAdapter(getActivity(), attributeListEntity.extraAttributes));
        }

        if (totalLevel > 0) {
            attributeLayout.setVisibility(View.VISIBLE);
        } else {
            attributeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public Activity getCurrentActivity() {
        return getActivity();
    }

    @Override
    public void makeInscriptionSaveSuccess() {
        resetInscription();
    }

    /**
     * 改变铭文对应的数量
     */
    public void changeInscriptionQuantity(InscriptionEntity inscriptionEntity, boolean increment) {
        // A missing entry counts as 0. The first increment stores 1, and a decrement from 1
        // removes the entry instead of storing 0.
        int oldQuantity = 0;
        if (inscriptionQuantityMap.get(inscriptionEntity) != null) {
            oldQuantity = inscriptionQuantityMap.get(inscriptionEntity);
        }
        if (increment) {
            ++oldQuantity;
        } else {
            --oldQuantity;
        }
        if (oldQuantity == 0) {
            inscriptionQuantityMap.remove(inscriptionEntity);
        } else {
            inscriptionQuantityMap.put(inscriptionEntity, oldQuantity);
        }
        // The map is passed to the level menu after every change, so the menu reflects the current
        // counts.
        levelMenu.setQuantityMap(inscriptionQuantityMap);
    }

    @Override
    protected void onLazyLoadData() {

    }
}
