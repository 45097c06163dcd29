/*
 * Hosts the personal equipment and inscription simulator lists as two tabs, sharing one
 * edit/finish action in the title bar. Per-tab state lives in two maps keyed by tab title:
 * editStatusMap holds whether a tab is in edit mode, and editShowMap whether its action may be
 * shown. A tap on the action toggles the current tab's edit mode, posts a PrimaryIntFlag and
 * redraws the action. SecondaryIntFlag events from the bus decide whether a tab's action is
 * visible. Page changes switch currentTab, so the action follows the visible tab.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.base.vp.TabsViewPagerAdapter;
import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.TitleBar;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.simulator.equipment.EquipmentSimulateListFragment;
import com.sj4399.gamehelper.wzry.app.ui.simulator.inscription.InscriptionSimulateListFragment;
import com.sj4399.gamehelper.wzry.event.PrimaryIntFlag;
import com.sj4399.gamehelper.wzry.event.SecondaryIntFlag;
import com.sj4399.gamehelper.wzry.utils.AccountOfflineHandler;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

public class PersonalSimulateActivity extends BaseAppCompatActivity {
    public static final String TAG = "PersonalSimulateActivity";

    @BindView(R.id.common_viewpager)
    FixedViewPager mContentViewPager;
    @BindView(R.id.common_top_tabs)
    SlidingTabLayout mTabLayout;
    private TabsViewPagerAdapter mTabsAdapter;
    private TextView topEditTextView;
    /**
     * Tab titles set by initConfigMaps; they also serve as map keys, so the two titles must
     * differ.
     */
    private String tabEquipment = "";
    private String tabInscription = "";
    /**
     * Title of the visible tab, used as the key into both maps.
     */
    private String currentTab = "";
    /**
     * Tab to select at start, read from the "tab_id" extra.
     */
    private int currentTabId = 0;
    /**
     * Edit mode for each tab title; both entries start false.
     */
    private Map<String, Boolean> editStatusMap = new HashMap<>(2);
    /**
     * Action visibility for each tab title; both entries start false and change only on
     * SecondaryIntFlag events.
     */
    private Map<String, Boolean> editShowMap = new HashMap<>(2);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(ResourceUtil.getString(R.string.personal_simulator));
        // Must run before the fragments are added and before any map lookup, because it sets the
        // tab titles and seeds both maps; unboxing a get on a missing key would throw.
        initConfigMaps();
        topEditTextView = (TextView) mTitleBar.addAction(new TitleBar.TextAction(ResourceUtil.getString(R.string.edit)) {
            @Override
            public void performAction(View view) {
                AnalyticsManager.getInstance().trackPersonSimulatorEdit(PersonalSimulateActivity.this);
                // The new state is written before the event is posted, so the event and the label
                // both carry it. For example, false becomes true, the event reports editing and
                // the label turns to finish.
                boolean isEdit = editStatusMap.get(currentTab);
                //设置编辑状态
                editStatusMap.put(currentTab, !isEdit);
                postEditEvent();
                refreshEditStatus();
            }
        });
        // Hidden until a SecondaryIntFlag allows the action on the current tab.
        setViewVisiable(topEditTextView, false);
        mTabsAdapter = new TabsViewPagerAdapter(getSupportFragmentManager());
        mTabsAdapter.addFragment(EquipmentSimulateListFragment.newInstance(), tabEquipment);
        mTabsAdapter.addFragment(InscriptionSimulateListFragment.newInstance(), tabInscription);
        // With two pages, a limit of 2 keeps both fragments alive, so each one keeps its edit
        // state while the other is shown.
        mContentViewPager.setOffscreenPageLimit(2);
        mContentViewPager.setAdapter(mTabsAdapter);
        mTabLayout.setViewPager(mContentViewPager);

        mContentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Logger.debug(TAG, "-onPageScrolled-" + position);
            }

            @Override
            public void onPageSelected(int position) {
                Logger.debug(TAG, "-onPageSelected-" + position);
                Logger.debug(TAG, "-onTabSelect-");
                // Page 0 is equipment and any other page is inscription, matching the order in
                // which the fragments were added.
                if (position == 0) {
                    currentTab = tabEquipment;
                    AnalyticsManager.getInstance().trackPersonSimulatorTab(PersonalSimulateActivity.this, tabEquipment);
                } else {
                    currentTab = tabInscription;
                    AnalyticsManager.getInstance().trackPersonSimulatorTab(PersonalSimulateActivity.this, tabInscription);
                }
                refreshEditStatus();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after the page listener is attached, so a selection change here updates currentTab;
        // for tab 0, currentTab already holds the equipment title from initConfigMaps.
        mTabLayout.setCurrentTab(currentTabId);
    }


    private void postEditEvent() {
        // Sends 0 for equipment and 1 for inscription, together with the current tab's new edit
        // state.
        int tabIndex = currentTab.equals(tabEquipment) ? 0 : 1;
        RxEventBus.getInstance().post(new PrimaryIntFlag(tabIndex, editStatusMap.get(currentTab)));
    }

    private void refreshEditStatus() {
        // The label reads finish while editing and edit otherwise; its visibility comes separately
        // from editShowMap.
        if (editStatusMap.get(currentTab)) {
            topEditTextView.setText(R.string.finish);
        } else {
            topEditTextView.setText(R.string.edit);
        }
        setViewVisiable(topEditTextView, editShowMap.get(currentTab));
    }

    public void setViewVisiable(View view, boolean isVisible) {
        // INVISIBLE rather than GONE keeps the action's space in the title bar, and the relayout
        // applies the change.
        view.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        mTitleBar.requestLayout();
    }

    private void initConfigMaps() {
        tabEquipment = ResourceUtil.getString(R.string.tab_equipment_simulator);
        tabInscription = ResourceUtil.getString(R.string.tab_inscription_simulator);
        currentTab = tabEquipment;
        editStatusMap.put(tabEquipment, false);
        editStatusMap.put(tabInscription, false);
        editShowMap.put(tabEquipment, false);
        editShowMap.put(tabInscription, false);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getInt yields 0 when the key is absent, which selects the equipment tab.
        this.currentTabId = extras.getInt("tab_id");
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_personal_simulate;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isBindRxBus() {
        // Returns true, opting this activity in to the base activity's Rx bus handling.
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        RxEventBus.getInstance().observe(SecondaryIntFlag.class)
                .compose(RxTransformers.<SecondaryIntFlag>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object data) {
                        handleEditShow((SecondaryIntFlag) data);
                    }

                    public void handleEditShow(SecondaryIntFlag secondaryIntFlag) {
                        // Count 0 maps to equipment and any other count to inscription, mirroring
                        // postEditEvent's indexes. For example, count 1 with enabled true shows
                        // the action on the inscription tab.
                        String tabName = secondaryIntFlag.count == 0 ? tabEquipment : tabInscription;
                        editShowMap.put(tabName, secondaryIntFlag.enabled);
                        refreshEditStatus();
                    }
                });
        // Account-offline handling is tied to the same lifecycle subject and this activity.
        AccountOfflineHandler.subscribeAccountOffline(lifecycleSubject, this);
    }
}
