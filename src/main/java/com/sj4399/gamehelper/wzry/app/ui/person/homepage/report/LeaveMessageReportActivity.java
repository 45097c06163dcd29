/*
 * Screen for reporting a comment. It reads the author's nick, the comment text and the comment id
 * from the launching extras, shows the first two, and lets the user pick one of four reasons and
 * add a note. The four CheckedTextViews act as a single choice through selectItem, which records
 * the chosen view and a type code from "1" to "4". On submit the keyboard is hidden and a missing
 * choice is refused with a toast; otherwise the id, type code and note go to
 * ChattingReportPresenter.sendLeaveMessageReport. When the presenter calls reportHandlerResult,
 * the screen closes the same way as the back button.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.report;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a4399.library_emoji.helper.InputManagerHelper;
import com.a4399.library_emoji.widget.EmojiTextView;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.team.teamchatting.teamreport.ChattingReportContract;
import com.sj4399.gamehelper.wzry.app.ui.team.teamchatting.teamreport.ChattingReportPresenter;
import com.sj4399.gamehelper.wzry.app.uicomm.SimpleMvpActivity;
import com.sj4399.gamehelper.wzry.utils.KeyboardUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class LeaveMessageReportActivity extends SimpleMvpActivity<ChattingReportPresenter> implements ChattingReportContract.IView {
    @BindView(R.id.leave_message_back_btn)
    ImageView leaveMessageBackBtn;
    @BindView(R.id.leave_message_report_submit_btn)
    TextView leaveMessageReportSubmitBtn;
    @BindView(R.id.leave_message_report_name_tv)
    TextView leaveMessageReportNameTv;
    @BindView(R.id.leave_message_report_content_tv)
    EmojiTextView leaveMessageReportContentTv;
    @BindView(R.id.leave_message_report_item_0)
    CheckedTextView leaveMessageReportItem0;
    @BindView(R.id.leave_message_report_item_1)
    CheckedTextView leaveMessageReportItem1;
    @BindView(R.id.leave_message_report_item_2)
    CheckedTextView leaveMessageReportItem2;
    @BindView(R.id.leave_message_report_item_3)
    CheckedTextView leaveMessageReportItem3;
    @BindView(R.id.leave_message_report_edit_text)
    EditText leaveMessageReportEditText;
    @BindView(R.id.leave_message_report_input_limit_number)
    TextView leaveMessageReportInputLimitNumber;

    private String mReplyId;//评论id
    private String mCurType;//举报类型
    private String mContent;//举报内容
    private String mNick;//名字
    /**
     * Currently checked reason view. It stays null until the first reason is tapped, and submit
     * treats that null as "nothing chosen".
     */
    private CheckedTextView mSelectItem;

    /**
     * Filled by createPresenter and reused on later calls. onViewClicked sends the report through
     * this field.
     */
    private ChattingReportPresenter presenter;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Each missing key falls back to an empty string, so the labels and the report id are
        // never null.
        mNick = extras.getString("nick","");
        mContent = extras.getString("content","");
        mReplyId = extras.getString("comment_id","");
    }

    @Override
    protected ChattingReportPresenter createPresenter() {
        if (presenter == null) {
            presenter = new ChattingReportPresenter();
        }
        return presenter;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_leave_message_report;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        leaveMessageReportNameTv.setText(mNick);
        leaveMessageReportContentTv.setText(mContent);

        // Attaches the emoji library's input helper to this activity and binds it to the root
        // layout, the view with id llayout_root.
        InputManagerHelper inputManagerHelper = InputManagerHelper.attachToActivity(this);
        ViewGroup contentView = findViewById(R.id.llayout_root);
        inputManagerHelper.bind(contentView);

        leaveMessageReportEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
                // arg0 is the whole current text, so after typing "hello" the counter shows
                // input_number_limit formatted with "5". The counter is rewritten on every change,
                // deletions included.
                String inputNumTips = ResourceUtil.getFormattedString(R.string.input_number_limit, String.valueOf(arg0.length()));
                leaveMessageReportInputLimitNumber.setText(inputNumTips);
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
    }

    @Override
    public void reportHandlerResult() {
        finishSelfByToolbarBack();
    }

    @OnClick({R.id.leave_message_back_btn, R.id.leave_message_report_submit_btn, R.id.leave_message_report_item_0, R.id.leave_message_report_item_1, R.id.leave_message_report_item_2, R.id.leave_message_report_item_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leave_message_back_btn:
                finishSelfByToolbarBack();
                break;
            case R.id.leave_message_report_submit_btn:
                // The keyboard is hidden before the check, so it also goes away when the toast
                // asks for a reason.
                KeyboardUtils.hideSoftInputForActivity(leaveMessageReportEditText, this);
                if (mSelectItem == null) {
                    ToastUtils.show(this, "请选择举报原因");
                    return;
                } else {
                    // The note is sent as typed and may be empty. mCurType is non-null here
                    // because selectItem sets it together with mSelectItem.
                    presenter.sendLeaveMessageReport(mReplyId, mCurType, leaveMessageReportEditText.getText().toString());
                }
                break;
            case R.id.leave_message_report_item_0:
                // Each reason row maps to a fixed type code: item 0 to "1", item 1 to "2", and so
                // on up to item 3 to "4".
                selectItem(leaveMessageReportItem0, "1");
                break;
            case R.id.leave_message_report_item_1:
                selectItem(leaveMessageReportItem1, "2");
                break;
            case R.id.leave_message_report_item_2:
                selectItem(leaveMessageReportItem2, "3");
                break;
            case R.id.leave_message_report_item_3:
                selectItem(leaveMessageReportItem3, "4");
                break;
        }
    }

    /**
     * Unchecks the previous choice before checking the new one, so at most one reason is checked.
     * Tapping the row that is already checked leaves it checked and keeps the same code.
     */
    private void selectItem(CheckedTextView view, String curType) {
        if (mSelectItem != null) {
            mSelectItem.setChecked(false);
        }
        view.setChecked(true);
        mCurType = curType;
        mSelectItem = view;
    }

    //点击其他区域让软键盘消失
    @Override
    protected boolean isNeedHideKeyboardWhenClickOther() {
        return true;
    }
}
