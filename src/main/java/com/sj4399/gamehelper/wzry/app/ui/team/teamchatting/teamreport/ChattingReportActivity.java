/*
 * Shows a report form built around one picture file: the picture, five reason toggles, a free-text
 * field and a submit button. Extras supply a user id, an item id and the picture. The user may
 * pick at most three reasons, which are kept in tap order and joined with commas on submit. Submit
 * hands everything to the presenter, and the presenter calls reportHandlerResult on success, which
 * closes the page.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamchatting.teamreport;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.app.uicomm.SimpleMvpActivity;
import com.sj4399.gamehelper.wzry.utils.KeyboardUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 即时聊天举报页
 */
public class ChattingReportActivity extends SimpleMvpActivity<ChattingReportPresenter> implements ChattingReportContract.IView {

    @BindView(R.id.chatting_report_pic)
    SimpleDraweeView mReportPicImageView;
    @BindView(R.id.chatting_report_submit_btn)
    TextView mReportCommitBtn;
    @BindView(R.id.chatting_private_back_btn)
    ImageView mBackBtn;

    private String mUid;
    private String mId;
    // 被举报图片
    private File mPic;
    /**
     * Holds the reason codes of the checked items, in the order they were checked; itemClick keeps
     * it in step with mLimitMaxSelect.
     */
    private List<String> mSelectItem = new ArrayList<>();

    @BindView(R.id.chatting_report_item_0)
    CheckedTextView mReportItem0;
    @BindView(R.id.chatting_report_item_1)
    CheckedTextView mReportItem1;
    @BindView(R.id.chatting_report_item_2)
    CheckedTextView mReportItem2;
    @BindView(R.id.chatting_report_item_3)
    CheckedTextView mReportItem3;
    @BindView(R.id.chatting_report_item_4)
    CheckedTextView mReportItem4;
    // 最大可选数
    private static final int MAX_SELECT = 3;
    // 举报内容输入框
    @BindView(R.id.chatting_report_edit_text)
    EditText mReportEditText;
    // 输入框可输入数量
    @BindView(R.id.chatting_report_input_limit_number)
    TextView mInputLimitTextView;
    // 已选中数
    private int mLimitMaxSelect;

    @Override
    public void reportHandlerResult() {
        // Called by the presenter after a successful report, so the page closes the same way as
        // the back button.
        finishSelfByToolbarBack();
    }

    @Override
    protected ChattingReportPresenter createPresenter() {
        return new ChattingReportPresenter();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        mUid = extras.getString("uid");
        mId = extras.getString("id");
        // The picture arrives as a serialized File. onCreate builds a file Uri from it and submit
        // sends its absolute path, so this extra must be present.
        mPic = (File) extras.getSerializable("data");
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_chatting_report;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPic and the bound views are used right after super.onCreate, so both must be ready once
        // it returns.
        Uri picUri = Uri.fromFile(mPic);
        // The 125 by 175 dp sizes are converted to pixels for this screen's density before being
        // passed to the loader.
        FrescoHelper.loadImage(mReportPicImageView, picUri, DimenUtils.dip2px(this, 125.0F), DimenUtils.dip2px(this, 175.0F));

        RxViewUtil.throttleClicks(mReportPicImageView, new Action1() {
            @Override
            public void call(Object o) {
                // The preview takes a list and a start index, so the single picture is wrapped in
                // a one-item list and opened at index 0.
                ArrayList<String> list = new ArrayList<>();
                list.add(picUri.toString());
                AppRouter.openPicturePreview(ChattingReportActivity.this, list, 0);
            }
        });

        InputManagerHelper.attachToActivity(this).bind((ViewGroup) findViewById(R.id.llayout_root));
        RxViewUtil.throttleClicks(mBackBtn, new Action1() {
            @Override
            public void call(Object o) {
                finishSelfByToolbarBack();
            }
        });

        mReportEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence csequence, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence csequence, int start, int before, int count) {
                // Shows the current character count; for example, typing five letters formats 5
                // into the input_number_limit string. The watcher itself does not cut the text.
                int length = csequence.length();
                String limitText = ResourceUtil
                        .getFormattedString(R.string.input_number_limit, String.valueOf(length));
                mInputLimitTextView.setText(limitText);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }


    /**
     * The back button is not in this list; its clicks go through the throttled listener set in
     * onCreate.
     */
    @OnClick({R.id.chatting_report_item_0, R.id.chatting_report_item_1, R.id.chatting_report_item_2, R.id.chatting_report_item_3, R.id.chatting_report_item_4, R.id.chatting_report_submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chatting_report_item_0:
                // Each item maps to a fixed code, from item 0 giving 1 up to item 4 giving 5.
                // These strings are what end up in the reasons passed to the presenter.
                itemClick(mReportItem0, "1");
                break;
            case R.id.chatting_report_item_1:
                itemClick(mReportItem1, "2");
                break;
            case R.id.chatting_report_item_2:
                itemClick(mReportItem2, "3");
                break;
            case R.id.chatting_report_item_3:
                itemClick(mReportItem3, "4");
                break;
            case R.id.chatting_report_item_4:
                itemClick(mReportItem4, "5");
                break;
            // 提交
            case R.id.chatting_report_submit_btn:
                KeyboardUtils.hideSoftInputForActivity(mReportEditText, this);
                StringBuilder reasons = new StringBuilder();
                // 只执行一次
                boolean first = true;
                // Joins codes with commas and no trailing comma; for example, checking item 2 and
                // then item 0 gives 3,1.
                for (String item : mSelectItem) {
                    if (first) {
                        first = false;
                    } else {
                        reasons.append(",");
                    }
                    reasons.append(item);
                }
                // With no reason checked the builder stays empty, so the user is prompted and
                // nothing is sent; free text alone is not enough.
                if (TextUtils.isEmpty(reasons)) {
                    ToastUtils.show(this, "请选择举报原因");
                    return;
                }
                presenter.sendReport(reasons.toString(), mUid, mId, mPic.getAbsolutePath(), mReportEditText.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Toggles one reason, keeping the checked state, mSelectItem and the counter in step.
     */
    private void itemClick(CheckedTextView item, String reason) {
        KeyboardUtils.hideSoftInputForActivity(mReportEditText, this);
        if (item.isChecked()) {
            item.setChecked(false);
            // Removes by value; each item has its own code, so only this item's entry is removed.
            mSelectItem.remove(reason);
            mLimitMaxSelect--;
        } else {
            // Checking a fourth item while three are checked shows the limit toast and leaves the
            // item unchecked; unchecking is always allowed.
            if (mLimitMaxSelect >= MAX_SELECT) {
                ToastUtils.show(this, ResourceUtil.getString(R.string.team_tag_max_num));
                return;
            }
            item.setChecked(true);
            mSelectItem.add(reason);
            mLimitMaxSelect++;
        }
    }
}
