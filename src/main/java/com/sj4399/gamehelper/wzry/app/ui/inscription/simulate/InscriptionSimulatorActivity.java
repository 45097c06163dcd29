/*
 * Runs an inscription-building screen where the user taps inscriptions in a three-column grid.
 * Each tap goes through onInscriptionSelected into three pieces of state: a per-entity count map,
 * a per-color list (red, green and blue, coded 1, 2 and 3) and a running totalDegree. After each
 * change, refreshTotals rewrites the quantity labels and the total, then passes every selected
 * entity to the presenter for attribute calculation, while showItemIcons redraws that color's slot
 * images. Grade and color filters are sent to the presenter together. Saving serializes the count
 * map after a login check and a confirm dialog, and a LoginEvent subscription completes a
 * title-bar action that was started while logged out.
 */
package com.sj4399.gamehelper.wzry.app.ui.inscription.simulate;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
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
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.MvpActivity;
import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.android.sword.widget.TitleBar;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.navigation.ActivityLauncher;
import com.sj4399.gamehelper.wzry.app.ui.inscription.simulate.adapter.AdventureAttrAdapter;
import com.sj4399.gamehelper.wzry.app.ui.inscription.simulate.adapter.CommonAttrAdapter;
import com.sj4399.gamehelper.wzry.app.ui.inscription.simulate.adapter.InscriptionAdapter;
import com.sj4399.gamehelper.wzry.app.ui.inscription.simulate.contract.InscriptionPresenter;
import com.sj4399.gamehelper.wzry.app.ui.inscription.simulate.contract.InscriptionSimulatorView;
import com.sj4399.gamehelper.wzry.app.widget.popup.summary.InscriptionTopView;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogCallback;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogUtils;
import com.sj4399.gamehelper.wzry.app.widget.dialog.common.BaseDialog;
import com.sj4399.gamehelper.wzry.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.wzry.event.LoginEvent;
import com.sj4399.gamehelper.wzry.data.source.remote.account.LoginManager;
import com.sj4399.gamehelper.wzry.data.model.business.InscriptionAttrs;
import com.sj4399.gamehelper.wzry.data.model.business.InscriptionEntity;
import com.sj4399.gamehelper.wzry.utils.AnalyticsUtils;
import com.sj4399.gamehelper.wzry.utils.ClickUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class InscriptionSimulatorActivity extends MvpActivity implements InscriptionAdapter.InscriptionAdapterListener, InscriptionSimulatorView, DialogCallback {

    /**
     * Color filter icons in blue, green, red order; only their selected state is toggled here,
     * while the color code is chosen by view id in onColorFilterClicks.
     */
    @BindViews({R.id.image_inscription_filter_blue, R.id.image_inscription_filter_green, R.id.image_inscription_filter_red})
    List<ImageView> mGradleColorFilterImageViews;
    /**
     * Grade filter labels; each label's text is parsed as the grade number, so every label must
     * show a plain integer.
     */
    @BindViews({R.id.text_inscription_filter_level_5, R.id.text_inscription_filter_level_4, R.id.text_inscription_filter_level_3, R.id.text_inscription_filter_level_2, R.id.text_inscription_filter_level_1})
    List<TextView> mGradleFilterTextViews;
    /**
     * Ten slot images per color; showItemIcons fills slot i with the i-th pick of that color.
     */
    @BindViews({R.id.image_inscription_blue1, R.id.image_inscription_blue2, R.id.image_inscription_blue3,
            R.id.image_inscription_blue4, R.id.image_inscription_blue5, R.id.image_inscription_blue6,
            R.id.image_inscription_blue7, R.id.image_inscription_blue8, R.id.image_inscription_blue9, R.id.image_inscription_blue10})
    List<SimpleDraweeView> mInscriptionBlueItemViews;
    @BindViews({R.id.image_inscription_green1, R.id.image_inscription_green2, R.id.image_inscription_green3,
            R.id.image_inscription_green4, R.id.image_inscription_green5, R.id.image_inscription_green6,
            R.id.image_inscription_green7, R.id.image_inscription_green8, R.id.image_inscription_green9, R.id.image_inscription_green10})
    List<SimpleDraweeView> mInscriptionGreenItemViews;
    @BindViews({R.id.image_inscription_red1, R.id.image_inscription_red2, R.id.image_inscription_red3,
            R.id.image_inscription_red4, R.id.image_inscription_red5, R.id.image_inscription_red6,
            R.id.image_inscription_red7, R.id.image_inscription_red8, R.id.image_inscription_red9, R.id.image_inscription_red10})
    List<SimpleDraweeView> mInscriptionRedItemViews;
    @BindView(R.id.recycler_inscription_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.gl_inscription_common_attr_grid)
    GridLayout mCommonAttrGridLayout;
    @BindView(R.id.gl_inscription_adventure_attr_grid)
    GridLayout mAdventureAttrGridLayout;
    @BindView(R.id.rlayout_inscription_attrs)
    RelativeLayout attributeLayout;
    @BindView(R.id.text_inscription_top_blue_quantity)
    TextView mBlueInscriptionQuantityTextView;
    @BindView(R.id.text_inscription_top_green_quantity)
    TextView mGreenInscriptionQuantityTextView;
    @BindView(R.id.text_inscription_top_red_quantity)
    TextView mRedInscriptionQuantityTextView;
    @BindView(R.id.llayout_inscription_top_total_level)
    LinearLayout mTotalLevelLayout;
    @BindView(R.id.text_inscription_top_total_level)
    TextView mTotalLevelTextView;
    @BindView(R.id.text_simulator_reset)
    TextView mResetBtn;
    @BindView(R.id.text_simulator_save)
    TextView mSaveBtn;

    /**
     * Created in initViews; it must exist before the presenter delivers items through
     * showInscriptions and before a reset calls clearSelection.
     */
    InscriptionAdapter adapter;
    /**
     * Popup that receives selectedCounts on every selection change and is toggled by tapping the
     * total level.
     */
    private InscriptionTopView topView;
    /**
     * Save-confirmation dialog built with this activity as its DialogCallback; it does not close
     * on outside touches.
     */
    private BaseDialog confirmDialog;

    /**
     * 等级筛选
     */
    int selectedGrade = 0;
    /**
     * 颜色筛选
     */
    int selectedColor = 0;

    /**
     * Picks per color, in selection order; an entity picked twice appears twice, so size counts
     * picks rather than distinct entities.
     */
    private List<InscriptionEntity> blueInscriptions = new ArrayList<>();
    private List<InscriptionEntity> greenInscriptions = new ArrayList<>();
    private List<InscriptionEntity> redInscriptions = new ArrayList<>();
    /**
     * Pick count per entity, keyed by the entity's equals and hashCode; an entry is removed when
     * its count reaches zero, so the map never stores zero and isEmpty means nothing is picked.
     */
    private Map<InscriptionEntity, Integer> selectedCounts = new HashMap<>();

    /**
     * Sum of degree over every pick in all colors; it gates the attribute panel, the total-level
     * popup and the back-press confirmation.
     */
    private int totalDegree = 0;

    /**
     * Set only when the title-bar action starts a login, so that a later success event performs
     * the same launch as that action's logged-in branch; the save button's login leaves it false.
     */
    private boolean loginPending = false;

    /**
     * Updates the count map first, then the list for the entity's color; any color other than 1, 2
     * or 3 changes only the count map and the popup. Example: selecting a color-2 entity of degree
     * 4 adds it to greenInscriptions, raises totalDegree by 4 and redraws the green slots.
     */
    @Override
    public void onInscriptionSelected(InscriptionEntity entity, boolean isSelected) {
        //更新铭文点击次数
        updateSelectionCount(entity, isSelected);

        switch (entity.color) {
            case 1:
                updateInscriptionList(redInscriptions, entity, isSelected);
                showItemIcons(mInscriptionRedItemViews, redInscriptions);
                break;
            case 2:
                updateInscriptionList(greenInscriptions, entity, isSelected);
                showItemIcons(mInscriptionGreenItemViews, greenInscriptions);
                break;
            case 3:
                updateInscriptionList(blueInscriptions, entity, isSelected);
                showItemIcons(mInscriptionBlueItemViews, blueInscriptions);
                break;
        }
    }

    /**
     * Clearing every label before the tapped one is selected leaves exactly one label highlighted.
     */
    private void clearGradeFilters() {
        for (TextView text : mGradleFilterTextViews) {
            text.setSelected(false);
        }
    }

    private void clearColorFilters() {
        for (ImageView item : mGradleColorFilterImageViews) {
            item.setSelected(false);
        }
    }


    /**
     * Rebinds both attribute grids when data arrives; a null result keeps the old adapters, but
     * visibility is still recomputed from totalDegree, so the panel hides once the total returns
     * to zero.
     */
    @Override
    public void showInscriptionAttrs(InscriptionAttrs inscriptionAttrs) {
        if (inscriptionAttrs != null) {
            mCommonAttrGridLayout.setAdapter(new CommonAttrAdapter(this, inscriptionAttrs.commonAttrs));
            mAdventureAttrGridLayout.setAdapter(new AdventureAttrAdapter(this, inscriptionAttrs.adventureAttrs));
        }

        if (totalDegree > 0) {
            attributeLayout.setVisibility(View.VISIBLE);
        } else {
            attributeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the panel visibility, then joins the blue, green and red picks in that order, keeping
     * duplicates, and asks the presenter to compute attributes from them.
     */
    private void refreshSelectedInscriptions() {
        if (totalDegree > 0) {
            attributeLayout.setVisibility(View.VISIBLE);
        } else {
            attributeLayout.setVisibility(View.GONE);
        }
        List<InscriptionEntity> allSelectedInscriptions = new ArrayList<>();
        allSelectedInscriptions.addAll(blueInscriptions);
        allSelectedInscriptions.addAll(greenInscriptions);
        allSelectedInscriptions.addAll(redInscriptions);
        ((InscriptionPresenter) presenter).calculateAttrs(allSelectedInscriptions);
    }

    /**
     * Called after every change to the lists or totalDegree, so the labels, the total and the
     * attributes all follow the three lists.
     */
    private void refreshTotals() {
        refreshQuantityLabels();
        mTotalLevelTextView.setText(String.valueOf(totalDegree));
        refreshSelectedInscriptions();
    }

    private void refreshQuantityLabels() {
        mBlueInscriptionQuantityTextView.setText(ResourceUtils.getString(R.string.inscription_top_blue_quantity, blueInscriptions.size()));
        mGreenInscriptionQuantityTextView.setText(ResourceUtils.getString(R.string.inscription_top_green_quantity, greenInscriptions.size()));
        mRedInscriptionQuantityTextView.setText(ResourceUtils.getString(R.string.inscription_top_red_quantity, redInscriptions.size()));
    }

    /**
     * Clears the adapter selection, the total and all three lists before refreshTotals runs, so
     * the labels read zero and calculateAttrs receives an empty list; the slot views are then
     * reset from the emptied lists.
     */
    private void resetSimulator() {
        adapter.clearSelection();
        totalDegree = 0;
        blueInscriptions.clear();
        redInscriptions.clear();
        greenInscriptions.clear();
        refreshTotals();
        showItemIcons(mInscriptionBlueItemViews, blueInscriptions);
        showItemIcons(mInscriptionGreenItemViews, greenInscriptions);
        showItemIcons(mInscriptionRedItemViews, redInscriptions);

        //重置上方铭文方案卡数量数据
        selectedCounts.clear();

    }

    /**
     * Builds the title action, the grid, the popup and the dialog; onCreate runs it before the
     * click listeners are bound and before inscriptions are loaded.
     */
    private void initViews() {
        //init top views
        refreshQuantityLabels();

        //init actionbar
        titleBar.addAction(new TitleBar.TextAction(ResourceUtils.getString(R.string.personal_simulator)) {
            @Override
            public void performAction(View v) {
                AnalyticsManager.getInstance().trackPosyPersonSimulator(InscriptionSimulatorActivity.this);
                // When logged out, loginPending records that this action requested the login, so
                // the LoginEvent handler can finish the launch on success.
                if (!LoginManager.getInstance().isLoggedIn()) {
                    loginPending = true;
                    ToastUtils.show(InscriptionSimulatorActivity.this, ResourceUtils.getString(R.string.msg_login_first));
                    LoginManager.getInstance().login(getActivity());
                }else{
                    ActivityLauncher.launch(InscriptionSimulatorActivity.this,1);
                }
            }
        });

        //init recyclerView
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The activity is registered as the adapter's listener, so taps in the grid arrive at
        // onInscriptionSelected.
        adapter = new InscriptionAdapter(this);
        adapter.setListener(this);
        mRecyclerView.setAdapter(adapter);
        // The popup wraps the top summary view found in the inflated layout.
        topView = new InscriptionTopView(ButterKnife.findById(this, R.id.view_inscription_top));
        confirmDialog = DialogUtils.createDialog(this,this);
        confirmDialog.setCanceledOnTouchOutside(false);
    }

    private void bindClickListeners() {
        // Tapping the total level does nothing while nothing is picked; otherwise it shows the
        // popup when hidden and dismisses it when shown.
        ClickUtils.setOnClick(mTotalLevelLayout, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackPosyPosygrade(InscriptionSimulatorActivity.this);
                if (totalDegree == 0) {
                    return;
                }
                if (topView != null && !topView.isShowing()) {
                    topView.show();
                } else {
                    topView.dismiss();
                }

            }
        });

        // Reset runs immediately, with no confirmation.
        ClickUtils.setOnClick(mResetBtn, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackPosyReset(InscriptionSimulatorActivity.this);
                resetSimulator();
            }
        });

        ClickUtils.setOnClick(mSaveBtn, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackPosySave(InscriptionSimulatorActivity.this);
                // Saving needs a login, at least one picked entity and a title entered through the
                // confirm dialog, whose result reaches saveInscriptions via onSaveResult.
                // loginPending is not set here, so a successful login does not resume the save.
                if (!LoginManager.getInstance().isLoggedIn()) {
                    ToastUtils.show(InscriptionSimulatorActivity.this, ResourceUtils.getString(R.string.msg_login_first));
                    LoginManager.getInstance().login(InscriptionSimulatorActivity.this);
                } else {
                    if (selectedCounts.isEmpty()) {
                        ToastUtils.show(InscriptionSimulatorActivity.this, ResourceUtils.getString(R.string.please_choose_inscription_one));
                    } else {
                        if (confirmDialog != null && !confirmDialog.isShowing()) {
                            confirmDialog.show();
                        }
                    }
                }

            }
        });
    }

    /**
     * Adds or subtracts the entity's degree and adds or removes it in the given color list; remove
     * drops only the first equal occurrence. Example: with a total of 10, deselecting a degree-3
     * entity that was picked twice gives a total of 7 and leaves one copy in the list.
     */
    public void updateInscriptionList(List<InscriptionEntity> selectedList, InscriptionEntity entity, boolean isSelected) {
        if (isSelected) {
            totalDegree = totalDegree + entity.degree;
            selectedList.add(entity);
        } else {
            totalDegree = totalDegree - entity.degree;
            if (selectedList.contains(entity)) {
                selectedList.remove(entity);
            }
        }
        refreshTotals();
    }

    /**
     * Resets every slot before the first data.size() slots are set, entry i to slot i, from its
     * icon string parsed as a Uri, so the list order decides the slot order.
     */
    public void showItemIcons(List<SimpleDraweeView> icons, List<InscriptionEntity> data) {
        for (SimpleDraweeView item : icons) {
            item.setImageURI("");
        }
        int len = data.size();
        for (int i = 0; i < len; ++i) {
            InscriptionEntity entity = data.get(i);

            icons.get(i).setImageURI(Uri.parse(entity.icon));
        }

    }


    /**
     * The adapter and listeners are set up before loadInscriptions so that results from the
     * presenter have an adapter to fill; the presenter null check guards only this first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.tab_inscription_simulator);
        initViews();
        bindClickListeners();
        //init inscription list
        if (presenter != null) {
            ((InscriptionPresenter) presenter).loadInscriptions();
        }
    }

    /**
     * Follows the same path as the reset button, without the analytics call.
     */
    @Override
    public void onReset() {
        resetSimulator();
    }

    /**
     * Example: two selects give a count of 2, one deselect gives 1, and a second deselect removes
     * the entry. The whole map is then pushed to the popup, so topView must already exist from
     * initViews.
     */
    public void updateSelectionCount(InscriptionEntity entity, boolean isSelected) {
        int oldCount = 0;
        if (selectedCounts.get(entity) != null) {
            oldCount = selectedCounts.get(entity);
        }

        if (isSelected) {
            oldCount = oldCount + 1;
        } else {
            oldCount = oldCount - 1;
        }

        if (oldCount == 0) {
            selectedCounts.remove(entity);
        } else {
            selectedCounts.put(entity, oldCount);
        }

        topView.setData(selectedCounts);
        Logger.log("InscriptionSimulatorActivity", "xxx=" + selectedCounts);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.wzry_activity_inscription;
    }

    @Override
    protected View getCustomView() {
        return null;
    }

    /**
     * The subscription ends on the DESTROY lifecycle event. Type 10 completes a pending title-bar
     * launch; types 11 and 13 only drop the pending flag, with 11 also showing a failure toast;
     * other types are ignored.
     */
    @Override
    protected void initRxEvents() {
        RxEventBus.getInstance()
                .observe(LoginEvent.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object obj) {
                        LoginEvent event = (LoginEvent) obj;
                        switch (event.type) {
                            case 10:
                                if (loginPending) {
                                    loginPending = false;
                                    //登录由标题栏发起时，登录成功后跳转
                                    ActivityLauncher.launch(InscriptionSimulatorActivity.this, 1);
                                }
                                break;
                            case 11:
                                //用户自己登录失败
                                loginPending = false;
                                ToastUtils.show(InscriptionSimulatorActivity.this, ResourceUtils.getString(R.string.login_failure));
                                break;
                            case 13:
                                loginPending = false;
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    @Override
    protected MvpPresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Factory hook used by initPresenter; every cast of presenter to InscriptionPresenter in this
     * class relies on what it returns.
     */
    protected InscriptionPresenter createPresenter() {
        return new InscriptionSimulatorPresenter(this);
    }

    /**
     * Builds id,count pairs joined by "||" in the HashMap's iteration order, which is not the
     * selection order. Example: entity 12 picked twice and entity 7 picked once give "12,2||7,1"
     * or "7,1||12,2". The title and this string go to the presenter's saveScheme.
     */
    public void saveInscriptions(String title) {
        //点击保存方案统计
        AnalyticsManager.getInstance().trackPosySaveWindowConfirm(this);
        StringBuilder builder = new StringBuilder();
        boolean isFirst = true;
        for (InscriptionEntity item : selectedCounts.keySet()) {
            if (isFirst) {
                isFirst = false;
            } else {
                builder.append("||");
            }
            builder.append(item.id).append(",").append(selectedCounts.get(item));

        }
        ((InscriptionPresenter) presenter).saveScheme(title, builder.toString());
        //保存方案statistics
        AnalyticsUtils.record(102);
    }

    /**
     * While any degree is counted, a confirm dialog replaces the default back handling; only
     * button index 1 dismisses it and finishes, and any other answer keeps the screen open.
     */
    @Override
    public void onBackPressed() {
        if (totalDegree != 0) {
            DialogUtils.showConfirmDialog(getContext(), new ConfirmDialogFragment.OnConfirmListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 1) {
                        dialog.dismiss();
                        finish();
                    }
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The dialog result is cast to String and used as the scheme title.
     */
    @Override
    public void onSaveResult(Object o) {
        saveInscriptions((String) o);
    }

    @Override
    public void showInscriptions(List<InscriptionEntity> data) {
        adapter.setItems(data);
    }

    /**
     * Parses the tapped label's text, for example "3", into selectedGrade and sends it with the
     * current color; there is no path here that resets the grade to 0.
     */
    @OnClick({R.id.text_inscription_filter_level_5, R.id.text_inscription_filter_level_4, R.id.text_inscription_filter_level_3, R.id.text_inscription_filter_level_2, R.id.text_inscription_filter_level_1})
    public void onGradeFilterClicks(View view) {
        clearGradeFilters();
        TextView gradeFilterView = (TextView) view;
        gradeFilterView.setSelected(true);
        selectedGrade = Integer.parseInt(gradeFilterView.getText().toString());
        AnalyticsManager.getInstance().trackPosyGradeModule(this, String.valueOf(selectedGrade));
        ((InscriptionPresenter) presenter).filter(selectedGrade, selectedColor);

    }

    /**
     * Toggles a color with the codes blue 3, green 2 and red 1. Example: with blue active (3),
     * tapping green finds the codes differ, clears all icons, selects green and sets the code to
     * 2; tapping green again finds the codes match, clears nothing, deselects green and sets the
     * code to 0. The grade is sent along unchanged.
     */
    @OnClick({R.id.image_inscription_filter_blue, R.id.image_inscription_filter_green, R.id.image_inscription_filter_red})
    public void onColorFilterClicks(View view) {
        int color = 0;
        switch (view.getId()) {
            case R.id.image_inscription_filter_blue:
                color = 3;
                AnalyticsManager.getInstance().trackPosyColorSelectorModule(this, ResourceUtils.getString(R.string.posy_blue));
                break;
            case R.id.image_inscription_filter_green:
                color = 2;
                AnalyticsManager.getInstance().trackPosyColorSelectorModule(this, ResourceUtils.getString(R.string.posy_green));
                break;
            case R.id.image_inscription_filter_red:
                color = 1;
                AnalyticsManager.getInstance().trackPosyColorSelectorModule(this, ResourceUtils.getString(R.string.posy_red));
                break;
            default:
                break;
        }

        if (selectedColor != color) {
            clearColorFilters();
        }

        if (view.isSelected()) {
            view.setSelected(false);
            selectedColor = 0;
        } else {
            view.setSelected(true);
            selectedColor = color;
        }
        ((InscriptionPresenter) presenter).filter(selectedGrade, selectedColor);
    }
}
