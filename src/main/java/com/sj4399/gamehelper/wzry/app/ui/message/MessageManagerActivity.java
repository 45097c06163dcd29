/*
 * Builds one row per message type from parallel arrays, keeps each row's count view by index, and
 * shows the private conversation list from IMManager below the rows. Counts arrive as MessageItem
 * events on RxEventBus; each event replaces mMessageEntity and redraws every badge. onResume asks
 * MessageTipManager to load tips each time the screen comes back. Tapping a row logs it for
 * analytics, clears that type's count through its code in TYPES once counts have arrived, redraws
 * the badges, and opens the row's activity.
 */
package com.sj4399.gamehelper.wzry.app.ui.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.ActivityBoundObserver;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.message.comments.DynamicCommentsActivity;
import com.sj4399.gamehelper.wzry.app.ui.message.fans.NewFansActivity;
import com.sj4399.gamehelper.wzry.app.ui.message.leavemessage.LeaveMessageActivity;
import com.sj4399.gamehelper.wzry.app.ui.message.mentions.MentionsMyActivity;
import com.sj4399.gamehelper.wzry.app.ui.message.praise.ReceivedPraiseActivtiy;
import com.sj4399.gamehelper.wzry.app.ui.message.systemmessage.SystemMessageActivity;
import com.sj4399.gamehelper.wzry.data.model.message.MessageEntity;
import com.sj4399.gamehelper.wzry.event.MessageItem;
import com.sj4399.gamehelper.wzry.imsdk.IMManager;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.MessageTipManager;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

/**
 * 消息管理: one row per message type with its unread count; a row opens that type's list.
 */
public class MessageManagerActivity extends BaseAppCompatActivity {

    /**
     * TITLES, TYPES, TARGETS, mCountViews and the counts array in showCounts share one index, so
     * their orders must match. For example, index 3 is the @ title, type code 4,
     * MentionsMyActivity and getMentionsNum. Adding a row means adding an entry to all five.
     */
    private static final int[] TITLES = {R.string.message_manager_comment, R.string.message_manager_fans,
            R.string.message_manager_leave, R.string.message_manager_at, R.string.message_manager_praise,
            R.string.message_manager_system};
    // MessageTipManager.clearMessageCount's type codes, row by row
    private static final int[] TYPES = {3, 2, 6, 4, 1, 5};
    private static final Class<?>[] TARGETS = {DynamicCommentsActivity.class, NewFansActivity.class,
            LeaveMessageActivity.class, MentionsMyActivity.class, ReceivedPraiseActivtiy.class,
            SystemMessageActivity.class};

    private LinearLayout mItemsLayout;

    /**
     * Filled in onCreate, one view per row; showCounts writes to every slot.
     */
    private final TextView[] mCountViews = new TextView[TITLES.length];
    /**
     * Null until the first MessageItem that carries a message; until then, taps skip clearing and
     * redrawing.
     */
    private MessageEntity mMessageEntity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.message_manager_title);
        mItemsLayout = (LinearLayout) findViewById(R.id.llayout_message_manager_items);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < TITLES.length; i++) {
            // Copied into a final local so the anonymous listener captures this row's index rather
            // than the loop variable.
            final int index = i;
            // Inflated against mItemsLayout to get its layout params but not attached; the addView
            // call below attaches it.
            View row = inflater.inflate(R.layout.wzry_listitem_message_manager, mItemsLayout, false);
            ((TextView) row.findViewById(R.id.text_message_manager_title)).setText(TITLES[i]);
            mCountViews[i] = (TextView) row.findViewById(R.id.text_message_manager_count);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openItem(index);
                }
            });
            mItemsLayout.addView(row);
        }
        // Below the message types, the private conversations.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flayout_message_manager_conversations, IMManager.getInstance().getConversationFragment())
                .commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so tips are requested again after coming back from
        // one of the lists.
        MessageTipManager.getInstance().loadMessageTips();
    }

    private void openItem(int index) {
        AnalyticsManager.getInstance().trackMessageManagerTab(this, ResourceUtil.getString(TITLES[index]));
        if (mMessageEntity != null) {
            MessageTipManager.getInstance().clearMessageCount(TYPES[index]);
            // Redraws the badges from the last entity received.
            showCounts(mMessageEntity);
        }
        AppRouter.openActivity(this, TARGETS[index]);
    }

    private void showCounts(MessageEntity entity) {
        int[] counts = {entity.getCommentsNum(), entity.getFansNum(), entity.getLeaveNum(),
                entity.getMentionsNum(), entity.getPraiseNum(), entity.getSystemNum()};
        for (int i = 0; i < counts.length; i++) {
            mCountViews[i].setText(String.valueOf(counts[i]));
            // A count of zero or less hides the badge; only positive counts are shown.
            mCountViews[i].setVisibility(counts[i] > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        RxEventBus.getInstance().observe(MessageItem.class)
                .compose(RxTransformers.<MessageItem>bindUntilEvent(this.lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ActivityBoundObserver<MessageItem>(this) {
                    @Override
                    public void onValue(MessageItem value) {
                        // Events without a message are ignored, which keeps the last counts shown.
                        if (value != null && value.message != null) {
                            mMessageEntity = value.message;
                            showCounts(mMessageEntity);
                        }
                    }
                });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_message_manager;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
