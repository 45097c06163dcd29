/*
 * Binds one video section as a grid that first shows at most four items, and lets the "more" row
 * toggle between that preview and the full list. The toggle also swaps the row's text and icon.
 * The expanded flag carries the toggle state between taps. The batch header button is hidden,
 * since this module expands instead of cycling. A card image above the grid, shown only when the
 * section has a card icon, opens either one video or the group screen depending on the card type.
 */
package com.sj4399.gamehelper.wzry.app.ui.video;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.video.adapters.HomeVideoModuleAdapter;
import com.sj4399.gamehelper.wzry.app.ui.videogroup.VideoGroupActivity;
import com.sj4399.gamehelper.wzry.data.model.SectionsEntity;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

/**
 * 可展开模块
 */
public class VideoExpandableModuleItem extends VideoModuleItem {

    /**
     * Toggle state flipped by the "more" row listener; true while the full list is shown.
     */
    private boolean expanded = false;

    public VideoExpandableModuleItem(Context context) {
        super(context);
    }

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
                    // Type "1" goes straight to the video detail page. Other types open the group
                    // screen with the id bundled and log a collection event.
                    if (sections.cardEntity.type.equals("1")) {
                        AppRouter.openVideoDetail(context, sections.cardEntity.id);
                    } else {
                        // The cast requires the bound context to be an Activity.
                        AppRouter.launchActivity((Activity) context, VideoGroupActivity.class, bundle);
                        AnalyticsManager.getInstance().trackHomeVideoCollection(context, sections.cardEntity.name);
                    }
                }
            });
        }
        headerItemTitle.setText(sections.title);
        layoutMore.setVisibility(View.VISIBLE);
        headerItemBatch.setVisibility(View.GONE);

        final HomeVideoModuleAdapter adapter = new HomeVideoModuleAdapter(context);
        // Math.min lets lists shorter than four pass through whole. For example, three items give
        // subList(0, 3), where subList(0, 4) would throw.
        adapter.replaceAll(sections.list.subList(0, Math.min(4, sections.list.size())));
        mGridLayout.setAdapter(adapter);
        layoutMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding logs analytics and shows every item with the collapse label and icon.
                // Collapsing restores the four-item preview without logging.
                if (!expanded) {
                    AnalyticsManager.getInstance().trackVideoSectionMore(context, sections.title);
                    expanded = true;
                    adapter.replaceAll(sections.list);
                    textLoadingMore.setText(ResourceUtil.getString(R.string.put_more_video_item));
                    imageLoadingMore.setImageResource(R.drawable.icon_video_put_more);
                    layoutMore.setVisibility(View.VISIBLE);
                } else {
                    expanded = false;
                    adapter.replaceAll(sections.list.subList(0, Math.min(4, sections.list.size())));
                    imageLoadingMore.setImageResource(R.drawable.icon_video_more);
                    textLoadingMore.setText(ResourceUtil.getString(R.string.video_more));
                    layoutMore.setVisibility(View.VISIBLE);
                }
            }
        });

    }
}
