/*
 * Drives a horizontal strip of hero job tabs together with the StrategyTopMenu dropdown of heroes.
 * Tapping a tab that has heroes selects it and opens the dropdown, tapping it again toggles the
 * dropdown, and tapping a tab with no heroes clears the hero choice and closes the dropdown.
 * Picking a hero writes its name into the tab's jobTag and reports the job id and hero id to the
 * StrategyMenuListener. The selection fields are shared by both click handlers and
 * onMenuDismissed, and hero clicks rely on jobGroups having been filled by setJobGroups.
 */
package com.sj4399.gamehelper.wzry.app.widget.menu.strategy;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.home.strategy.adapter.StrategyHeroJobsAdapter;
import com.sj4399.gamehelper.wzry.data.model.SimpleHeroInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.SimpleHeroJobEntity;

import java.util.ArrayList;
import java.util.List;

public class StrategyMenuController {
    private RecyclerView recyclerView;
    private Context context;
    private StrategyMenuListener listener;

    private StrategyHeroJobsAdapter jobsAdapter;

    private StrategyTopMenu topMenu;

    /**
     * Holds the job name of the last tapped tab, or of the first group after setJobGroups, rather
     * than a hero id. It is used as the prefix of the analytics labels.
     */
    public String currentHeroId = null;
    /**
     * Stays -1 until a tab with heroes is tapped, and taps on tabs without heroes do not change
     * it.
     */
    private int selectedPosition = -1;
    private SimpleHeroJobEntity selectedJobGroup = null;
    /**
     * Dropdown cell to highlight again when the same tab's dropdown reopens. It is reset to 0 on
     * every tab change.
     */
    private int selectedSubPosition = 0;
    private SimpleHeroInfoEntity selectedSubItem = null;

    private List<SimpleHeroJobEntity> jobGroups = new ArrayList<>();
    private List<SimpleHeroJobEntity> pendingGroups = new ArrayList<>();

    public StrategyMenuController(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        setupViews();
    }

    public void setListener(StrategyMenuListener listener) {
        this.listener = listener;
    }

    private void setupViews() {
        topMenu = new StrategyTopMenu(recyclerView);
        topMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onMenuDismissed();
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        jobsAdapter = new StrategyHeroJobsAdapter(context);
        recyclerView.setAdapter(jobsAdapter);
        jobsAdapter.setOnItemClickListener(new OnItemClickListener<SimpleHeroJobEntity>() {
            @Override
            public void onItemClick(View view, SimpleHeroJobEntity data, int position) {
                setCurrentHeroId(data.jobName);
                AnalyticsManager.getInstance().trackHomeStrategyHeroSelector(context, getCurrentHeroId());
                onGroupClicked(data, position);
                // selectedSubItem is read after onGroupClicked. Switching tabs has already cleared
                // it, so -1 is reported, while re-tapping the same tab reports the hero chosen
                // earlier.
                notifySelected(data.id, selectedSubItem!=null?selectedSubItem.heroId:"-1");
            }
        });
        topMenu.setOnItemClickListener(new OnItemClickListener<SimpleHeroInfoEntity>() {
            @Override
            public void onItemClick(View view, SimpleHeroInfoEntity data, int position) {
                AnalyticsManager.getInstance().trackHomeStrategyHeroSelector(context, getCurrentHeroId() + data.heroName);

                // Relies on selectedPosition having been set by an earlier tap on a tab with
                // heroes, because the dropdown is shown only from onGroupClicked.
                SimpleHeroJobEntity entity = jobGroups.get(selectedPosition);
                // A hero id of -1 restores the job name as the tab label. Any other id makes the
                // tab show the hero name.
                entity.jobTag = data.heroId.equals("-1") ? entity.jobName : data.heroName;
                jobsAdapter.setItem(entity,selectedPosition);
                selectedSubPosition = position;
                selectedSubItem = data;
                notifySelected(entity.id, data.heroId);
                // The sub selection is saved first because the same-tab branch reached here keeps
                // it. With the dropdown open, that branch collapses it.
                onGroupClicked(entity, selectedPosition);
            }
        });

    }

    private void notifySelected(String jobId, String heroId) {
        if (listener != null) {
            listener.onHeroJobSelected(jobId, heroId);
        }
    }

    /**
     * 选中某个英雄类型
     */
    private void onGroupClicked(SimpleHeroJobEntity group, int position) {
        // With an empty hero list, selectedPosition and selectedJobGroup keep their old values,
        // and the previously chosen tab loses its hero label.
        final boolean enabled = !group.heroes.isEmpty();
        if (!enabled) {
            clearSubSelection();
            if (selectedJobGroup != null) {
                selectedJobGroup.jobTag = null;
                jobsAdapter.setItem(selectedJobGroup, selectedPosition);
            }
            jobsAdapter.setSelectedPostion(position, R.drawable.icon_gonglue_xiala1);
            topMenu.collapse();
        } else if (selectedPosition == position && enabled) {
            jobsAdapter.setSelectedPostion(position, R.drawable.icon_gonglue_xiala3);
            if (topMenu.isShowing()) {
                topMenu.collapse();
            } else {
                jobsAdapter.setSelectedPostion(position, R.drawable.icon_gonglue_xiala2);
                topMenu.setSelectedPosition(selectedSubPosition);
            }
        } else if (selectedPosition != position && enabled) {
            // 选中了其他
            clearSubSelection();
            if (selectedJobGroup != null) {
                selectedJobGroup.jobTag = null;
                // The old tab is reset while selectedPosition still holds its index.
                jobsAdapter.setItem(selectedJobGroup, selectedPosition);
            }
            selectedPosition = position;
            selectedJobGroup = group;
            jobsAdapter.setSelectedPostion(position, R.drawable.icon_gonglue_xiala2);
            topMenu.collapse();
            // Items are replaced while the dropdown is collapsed, and show() then highlights the
            // first hero.
            topMenu.setItems(group.heroes);
            topMenu.show();
        } else {
            // 其他情况
            clearSubSelection();
            topMenu.collapse();
            jobsAdapter.setSelectedPostion(position, R.drawable.icon_gonglue_xiala1);
        }
    }


    private void clearSubSelection() {
        selectedSubPosition = 0;
        selectedSubItem = null;
    }

    /**
     * Runs on every dismissal of the dropdown, including calls to collapse, and gives the selected
     * tab the xiala3 icon if that tab has heroes.
     */
    public void onMenuDismissed() {
        if ((selectedJobGroup!=null) && !selectedJobGroup.heroes.isEmpty()) {
            jobsAdapter.setSelectedPostion(selectedPosition, R.drawable.icon_gonglue_xiala3);
        }
        if (topMenu != null) {
            topMenu.collapse();
        }
    }

    /**
     * Null or empty input keeps the current groups. selectedPosition is not touched, so the first
     * click on tab 0 opens its dropdown; a chosen group is taken from the new groups.
     */
    public void setJobGroups(List<SimpleHeroJobEntity> groups) {
        if (groups == null || groups.isEmpty()) {
            return;
        }
        jobGroups.clear();
        jobGroups.addAll(groups);
        // The bounds check uses the new list, because a kept selectedPosition may be out of range
        // after a shorter list arrives.
        if (selectedPosition >= 0 && selectedPosition < groups.size()) {
            selectedJobGroup = groups.get(selectedPosition);
            topMenu.setItems(selectedJobGroup.heroes);
        }
        jobsAdapter.setItems(groups);
        pendingGroups.clear();
        // Tab 0 is marked and its job name recorded only when its group has heroes.
        // selectedPosition is left unchanged.
        if (groups.get(0) != null && groups.get(0).heroes!=null && groups.get(0).heroes.size() > 0) {
            setCurrentHeroId(groups.get(0).jobName);
            jobsAdapter.setSelectedPostion(0, R.drawable.icon_gonglue_xiala3);
        }
    }


    public String getCurrentHeroId() {
        return currentHeroId;
    }

    public void setCurrentHeroId(String currentHeroId) {
        this.currentHeroId = currentHeroId;
    }
}
