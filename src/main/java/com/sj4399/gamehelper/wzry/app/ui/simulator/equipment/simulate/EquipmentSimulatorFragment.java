/*
 * Runs an equipment build simulator: the user fills up to six slots with equipment, sees the
 * summed price and attribute totals, and can save the build for a hero. onViewCreated builds the
 * helper views, wires the clicks and asks the presenter to refresh. The presenter then pushes the
 * hero menu, the equipment tabs and the base attribute list back through the IView methods. Slots
 * are filled by EquipmentSlot events from the Rx bus. Every change to equipmentContainers must be
 * followed by refreshWeaponAmount, which in turn recomputes the attribute totals for the popup.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.equipment.simulate;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.Spanny;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.MvpFragment;
import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.simulator.equipment.simulate.adapter.EquipmentTypeAdapter;
import com.sj4399.gamehelper.wzry.app.widget.EquipmentWeaponItemView;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.app.widget.dialog.WzryDialogListener;
import com.sj4399.gamehelper.wzry.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.wzry.app.widget.dialog.simulator.SaveSimulatorDialog;
import com.sj4399.gamehelper.wzry.app.widget.menu.equipment.attrs.AttrsPopup;
import com.sj4399.gamehelper.wzry.data.model.business.BaseAttribute;
import com.sj4399.gamehelper.wzry.data.model.business.EquipmentDetailEntity;
import com.sj4399.gamehelper.wzry.data.model.business.EquipmentEntity;
import com.sj4399.gamehelper.wzry.data.model.business.HeroEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.EquipmentSlot;
import com.sj4399.gamehelper.wzry.event.PriceHolder;
import com.sj4399.gamehelper.wzry.event.ScoredLabel;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.BigDecimalUtil;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;
import com.sj4399.gamehelper.wzry.utils.TaskCompleteUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 装备模拟
 */
public class EquipmentSimulatorFragment extends MvpFragment<EquipmentSimulatorContract.EquipmentSimulatorPresenter> implements EquipmentSimulatorContract.IView, WzryDialogListener<String> {
    /**
     * Pager adapter holding one page per equipment category; it is emptied and refilled on each
     * showEquipmentTabs call.
     */
    protected EquipmentTypeAdapter mTabsAdapter;
    @BindView(R.id.common_top_tabs)
    SlidingTabLayout mEquipmentTypeTabLayout;
    @BindView(R.id.common_viewpager)
    FixedViewPager mContentViewPager;
    @BindView(R.id.text_equipment_weapon_amount)
    TextView amountTextView;
    @BindView(R.id.text_equipment_weapon_attr)
    TextView attributeTextView;
    @BindView(R.id.text_simulator_reset)
    TextView resetEquipmentBtn;
    @BindView(R.id.text_simulator_save)
    TextView saveEquipmentBtn;
    @BindView(R.id.llayout_equipment_hero_info)
    LinearLayout topHeroInfoLayout;
    /**
     * The six slot views in layout order; a slot-0 event fills the first view in this order that
     * has no data.
     */
    @BindViews({R.id.ewiv_equipment_choose_1, R.id.ewiv_equipment_choose_2, R.id.ewiv_equipment_choose_3, R.id.ewiv_equipment_choose_4,
        R.id.ewiv_equipment_choose_5, R.id.ewiv_equipment_choose_6})
    List<EquipmentWeaponItemView> chooseWeaponItemViews;

    private SaveSimulatorDialog saveSimulatorDialog; // 保存对话框
    private EquipmentSimulatorTopHeroView topHeroInfoView;
    /**
     * Maps each filled slot view to its equipment. LinkedHashMap keeps insertion order, so price
     * and attribute sums and the saved id string follow the order items were added, not slot
     * position. A size of 6 blocks further adds.
     */
    private Map<EquipmentWeaponItemView, EquipmentEntity> equipmentContainers = new LinkedHashMap<>(6);
    /**
     * Attribute definitions from the presenter. Index i here must match index i of every
     * EquipmentEntity.getAttributes() array, and refreshAttrs writes each computed total into
     * these objects' newValue.
     */
    private List<BaseAttribute> baseAttributes = new ArrayList<>(); //所有的武器属性
    /**
     * Attributes whose summed value is nonzero, rebuilt by refreshAttrs; it holds the same objects
     * as baseAttributes, not copies.
     */
    private List<BaseAttribute> newTotalWeaponAttrs = new ArrayList<>();
    /**
     * Equipment descriptions joined line by line; it is rebuilt by refreshWeaponAmount and handed
     * to the popup with the attribute totals.
     */
    private String newWeaponAttrContent = "";
    private AttrsPopup equipmentAttributeMenu;
    /**
     * When true, a score 10 ScoredLabel event opens the personal simulator; scores 11 and 13 reset
     * it to false.
     */
    private boolean isPersonalSimulatorBtn = false;

    public static Fragment newInstance() {
        return new EquipmentSimulatorFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ensureViews must run before ensureClicks, because ensureClicks sets a dismiss listener
        // on the popup that ensureViews creates.
        ensureViews();
        ensureClicks();
        presenter.refresh();

    }

    private void ensureViews() {
        // The map is still empty here, so refreshAttrs returns before touching the popup, which is
        // created below, and the amount shows 0.
        refreshWeaponAmount();
        mTabsAdapter = new EquipmentTypeAdapter(getActivity());

        topHeroInfoView = new EquipmentSimulatorTopHeroView(topHeroInfoLayout, getActivity());

        equipmentAttributeMenu = new AttrsPopup(ButterKnife.findById(getActivity(), R.id.rlayout_equipment_weapon_layout));

        saveSimulatorDialog = DialogFactory.createSaveSimulatorDialog(getActivity(), this);
        // Touching outside cannot dismiss the save dialog, so it closes only through its own
        // buttons.
        saveSimulatorDialog.setCanceledOnTouchOutside(false);
    }

    private void ensureClicks() {
        // Reset drops every chosen item, hides all six slots, shows a zero amount and clears the
        // chosen hero.
        RxViewUtil.throttleClicks(resetEquipmentBtn, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackEquipmentSimulatorReset(getActivity());
                equipmentContainers.clear();

                for (EquipmentWeaponItemView weaponItem : chooseWeaponItemViews) {
                    weaponItem.hide();
                }
                refreshWeaponAmount();

                topHeroInfoView.clearHero();
            }
        });
        // Save needs a logged-in user and at least one item. The dialog is shown only if it is not
        // already open, and its confirm returns to onDialogButtonClick.
        RxViewUtil.throttleClicks(saveEquipmentBtn, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackEquipmentSimulatorSave(getActivity());
                if (!UserManager.getInstance().isLogin()) {
                    UserManager.getInstance().login(getCurrentActivity());
                } else if (equipmentContainers.isEmpty()) {
                    ToastUtils.show(getActivity(), ResourceUtil.getString(R.string.please_choose_equipment_one));
                } else if (saveSimulatorDialog != null && !saveSimulatorDialog.isShowing()) {
                    saveSimulatorDialog.show();
                }
            }
        });
        // The attribute popup opens only when at least one item is chosen; its arrow icon switches
        // to the spread2 drawable, and the dismiss listener below switches it back.
        RxViewUtil.throttleClicks(attributeTextView, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackEquipmentSimulatorAttr(getActivity());
                if (equipmentAttributeMenu != null) {
                    if (equipmentContainers.isEmpty()) {
                        ToastUtils.show(getActivity(), ResourceUtil.getString(R.string.please_choose_equipment_one));
                    } else {
                        attributeTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtil.getDrawable(R.drawable.icon_chuzhuang_spread2), null);
                        equipmentAttributeMenu.show();
                    }
                }
            }
        });
        equipmentAttributeMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                attributeTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtil.getDrawable(R.drawable.icon_chuzhuang_spread1), null);
            }
        });
    }

    /**
     * Tapping a filled slot empties it and recomputes the totals; tapping an empty slot does
     * nothing.
     */
    @OnClick({R.id.ewiv_equipment_choose_1, R.id.ewiv_equipment_choose_2, R.id.ewiv_equipment_choose_3, R.id.ewiv_equipment_choose_4,
        R.id.ewiv_equipment_choose_5, R.id.ewiv_equipment_choose_6})
    public void onWeaponItemClicks(EquipmentWeaponItemView view) {
        if (view.hasData()) {
            view.hide();
            equipmentContainers.remove(view);
            refreshWeaponAmount();
        }
    }

    /**
     * Adds up the prices of all chosen items and splits each description on "||" into lines. For
     * example, prices 300 and 500 give 800, and content "A||B" becomes "A\nB\n". The null check
     * covers the case where the views are no longer bound.
     */
    public void refreshWeaponAmount() {
        int amount = 0;
        StringBuilder weaponAttrBuilder = new StringBuilder();
        for (EquipmentEntity equipmentEntity : equipmentContainers.values()) {
            amount += equipmentEntity.price;
            if (StringUtils.isNotEmpty(equipmentEntity.content)) {
                weaponAttrBuilder.append(equipmentEntity.content.replaceAll("\\|\\|", "\n")).append("\n");
            }
        }

        newWeaponAttrContent = weaponAttrBuilder.toString();

        if (amountTextView != null) {
            Spanny spanny = new Spanny(ResourceUtil.getString(R.string.equipment_amount)).append("  ").appendSpan(String.valueOf(amount), new ForegroundColorSpan(ResourceUtil.getColor(R.color.font_color_blue)));
            amountTextView.setText(spanny);
        }
        // Attribute totals are recomputed on every price refresh, so callers only need this one
        // method after changing the map.
        refreshAttrs();
    }

    /**
     * Sums each attribute across all chosen items by index. With no items it clears the list and
     * returns without updating the popup.
     */
    public void refreshAttrs() {
        newTotalWeaponAttrs.clear(); // 清空武器属性

        int equipmentCount = equipmentContainers.size();
        if (equipmentCount == 0) {
            return;
        }

        // 取出所有装备的attr
        String[][] equipmentAttrs = new String[equipmentContainers.size()][baseAttributes.size()];
        // Each row is replaced by the entity's own array, so that array must have at least
        // baseAttributes.size() entries, each parseable by Double.valueOf.
        int equipmentIndex = 0;
        for (EquipmentEntity equipmentEntity : equipmentContainers.values()) {
            equipmentAttrs[equipmentIndex] = equipmentEntity.getAttributes();
            equipmentIndex++;
        }
        double[] newAddAttrs = new double[baseAttributes.size()];

        for (int i = 0; i < newAddAttrs.length; i++) {
            for (int j = 0; j < equipmentAttrs.length; j++) {
                // Column i is summed over all items through BigDecimalUtil.add2. For example, "40"
                // and "60.5" give 100.5, while "40" and "60" give 100.0.
                newAddAttrs[i] = BigDecimalUtil.add2(newAddAttrs[i], Double.valueOf(equipmentAttrs[j][i]));
            }

            // Attributes that no chosen item changes stay at 0 and are left out of the popup list.
            if (newAddAttrs[i] != 0) {
                BaseAttribute attribute = baseAttributes.get(i);
                // 去掉整数值末尾的".0"
                String value = String.valueOf(newAddAttrs[i]);
                // A whole total such as 100.0 is shown as "100"; 100.5 stays "100.5".
                attribute.newValue = value.endsWith(".0") ? value.substring(0, value.length() - 2) : value;
                newTotalWeaponAttrs.add(attribute);
            }
        }

        if (equipmentAttributeMenu != null) {
            equipmentAttributeMenu.setAttrs(newTotalWeaponAttrs, newWeaponAttrContent);
        }
    }

    @Override
    protected EquipmentSimulatorContract.EquipmentSimulatorPresenter createPresenter() {
        return new EquipmentSimulatorPresenter(getActivity());
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_fragment_equipment_simulator;
    }

    @Override
    protected View getLoadingTargetView() {
        // Loading and error states are drawn over the simulator root view found in the activity.
        return ButterKnife.findById(getActivity(), R.id.llayotu_equipment_simulator_root);
    }

    @Override
    protected void onLazyLoadData() {

    }

    @Override
    public void onReloadWhenError() {
        // After a load error, reloading repeats the same presenter refresh used at start.
        presenter.refresh();
    }

    /**
     * Handles a back request, which a PriceHolder event with price 0 triggers. An open attribute
     * popup is closed first. With items chosen, a confirm dialog appears and only button type 1
     * finishes the activity; with none, the activity finishes at once.
     */
    private void onActivityBack() {
        if (equipmentAttributeMenu != null && equipmentAttributeMenu.isShowing()) {
            equipmentAttributeMenu.dismiss();
        } else {
            // 是否存在模拟信息
            if (!equipmentContainers.isEmpty()) {
                DialogFactory.showSimulateConfirm(getChildFragmentManager(), new ConfirmDialogFragment.OnDialogClickListener() {
                    @Override
                    public void onDialogButtonClick(DialogInterface dialogInterface, int type) {
                        if (type == 1) {
                            dialogInterface.dismiss();
                            getActivity().finish();
                        }
                    }
                });
            } else {
                getActivity().finish();
            }
        }
    }

    @Override
    public Activity getCurrentActivity() {
        return getActivity();
    }

    @Override
    public void showHeroMenu(Map<String, List<HeroEntity>> data) {
        topHeroInfoView.setHeroMenuData(data);
    }

    @Override
    public void showEquipmentTabs(Map<String, List<EquipmentEntity>> data) {
        // Clearing first keeps a repeated refresh from duplicating tabs, and an offscreen limit
        // equal to the tab count keeps every category page alive.
        mTabsAdapter.clear();
        for (String key : data.keySet()) {
            mTabsAdapter.addData(key, data.get(key));
        }

        mContentViewPager.setOffscreenPageLimit(data.size());
        mContentViewPager.setAdapter(mTabsAdapter);
        mEquipmentTypeTabLayout.setViewPager(mContentViewPager);
    }

    @Override
    public void showAttrs(List<BaseAttribute> data) {
        // The list is replaced in place; totals are not recomputed until the next slot change.
        baseAttributes.clear();
        if (data != null) {
            baseAttributes.addAll(data);
        }
    }

    /**
     * Called when the save dialog is confirmed with its text. Item ids are joined with commas in
     * insertion order (ids 11 then 25 give "11,25") and sent with the chosen hero id to the
     * presenter.
     */
    @Override
    public void onDialogButtonClick(String content) {
        AnalyticsManager.getInstance().trackEquipmentSimulatorSaveWindowConfirm(getActivity());
        StringBuilder equips = new StringBuilder();
        boolean first = true;
        for (EquipmentEntity entity : equipmentContainers.values()) {
            if (first) {
                first = false;
            } else {
                equips.append(",");
            }
            equips.append(entity.id);
        }
        presenter.saveEquipment2(content, topHeroInfoView.getHeroId(), equips.toString());
        // 任务完成
        TaskCompleteUtils.completeTask(101);
    }

    /**
     * After a successful save the slots are emptied through setData(null), the map and hero are
     * cleared, and the zero amount is redrawn.
     */
    @Override
    public void saveSuccess() {
        newTotalWeaponAttrs.clear();
        equipmentContainers.clear();
        for (EquipmentWeaponItemView weaponView : chooseWeaponItemViews) {
            weaponView.setData(null);
        }
        topHeroInfoView.clearHero();
        refreshWeaponAmount();
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        // Each bus subscription is bound to the DESTROY lifecycle event of this fragment.
        RxEventBus.getInstance().observe(EquipmentSlot.class)
            .compose(RxTransformers.<EquipmentSlot>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
            .subscribe(new RxEventSubscriber() {
                @Override
                public void onSuccessEvent(Object event) {
                    handleEquipmentSlot((EquipmentSlot) event);
                }

                private void handleEquipmentSlot(EquipmentSlot event) {
                    // 0: 放入空余装备栏, 其他: 显示装备详情
                    if (event.slot == 0) {
                        // Slot 0 puts the item into the first empty view and records it in the
                        // map; the loop stops after one placement. A full map shows the max-number
                        // toast instead.
                        if (equipmentContainers == null || equipmentContainers.size() != 6) {
                            for (EquipmentWeaponItemView itemView : chooseWeaponItemViews) {
                                if (!itemView.hasData()) {
                                    itemView.setData(event.equipment);
                                    equipmentContainers.put(itemView, event.equipment);
                                    refreshWeaponAmount();
                                    break;
                                }
                            }
                        } else {
                            ToastUtils.show(getActivity(), R.string.simulator_equipment_max_number);
                        }
                    } else {
                        // Any other slot opens a detail dialog. The cast holds because
                        // baseAttributes is always created as an ArrayList.
                        EquipmentDetailDialogFragment.newInstance(new EquipmentDetailEntity(event.equipment,
                            (ArrayList<BaseAttribute>) baseAttributes))
                            .show(getChildFragmentManager(), "detail");
                    }
                }
            });

        RxEventBus.getInstance().observe(ScoredLabel.class)
            .compose(RxTransformers.<ScoredLabel>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
            .subscribe(new RxEventSubscriber() {
                @Override
                public void onSuccessEvent(Object event) {
                    handleLoginStateEvent((ScoredLabel) event);
                }

                private void handleLoginStateEvent(ScoredLabel event) {
                    // Only scores 10, 11 and 13 have effects; all other scores are ignored.
                    switch (event.score) {
                        case 10:
                            if (isPersonalSimulatorBtn) {
                                AppRouter.openPersonalSimulate(getActivity(), 0);
                            }
                            break;
                        case 11:
                            isPersonalSimulatorBtn = false;
                            ToastUtils.show(getActivity(), ResourceUtil.getString(R.string.login_failure));
                            break;
                        case 13:
                            isPersonalSimulatorBtn = false;
                            break;
                        default:
                            break;
                    }
                }
            });

        RxEventBus.getInstance().observe(PriceHolder.class)
            .compose(RxTransformers.<PriceHolder>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
            .subscribe(new RxEventSubscriber() {
                @Override
                public void onSuccessEvent(Object event) {
                    handlePriceEvent((PriceHolder) event);
                }

                private void handlePriceEvent(PriceHolder event) {
                    // A price of 0 is treated as a back request; other prices are ignored.
                    if (event != null && event.price == 0) {
                        onActivityBack();
                    }
                }
            });
    }
}
