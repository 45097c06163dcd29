/*
 * Editor screen for the team nick. It opens with the "team_nick" extra and filters input through
 * the emoji filter and a nick length filter of 12. On save it posts the trimmed text as a
 * PhoneHolder on the RxEventBus, which the create screen turns into its nick, then hides the
 * keyboard and closes. Text that is empty after trimming is refused with a toast.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.edit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.a4399.library_emoji.utils.Util;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.android.sword.widget.ClearEditText;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.event.PhoneHolder;
import com.sj4399.gamehelper.wzry.utils.EditTextUtils;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import rx.functions.Action1;

public class TeamNickEditActivity extends BaseAppCompatActivity {
    @BindView(R.id.edit_teaminfo_text)
    ClearEditText mTeamInfoEdit;
    @BindView(R.id.text_team_edit_save)
    TextView mSaveBtn;

    /**
     * Defaults to "" so setText and setSelection work when no extras arrive.
     */
    private String teamNick = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTeamInfoEdit.setText(teamNick);
        // Puts the cursor after the pre-filled text.
        mTeamInfoEdit.setSelection(teamNick.length());
        RxViewUtil.throttleClicks(mSaveBtn, new Action1() {
            @Override
            public void call(Object o) {
                onSaveClick();
            }
        });
        EditTextUtils.bindButtonEnabledToText(mTeamInfoEdit, mSaveBtn);

        // Replaces any existing filters with the emoji filter and the nick length filter set to
        // 12.
        mTeamInfoEdit.setFilters(new InputFilter[]{Util.getEmojiFilter(), Util.getNickLengthFilter(12)});
        Util.showInputMethod(TeamNickEditActivity.this, mTeamInfoEdit);
    }


    private void onSaveClick() {
        // Trimming means spaces-only input becomes empty and is refused, while "  ab " is saved as
        // "ab".
        String nickname = mTeamInfoEdit.getText().toString().trim();
        //昵称不能仅为空格，必须有除空格以外的字符
        if (StringUtils.isEmpty(nickname)) {
            ToastUtils.show(this, R.string.error_nickname_not_empty);
        } else {
            RxEventBus.getInstance().post(new PhoneHolder(nickname));
            // The keyboard is hidden before finish so it does not stay open over the previous
            // screen.
            Util.hideInputKeyboard(TeamNickEditActivity.this);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is also hidden when leaving with back, without posting anything.
        Util.hideInputKeyboard(TeamNickEditActivity.this);
        super.onBackPressed();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            teamNick = extras.getString("team_nick", "");
        }
    }


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_team_nick_edit;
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
