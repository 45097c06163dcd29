/*
 * Shows a warning dialog with a fixed title, an optional extra line and one confirm button that
 * only closes it. Title and content are stored by the constructor and applied when
 * BaseDialog.onCreate calls getContentView, so they must be known before the dialog is first
 * created.
 */
package com.sj4399.gamehelper.wzry.app.widget.dialog.ban;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.base.BaseDialog;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import rx.functions.Action1;

public class BanPostDialog extends BaseDialog<String> {
    private TextView mBanTitleText;
    private TextView mBanExtraText;
    private Button mBanSureBtn;
    private String title;
    private String content;

    public BanPostDialog(Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
    }

    @Override
    protected View getContentView() {
        // The layout is inflated with a null root, so its own root layout params are ignored; the
        // window size is set by BaseDialog instead.
        View mContentView = layoutInfater.inflate(R.layout.wzry_dialog_ban_warning, null);
        mBanTitleText = (TextView) ButterKnife.findById(mContentView, R.id.text_dialog_ban_title);
        mBanExtraText = (TextView) ButterKnife.findById(mContentView, R.id.text_dialog_ban_extra);
        mBanSureBtn = (Button) ButterKnife.findById(mContentView, R.id.btn_dialog_ban_sure);
        mBanTitleText.setText(title);
        // Empty content hides the extra line with GONE so it takes no space; otherwise the text is
        // set and the line is shown.
        if (StringUtils.isEmpty(content)) {
            mBanExtraText.setVisibility(View.GONE);
        } else {
            mBanExtraText.setText(content);
            mBanExtraText.setVisibility(View.VISIBLE);
        }
        RxViewUtil.throttleClicks(mBanSureBtn, new Action1<Object>() {
            @Override
            public void call(Object o) {
                dismiss();
            }
        });
        return mContentView;
    }
}
