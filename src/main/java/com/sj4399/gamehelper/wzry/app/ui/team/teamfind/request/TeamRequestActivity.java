/*
 * Screen where the user types a reason to join a team, identified by the "team_id" extra, and
 * sends it through TeamRequestPresenter. Input is limited to 50 characters with emoji filtered,
 * and a counter shows the current length. Sending checks the network and rejects blank text before
 * the presenter is called. On success the screen posts a TeamRefreshEvent on the bus and closes,
 * and on error it shows the given message.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.request;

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
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.mvp.MvpActivity;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.event.TeamRefreshEvent;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

/**
 * 描述:加入组队请求界面
 */

public class TeamRequestActivity extends MvpActivity<TeamRequestPresenter> implements TeamRequestContract.IView {

    @BindView(R.id.edit_team_join_reason)
    EditText mTeamJoinReasonEdit;
    @BindView(R.id.text_input_limit_number)
    TextView mLimitNumberText;
    @BindView(R.id.text_team_request_send)
    TextView mSendBtn;

    private String teamId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.team_join_reason);
        mSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendReason();
            }
        });

        // The emoji filter runs first, then the length filter caps the text at 50 characters.
        mTeamJoinReasonEdit.setFilters(new InputFilter[]{Util.getEmojiFilter(),
                new InputFilter.LengthFilter(50)});
        Util.showInputMethod(this, mTeamJoinReasonEdit);
        mTeamJoinReasonEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the raw length, spaces included; typing "ab " shows 3.
                String limitStr = ResourceUtil.getFormattedString(R.string.input_number_limit, String.valueOf(s.length()));
                mLimitNumberText.setText(limitStr);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabling only depends on the text being non-empty, so whitespace-only input
                // enables the button and sendReason must reject it.
                if (TextUtils.isEmpty(s.toString())) {
                    mSendBtn.setEnabled(false);
                } else {
                    mSendBtn.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // teamId stays null if the extra is missing, and that null is passed on to the presenter.
        teamId = extras.getString("team_id");
    }

    /**
     * The network check runs first, so without a connection no content check or request happens.
     */
    private void sendReason() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.show(this, R.string.dynamic_edit_network_useless);
            return;
        }
        // The second test catches whitespace-only text: "   " passes the isEmpty test but trims to
        // length 0 and shows the toast.
        if (TextUtils.isEmpty(mTeamJoinReasonEdit.getText().toString()) || mTeamJoinReasonEdit.getText().toString().trim().length() == 0) {
            ToastUtils.show(this, ResourceUtil.getString(R.string.dynamic_edit_toast_null_message));
        } else {
            // The trimmed text is sent, so "  hi " goes out as "hi".
            presenter.requestJoin(teamId, mTeamJoinReasonEdit.getText().toString().trim());
        }
    }

    @Override
    public void showRequestSuccess() {
        ToastUtils.show(this, R.string.comment_publish_success);
        // Posts a TeamRefreshEvent on the bus before finishing, since this screen itself never
        // reads bus events.
        RxEventBus.getInstance().post(new TeamRefreshEvent());
        this.finish();
    }

    @Override
    public void showRequestError(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    protected TeamRequestPresenter createPresenter() {
        return new TeamRequestPresenter(this);
    }

    @Override
    protected boolean isBindRxBus() {
        return false;
    }

    @Override
    protected void onRxEventSubscriber() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_team_request;
    }

    /**
     * Hides the soft keyboard opened in onCreate before the default back handling closes the
     * screen.
     */
    @Override
    public void onBackPressed() {
        Util.hideInputKeyboard(this);
        super.onBackPressed();
    }

}
