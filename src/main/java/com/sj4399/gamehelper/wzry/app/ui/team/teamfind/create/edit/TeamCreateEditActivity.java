/*
 * Collects the four values needed to create a team (nick, slogan, tag ids and avatar file path)
 * and submits them through the presenter. Tapping a row either opens an editor screen for the
 * nick, slogan or tag list or shows a picture popup for the avatar. Results come back as
 * PhoneHolder, NicknameHolder and TagList events on the RxEventBus, and onRxEventSubscriber copies
 * each one into both the visible view and the matching mTeam* field. Avatar picks return through
 * onActivityResult, where a camera shot first goes through a crop step. The create button calls
 * createTeam2 only when all four fields are non-empty; on success the cached store info is
 * updated, a success screen opens, two CodeHolder events are posted and this screen finishes.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.edit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.TeamCreateSuccessActivity;
import com.sj4399.gamehelper.wzry.app.widget.MCFlowLayout;
import com.sj4399.gamehelper.wzry.app.widget.menu.picture.PictureSelectorPopup;
import com.sj4399.gamehelper.wzry.data.model.team.TeamCodeEntity;
import com.sj4399.gamehelper.wzry.data.model.team.tag.BaseTagEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.CodeHolder;
import com.sj4399.gamehelper.wzry.event.NicknameHolder;
import com.sj4399.gamehelper.wzry.event.PhoneHolder;
import com.sj4399.gamehelper.wzry.event.TagList;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.IdListUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * 编辑战队信息
 */
public class TeamCreateEditActivity extends MvpActivity<TeamCreateEditContract.Presenter> implements TeamCreateEditContract.IView {
    @BindView(R.id.rlayout_teaminfo_avatar)
    RelativeLayout mTeamInfoAvatarRlayout;
    @BindView(R.id.sdv_teaminfo_avatar)
    SimpleDraweeView mTeamInfoAvatarSdv;
    @BindView(R.id.rlayout_teaminfo_nick)
    RelativeLayout mTeamInfoNickRlayout;
    @BindView(R.id.text_teaminfo_nick)
    TextView mTeamInfoNickText;
    @BindView(R.id.rlayout_teaminfo_slogan)
    RelativeLayout mTeamInfoSloganRlayout;
    @BindView(R.id.text_teaminfo_slogan)
    TextView mTeamInfoSloganText;
    @BindView(R.id.rlayout_teaminfo_label)
    RelativeLayout mTeamInfoLabelRlayout;
    @BindView(R.id.text_teaminfo_label)
    TextView mTeamInfoLabelText;
    @BindView(R.id.MCFLayout_teaminfo_label)
    MCFlowLayout mTeamInfoLabelMCFLayout;
    @BindView(R.id.text_create_hint_money)
    TextView mCreateMoneyPayText;
    @BindView(R.id.text_immediate_create)
    TextView mCreateImmediateBtn;

    /**
     * Amount shown in the payment hint. The default "0" is replaced by the "team_create_pay_money"
     * extra when extras are present.
     */
    private String needPayMoney = "0";
    /**
     * Current tag selection. It is replaced as a whole on each TagList event and handed to the tag
     * list editor so that screen starts from what is already chosen.
     */
    private ArrayList<BaseTagEntity> mSelectedTags = new ArrayList<>();
    private PictureSelectorPopup pictureSelectPopup;
    /**
     * Request codes told apart in onActivityResult. A camera result starts a crop, and only the
     * gallery and crop results actually set the avatar.
     */
    private final static int REQUEST_CAMERA_CODE = 1024;
    private final static int REQUEST_GALLERY_CODE = 2048;
    private final static int REQUEST_CAMERA_CUT = 3072;
    //****创建战队的必要字段************
    private String mTeamNick;
    private String mTeamSlogan;
    private String mTeamTags;
    private String mTeamIconPath;


    @Override
    protected TeamCreateEditContract.Presenter createPresenter() {
        // The presenter is given this activity as its IView.
        return new TeamSloganEditPresenter(this);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.team_glory_create_confirm);
        ensureViewClicks();
        // The hint is formatted once here from needPayMoney, so it does not change later.
        mCreateMoneyPayText.setText(ResourceUtil.getFormattedString(R.string.team_create_money_pay_hint, needPayMoney));
    }

    private void ensureViewClicks() {
        // The popup is built once, anchored to the avatar row, and reused on every later tap.
        if (pictureSelectPopup == null) {
            pictureSelectPopup = new PictureSelectorPopup(mTeamInfoAvatarRlayout);
        }
        RxViewUtil.throttleClicks(mTeamInfoAvatarRlayout, new Action1() {
            @Override
            public void call(Object o) {
                // Each row tap logs an analytics event before opening its editor or popup.
                AnalyticsManager.getInstance().trackTeamCreateIcon(TeamCreateEditActivity.this, ResourceUtil.getString(R.string.team_avatar));

                pictureSelectPopup.showAtLocation(Gravity.BOTTOM, 0, 0);
            }
        });
        RxViewUtil.throttleClicks(mTeamInfoNickRlayout, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackTeamCreateNick(TeamCreateEditActivity.this, ResourceUtil.getString(R.string.team_nick));

                // The current nick text is passed along so the editor opens showing the existing
                // value.
                AppRouter.openTeamNickEdit(TeamCreateEditActivity.this, mTeamInfoNickText.getText().toString());
            }
        });
        RxViewUtil.throttleClicks(mTeamInfoSloganRlayout, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackTeamCreateSlogan(TeamCreateEditActivity.this, ResourceUtil.getString(R.string.team_slogan));

                AppRouter.openTeamSloganEdit(TeamCreateEditActivity.this, mTeamInfoSloganText.getText().toString());
            }
        });
        RxViewUtil.throttleClicks(mTeamInfoLabelRlayout, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackTeamCreateTags(TeamCreateEditActivity.this, ResourceUtil.getString(R.string.team_label));

                // The selected tag list is passed so the tag screen can show the current choice.
                AppRouter.openTeamTagList(TeamCreateEditActivity.this, mSelectedTags);
            }
        });
        RxViewUtil.throttleClicks(mCreateImmediateBtn, new Action1() {
            @Override
            public void call(Object o) {
                //检查数据
                if (checkCreateFactors()) {
                    ToastUtils.show(TeamCreateEditActivity.this, R.string.team_create_factors_toast);
                } else {
                    AnalyticsManager.getInstance().trackTeamCreateImmediate(TeamCreateEditActivity.this, ResourceUtil.getString(R.string.team_create_edit_page));

                    // All four values are non-empty strings here, as checked just above.
                    presenter.createTeam2(mTeamNick, mTeamSlogan, mTeamTags, mTeamIconPath);
                }
            }
        });
    }

    /**
     * 检查创建战队的必要字段
     *
     * @return 是否有必要字段为空
     */
    private boolean checkCreateFactors() {
        // Returns true if any field is null or "". For example, with a nick, slogan and tags set
        // but no avatar picked, mTeamIconPath is still null, so the result is true.
        return TextUtils.isEmpty(mTeamNick)
                || TextUtils.isEmpty(mTeamSlogan)
                || TextUtils.isEmpty(mTeamTags)
                || TextUtils.isEmpty(mTeamIconPath);
    }


    /**
     * 处理图片显示和裁剪
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks return early and leave the current avatar unchanged.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CAMERA_CODE:
                // A camera shot is not shown directly. The popup starts a crop instead, and the
                // avatar is set later from the crop result.
                pictureSelectPopup.cropPhoto(TeamCreateEditActivity.this);
                break;
            case REQUEST_GALLERY_CODE:
                final ArrayList<BaseMedia> medias = Boxing.getResult(data);
                // Only the first picked item is used; an empty list leaves the avatar unchanged.
                if (medias.size() > 0) {
                    updateAvatar(FrescoHelper.getFileUri(medias.get(0).getPath()));
                }
                break;
            case REQUEST_CAMERA_CUT:
                // A crop result without a data Uri is ignored.
                if (data != null && data.getData() != null) {
                    updateAvatar(data.getData());
                }
                break;
        }
    }

    /**
     * 更新战队头像
     * @param uri
     */
    private void updateAvatar(Uri uri) {
        // The image is loaded at a square size of space_dp_45 in pixels.
        final int size = getResources().getDimensionPixelSize(R.dimen.space_dp_45);
        FrescoHelper.loadImage(mTeamInfoAvatarSdv, uri, size, size);

        // The Uri's path is what gets sent as iconPath, so the preview and the submitted file come
        // from the same Uri.
        mTeamIconPath = uri.getPath();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            needPayMoney = extras.getString("team_create_pay_money");
        }
    }


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_team_create_edit;
    }


    @Override
    protected boolean isBindRxBus() {
        // Unlike the editor screens, this screen opts in to the bus because it receives their
        // results.
        return true;
    }


    @Override
    protected void onRxEventSubscriber() {
        // Each subscription is bound to the DESTROY lifecycle event. A PhoneHolder carries the new
        // nick in its phone field.
        RxEventBus.getInstance().observe(PhoneHolder.class)
                .compose(RxTransformers.<PhoneHolder>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<PhoneHolder>() {
                    @Override
                    public void onSuccessEvent(PhoneHolder event) {
                        updateNickname(event);
                    }

                    public void updateNickname(PhoneHolder event) {
                        // The text view and the field are set together so what is shown always
                        // matches what is submitted.
                        mTeamInfoNickText.setText(event.phone);

                        mTeamNick = event.phone;
                    }
                });

        // A NicknameHolder carries the new slogan in its nickname field.
        RxEventBus.getInstance().observe(NicknameHolder.class)
                .compose(RxTransformers.<NicknameHolder>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<NicknameHolder>() {
                    @Override
                    public void onSuccessEvent(NicknameHolder event) {
                        updateSlogan(event);
                    }

                    public void updateSlogan(NicknameHolder event) {
                        mTeamInfoSloganText.setText(event.nickname);

                        mTeamSlogan = event.nickname;
                    }
                });

        // A TagList carries the complete new tag selection.
        RxEventBus.getInstance().observe(TagList.class)
                .compose(RxTransformers.<TagList>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<TagList>() {
                    @Override
                    public void onSuccessEvent(TagList event) {
                        updateTags(event);
                    }

                    public void updateTags(TagList event) {
                        // The old list and the old chips are cleared before refilling. For
                        // example, choosing 3 tags and then 2 shows 2 chips, not 5.
                        mSelectedTags.clear();
                        mTeamInfoLabelMCFLayout.clear();
                        mSelectedTags.addAll(event.tags);
                        int size = mSelectedTags.size();
                        for (int i = 0; i < size; i++) {
                            mTeamInfoLabelMCFLayout.addText(mSelectedTags.get(i).name);
                        }
                        // The submitted tag string is built from the ids of the newly selected
                        // tags.
                        mTeamTags = IdListUtils.joinTagIds(mSelectedTags);

                        // The placeholder label is hidden and the chip layout shown once any
                        // TagList arrives.
                        mTeamInfoLabelText.setVisibility(View.GONE);
                        mTeamInfoLabelMCFLayout.setVisibility(View.VISIBLE);
                    }
                });
    }


    @Override
    protected View getLoadingTargetView() {
        // No loading view is used on this screen.
        return null;
    }

    @Override
    public void showCreateSuccess(TeamCodeEntity codeEntity) {
        //更新用户缓存的门店信息
        cacheUserData(codeEntity);

        final Bundle bundle = new Bundle();
        // The success screen gets the team id from the server response and the nick entered on
        // this screen.
        bundle.putString("team_id", codeEntity.id);
        bundle.putString("team_nick", mTeamNick);
        AppRouter.launchActivity(this, TeamCreateSuccessActivity.class, bundle);

        // Two CodeHolder events, with codes 1 and 2, are posted after the success screen is
        // launched.
        RxEventBus.getInstance().post(new CodeHolder(1));
        RxEventBus.getInstance().post(new CodeHolder(2));

        //销毁
        finish();
    }

    private void cacheUserData(TeamCodeEntity codeEntity) {
        // When no store info is cached, nothing is updated.
        final UserStoreInfoEntity storeInfoEntity = UserManager.getInstance().getUserStoreInfo();
        if (storeInfoEntity == null) {
            return;
        }

        // The new team's id and im id are written into the store info, which is saved before the
        // cached copy is cleared.
        storeInfoEntity.corpsId = codeEntity.id;
        storeInfoEntity.imId = codeEntity.imId;
        UserManager.getInstance().saveUserStoreInfo(storeInfoEntity);
        UserManager.getInstance().clearCachedStoreInfo();
    }

    @Override
    public void showCreateError(String errorMsgId) {
        // The message is shown exactly as received.
        ToastUtils.show(this, errorMsgId);
    }

}
