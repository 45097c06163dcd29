/*
 * Shows the logged-in user's avatar, nickname, QQ and sex as rows and routes each tap to an
 * editor: nickname, QQ and sex open their own activities, and the avatar row opens a picture
 * selector popup. Camera, gallery and crop results come back through onActivityResult and end in
 * updateAvatar. updateAvatar previews the image and passes its path to presenter.updateSignature.
 * The presenter answers through the progress dialog methods and modifySuccess or modifyFailed. Any
 * ProgressHolder bus event re-reads the user from UserManager. Leaving by the toolbar back button
 * posts a TitleHolder carrying the user id.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.info;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.MvpActivity;
import com.sj4399.android.sword.widget.MyMenuItemView;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.person.edit.ModifyNickNameActivity;
import com.sj4399.gamehelper.wzry.app.ui.person.edit.ModifyPersonQQActivity;
import com.sj4399.gamehelper.wzry.app.ui.person.edit.ModifySexActivity;
import com.sj4399.gamehelper.wzry.app.ui.person.edit.PersonInfoEditContract;
import com.sj4399.gamehelper.wzry.app.ui.person.edit.PersonInfoEditPresenter;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.app.widget.menu.picture.PictureSelectorPopup;
import com.sj4399.gamehelper.wzry.data.model.UserEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.ProgressHolder;
import com.sj4399.gamehelper.wzry.event.TitleHolder;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.ArrayList;

import rx.functions.Action1;

public class PersonInfoActivity extends MvpActivity<PersonInfoEditContract.Presenter> implements PersonInfoEditContract.IView {

    /**
     * onActivityResult switches on these three request codes, and a result with any other request
     * code is ignored.
     */
    private static final int REQUEST_CAMERA_CODE = 0x00000400;
    private static final int REQUEST_GALLERY_CODE = 0x00000800;
    private static final int REQUEST_CAMERA_CUT = 0x00000C00;
    @BindView(R.id.rlayout_personinfo_avatar)
    RelativeLayout mAvatarLayout;
    @BindView(R.id.sdv_personinfo_avatar)
    SimpleDraweeView mAvatarImageView;
    @BindView(R.id.mmiv_personinfo_nick)
    MyMenuItemView mNickNameItemView;
    @BindView(R.id.mmiv_personinfo_qq)
    MyMenuItemView mQQItemView;
    @BindView(R.id.mmiv_personinfo_sex)
    MyMenuItemView mSexItemView;

    /**
     * Created once in ensureViewClicks, anchored to the avatar row. onActivityResult also calls it
     * to start cropping.
     */
    private PictureSelectorPopup pictureSelectPopup;
    /**
     * Built once in onCreate. showProgressDialog and dismissProgressDialog check isShowing, so
     * repeated calls have no extra effect.
     */
    protected Dialog progressDialog;

    @Override
    protected PersonInfoEditContract.Presenter createPresenter() {
        return new PersonInfoEditPresenter();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_person_info;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_person_info);
        // Created before the click handlers are bound, so the dialog exists before any avatar
        // change can start.
        progressDialog = DialogFactory.createProgressDialog(this, "正在上传头像...", false);

        // Binds clicks using the @BindView fields, so those fields must already be set at this
        // point.
        ensureViewClicks();
        // For a user who is not logged in, the rows keep whatever the layout gives them.
        if (UserManager.getInstance().isLogin()) {
            refreshUserInfo();
        }
    }

    private void refreshUserInfo() {
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        // The avatar URL is built from the user id rather than read from a stored image path.
        FrescoHelper.loadImage(mAvatarImageView, AppUtils.buildImageUrl(userEntity.userId));
        mNickNameItemView.setRightText(userEntity.userName);
        mQQItemView.setRightText(userEntity.getQQ());
        UserStoreInfoEntity userStoreInfoEntity = UserManager.getInstance().getUserStoreInfo();
        // Example: if the store info is null or sex is 0, the row is blank. If sex is 1 it shows
        // "man", and if 2 it shows "woman". Any other value leaves the row's earlier text in
        // place.
        if (userStoreInfoEntity == null) {
            mSexItemView.setRightText("");
        } else if (userStoreInfoEntity.sex == 0) {
            mSexItemView.setRightText("");
        } else if (userStoreInfoEntity.sex == 2) {
            mSexItemView.setRightText(ResourceUtil.getString(R.string.woman));
        } else if (userStoreInfoEntity.sex == 1) {
            mSexItemView.setRightText(ResourceUtil.getString(R.string.man));
        }
    }

    private void ensureViewClicks() {
        if (pictureSelectPopup == null) {
            pictureSelectPopup = new PictureSelectorPopup(mAvatarLayout);
        }
        // Each row tap opens its editor and logs an analytics event labelled with that row's
        // string resource. For the sex row the event is logged before the activity opens; for the
        // other rows it is logged after.
        RxViewUtil.throttleClicks(mAvatarLayout, new Action1() {
            @Override
            public void call(Object o) {
                // The popup appears at the bottom of the screen with no offset.
                pictureSelectPopup.showAtLocation(Gravity.BOTTOM, 0, 0);
                AnalyticsManager.getInstance().trackMineDatamodify(PersonInfoActivity.this, ResourceUtil.getString(R.string.avatar));
            }
        });

        RxViewUtil.throttleClicks(mNickNameItemView, new Action1() {
            @Override
            public void call(Object o) {
                AppRouter.openActivity(PersonInfoActivity.this, ModifyNickNameActivity.class);
                AnalyticsManager.getInstance().trackMineDatamodify(PersonInfoActivity.this, ResourceUtil.getString(R.string.nickname));
            }
        });

        RxViewUtil.throttleClicks(mQQItemView, new Action1() {
            @Override
            public void call(Object o) {
                AppRouter.openActivity(PersonInfoActivity.this, ModifyPersonQQActivity.class);
                AnalyticsManager.getInstance().trackMineDatamodify(PersonInfoActivity.this, ResourceUtil.getString(R.string.qq));
            }
        });
        RxViewUtil.throttleClicks(mSexItemView, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackMineDatamodify(PersonInfoActivity.this, ResourceUtil.getString(R.string.user_sex));
                AppRouter.openActivity(PersonInfoActivity.this, ModifySexActivity.class);
            }
        });
    }

    @Override
    protected View getLoadingTargetView() {
        // No target view is given for the loading state.
        return null;
    }

    @Override
    protected boolean isBindRxBus() {
        // Returning true goes together with onRxEventSubscriber below.
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        // The holder's contents are ignored: any ProgressHolder event only calls refreshUserInfo.
        // The subscription is bound until DESTROY.
        RxEventBus.getInstance().observe(ProgressHolder.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        ProgressHolder progressHolder = (ProgressHolder) event;
                        handleProgressEvent(progressHolder);
                    }

                    public void handleProgressEvent(ProgressHolder holder) {
                        refreshUserInfo();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are dropped for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    //启动裁剪
                    pictureSelectPopup.cropPhoto(this);
                    break;
                case REQUEST_GALLERY_CODE:
                    // Only the first selected item is used, and an empty selection changes
                    // nothing.
                    final ArrayList<BaseMedia> medias = Boxing.getResult(data);
                    if (medias.size() > 0) {
                        updateAvatar(FrescoHelper.getFileUri(medias.get(0).getPath()));
                    }
                    break;

                case REQUEST_CAMERA_CUT:
                    // A crop result without an intent or a data URI is skipped.
                    if (data != null && data.getData() != null) {
                        updateAvatar(data.getData());
                    }
                    break;
            }
        }
    }

    private void updateAvatar(Uri data) {
        // The local file is shown as the avatar right away, before the presenter replies.
        FrescoHelper.loadImage(mAvatarImageView, data.getPath());
        // The presenter call is skipped if there is no presenter; the local preview still stays.
        if (presenter != null) {
            presenter.updateSignature(data.getPath());
        }
    }

    @Override
    public void showProgressDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void dimissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void modifySuccess() {
        ToastUtils.show(this, "上传成功");
    }

    @Override
    public void modifyFailed(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The soft keyboard is set hidden on every resume, including when returning from an editor
        // activity.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void finishSelfByToolbarBack() {
        // The TitleHolder is posted only when a user entity exists. Only this toolbar-back path
        // posts it here.
        UserEntity user = UserManager.getInstance().getUserEntity();
        if (user != null) {
            RxEventBus.getInstance().post(new TitleHolder(user.userId));
        }
        super.finishSelfByToolbarBack();
    }
}
