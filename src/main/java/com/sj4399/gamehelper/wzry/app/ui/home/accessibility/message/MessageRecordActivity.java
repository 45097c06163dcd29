/*
 * Shows the stored message records in a refreshable list under a count header, and opens the
 * device's messaging app when a record is tapped. The presenter loads the records and pushes them
 * back through showNewListData. That method fills the adapter and updates the header with both the
 * stored total and the shown count. The adapter and the header container are created in
 * getContentAdapter and getHeaderView. onCreate relies on the base onCreate having called both
 * before it uses them.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.accessibility.message;

import android.content.Intent;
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
import com.sj4399.gamehelper.wzry.data.local.db.MessageInfoRepository;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.accessibility.MessageInfoEntity;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

public class MessageRecordActivity extends RefreshRecylcerActivity<MessageRecordContract.MessageRecordBasePresenter> implements MessageRecordContract.IView {

    private MessageRecordAdapter adapter;
    private MessageRecordHeaderView mRecordHeaderView;
    private LinearLayout headerLinearLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.shielding_message_record);

        // headerLinearLayout is assigned only in getHeaderView, so this line needs the base
        // onCreate to have called that method first.
        mRecordHeaderView = new MessageRecordHeaderView(headerLinearLayout);

        presenter.refresh();

        // adapter is created only in getContentAdapter, so setting the listener here assumes the
        // base class has already asked for it.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                openMessageApp(view, (MessageInfoEntity) data, position);
            }

            // The intent carries only the messaging MIME type and no contact or text, so every
            // tapped record opens the same general messaging screen. The click is recorded for
            // analytics first.
            public void openMessageApp(View view, MessageInfoEntity data, int position) {
                AnalyticsManager.getInstance().trackAccessibilityDetailClickEvent(MessageRecordActivity.this, ResourceUtil.getString(R.string.umeng_click_message_record));
                Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                smsIntent.setType("vnd.android-dir/mms-sms");
                startActivity(smsIntent);
            }
        });
    }

    @Override
    public void showNewListData(List<DisplayItem> newList) {
        adapter.setItems(newList);
        // The header gets two figures: the number of rows counted in the repository and the size
        // of the list just shown.
        int count = new MessageInfoRepository(this).queryCount();
        mRecordHeaderView.updateRecordCount(count, newList.size());
    }

    @Override
    public void showMoreData(List<DisplayItem> moreList) {
        adapter.addItems(moreList);
    }

    @Override
    protected MessageRecordContract.MessageRecordBasePresenter createPresenter() {
        return new MessageRecordPresenter(this);
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        // The adapter is built lazily once, so every call returns the same instance that onCreate
        // and the show methods use.
        if (adapter == null) {
            adapter = new MessageRecordAdapter(this);
        }
        return adapter;
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {

    }

    /**
     * 复用普通的activity布局
     */
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_record_common_layout;
    }

    @Override
    protected View getHeaderView() {
        // Creates a new empty container on each call; MessageRecordHeaderView, built in onCreate,
        // fills it.
        headerLinearLayout = new LinearLayout(MessageRecordActivity.this);
        return headerLinearLayout;
    }
}
