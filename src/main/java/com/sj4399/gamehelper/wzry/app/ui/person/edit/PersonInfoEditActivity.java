/*
 * Base screen for editing one profile text field. It supplies the shared layout with a
 * ClearEditText, a progress dialog built in onCreate, a Save action in the title bar, and the
 * IView callbacks. Subclasses only set the title, fill the field, and implement onSaveBtnClick to
 * validate the text and call the presenter. Success shows a toast and finishes the activity;
 * failure shows the message and leaves the field for another try.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.edit;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.mvp.MvpActivity;
import com.sj4399.android.sword.widget.ClearEditText;
import com.sj4399.android.sword.widget.TitleBar;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public abstract class PersonInfoEditActivity extends MvpActivity<PersonInfoEditContract.Presenter>
        implements PersonInfoEditContract.IView {
    /**
     * Filled by the generated binding; subclasses read it in their onCreate after calling
     * super.onCreate.
     */
    @BindView(R.id.edit_personinfo_text) ClearEditText mClearEditText;
    protected Dialog progressDialog;

    @Override protected void getBundleExtras(Bundle extras) {

    }

    /**
     * Every subclass gets this presenter and calls only the update method for its own field.
     */
    @Override protected PersonInfoEditContract.Presenter createPresenter() {
        return new PersonInfoEditPresenter();
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per activity and reused by every save.
        progressDialog = DialogFactory.createProgressDialog(this, "正在保存修改...", false);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        if (mTitleBar != null) {
            mTitleBar.addAction(new TitleBar.TextAction(ResourceUtil.getString(R.string.save)) {
                @Override public void performAction(View view) {
                    // Delegates to the subclass hook, which does all validation.
                    onSaveBtnClick();
                }
            });
        }
    }

    protected abstract void onSaveBtnClick();

    @Override protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_personinfo_edit;
    }

    @Override protected View getLoadingTargetView() {
        return null;
    }

    @Override protected boolean isBindRxBus() {
        return false;
    }

    @Override protected void onRxEventSubscriber() {

    }

    @Override public void showProgressDialog() {
        // Guarded so repeated show requests don't show an already open dialog again.
        if ((progressDialog != null) && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override public void dimissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override public void modifySuccess() {
        ToastUtils.show(this, "修改成功");
        finish();
    }

    /**
     * A failure only shows the message; the text stays so the user can correct it and save again.
     */
    @Override public void modifyFailed(String errorMsg) {
        ToastUtils.show(this, errorMsg);
    }
}
