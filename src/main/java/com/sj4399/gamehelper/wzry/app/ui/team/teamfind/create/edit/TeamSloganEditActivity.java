/*
 * Editor screen for the team slogan. It opens with the "team_slogan" extra, shows a live character
 * count and caps input at 50 characters with emoji filtered out. On save it posts the untrimmed
 * text as a NicknameHolder event, which the create screen uses as its slogan, then closes. Text
 * made only of spaces is refused with a toast.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.edit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.a4399.library_emoji.utils.Util;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.event.NicknameHolder;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import rx.functions.Action1;

public class TeamSloganEditActivity extends BaseAppCompatActivity {
    @BindView(R.id.edit_teaminfo_text)
    EditText mTeamInfoEdit;
    @BindView(R.id.text_input_limit_number)
    TextView mLimitNumberText;
    @BindView(R.id.text_team_edit_save)
    TextView mSaveBtn;

    /**
     * Defaults to "" so setText, setSelection and the counter work when no extras arrive.
     */
    private String teamSlogan = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.team_slogan);
        mTeamInfoEdit.setText(teamSlogan);
        mTeamInfoEdit.setSelection(teamSlogan.length());
        // The counter is set for the pre-filled text here, because the watcher is added only later
        // in onCreate.
        setSloganNum(teamSlogan);
        RxViewUtil.throttleClicks(mSaveBtn, new Action1() {
            @Override
            public void call(Object o) {
                onSaveClick();
            }
        });
        // LengthFilter(50) caps the field at 50 chars, after emoji are filtered out.
        mTeamInfoEdit.setFilters(new InputFilter[]{Util.getEmojiFilter(), new InputFilter.LengthFilter(50)});
        Util.showInputMethod(TeamSloganEditActivity.this, mTeamInfoEdit);
        mTeamInfoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change shows the current length. For example, typing "abc" passes "3" into
                // the input_number_limit format.
                setSloganNum(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Save is disabled only when the field is empty. Spaces-only text still enables it
                // and is caught in onSaveClick.
                if (TextUtils.isEmpty(s.toString())) {
                    mSaveBtn.setEnabled(false);
                } else {
                    mSaveBtn.setEnabled(true);
                }
            }
        });
    }

    private void setSloganNum(CharSequence s) {
        // The length counts chars of the raw text, spaces included.
        final String v = ResourceUtil.getFormattedString(R.string.input_number_limit, String.valueOf(s.length()));
        mLimitNumberText.setText(v);
    }


    private void onSaveClick() {
        // The text is posted untrimmed, so " go " keeps its spaces; trimming is used only for the
        // empty check.
        String nickname = mTeamInfoEdit.getText().toString();
        //口号不能仅为空格，必须有除空格以外的字符
        if (StringUtils.isEmpty(nickname.trim())) {
            ToastUtils.show(this, R.string.team_slogan_not_empty);
        } else {
            RxEventBus.getInstance().post(new NicknameHolder(nickname));
            Util.hideInputKeyboard(TeamSloganEditActivity.this);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before normal back handling, and nothing is posted.
        Util.hideInputKeyboard(TeamSloganEditActivity.this);
        super.onBackPressed();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            teamSlogan = extras.getString("team_slogan", "");
        }
    }


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_team_slogan_edit;
    }


    @Override
    protected boolean isBindRxBus() {
        // This screen only posts to the bus and does not subscribe to it.
        return false;
    }


    @Override
    protected void onRxEventSubscriber() {

    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
