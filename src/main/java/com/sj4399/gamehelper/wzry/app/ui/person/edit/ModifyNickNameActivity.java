/*
 * Edits the user's nickname in the shared single-field editor. onCreate fills the field with the
 * current name and puts the cursor at the end. Saving checks, in order, that the trimmed text
 * isn't empty, that it differs from the stored name, and that it fits the allowed pattern. Only
 * then does it call presenter.updateNickName with the untrimmed text.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.edit;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.UserEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.utils.ValidateUtil;

/**
 * 昵称修改界面
 */

public class ModifyNickNameActivity extends PersonInfoEditActivity {

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle(R.string.title_person_modify_nick);
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        // With no user entity the field starts empty.
        if (userEntity != null) {
            mClearEditText.setText(userEntity.userName);
            mClearEditText.setSelection(mClearEditText.getText().length());
        }
    }

    @Override protected void onSaveBtnClick() {
        if (mClearEditText != null) {
            String userName = mClearEditText.getText().toString();
            if (!StringUtils.isEmpty(userName.trim())) {
                UserEntity userEntity = UserManager.getInstance().getUserEntity();
                // Compared against the untrimmed text, so "abc " is not treated as unchanged; the
                // pattern check below rejects it instead.
                if (userName.equals(userEntity.userName)) {
                    ToastUtils.show(this, R.string.error_nickname_not_change);
                    return;
                }
                if (!ValidateUtil.matchesPattern(userName,
                        "^(?!_)(?!.*?_$)[a-zA-Z0-9_\\u4e00-\\u9fa5]+$")) {
                    ToastUtils.show(this, R.string.error_nickname_illegal);
                    return;
                }

                // Without a presenter the save is dropped silently.
                if (null == presenter) {
                    return;
                }
                presenter.updateNickName(userName);
            } else {
                ToastUtils.show(this, R.string.error_nickname_not_empty);
            }
        }
    }
}
