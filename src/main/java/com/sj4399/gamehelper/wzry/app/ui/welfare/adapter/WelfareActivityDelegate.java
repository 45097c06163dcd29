/*
 * Renders ActivityEntity rows in the welfare list. It fills the picture, title, content and ext
 * text, and styles a status badge from the numeric status. A throttled tap on the row logs two
 * analytics events, then either opens the entity's url in an in-app web page or shows an
 * invalid-url toast when the url is empty.
 */
package com.sj4399.gamehelper.wzry.app.ui.welfare.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.LayoutAdapterDelegate;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.welfare.ActivityEntity;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class WelfareActivityDelegate extends LayoutAdapterDelegate<DisplayItem, DisplayItem> {

    public WelfareActivityDelegate(Context context) {
        super(context);
    }

    @Override
    protected boolean isForItem(@NonNull DisplayItem dataItem, List<DisplayItem> itemList, int position) {
        // The adapter uses this type check to pick the delegate, so header and gift items are left
        // to the sibling delegates.
        return dataItem instanceof ActivityEntity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_listitem_welfare_center_activity;
    }

    @Override
    protected void onBindItem(@NonNull DisplayItem displayItem, @NonNull SwordViewHolder viewHolder) {
        final ActivityEntity activity = (ActivityEntity) displayItem;
        FrescoHelper.loadImage((SimpleDraweeView) viewHolder.findView(R.id.sdv_listitem_welfare_activity_pic), activity.icon);
        viewHolder.setText(R.id.text_listitem_welfare_activity_name, activity.title);
        viewHolder.setText(R.id.text_listitem_welfare_activity_desc, activity.content);
        viewHolder.setText(R.id.text_listitem_welfare_activity_time, activity.ext);
        TextView tvStatus = (TextView) viewHolder.findView(R.id.text_listitem_welfare_activity_status);

        // The label starts as the "coming soon" text and is replaced only for statuses 2 and 3.
        // Any other value, such as 0, 1 or a negative number, keeps it and gets the coming
        // background.
        String text = ResourceUtil.getString(R.string.activity_coming_soon);
        // Example: status 2 gives the progress badge and label, status 3 the finished ones, and
        // status 1 falls to default.
        switch (activity.status) {
            case 2:
                tvStatus.setBackgroundResource(R.drawable.bg_welfare_activity_status_progress);
                text = ResourceUtil.getString(R.string.activity_progress);
                break;
            case 3:
                tvStatus.setBackgroundResource(R.drawable.bg_welfare_activity_status_finished);
                text = ResourceUtil.getString(R.string.activity_finished);
                break;
            default:
                tvStatus.setBackgroundResource(R.drawable.bg_welfare_activity_status_coming);
                break;
        }
        // Background and text are both set on every bind, because a recycled view holder may still
        // show the badge of a row with another status.
        tvStatus.setText(text);
        // Taps go through RxViewUtil.throttleClicks rather than a plain listener. The callback
        // captures the final activity of this bind.
        RxViewUtil.throttleClicks(viewHolder.itemView, new Action1<Void>() {

            @Override
            public void call(Void aVoid) {
                // Both analytics calls run before the url check, so taps on rows without a url are
                // still counted.
                AnalyticsManager.getInstance().trackWelfareParty(context);
                AnalyticsManager.getInstance().trackActivityCenterParty(context, activity.title);
                // An empty url opens no page, and the user gets a toast instead.
                if (StringUtils.isNotEmpty(activity.url)) {
                    AppRouter.openWeb(context, activity.url, activity.title);
                } else {
                    ToastUtils.show(context, R.string.msg_invalid_url);
                }
            }
        });
    }
}
