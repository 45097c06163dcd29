/*
 * Binds a PastTreasureListEntity into a row of at most four image slots plus a "more" text view.
 * The first four entries of data.treasure.list fill the slots in order. Each slot stores its entry
 * id as a view tag, and the click handler later reads that tag to open the detail page, so a
 * slot's tag must be set before it can be tapped. Unused slots are hidden, and "more" opens the
 * full past-treasure screen.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.treasure.list.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.LayoutAdapterDelegate;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.welfare.PastTreasureGoodsEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.PastTreasureListEntity;
import com.sj4399.gamehelper.wzry.router.AppRouter;

import java.util.ArrayList;
import java.util.List;

public class PastTreasureDelegate
        extends LayoutAdapterDelegate<PastTreasureListEntity, DisplayItem> {

    public PastTreasureDelegate(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_listitem_treasure_past_bottom;
    }

    @Override
    protected void onBindItem(
            @NonNull PastTreasureListEntity data, @NonNull SwordViewHolder holder) {
        SimpleDraweeView sdv_treasure_past_1 = (SimpleDraweeView) holder
                .findView(R.id.sdv_treasure_past_1);
        SimpleDraweeView sdv_treasure_past_2 = (SimpleDraweeView) holder
                .findView(R.id.sdv_treasure_past_2);
        SimpleDraweeView sdv_treasure_past_3 = (SimpleDraweeView) holder
                .findView(R.id.sdv_treasure_past_3);
        SimpleDraweeView sdv_treasure_past_4 = (SimpleDraweeView) holder
                .findView(R.id.sdv_treasure_past_4);
        final TextView sdv_treasure_past_more = (TextView) holder
                .findView(R.id.sdv_treasure_past_more);

        // 添加到list，用于循环处理
        List<SimpleDraweeView> picList = new ArrayList<>();
        picList.add(sdv_treasure_past_1);
        picList.add(sdv_treasure_past_2);
        picList.add(sdv_treasure_past_3);
        picList.add(sdv_treasure_past_4);

        List<PastTreasureGoodsEntity> treasureList;
        List<PastTreasureGoodsEntity> datas = data.treasure.list;
        // At four or more entries only the first four are shown and "more" appears. For example, 6
        // entries fill slots 1-4 and show "more"; exactly 4 entries also show "more"; 2 entries
        // fill slots 1-2, hide slots 3-4 and hide "more".
        if (datas.size() >= 4) {
            treasureList = datas.subList(0, 4);
            sdv_treasure_past_more.setVisibility(View.VISIBLE);
        } else {
            treasureList = datas;
            sdv_treasure_past_more.setVisibility(View.GONE);
        }

        int tempSize = treasureList.size();
        for (int i = 0; i < tempSize; i++) {
            SimpleDraweeView tempPic = picList.get(i);
            // Index i is valid for the full list because treasureList is a prefix of that same
            // list; the tag is set here, before bindTitleClick, so clicks can read it.
            tempPic.setTag(data.treasure.list.get(i).id);
            tempPic.setVisibility(View.VISIBLE);
            FrescoHelper.loadImage(tempPic, datas.get(i).icon);
            bindTitleClick(tempPic, datas.get(i).title);
        }
        // Slots are explicitly shown above and hidden here on every bind, so a reused holder never
        // keeps a slot state from a previous item.
        for (int i = tempSize; i < picList.size(); i++) {
            picList.get(i).setVisibility(View.GONE);
        }

        sdv_treasure_past_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.getInstance().trackTreasurePastMore(context);
                AppRouter.openPastTreasure((Context) context);
            }
        });
    }

    /**
     * Claims only PastTreasureListEntity items; the position and the surrounding list play no
     * part.
     */
    @Override protected boolean isForItem(
            @NonNull DisplayItem item, List<DisplayItem> items, int position) {
        return item instanceof PastTreasureListEntity;
    }

    /**
     * Logs the entry title for analytics and opens the detail page for whatever id the clicked
     * view carries in its tag.
     */
    private void bindTitleClick(SimpleDraweeView tempPic, final String name) {

        tempPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.getInstance().trackTreasurePastList(context, name);
                String treasureId = v.getTag().toString();
                AppRouter.openPastTreasureDetail((Context) context, treasureId);
            }
        });
    }

}
