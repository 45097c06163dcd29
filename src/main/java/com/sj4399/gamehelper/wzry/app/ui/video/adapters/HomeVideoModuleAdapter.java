/*
 * Fills the grid cells of a home video section. Each cell shows cover image, duration, title,
 * relative publish time and play count. A long-press listener on the cell logs the title and opens
 * the video detail page. Both grid modules feed this adapter through replaceAll, either a
 * four-item group or a whole section list.
 */
package com.sj4399.gamehelper.wzry.app.ui.video.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.SimpleBaseAdapter;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.SectionsEntity;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.DateUtils;
import com.sj4399.gamehelper.wzry.utils.TextFormatUtils;
import com.sj4399.terrariapeaid.library.videoplayer.utils.TimeFormatUtils;

public class HomeVideoModuleAdapter extends SimpleBaseAdapter<SectionsEntity.ListBean> {
    public HomeVideoModuleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemResource() {
        return R.layout.wzry_listitem_home_video_section_item;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, ViewHolder viewHolder) {
        // Final so the long-press listener below can read this item's title and id.
        final SectionsEntity.ListBean item = getItem(position);
        SimpleDraweeView video_item_image = viewHolder.findView(R.id.video_item_image);
        FrescoHelper.loadImage(video_item_image, item.icon);

        TextView video_item_time = viewHolder.findView(R.id.video_item_time);
        // seconds holds whole seconds as text and is scaled to milliseconds. For example, "95"
        // becomes 95000 ms. A null or non-numeric value makes parseLong throw.
        video_item_time.setText(TimeFormatUtils.formatMillis(Long.parseLong(item.seconds) * 1000));


        TextView video_item_title = viewHolder.findView(R.id.video_item_title);
        video_item_title.setText(item.title);
        video_item_title.setEllipsize(TextUtils.TruncateAt.END);

        TextView video_release_time = viewHolder.findView(R.id.video_release_time);
        // With no publish time the text is not set, so the view keeps whatever it held before.
        if (item.publishTime != null) {
            video_release_time.setText(DateUtils.formatRelativeTime(item.publishTime));
        }
        TextView video_item_views = viewHolder.findView(R.id.video_item_views);
        video_item_views.setText(TextFormatUtils.formatPlays(item.views));
        // Setting the listener on every bind replaces the earlier one, so a reused cell opens the
        // item now bound to it.
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AnalyticsManager.getInstance().trackVideoSectionList(mContext, item.title);

                AppRouter.openVideoDetail(mContext, item.id);
                return false;
            }
        });
        return convertView;
    }
}
