/*
 * A form where the user submits rank certification. The user picks a server area in a dialog,
 * types an account and a nickname, and picks two screenshots (rank and personal) one image at a
 * time. The shared type field records which screenshot slot started the pick, and onActivityResult
 * routes the returned image into that slot. Submit checks every field and both lengths, then
 * passes the area value, account, nickname and the list [rank path, personal path] to the
 * presenter. On success it refreshes the user store info, posts DanCertificationSubmitEvent and
 * shows a dialog that closes the screen. If the stored levelDate is still in the future, the
 * submit button is greyed out and labelled with the next allowed time.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.dancertification.certification;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.android.sword.uiframework.mvp.MvpActivity;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.app.widget.dialog.dan.DanAreaDialogFragment;
import com.sj4399.gamehelper.wzry.app.widget.dialog.dan.DanSubmitDialogFragment;
import com.sj4399.gamehelper.wzry.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.DanCertificationSubmitEvent;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.DateUtils;
import com.sj4399.gamehelper.wzry.utils.PhotoPicker;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;
import com.sj4399.gamehelper.wzry.utils.ViewBackgroundUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class DanCertificationActivity extends MvpActivity<DanCertificationPresenter> implements DanCertificationContract.IView {

    @BindView(R.id.dan_certification_selected_area_text)
    TextView selectedAreaTextView;
    @BindView(R.id.dan_certification_game_account_edit)
    EditText accountEdit;
    @BindView(R.id.dan_certification_game_nick)
    EditText nickEidt;
    @BindView(R.id.dan_certification_sdv)
    SimpleDraweeView danSimpleDraweeView;
    @BindView(R.id.dan_certification_personal_sdv)
    SimpleDraweeView personalSimpleDraweeView;
    @BindView(R.id.dan_certification_example_sdv)
    SimpleDraweeView danExampleSdv;
    @BindView(R.id.dan_certification_personal_example_sdv)
    SimpleDraweeView personalExampleSdv;
    @BindView(R.id.dan_certification_submit_button)
    Button submitButton;

    /**
     * Empty until a screenshot is picked. An empty path blocks submit, and a zero-size pick resets
     * it to empty.
     */
    private String danImagePath = "";
    private String personalImagePath = "";
    /**
     * Example image addresses from the presenter: index 0 is the rank example and index 1 is the
     * personal example.
     */
    private ArrayList<String> exampleImagePathList = new ArrayList<>();
    /**
     * Holds the dialog's text argument, which is the value submitted. The area TextView shows the
     * numbers argument instead.
     */
    private String seletedAreaNum = "";
    /**
     * Matched in onActivityResult to accept a picked image.
     */
    private static final int REQUEST_GALLERY_CODE = 2048;
    private static final String PERSONAL_TYPE = "1";
    private static final String DAN_TYPE = "0";
    /**
     * Set to DAN_TYPE or PERSONAL_TYPE by the screenshot taps. While it is empty, a gallery result
     * matches neither slot and is ignored.
     */
    private String type = "";
    private ArrayList<BaseMedia> mImageSelectedList = new ArrayList<>();

    @Override
    protected boolean isBindRxBus() {
        // No bus binding is requested, which is why onRxEventSubscriber is empty.
        return false;
    }

    @Override
    protected void onRxEventSubscriber() {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_dan_certification_layout;
    }

    @Override
    protected DanCertificationPresenter createPresenter() {
        return new DanCertificationPresenter(this);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    private void initViewClick() {
        RxViewUtil.throttleClicks(selectedAreaTextView, new Action1() {
            @Override
            public void call(Object v) {
                DialogFactory.showDanArea(getSupportFragmentManager(),
                        new DanAreaDialogFragment.OnDialogClickListener() {
                            @Override
                            public void onDialogTextClickListener(DialogInterface dialogFragment, String numbers, String text) {
                                // Two values are kept: numbers for display and in the analytics
                                // label, text for submission.
                                selectedAreaTextView.setText(numbers);
                                seletedAreaNum = text;
                                addStatistics(ResourceUtil.getString(R.string.dan_certification_area) + numbers);
                            }
                        });
            }
        });
        RxViewUtil.throttleClicks(submitButton, new Action1() {
            @Override
            public void call(Object v) {
                String areaTv = selectedAreaTextView.getText().toString();
                String accountTv = accountEdit.getText().toString();
                String nickTv = nickEidt.getText().toString();
                // All five values must be non-empty. Only after that do the length checks run, and
                // otherwise a general hint toast is shown.
                if (StringUtils.isNotEmpty(areaTv)
                        && StringUtils.isNotEmpty(accountTv)
                        && StringUtils.isNotEmpty(nickTv)
                        && StringUtils.isNotEmpty(danImagePath)
                        && StringUtils.isNotEmpty(personalImagePath)) {
                    // Length counts Java chars. For example, a 4-character account is rejected
                    // while 5 and 20 pass.
                    if (accountTv.length() < 5 || accountTv.length() > 20) {
                        ToastUtils.show(DanCertificationActivity.this, "帐号限制5~20个字长度");
                        return;

                    }
                    // Nicknames of 1 to 12 chars pass; 13 is rejected.
                    if (nickTv.length() < 1 || nickTv.length() > 12) {
                        ToastUtils.show(DanCertificationActivity.this, "游戏昵称限制1~12个字长度");
                        return;
                    }
                    // With no presenter or no login, a valid form does nothing at all.
                    if (presenter != null && UserManager.getInstance().isLogin()) {
                        addStatistics(ResourceUtil.getString(R.string.immediately_dan_certification));
                        // The order matters to the presenter: the rank screenshot comes first,
                        // then the personal one.
                        List<String> imageList = new ArrayList<>();
                        imageList.add(danImagePath);
                        imageList.add(personalImagePath);

                        presenter.submitCertification(seletedAreaNum, accountTv, nickTv, imageList);
                    }
                } else {
                    ToastUtils.show(DanCertificationActivity.this, ResourceUtil.getString(R.string.dan_certification_hint));
                }

            }
        });


        RxViewUtil.throttleClicks(danSimpleDraweeView, new Action1() {
            @Override
            public void call(Object v) {
                // The same value as DAN_TYPE, so the next gallery result fills the rank slot.
                type = "0";
                addStatistics(ResourceUtil.getString(R.string.dan_certification_screenshot));
                openGallery();

            }
        });
        RxViewUtil.throttleClicks(personalSimpleDraweeView, new Action1() {
            @Override
            public void call(Object v) {
                type = "1";
                addStatistics(ResourceUtil.getString(R.string.dan_certification_personal_screenshot));
                openGallery();
            }
        });

        RxViewUtil.throttleClicks(danExampleSdv, new Action1() {
            @Override
            public void call(Object v) {
                addStatistics(ResourceUtil.getString(R.string.dan_certification_example_pic));
                // Opens the local preview at index 0, the rank example.
                AppRouter.openPicturePreviewWithLocal(DanCertificationActivity.this, exampleImagePathList, 0, true);

            }
        });
        RxViewUtil.throttleClicks(personalExampleSdv, new Action1() {
            @Override
            public void call(Object v) {
                addStatistics(ResourceUtil.getString(R.string.dan_certification_example_pic));
                // Index 1 exists only when at least two examples have loaded; otherwise the tap
                // records analytics and does nothing else.
                if (exampleImagePathList.size() >= 2) {
                    AppRouter.openPicturePreviewWithLocal(DanCertificationActivity.this, exampleImagePathList, 1, true);

                }
            }
        });
    }

    private void openGallery() {
        // Cleared first so each pick starts with no preselected image; the limit of 1 means one
        // screenshot per slot.
        mImageSelectedList.clear();
        PhotoPicker.pickPhotosWithLimit(this, mImageSelectedList, 1);
    }

    private void onGallerySelect() {
        // An empty cache directory means storage cannot be used. A toast is shown and no picker is
        // started.
        if (TextUtils.isEmpty(BoxingFileHelper.getCacheDir(this))) {
            Toast.makeText(getApplicationContext(), R.string.boxing_storage_deny, Toast.LENGTH_SHORT).show();
            return;
        }
        // Single-image mode, started for a result under REQUEST_GALLERY_CODE.
        Boxing.of(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).withMediaPlaceHolderRes(R.color.color_img_default))
                .withIntent(DanCertificationActivity.this, BoxingActivity.class).start(DanCertificationActivity.this, REQUEST_GALLERY_CODE);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.home_mine_dan_certification);

        // Click handlers are attached before the cooldown check below changes the submit button.
        initViewClick();

        UserStoreInfoEntity userStoreInfoEntity = UserManager.getInstance().getUserStoreInfo();
        // levelDate is in seconds and is scaled to milliseconds. The 1000L makes the multiply
        // long, since a value near 1.7e9 times 1000 would overflow int.
        if (userStoreInfoEntity != null && userStoreInfoEntity.levelDate * 1000L > System.currentTimeMillis()) {

            String stringDate = ResourceUtil.getFormattedString(R.string.dan_certification_next_time, DateUtils.formatDate(userStoreInfoEntity.levelDate * 1000L, "yyyy-MM-dd HH:mm:ss"));
            submitButton.setText(stringDate);
            ViewBackgroundUtils.setViewBackground(submitButton, R.drawable.bg_grey_corner4_btn);
            // The greyed button no longer takes clicks, so the form cannot be submitted before
            // that time.
            submitButton.setClickable(false);
        }
        if (presenter != null) {
            // Example images come back later through showExampleImage.
            presenter.loadExampleImages();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // A cancelled pick is ignored, so the slot keeps its earlier image and path.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_GALLERY_CODE:
                    // The type set by the last screenshot tap chooses which preview and path
                    // receive the result.
                    if (type.equals(DAN_TYPE)) {
                        setImageData(data, danSimpleDraweeView, type);
                    } else if (type.equals(PERSONAL_TYPE)) {
                        setImageData(data, personalSimpleDraweeView, type);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void setImageData(Intent data, SimpleDraweeView simpleDraweeView, String type) {

        ArrayList<BaseMedia> medias = Boxing.getResult(data);
        // Only the first returned media item is used.
        if (medias != null && medias.size() > 0) {
            // A zero-size file counts as invalid. Its slot path is cleared so submit is refused
            // until a new pick.
            if (medias.get(0).getSize() == 0) {
                setImagePath(type, "");
                ToastUtils.show(this, R.string.invalid_picture);
            } else {
                setImagePath(type, medias.get(0).getPath());
                // The local path becomes a file URI string, the form Fresco loads.
                Uri uri = FrescoHelper.getFileUri(medias.get(0).getPath());
                FrescoHelper.loadImage(simpleDraweeView, uri.toString());
            }
        }
    }

    private void setImagePath(String type, String medias) {
        if (type.equals(DAN_TYPE)) {
            danImagePath = medias;
        } else if (type.equals(PERSONAL_TYPE)) {
            personalImagePath = medias;
        }

    }

    /**
     * 提交成功返回
     */
    @Override
    public void showSubmitSuccess() {
        // The store info is refreshed only for a logged-in user, which is also a precondition for
        // submitting.
        if (UserManager.getInstance().isLogin()) {
            UserManager.getInstance().refreshUserStoreInfo();
        }
        // The event is posted before the dialog, so listeners react whether or not the user closes
        // it.
        RxEventBus.getInstance().post(new DanCertificationSubmitEvent());
        DialogFactory.showDanSubmit(getSupportFragmentManager(), new DanSubmitDialogFragment.OnButtonClickListener() {
            @Override
            public void finishActivity(DialogInterface dialogFragment) {
                dialogFragment.dismiss();
                // Closing the dialog also leaves the screen through the normal back path.
                DanCertificationActivity.this.onBackPressed();
            }
        });
    }

    /**
     * 显示错误提示
     */
    @Override
    public void showSubmitError(String errorMsg) {
        ToastUtils.show(this, errorMsg);
    }

    @Override
    public void showExampleImage(ArrayList<String> exampleImgList) {
        // A null list is ignored and the old examples stay. Only the first two are drawn, but the
        // whole list is kept for preview.
        if (null != exampleImgList) {
            exampleImagePathList.clear();
            exampleImagePathList.addAll(exampleImgList);
            for (int i = 0; i < exampleImagePathList.size(); i++) {
                if (i == 0) {
                    FrescoHelper.loadImage(danExampleSdv, exampleImagePathList.get(i));
                } else if (i == 1) {
                    FrescoHelper.loadImage(personalExampleSdv, exampleImagePathList.get(i));
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN the keyboard is hidden when the touch falls outside the focused EditText.
        // The event is still dispatched normally either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions follow the Activity default: first the window, then onTouchEvent if the
        // window did not consume it.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only for a focused EditText touched strictly outside its window bounds. For
        // example, with left 100, top 200, width 300 and height 50, a touch at (150, 220) keeps
        // the keyboard, while one at x=100 counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    /**
     * 数据统计
     *
     * @param data
     */
    private void addStatistics(String data) {
        // Every tap and submit above records its label through this one analytics event.
        AnalyticsManager.getInstance().trackDanCertificationView(this, data);
    }
}
