/*
 * Renders one call-record row. It claims only PhoneInfoEntity items, inflates the list item
 * layout, and fills in the contact name, number and relative time. It also wires the phone icon to
 * call that number directly. The context passed to the constructor is kept for starting the call
 * and for analytics.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.accessibility.call;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.accessibility.PhoneInfoEntity;
import com.sj4399.gamehelper.wzry.utils.DateUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class PhoneCallRecordDelegate extends ListAdapterDelegate<PhoneInfoEntity, DisplayItem, SwordViewHolder> {

    private LayoutInflater inflater;
    private Context context;

    public PhoneCallRecordDelegate(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean isForItem(@NonNull DisplayItem item, List<DisplayItem> items, int position) {
        // Returning false leaves the item to any other delegate registered in the adapter; only
        // call records match here.
        return item instanceof PhoneInfoEntity;
    }

    @NonNull
    @Override
    public SwordViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.wzry_listitem_call_record, parent, false);
        return new SwordViewHolder(view);
    }

    @Override
    protected void onBindItem(@NonNull final PhoneInfoEntity phoneEntity, @NonNull SwordViewHolder holder) {
        holder.setText(R.id.text_contact_name, phoneEntity.name);
        holder.setText(R.id.text_number_phone, phoneEntity.number);
        holder.setText(R.id.text_time, DateUtils.formatRelativeTime(phoneEntity.date));
        ImageView image = (ImageView) holder.findView(R.id.image_phone_call_btn);
        RxViewUtil.throttleClicks(image, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance(). trackAccessibilityDetailClickEvent(context, ResourceUtil.getString( R.string.umeng_click_phone_call));
                // ACTION_CALL places the call at once, unlike the row click in
                // PhoneCallRecordActivity, which only opens the dialer; on Android it needs the
                // CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneEntity.number));
                context.startActivity(intent);
            }
        });
    }

}
