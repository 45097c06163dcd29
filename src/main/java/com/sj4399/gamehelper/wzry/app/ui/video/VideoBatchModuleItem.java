/*
 * Binds one video section as a grid that shows one group of items at a time, split from the
 * section list in groups of four, and cycles to the next group on each tap of the batch header,
 * wrapping back to the first. bindSections builds the pages and currentPage state. Both click
 * listeners then read that state, so the grid adapter and the item-click lookup always index the
 * same group. When the section carries a card icon, a card image appears above the grid and opens
 * either one video or the group screen.
 */
package com.sj4399.gamehelper.wzry.app.ui.video;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.video.adapters.HomeVideoModuleAdapter;
import com.sj4399.gamehelper.wzry.app.ui.videogroup.VideoGroupActivity;
import com.sj4399.gamehelper.wzry.data.model.SectionsEntity;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.ListUtils;

import java.util.List;

/**
 * 可切换分组模块
 */
public class VideoBatchModuleItem extends VideoModuleItem {
    /**
     * Groups cut from sections.list in bindSections; the adapter shows exactly one of them at a
     * time.
     */
    private List<List<SectionsEntity.ListBean>> pages;
    private HomeVideoModuleAdapter moduleAdapter;
    /**
     * Index into pages of the group now in the grid, shared by the batch and item click listeners.
     */
    private int currentPage;

    public VideoBatchModuleItem(Context context) {
        super(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void bindSections(final Context context, final SectionsEntity sections) {
        super.bindSections(context, sections);
        SimpleDraweeView sdvVideoCard = (SimpleDraweeView) view.findViewById(R.id.sdv_card);
        if (sections.cardEntity.icon != null) {
            videoCardLlayout.setVisibility(View.VISIBLE);
            FrescoHelper.loadImage(sdvVideoCard, sections.cardEntity.icon);
            sdvVideoCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", sections.cardEntity.id);
                    // Card type "1" opens that card's video directly by id. Any other type opens
                    // the group screen with the id in the bundle and records a collection event.
                    if (sections.cardEntity.type.equals("1")) {
                        AppRouter.openVideoDetail(context, sections.cardEntity.id);
                    } else {
                        // The cast requires the context handed to bindSections to be an Activity.
                        AppRouter.launchActivity((Activity) context, VideoGroupActivity.class, bundle);
                        AnalyticsManager.getInstance().trackHomeVideoCollection(context, sections.cardEntity.name);
                    }
                }
            });
        }
        headerItemTitle.setText(sections.title);
        pages = ListUtils.splitList(sections.list, 4);
        moduleAdapter = new HomeVideoModuleAdapter(context);
        // Each bind restarts at the first group, so rebinding with a new section never carries
        // over an index that may be past its end.
        currentPage = 0;
        // Reading group 0 requires the split to yield at least one group.
        moduleAdapter.replaceAll(pages.get(currentPage));
        mGridLayout.setAdapter(moduleAdapter);
        headerItemBatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.getInstance().trackVideoChangeBatch(context, sections.title);
                // Advances through groups and wraps after the last. With three groups, taps move
                // currentPage 0 → 1 → 2 → 0.
                if (currentPage == pages.size() - 1) {
                    currentPage = 0;
                } else {
                    ++currentPage;
                }
                moduleAdapter.replaceAll(pages.get(currentPage));
            }
        });
        mGridLayout.setOnItemClickListener(new GridLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the group currently shown, which matches what the adapter holds
                // because both read currentPage. The analytics label joins the header title and
                // item title with no separator.
                AnalyticsManager.getInstance().trackVideoSectionListTitle(context, headerItemTitle.getText() + pages.get(currentPage).get(position).title);
                AppRouter.openVideoDetail(context, pages.get(currentPage).get(position).id);
            }
        });
    }
}
