// Stand-in for the IM SDK's chat fragment (com.alibaba.mobileim.kit.chat): shows a conversation's
// messages, styled by the app's chat advices, and sends what is typed into it.
package com.alibaba.mobileim.kit.chat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactHeadClickListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.lib.presenter.conversation.TribeConversation;
import com.alibaba.mobileim.utility.IMUtil;
import com.sj4399.gamehelper.wzry.R;

import java.util.ArrayList;
import java.util.List;

public class ChattingFragment extends Fragment {
    private static final String ARG_USER = "user_id";
    private static final String ARG_APP_KEY = "app_key";
    private static final String ARG_CONVERSATION = "conversation_id";

    private YWIMKit kit;
    private YWConversation conversation;
    private IMChattingPageUI pageUI;
    private IMChattingPageOperateion pageOperation;
    private final List<YWMessage> shown = new ArrayList<>();
    private BaseAdapter adapter;
    private ListView listView;

    private final Runnable onMessagesChanged = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public static ChattingFragment newInstance(String userId, String appKey, String conversationId) {
        Bundle args = new Bundle();
        args.putString(ARG_USER, userId);
        args.putString(ARG_APP_KEY, appKey);
        args.putString(ARG_CONVERSATION, conversationId);
        ChattingFragment fragment = new ChattingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        kit = YWAPI.getIMKitInstance(getArguments().getString(ARG_USER), getArguments().getString(ARG_APP_KEY));
        conversation = kit.getConversationService().getConversationById(getArguments().getString(ARG_CONVERSATION));
        Object ui = AdviceBinder.getAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT);
        pageUI = ui instanceof IMChattingPageUI ? (IMChattingPageUI) ui : new IMChattingPageUI(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT);
        Object operation = AdviceBinder.getAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT);
        pageOperation = operation instanceof IMChattingPageOperateion ? (IMChattingPageOperateion) operation
                : new IMChattingPageOperateion(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (conversation == null) {
            return root;
        }
        if (!pageUI.needHideTitleView(this, conversation)) {
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 24, 0, 24);
            title.setText(conversationName());
            root.addView(title);
        }
        listView = new ListView(getContext());
        listView.setDivider(null);
        listView.setStackFromBottom(true);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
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
            public View getView(int position, View convertView, ViewGroup parent) {
                return messageView(shown.get(position));
            }
        };
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        // Only typed text can be sent here, whereas the SDK's chat page also offers voice, smiley
        // and picture input.
        LinearLayout inputBar = new LinearLayout(getContext());
        final EditText input = new EditText(getContext());
        input.setHint(R.string.stubs_im_hint);
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getContext());
        send.setText(R.string.stubs_im_send);
        if (pageUI.getSendButtonBgId() != 0) {
            send.setBackgroundResource(pageUI.getSendButtonBgId());
        }
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    kit.getConversationService().sendMessage(conversation, text, YWMessage.SUB_TYPE_TEXT);
                    input.setText("");
                }
            }
        });
        inputBar.addView(send);
        root.addView(inputBar);
        refresh();
        return root;
    }

    private String conversationName() {
        if (conversation instanceof TribeConversation) {
            return ((TribeConversation) conversation).getConversationName();
        }
        IYWContact contact = ((YWP2PConversationBody) conversation.getConversationBody()).getContact();
        return showName(contact.getUserId());
    }

    private String showName(String userId) {
        IYWContact profile = kit.getContactService().getContactProfileInfo(userId, kit.getAppKey());
        return profile != null && !TextUtils.isEmpty(profile.getShowName()) ? profile.getShowName() : userId;
    }

    /** One message: its time label, the sender's name where the app wants it, and the bubble. */
    private View messageView(final YWMessage message) {
        final boolean isMine = kit.getUserId().equals(message.getAuthorUserId());
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(isMine ? Gravity.END : Gravity.START);
        row.setPadding(24, 12, 24, 12);
        String time = pageOperation.getCustomTimeString(this, conversation,
                IMUtil.getFormatTime(message.getTimeInMillisecond(), kit.getIMCore().getServerTime()));
        if (!TextUtils.isEmpty(time)) {
            TextView timeView = new TextView(getContext());
            timeView.setText(time);
            row.addView(timeView);
        }
        if (pageUI.needShowName(conversation, isMine)) {
            TextView name = new TextView(getContext());
            name.setText(showName(message.getAuthorUserId()));
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IYWContactHeadClickListener listener = kit.getContactService().getContactHeadClickListener();
                    if (listener != null) {
                        listener.onUserHeadClick(ChattingFragment.this, conversation, message.getAuthorUserId(), kit.getAppKey(), !isMine);
                    }
                }
            });
            row.addView(name);
        }
        TextView bubble = new TextView(getContext());
        bubble.setText(message.getContent());
        int background = pageUI.getMsgBackgroundResId(conversation, message, isMine);
        if (background != 0) {
            bubble.setBackgroundResource(background);
        }
        bubble.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return pageOperation.onMessageLongClick(ChattingFragment.this, message);
            }
        });
        row.addView(bubble);
        return row;
    }

    /** What is shown is read. */
    private void refresh() {
        if (adapter == null) {
            return;
        }
        shown.clear();
        shown.addAll(conversation.getMessages());
        adapter.notifyDataSetChanged();
        if (isResumed()) {
            conversation.markRead();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (conversation != null) {
            conversation.addWatcher(onMessagesChanged);
            conversation.markRead();
            refresh();
        }
    }

    @Override
    public void onPause() {
        if (conversation != null) {
            conversation.removeWatcher(onMessagesChanged);
        }
        super.onPause();
    }
}
