// Stand-in for the IM SDK's conversation list fragment (com.alibaba.mobileim.kit.conversation): the
// signed-in user's conversations, newest first, drawn and handled by the app's conversation list
// advices; a conversation that changes while the list shows is redrawn.
package com.alibaba.mobileim.kit.conversation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.custom.IMConversationListOperation;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
    private static final String ARG_USER = "user_id";
    private static final String ARG_APP_KEY = "app_key";

    private YWIMKit kit;
    private IMConversationListUI listUI;
    private IMConversationListOperation listOperation;
    private final YWContactHeadLoadHelper headLoadHelper = new YWContactHeadLoadHelper();
    private final List<YWConversation> shown = new ArrayList<>();
    private BaseAdapter adapter;
    private View emptyView;

    private final Runnable onConversationChanged = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public static ConversationListFragment newInstance(String userId, String appKey) {
        Bundle args = new Bundle();
        args.putString(ARG_USER, userId);
        args.putString(ARG_APP_KEY, appKey);
        ConversationListFragment fragment = new ConversationListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        kit = YWAPI.getIMKitInstance(getArguments().getString(ARG_USER), getArguments().getString(ARG_APP_KEY));
        Object ui = AdviceBinder.getAdvice(PointCutEnum.CONVERSATION_FRAGMENT_UI_POINTCUT);
        listUI = ui instanceof IMConversationListUI ? (IMConversationListUI) ui
                : new IMConversationListUI(PointCutEnum.CONVERSATION_FRAGMENT_UI_POINTCUT);
        Object operation = AdviceBinder.getAdvice(PointCutEnum.CONVERSATION_FRAGMENT_OPERATION_POINTCUT);
        listOperation = operation instanceof IMConversationListOperation ? (IMConversationListOperation) operation
                : new IMConversationListOperation(PointCutEnum.CONVERSATION_FRAGMENT_OPERATION_POINTCUT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getContext());
        if (listUI.getCustomBackgroundResId() != 0) {
            root.setBackgroundResource(listUI.getCustomBackgroundResId());
        }
        ListView listView = new ListView(getContext());
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return shown.size();
            }

            @Override
            public Object getItem(int position) {
                return shown.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public int getViewTypeCount() {
                return Math.max(1, listUI.getCustomItemViewTypeCount());
            }

            @Override
            public int getItemViewType(int position) {
                return listUI.getCustomItemViewType(shown.get(position));
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                YWConversation conversation = shown.get(position);
                View view = listUI.getCustomItemView(ConversationListFragment.this, conversation, convertView,
                        getItemViewType(position), headLoadHelper, parent);
                if (view == null) {
                    // Without a custom item view, this stub's row shows only the latest message
                    // text, whereas the SDK's own row also draws the head picture, name, time and
                    // unread count.
                    TextView row = new TextView(getContext());
                    row.setPadding(24, 24, 24, 24);
                    row.setText(conversation.getLatestContent());
                    view = row;
                }
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listOperation.onItemClick(ConversationListFragment.this, shown.get(position));
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return listOperation.onConversationItemLongClick(ConversationListFragment.this, shown.get(position));
            }
        });
        root.addView(listView);
        emptyView = listUI.getCustomEmptyViewInConversationUI(getContext());
        if (emptyView != null) {
            root.addView(emptyView);
        }
        return root;
    }

    /** While the list shows, its conversations are watched. */
    private void refresh() {
        if (adapter == null) {
            return;
        }
        stopWatching();
        shown.clear();
        shown.addAll(kit.getConversationService().getConversationList());
        if (isResumed()) {
            for (YWConversation conversation : shown) {
                conversation.addWatcher(onConversationChanged);
            }
        }
        adapter.notifyDataSetChanged();
        if (emptyView != null) {
            emptyView.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onPause() {
        stopWatching();
        super.onPause();
    }

    private void stopWatching() {
        for (YWConversation conversation : shown) {
            conversation.removeWatcher(onConversationChanged);
        }
    }
}
