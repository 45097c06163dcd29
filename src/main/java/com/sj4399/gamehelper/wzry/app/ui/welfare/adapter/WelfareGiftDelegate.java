/*
 * Renders GiftEntity rows in the welfare list. It shows the icon, title, content and ext text, and
 * derives a status badge from the numeric status the same way the activity delegate does, but with
 * gift drawables for statuses 2 and 3. A throttled tap logs the gift analytics events and opens
 * the gift url in an in-app web page when the url is not empty.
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
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.welfare.GiftEntity;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class WelfareGiftDelegate extends LayoutAdapterDelegate<DisplayItem, DisplayItem> {

    public WelfareGiftDelegate(Context context) {
        super(context);
    }

    @Override
    protected boolean isForItem(@NonNull DisplayItem dataItem, List<DisplayItem> itemList, int position) {
        // Claims only GiftEntity items, so the adapter routes them here and not to the activity or
        // header delegate.
        return dataItem instanceof GiftEntity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_listitem_welfare_center_gift;
    }

    @Override
    protected void onBindItem(@NonNull DisplayItem displayItem, @NonNull SwordViewHolder viewHolder) {
        final GiftEntity gift = (GiftEntity) displayItem;
        FrescoHelper.loadImage((SimpleDraweeView) viewHolder.findView(R.id.sdv_listitem_welfare_gift_icon), gift.icon);
        viewHolder.setText(R.id.text_listitem_welfare_gift_name, gift.title);
        viewHolder.setText(R.id.text_listitem_welfare_gift_desc, gift.content);
        // The ext field fills the amount text view in this layout.
        viewHolder.setText(R.id.text_listitem_welfare_gift_amount, gift.ext);
        TextView tvStatus = (TextView) viewHolder.findView(R.id.text_listitem_welfare_gift_status);
        // The default label is "coming soon". Status 2 swaps in the progress label and the gift
        // progress background, and status 3 the finished label and the gift finished background.
        String text = ResourceUtil.getString(R.string.activity_coming_soon);
        switch (gift.status) {
            case 2:
                tvStatus.setBackgroundResource(R.drawable.bg_welfare_gift_status_progress);
                text = ResourceUtil.getString(R.string.activity_progress);
                break;
            case 3:
                tvStatus.setBackgroundResource(R.drawable.bg_welfare_gift_status_finished);
                text = ResourceUtil.getString(R.string.activity_finished);
                break;
            default:
                // Any status other than 2 or 3 uses the activity list's coming background, so both
                // delegates share that badge style.
                tvStatus.setBackgroundResource(R.drawable.bg_welfare_activity_status_coming);
                break;
        }
        // Text and background are set on each bind, so a reused holder never keeps a previous
        // row's status.
        tvStatus.setText(text);
        RxViewUtil.throttleClicks(viewHolder.itemView, new Action1<Void>() {

            @Override
            public void call(Void aVoid) {
                // Analytics are recorded on every tap, before the url is checked.
                AnalyticsManager.getInstance().trackWelfareGift(context);
                AnalyticsManager.getInstance().trackActivityCenterGift(context, gift.title);
                // With an empty url the tap only records analytics. No page opens and no toast is
                // shown.
                if (StringUtils.isNotEmpty(gift.url)) {
                    AppRouter.openWeb(context, gift.url, gift.title);
                } else {
                    if (gift.status == 3) {
                    }
                }
            }
        });
    }
}
