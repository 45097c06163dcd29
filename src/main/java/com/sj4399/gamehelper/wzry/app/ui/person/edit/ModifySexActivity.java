/*
 * Lets the user pick a sex and save it through the same presenter and view callbacks as the text
 * editors, but with its own layout. The choice lives only in the visibility of two check images.
 * Clicking a row shows its image and hides the other; onCreate sets them from the stored value (0
 * none, 1 man, 2 woman), and saving reads them back. A save with neither image visible only shows
 * a prompt. Otherwise the matching code is tracked and passed to presenter.updateSex, and the
 * result comes back through the IView methods below.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.edit;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.mvp.MvpActivity;
import com.sj4399.android.sword.widget.TitleBar;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import rx.functions.Action1;

/**
 * 修改性别界面
 */

public class ModifySexActivity extends MvpActivity<PersonInfoEditContract.Presenter>
        implements PersonInfoEditContract.IView {

    /**
     * Built once in onCreate and reused for every save; show and dismiss both check it for null.
     */
    protected Dialog progressDialog;
    /**
     * Each image is the check mark for the row bound on the next line.
     */
    @BindView(R.id.image_modify_sex_man) ImageView modifySexManImage;
    @BindView(R.id.rlayout_modify_sex_man) RelativeLayout modifySexManRlayout;
    @BindView(R.id.image_modify_sex_woman) ImageView modifySexWomanImage;
    @BindView(R.id.rlayout_modify_sex_woman) RelativeLayout modifySexWomanRlayout;

    /**
     * Same presenter type as the text editors; updateSex is the only update this screen calls.
     */
    @Override protected PersonInfoEditContract.Presenter createPresenter() {
        return new PersonInfoEditPresenter();
    }

    @Override protected void getBundleExtras(Bundle extras) {

    }

    @Override protected boolean isBindRxBus() {
        return false;
    }

    @Override protected void onRxEventSubscriber() {

    }

    @Override protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_modify_sex;
    }

    @Override protected View getLoadingTargetView() {
        return null;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Click handlers are attached before the stored value is read; both only change image
        // visibility.
        initViewClick();
        progressDialog = DialogFactory.createProgressDialog(this, "正在保存修改...", false);
        UserStoreInfoEntity userStoreInfoEntity = UserManager.getInstance().getUserStoreInfo();
        // With no store info, or a value other than 0, 1 or 2, the images keep the visibility set
        // in the layout.
        if (userStoreInfoEntity != null) {
            int sex = userStoreInfoEntity.sex;
            if (sex == 0) {
                modifySexManImage.setVisibility(View.GONE);
                modifySexWomanImage.setVisibility(View.GONE);
            } else if (sex == 1) {
                modifySexManImage.setVisibility(View.VISIBLE);
                modifySexWomanImage.setVisibility(View.GONE);
            } else if (sex == 2) {
                modifySexManImage.setVisibility(View.GONE);
                modifySexWomanImage.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initViewClick() {
        // Selecting a row makes its check visible and the other GONE, so this class never shows
        // both at once.
        RxViewUtil.throttleClicks(modifySexManRlayout, new Action1<Void>() {
            @Override public void call(Void aVoid) {
                modifySexManImage.setVisibility(View.VISIBLE);
                modifySexWomanImage.setVisibility(View.GONE);
            }
        });

        RxViewUtil.throttleClicks(modifySexWomanRlayout, new Action1<Void>() {
            @Override public void call(Void aVoid) {
                modifySexManImage.setVisibility(View.GONE);
                modifySexWomanImage.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override public void showProgressDialog() {
        // Skips show() if the dialog is already showing, so repeated calls don't show it again.
        if ((progressDialog != null) && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override public void dimissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Success closes the screen, while a failure below keeps it open with the message so the user
     * can retry.
     */
    @Override public void modifySuccess() {
        ToastUtils.show(this, "修改成功");
        finish();
    }

    @Override public void modifyFailed(String errorMsg) {
        ToastUtils.show(this, errorMsg);
    }

    @Override protected void initToolbar() {
        super.initToolbar();
        this.setTitle(R.string.user_sex);
        // Without a title bar no save action is added, and the screen has no way to save.
        if (mTitleBar != null) {
            mTitleBar.addAction(new TitleBar.TextAction(ResourceUtil.getString(R.string.save)) {
                @Override public void performAction(View view) {
                    onSaveBtnClick();
                }
            });
        }
    }

    private void onSaveBtnClick() {
        // Stays 0 only if neither image is VISIBLE, and that case is caught below. With the
        // visibilities this class sets, the else branch always picks 1 or 2.
        int sex = 0;
        if ((modifySexWomanImage.getVisibility() == View.GONE) && (modifySexManImage.getVisibility()
                == View.GONE)) {
            ToastUtils.show(this, ResourceUtil.getString(R.string.selected_sex));
        } else {
            // The man image is checked first, so if both were visible the save would send 1.
            if (modifySexManImage.getVisibility() == View.VISIBLE) {
                // The label is the user_sex string joined to the man string; the woman branch does
                // the same with its own string.
                AnalyticsManager.getInstance()
                        .trackMineDatamodify(this,
                                ResourceUtil.getString(R.string.user_sex) + ResourceUtil.getString(
                                        R.string.man));
                sex = 1;
            } else if (modifySexWomanImage.getVisibility() == View.VISIBLE) {
                sex = 2;
                AnalyticsManager.getInstance()
                        .trackMineDatamodify(this,
                                ResourceUtil.getString(R.string.user_sex) + ResourceUtil.getString(
                                        R.string.woman));
            }

            // Tracking has already run here, so a missing presenter still records the choice but
            // saves nothing.
            if (null == presenter) {
                return;
            }
            presenter.updateSex(sex);
        }
    }
}
