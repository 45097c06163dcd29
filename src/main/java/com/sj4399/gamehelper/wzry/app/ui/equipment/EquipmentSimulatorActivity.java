/*
 * Runs an equipment build simulator screen: equipment pages grouped by type send selection events
 * over RxEventBus, and each selection fills the first free one of six slot views. The
 * insertion-ordered chosenEquipment map is the shared state. Every add, remove or reset goes
 * through refreshTotals, which recomputes the price total and description and then calls
 * refreshAttributes to sum per-attribute values for the attribute popup. The presenter supplies
 * equipment types, heroes and the attribute list, and saving sends the comma-joined equipment ids
 * with the selected hero. Login state gates both saving and the personal simulator action.
 */
package com.sj4399.gamehelper.wzry.app.ui.equipment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.Spanny;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.MvpActivity;
import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.TitleBar;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.equipment.adapter.EquipmentPagerAdapter;
import com.sj4399.gamehelper.wzry.app.widget.EquipmentWeaponItemView;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogCallback;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogUtils;
import com.sj4399.gamehelper.wzry.app.widget.dialog.base.BaseDialog;
import com.sj4399.gamehelper.wzry.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.wzry.app.widget.popup.equipment.attribute.AttributePopupWindow;
import com.sj4399.gamehelper.wzry.data.model.business.BaseAttribute;
import com.sj4399.gamehelper.wzry.data.model.business.EquipmentDetailEntity;
import com.sj4399.gamehelper.wzry.data.model.business.EquipmentEntity;
import com.sj4399.gamehelper.wzry.data.model.business.HeroEntity;
import com.sj4399.gamehelper.wzry.data.source.remote.account.LoginManager;
import com.sj4399.gamehelper.wzry.event.EquipmentSelectEvent;
import com.sj4399.gamehelper.wzry.event.LoginEvent;
import com.sj4399.gamehelper.wzry.navigation.ActivityLauncher;
import com.sj4399.gamehelper.wzry.utils.AnalyticsUtils;
import com.sj4399.gamehelper.wzry.utils.ClickUtils;
import com.sj4399.gamehelper.wzry.utils.NumberUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Serves as the contract's view for the presenter and also implements DialogCallback, whose
 * onSaveResult starts the save request.
 */
public class EquipmentSimulatorActivity extends MvpActivity implements EquipmentSimulatorContract.View2, DialogCallback {
    @BindView(R.id.common_top_tabs)
    SlidingTabLayout mEquipmentTypeTabLayout;
    @BindView(R.id.common_viewpager)
    FixedViewPager mContentViewPager;

    @BindViews({R.id.ewiv_equipment_choose_1, R.id.ewiv_equipment_choose_2, R.id.ewiv_equipment_choose_3,
            R.id.ewiv_equipment_choose_4, R.id.ewiv_equipment_choose_5, R.id.ewiv_equipment_choose_6})
    List<EquipmentWeaponItemView> chooseWeaponItemViews;

    @BindView(R.id.text_simulator_reset)
    TextView resetEquipmentBtn;

    @BindView(R.id.text_simulator_save)
    TextView saveEquipmentBtn;

    @BindView(R.id.text_equipment_weapon_amount)
    TextView amountTextView;//总金额

    @BindView(R.id.text_equipment_weapon_attr)
    TextView attributeTextView;

    @BindView(R.id.llayout_equipment_hero_info)
    LinearLayout topHeroInfoLayout;

    private EquipmentSimulatorTopHeroView topHeroView;

    private AttributePopupWindow attributePopup;

    protected EquipmentPagerAdapter pagerAdapter;

    /**
     * Maps each slot view to the equipment it holds, with at most six entries because there are
     * six slot keys. LinkedHashMap keeps insertion order, which sets the id order in
     * submitSimulation and the item order in refreshAttributes.
     */
    private Map<EquipmentWeaponItemView, EquipmentEntity> chosenEquipment = new LinkedHashMap<>(6);

    /**
     * Attribute definitions from the presenter. refreshAttributes reads values by index into this
     * list, so its order must match the order of each equipment's attribute array.
     */
    private List<BaseAttribute> attributeList = new ArrayList<>();
    /**
     * The attributeList entries whose summed value is non-zero, rebuilt on every refreshAttributes
     * and handed to the popup.
     */
    private List<BaseAttribute> changedAttributes = new ArrayList<>();
    /**
     * Joined content text of the chosen equipment, built in refreshTotals before refreshAttributes
     * passes it to the popup.
     */
    private String equipmentDescription = "";
    /**
     * Set only when the personal simulator action starts a login, so a later successful login
     * opens the personal simulators. The save button's login leaves it false and does not
     * navigate.
     */
    private boolean loginPending = false;

    private BaseDialog saveConfirmDialog;

    /**
     * Must run before bindActions, which sets a dismiss listener on attributePopup without a null
     * check.
     */
    private void initViews() {
        titleBar.addAction(new TitleBar.TextAction(ResourceUtils.getString(R.string.personal_simulator)) {
            @Override
            public void performAction(View view) {
                AnalyticsManager.getInstance().trackEquipmentSimulatorPersonSimulator(EquipmentSimulatorActivity.this);
                if (!LoginManager.getInstance().isLoggedIn()) {
                    loginPending = true;
                    ToastUtils.show(getActivity(), ResourceUtils.getString(R.string.msg_login_first));
                    LoginManager.getInstance().login(getActivity());
                } else {
                    ActivityLauncher.startPersonalSimulators(getActivity(), 0);
                }
            }
        });
        // Runs while chosenEquipment is empty and attributePopup is still null, so it only writes
        // a zero total; refreshAttributes returns before it touches the popup.
        refreshTotals();

        pagerAdapter = new EquipmentPagerAdapter(this);

        topHeroView = new EquipmentSimulatorTopHeroView(topHeroInfoLayout, this);
        attributePopup = new AttributePopupWindow(ButterKnife.findById(this, R.id.rlayout_equipment_weapon_layout));

        saveConfirmDialog = DialogUtils.createSaveDialog(this, this);
        // A stray touch outside the save dialog does not close it.
        saveConfirmDialog.setCanceledOnTouchOutside(false);
    }

    private void bindActions() {
        ClickUtils.setOnClick(resetEquipmentBtn, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackEquipmentSimulatorReset(EquipmentSimulatorActivity.this);
                // The map is cleared first so that refreshTotals sees no equipment and shows a
                // zero total with no changed attributes.
                chosenEquipment.clear();
                for (EquipmentWeaponItemView viewHolder : chooseWeaponItemViews) {
                    viewHolder.clearEquipment();
                }
                refreshTotals();
                topHeroView.clearHero();
            }
        });

        ClickUtils.setOnClick(saveEquipmentBtn, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackEquipmentSimulatorSave(EquipmentSimulatorActivity.this);
                // Unlike the personal simulator action, this leaves loginPending unset, so after
                // logging in the user must tap save again.
                if (!LoginManager.getInstance().isLoggedIn()) {
                    ToastUtils.show(getActivity(), ResourceUtils.getString(R.string.msg_login_first));
                    LoginManager.getInstance().login(getActivity());
                    return;
                }
                if (chosenEquipment.isEmpty()) {
                    ToastUtils.show(getActivity(), ResourceUtils.getString(R.string.please_choose_equipment_one));
                    return;
                }
                // The isShowing check prevents a second show when the button is tapped while the
                // dialog is already open.
                if (saveConfirmDialog != null && !saveConfirmDialog.isShowing()) {
                    saveConfirmDialog.show();
                }
            }
        });

        ClickUtils.setOnClick(attributeTextView, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackEquipmentSimulatorAttr(EquipmentSimulatorActivity.this);
                if (attributePopup != null) {
                    // The popup opens only when at least one item is chosen; with none,
                    // changedAttributes would be empty.
                    if (chosenEquipment.isEmpty()) {
                        ToastUtils.show(getActivity(), ResourceUtils.getString(R.string.please_choose_equipment_one));
                        return;
                    }
                    // Swaps the right-hand arrow icon while the popup is open; the dismiss
                    // listener below swaps it back.
                    attributeTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.icon_chuzhuang_spread2), null);
                    attributePopup.show();
                }
            }
        });
        attributePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                attributeTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.icon_chuzhuang_spread1), null);
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void resetSimulator() {
        changedAttributes.clear();
        chosenEquipment.clear();
        // The map is emptied before the slots, so the final refreshTotals shows a zero total and
        // an empty attribute list.
        for (EquipmentWeaponItemView viewHolder : chooseWeaponItemViews) {
            viewHolder.setData(null);
        }
        topHeroView.clearHero();

        refreshTotals();
    }

    @Override
    protected void initExtras(Bundle bundle) {

    }

    @Override
    public void onSaveResult(Object message) {
        // The message is cast to String and used as the saved simulation's name; any other type
        // would throw ClassCastException.
        submitSimulation((String) message);
    }

    @Override
    public void updateAttributes(List<BaseAttribute> attributes) {
        attributeList.clear();
        if (attributes != null) {
            attributeList.addAll(attributes);
        }
        Logger.debug("EquipmentSimulatorActivity", "attrssss==" + attributes);
    }

    @Override
    public void updateHeroes(Map<String, List<HeroEntity>> heroMap) {
        topHeroView.setHeroes(heroMap);
    }

    @Override
    public void showEquipmentTypes(Map<String, List<EquipmentEntity>> data) {
        // Pages are rebuilt from scratch in the map's iteration order. Setting the offscreen limit
        // to the page count keeps every page alive while swiping.
        pagerAdapter.clearPages();
        for (String title : data.keySet()) {
            pagerAdapter.addPage(title, data.get(title));
        }

        mContentViewPager.setOffscreenPageLimit(data.size());
        mContentViewPager.setAdapter(pagerAdapter);
        mEquipmentTypeTabLayout.setViewPager(mContentViewPager);
    }

    public void submitSimulation(String simulationName) {
        AnalyticsManager.getInstance().trackEquipmentSimulatorSaveWindowConfirm(this);
        // Joins the ids in map insertion order: ids 1101 then 1205 become "1101,1205". An item put
        // into a slot freed earlier still comes last, because it is the newest entry in the map.
        StringBuilder builder = new StringBuilder();
        boolean isFirst = true;
        for (EquipmentEntity entity : chosenEquipment.values()) {
            if (isFirst) {
                isFirst = false;
            } else {
                builder.append(",");
            }
            builder.append(entity.id);
        }
        ((EquipmentSimulatorContract.Presenter) presenter).saveSimulation(simulationName, topHeroView.getHeroId(), builder.toString());
        AnalyticsUtils.report(101);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_equipment_simulator;
    }

    @Override
    protected View getLoadingTargetView() {
        return ButterKnife.findById(this, R.id.llayotu_equipment_simulator_root);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the attribute popup, then asks for confirmation if any slot is filled,
        // and leaves directly only when nothing is chosen.
        if (attributePopup != null && attributePopup.isShowing()) {
            attributePopup.dismiss();
        } else if (!chosenEquipment.isEmpty()) {
            DialogUtils.showConfirmDialog(getFragmentManagerCompat(), new ConfirmDialogFragment.OnButtonClickListener() {
                @Override
                public void onButtonClick(DialogInterface dialog, int pos) {
                    // Only button position 1 finishes the activity; any other position leaves the
                    // screen open.
                    switch (pos) {
                        case 1:
                            dialog.dismiss();
                            finish();
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(ResourceUtils.getString(R.string.title_equipment_simulator));
        // Views and click handlers are set up before loadData, so presenter callbacks find
        // pagerAdapter, topHeroView and attributePopup already built.
        initViews();
        bindActions();
        ((EquipmentSimulatorContract.Presenter) presenter).loadData();
    }

    @OnClick({R.id.ewiv_equipment_choose_1, R.id.ewiv_equipment_choose_2, R.id.ewiv_equipment_choose_3,
            R.id.ewiv_equipment_choose_4, R.id.ewiv_equipment_choose_5, R.id.ewiv_equipment_choose_6})
    public void onWeaponItemClicks(EquipmentWeaponItemView viewHolder) {
        // Tapping a filled slot empties it and drops its map entry; tapping an empty slot does
        // nothing.
        if (viewHolder.hasEquipment()) {
            viewHolder.clearEquipment();
            chosenEquipment.remove(viewHolder);
            refreshTotals();
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected void registerEvents() {
        // Both subscriptions end on the DESTROY lifecycle event, so no event reaches the activity
        // after it is destroyed.
        RxEventBus.getInstance().observe(EquipmentSelectEvent.class)
                .compose(RxTransformers.bindUntilEvent(lifecycle, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    public void onEquipmentSelected(EquipmentSelectEvent selectEvent) {
                        // Type 0 adds the equipment to a slot; every other type opens the detail
                        // dialog with the current attribute list.
                        if (selectEvent.type == 0) {
                            // Six entries means every slot is full, so a toast is shown instead of
                            // adding the item.
                            if (chosenEquipment == null || chosenEquipment.size() != 6) {
                                // put the equipment into the first empty slot
                                for (final EquipmentWeaponItemView equipmentWeaponItemView : chooseWeaponItemViews) {
                                    if (!equipmentWeaponItemView.hasEquipment()) {
                                        equipmentWeaponItemView.setData(selectEvent.equipment);
                                        chosenEquipment.put(equipmentWeaponItemView, selectEvent.equipment);
                                        refreshTotals();
                                        break;
                                    }
                                }
                            } else {
                                ToastUtils.show(EquipmentSimulatorActivity.this, "最多只能够添加六个装备");
                            }
                        } else {
                            EquipmentDetailDialogFragment dialogFragment = EquipmentDetailDialogFragment.newInstance(new
                                    EquipmentDetailEntity(selectEvent.equipment, (ArrayList<BaseAttribute>) attributeList));
                            dialogFragment.showDialog(getFragmentManagerCompat(), "detail");
                        }
                    }

                    @Override
                    public void onSuccessEvent(Object o) {
                        onEquipmentSelected(((EquipmentSelectEvent) o));
                    }
                });
        RxEventBus.getInstance().observe(LoginEvent.class)
                .compose(RxTransformers.bindUntilEvent(lifecycle, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    public void onLoginEvent(LoginEvent loginEvent) {
                        switch (loginEvent.type) {
                            case 10: // login succeeded
                                // Opens the personal simulators only when the login came from that
                                // action, clearing the flag first so it fires once.
                                if (loginPending) {
                                    loginPending = false;
                                    ActivityLauncher.startPersonalSimulators(getActivity(), 0);
                                }
                                break;
                            case 11: // login failed
                                loginPending = false;
                                ToastUtils.show(getActivity(), ResourceUtils.getString(R.string.login_failure));
                                break;
                            case 13:
                                // Clears the pending flag without showing a message.
                                loginPending = false;
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onSuccessEvent(Object o) {
                        onLoginEvent((LoginEvent) o);
                    }
                });
    }

    @Override
    protected MvpPresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public void reloadData() {
        ((EquipmentSimulatorContract.Presenter) presenter).loadData();
    }

    protected EquipmentSimulatorContract.Presenter createPresenter() {
        // Subclasses can override this to supply another presenter, because initPresenter
        // delegates here.
        return new EquipmentSimulatorPresenter(this);
    }

    /**
     * Sums the price of every chosen item and joins their content texts, turning each "||" into a
     * line break. For example, contents "A||B" and "C" give "A\nB\nC\n". It then refreshes the
     * attributes, which use that description.
     */
    public void refreshTotals() {
        StringBuilder builder = new StringBuilder();
        int totalAmount = 0;
        for (EquipmentEntity equipmentContainer : chosenEquipment.values()) {
            totalAmount += equipmentContainer.price;
            if (StringUtils.isNotEmpty(equipmentContainer.content)) {
                builder.append(equipmentContainer.content.replaceAll("\\|\\|", "\n")).append("\n");
            }
        }
        equipmentDescription = builder.toString();
        Logger.debug("EquipmentSimulatorActivity", "totalAmount=" + totalAmount + ",equipmentContainers=" + chosenEquipment.size());
        // Skips the label update when the view is not bound, for example after unbind has cleared
        // the field.
        if (amountTextView != null) {
            Spanny amountText = new Spanny(ResourceUtils.getString(R.string.equipment_amount))
                    .append("  ").appendSpan(String.valueOf(totalAmount), new ForegroundColorSpan(ResourceUtils.getColor(R.color.font_color_blue)));
            amountTextView.setText(amountText);
        }

        refreshAttributes();
    }

    /**
     * For each attribute index i, sums value i across all chosen items and keeps the attributes
     * whose total is non-zero. Each item's getAttributes array must hold at least
     * attributeList.size() numeric strings, in attribute order.
     */
    public void refreshAttributes() {
        changedAttributes.clear();

        int equipAmount = chosenEquipment.size();
        // With no equipment, changedAttributes stays empty and the popup data is not updated.
        if (equipAmount == 0) return;

        String[][] equipmentAttrs = new String[equipAmount][];
        Collection<EquipmentEntity> entities = chosenEquipment.values();
        int loopIndex = 0;
        for (EquipmentEntity equipmentEntity : entities) {
            equipmentAttrs[loopIndex++] = equipmentEntity.getAttributes();
        }

        int attrAmount = attributeList.size();
        double[] attrValues = new double[attrAmount];
        for (int i = 0; i < attrAmount; ++i) {
            for (int j = 0; j < equipmentAttrs.length; ++j) {
                // Example: two items with "50" and "30.5" at index 0 give 80.5; "0" and "0" at
                // index 1 sum to 0, so that attribute is skipped.
                attrValues[i] = NumberUtils.add(attrValues[i], Double.valueOf(equipmentAttrs[j][i]));
            }
            if (attrValues[i] != 0) {
                BaseAttribute changedAttr = attributeList.get(i);
                // newValue is written onto the attributeList entry itself, so the value stays
                // there between refreshes. The regex drops a trailing ".0", so 80.0 shows as "80"
                // while 80.5 stays as it is.
                changedAttr.newValue = String.valueOf(attrValues[i]).replaceAll("\\.0$", "");
                changedAttributes.add(changedAttr);
            }
        }
        if (attributePopup != null) {
            attributePopup.setData(changedAttributes, equipmentDescription);
        }
    }
}
