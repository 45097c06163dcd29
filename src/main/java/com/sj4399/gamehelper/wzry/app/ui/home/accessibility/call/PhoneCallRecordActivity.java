/*
 * Screen that lists stored call records. The presenter loads them from CallRecordStore, and the
 * activity puts them into a PhoneCallRecordAdapter under a header showing record counts. Tapping a
 * row opens the phone dialer with that number filled in. getHeaderView and getContentAdapter
 * create the header container and adapter that onCreate uses, so both must already have run by the
 * time super.onCreate returns.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.accessibility.call;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecylcerActivity;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.home.accessibility.header.MessageRecordHeaderView;
import com.sj4399.gamehelper.wzry.data.local.db.CallRecordStore;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.accessibility.PhoneInfoEntity;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

public class PhoneCallRecordActivity extends RefreshRecylcerActivity<PhoneCallRecordContract.Presenter>
        implements PhoneCallRecordContract.IView {

    private PhoneCallRecordAdapter adapter;
    private MessageRecordHeaderView mRecordHeaderView;
    private LinearLayout headerLinearLayout;

    @Override
    protected PhoneCallRecordContract.Presenter createPresenter() {
        return new PhoneCallRecordPresenter(this);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_record_common_layout;
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.shielding_call_record);
        // headerLinearLayout is assigned only in getHeaderView, so it must already exist here; the
        // header widget adds its own layout into it.
        mRecordHeaderView = new MessageRecordHeaderView(headerLinearLayout);
        // Starts the first load; results come back through showNewListData or through the
        // presenter's empty state.
        presenter.refresh();
        adapter.setOnItemClickListener(new OnItemClickListener<PhoneInfoEntity>() {
            @Override
            public void onItemClick(View view, final PhoneInfoEntity item, int position) {
                dialRecord(view, item, position);
            }

            public void dialRecord(View view, final PhoneInfoEntity item, int position) {
                AnalyticsManager.getInstance(). trackAccessibilityDetailClickEvent(PhoneCallRecordActivity.this,
                        ResourceUtil.getString( R.string.umeng_click_phone_record));
                // ACTION_DIAL only opens the dialer with the number prefilled; no call is placed
                // until the user confirms it there.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ item.number));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    protected View getHeaderView() {
        headerLinearLayout = new LinearLayout(this);
        return headerLinearLayout;
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        // The adapter is created lazily, so repeated calls return the same instance, which
        // onCreate and the show methods rely on.
        if (adapter == null) {
            adapter = new PhoneCallRecordAdapter(this);
        }
        return adapter;
    }

    @Override
    public void showNewListData(List<DisplayItem> data) {
        adapter.setItems(data);
        final CallRecordStore callRecordStore = new CallRecordStore(this);
        // The header's first number is the count CallRecordStore reports, and the second is the
        // size of the list just shown.
        int smsCount = callRecordStore.getRecordCount();

        mRecordHeaderView.updateRecordCount(smsCount, data.size());
    }

    @Override
    public void showMoreData(List<DisplayItem> data) {
        adapter.addItems(data);
    }
}
