/*
 * Hosts the team search fragment under a search bar and turns the typed text into a search
 * request. A tap on the search icon trims the input, checks it, and posts it on the event bus as
 * an EmailHolder, which the hosted fragment receives to run the query. A text watcher keeps the
 * clear icon shown only while there is text, and rewrites the flags of some spans after each edit.
 * Leaving through the back icon or the back key hides the soft keyboard first.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.a4399.library_emoji.utils.Util;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.uicomm.SingleFragmentActivity;
import com.sj4399.gamehelper.wzry.event.EmailHolder;

public class TeamSearchActivity extends SingleFragmentActivity {
    @BindView(R.id.image_search_back)
    ImageView imageSearchBack;
    @BindView(R.id.edit_search_input)
    EditText editSearchInput;
    @BindView(R.id.image_search_delete)
    ImageView imageSearchDelete;
    @BindView(R.id.image_search_searching)
    ImageView imageSearchSearching;

    @Override
    protected Fragment getContentFragment() {
        return TeamSearchFragment.newInstance();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_team_search;
    }

    /**
     * initViewClick reads the bound view fields, so the views must be bound before it runs; the
     * keyboard is then opened on the input field right away.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewClick();
        Util.showInputMethod(this, editSearchInput);
        editSearchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);// 设置软键盘的搜索按钮
    }

    private void initViewClick() {
        // 点击返回按钮
        imageSearchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // 点击输入框删除搜索字符按钮
        imageSearchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires onTextChanged, which hides the clear icon as well.
                editSearchInput.setText("");
                imageSearchDelete.setVisibility(View.GONE);
            }
        });
        // 点击搜索按钮
        imageSearchSearching.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String searchString = editSearchInput.getText().toString().trim();
                if (searchString != null && !searchString.equals("")) {
                    // Trimmed input of 20 or more characters is rejected with a toast, so at most
                    // 19 characters are searched; empty input gets its own toast in the else
                    // branch.
                    if (searchString.length() >= 20) {
                        ToastUtils.show(TeamSearchActivity.this, R.string.edittext_limit);
                    } else {
                        // The fragment subscribed to EmailHolder picks this up and refreshes its
                        // list with the text.
                        RxEventBus.getInstance().post(new EmailHolder(searchString));
                    }
                } else {
                    ToastUtils.show(TeamSearchActivity.this, R.string.search_content_empty);
                }
            }
        });
        // 输入框变化
        editSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    imageSearchDelete.setVisibility(View.GONE);
                } else {
                    imageSearchDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 将标志位 0x33 全部置位的 span 重新设为 SPAN_INCLUSIVE_EXCLUSIVE
                final Object[] spans = s.getSpans(0, s.length(), Object.class);
                for (Object o : spans) {
                    final int flags = s.getSpanFlags(o);
                    if ((flags & 0x33) == 51) {
                        // Start and end are read before removal, because a removed span no longer
                        // reports its position.
                        final int start = s.getSpanStart(o);
                        final int end = s.getSpanEnd(o);
                        // remove and reset span (making it INCLUSIVE_EXCLUSIVE)
                        s.removeSpan(o);
                        // Spans whose masked flags differ are left as they are.
                        s.setSpan(o, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden while the activity is still showing, so it does not stay open
        // after the screen closes.
        Util.hideInputKeyboard(this);
        super.onBackPressed();
    }
}
