/*
 * Edits the user's QQ number in the shared single-field editor. The field is set to numeric input
 * and capped by a TextLengthLimitWatcher at 12. onCreate fills it with the stored QQ, or leaves it
 * empty with a hint when the stored value equals the info_blank string. Saving rejects empty text,
 * a leading zero, and lengths outside 5 to 12 before calling presenter.updateQQ.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.edit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.text.TextLengthLimitWatcher;
import com.sj4399.gamehelper.wzry.data.model.UserEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

/**
 * QQ修改界面
 */

public class ModifyPersonQQActivity extends PersonInfoEditActivity {

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle(R.string.title_person_modify_qq);
        mClearEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mClearEditText.addTextChangedListener(new TextLengthLimitWatcher(12, mClearEditText));
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        if (userEntity != null) {
            String qq = userEntity.qq;
            String notSet = ResourceUtil.getString(R.string.info_blank);
            // The stored value holds the info_blank string when no QQ is set, so that text is kept
            // out of the field.
            if (qq.equals(notSet)) {
                mClearEditText.setText("");
                mClearEditText.setHint("请输入qq号码");
            } else {
                mClearEditText.setText(qq);
            }
            mClearEditText.setSelection(mClearEditText.getText().length());
        }
    }

    @Override protected void onSaveBtnClick() {
        if (mClearEditText != null) {
            // Tracked before validation, so rejected saves are counted too.
            AnalyticsManager.getInstance().trackUserQqSave(this);
            String qq = mClearEditText.getText().toString();
            if (StringUtils.isEmpty(qq.trim())) {
                ToastUtils.show(this, R.string.error_qq_not_empty);
                return;
            }
            // Checked separately from length: "01234" has a valid length but is refused.
            if (qq.startsWith("0")) {
                ToastUtils.show(this, R.string.validator_qq);
                return;
            }
            // The untrimmed length is used: "1234" fails, while "12345" and "123456789012" pass.
            if (qq.length() < 5 || qq.length() > 12) {
                ToastUtils.show(this, R.string.validator_qq);
                return;
            }

            if (null == presenter) {
                return;
            }
            presenter.updateQQ(qq);
        }
    }
}
