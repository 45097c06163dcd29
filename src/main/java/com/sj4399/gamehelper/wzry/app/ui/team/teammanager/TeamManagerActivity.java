/*
 * Shows a team's settings screen and sends the user's edits and quit or dissolve requests through
 * the presenter. onCreate asks the presenter to load the team. showTeamInfo stores the result in
 * mData, fills the views and wires the quit button and the code long-press, and onViewClicked does
 * nothing until mData is set. Text and tag edits arrive as RxEventBus events and avatar pictures
 * arrive in onActivityResult; each is sent with modifyTeamInfo2 under a one-character code, and
 * modifyResult then shows the accepted value. When mData.type is "1", the user may edit fields and
 * dissolves the team instead of quitting.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teammanager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.MvpActivity;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.MCFlowLayout;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.wzry.app.widget.menu.picture.PictureSelectorPopup;
import com.sj4399.gamehelper.wzry.data.model.TeamDetailEntity2;
import com.sj4399.gamehelper.wzry.data.model.team.TeamMemberEntity;
import com.sj4399.gamehelper.wzry.data.model.team.tag.BaseTagEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.NameHolder;
import com.sj4399.gamehelper.wzry.event.NicknameHolder;
import com.sj4399.gamehelper.wzry.event.PhoneHolder;
import com.sj4399.gamehelper.wzry.event.TagList;
import com.sj4399.gamehelper.wzry.event.TeamChattingFinishEvent;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.io.File;
import java.util.ArrayList;

import rx.functions.Action1;

public class TeamManagerActivity extends MvpActivity<TeamManagerContract.TeamManagerPresenter>
        implements TeamManagerContract.IView {
    @BindView(R.id.rlayout_teaminfo_avatar)
    RelativeLayout mHeadItemRL;
    @BindView(R.id.rlayout_teaminfo_nick)
    RelativeLayout mNickItemRL;
    @BindView(R.id.rlayout_teaminfo_slogan)
    RelativeLayout mSloganItemRL;
    @BindView(R.id.rlayout_teaminfo_code)
    RelativeLayout mCodeItemRL;
    @BindView(R.id.rlayout_teaminfo_label)
    RelativeLayout mLabelItemRL;
    @BindView(R.id.sdv_teaminfo_avatar)
    SimpleDraweeView mHeadIcon;
    @BindView(R.id.text_teaminfo_nick)
    TextView mNickTextView;
    @BindView(R.id.text_teaminfo_code)
    TextView mCodeTextView;
    @BindView(R.id.text_teaminfo_slogan)
    TextView mSloganTextView;
    @BindView(R.id.MCFLayout_teaminfo_label)
    MCFlowLayout mLabelFlowLayout;
    @BindView(R.id.manage_manager_one_image)
    SimpleDraweeView mManagerOneImage;
    @BindView(R.id.manage_manager_two_image)
    SimpleDraweeView mManagerTwoImage;
    @BindView(R.id.manage_manager_three_image)
    SimpleDraweeView mManagerThreeImage;
    @BindView(R.id.manage_role_manager_num_text_view)
    TextView mRoleNumTextView;
    @BindView(R.id.manage_role_rl)
    RelativeLayout mRoleRL;
    @BindView(R.id.team_manager_arrow0)
    ImageView mIteamArrow0;
    @BindView(R.id.team_manager_arrow1)
    ImageView mIteamArrow1;
    @BindView(R.id.team_manager_arrow2)
    ImageView mIteamArrow2;
    @BindView(R.id.team_manager_arrow3)
    ImageView mIteamArrow3;
    @BindView(R.id.text_immediate_create)
    TextView mQuitBtnTextView;

    /**
     * Set by the first member of type 2 in showTeamInfo. It lives on the activity, so once set it
     * stays set for later calls too.
     */
    private boolean isInitTwoImage;
    // Members currently shown in avatar slots two and three.
    private TeamMemberEntity mTwoMember;
    private TeamMemberEntity mThreeMember;

    /**
     * Team id read from the launching extras under "id", or empty when absent; it is handed to the
     * presenter and used again when quitting.
     */
    private String mId;
    // Team Data
    private TeamDetailEntity2 mData;
    /**
     * Assigned only in createPresenter; the activity calls it directly for loading and edits.
     */
    private TeamManagerPresenterImpl mPersenter;
    // PictureSelector
    private PictureSelectorPopup mPictureSelectPopup;
    /**
     * Text last sent for a nickname or slogan change, shown by modifyResult when that change comes
     * back; only the latest pending value is kept.
     */
    private String mRemCurContent;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_team_manage;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setTitle(ResourceUtil.getString(R.string.team_manager_title));
        // mPersenter is assigned only in createPresenter, so that must have run before this line,
        // with mId already read.
        mPersenter.loadTeamInfo();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void showTeamInfo(final TeamDetailEntity2 data) {
        mData = data;
        // The arrows mark a row as editable. They are hidden for any type other than "1", which
        // matches onViewClicked opening editors only for that type.
        if (!"1".equals(data.type)) {
            mIteamArrow0.setVisibility(View.INVISIBLE);
            mIteamArrow1.setVisibility(View.INVISIBLE);
            mIteamArrow2.setVisibility(View.INVISIBLE);
            mIteamArrow3.setVisibility(View.INVISIBLE);
        }

        mPersenter.setTeamTips(data.type);

        if (!StringUtils.isEmpty(data.icon)) {
            FrescoHelper.loadImage(mHeadIcon, data.icon);
        }
        mNickTextView.setText(data.title);
        mCodeTextView.setText(data.id);
        mSloganTextView.setText(data.slogan);
        // The member count is shown against a fixed limit of three; for example, two members give
        // "(2/3)".
        mRoleNumTextView.setText("(" + String.valueOf(data.members.size()) + "/" + 3 + ")");

        // Slots two and three start hidden and appear only if the loop below puts a member in
        // them; slot one is never hidden here.
        mManagerTwoImage.setVisibility(View.INVISIBLE);
        mManagerThreeImage.setVisibility(View.INVISIBLE);

        // Type 1 fills slot one and the first type 2 fills slot two. Every other member, including
        // a second type 2, fills slot three, so the last of several wins. For types [1, 2, 2] each
        // slot gets one member; for [1, 2] slot three stays hidden.
        for (TeamMemberEntity item : data.members) {
            if ("1".equals(String.valueOf(item.type))) {
                FrescoHelper.loadImage(mManagerOneImage,AppUtils.buildImageUrl(item.uid));
            } else if ("2".equals(String.valueOf(item.type)) && !isInitTwoImage) {
                isInitTwoImage = true;
                mTwoMember = item;
                mManagerTwoImage.setVisibility(View.VISIBLE);
                FrescoHelper.loadImage(mManagerTwoImage,AppUtils.buildImageUrl(item.uid));
            } else {
                mThreeMember = item;
                mManagerThreeImage.setVisibility(View.VISIBLE);
                FrescoHelper.loadImage(mManagerThreeImage,AppUtils.buildImageUrl(item.uid));
            }
        }

        // Adds each tag name as a chip in list order.
        int labelListSize = data.tags.size();
        for (int i = 0; i < labelListSize; i++) {
            mLabelFlowLayout.addText(data.tags.get(i).name);
        }

        // 发起人为队长, 可以设置可以解散战队
        if ("1".equals(data.type)) {
            mQuitBtnTextView.setText(ResourceUtil.getString(R.string.team_glory_dissolve_confirm));
        }

        // The handler reads the data captured by this call, not mData. Any type other than "1"
        // goes straight to the quit prompt; type "1" first sees the dissolve warning.
        RxViewUtil.throttleClicks(mQuitBtnTextView, new Action1() {
            @Override
            public void call(Object o) {
                if (!"1".equals(data.type)) {
                    quitTeamDialog(data.title);
                    AnalyticsManager.getInstance().trackTeamManagerAbout(TeamManagerActivity.this,
                            "退出荣耀战队");
                } else {
                    dissolveTeamDialog(data.title);
                    AnalyticsManager.getInstance().trackTeamManagerAbout(TeamManagerActivity.this,
                            "解散荣耀战队");
                }
            }
        });

        // Long-pressing the code row copies the team id. An empty id returns true, consuming the
        // press without copying; after a copy attempt it returns false.
        mCodeItemRL.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                String richText = data.id;
                if (TextUtils.isEmpty(richText)) {
                    return true;
                } else {
                    try {
                        clip.setText(richText);
                        ToastUtils.show(TeamManagerActivity.this, "复制成功");
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    return false;
                }

            }
        });
    }

    /**
     * Dissolving takes two confirmations. Button 1 here opens quitTeamDialog, whose own confirm
     * sends the request; any button dismisses this first dialog.
     */
    private void dissolveTeamDialog(final String teamName) {
        String title = "如果解散战队将会清空战队成员和活跃值, 并且不能够恢复战队。且花费的助币不予退还。";
        DialogFactory.showTripleConfirm(this.getSupportFragmentManager(), title,
                ResourceUtil.getString(R.string.team_dissolve_sure), ResourceUtil.getString(R.string.team_dissolve_wait),
                new ConfirmDialogFragment.OnDialogClickListener() {
                    @Override
                    public void onDialogButtonClick(DialogInterface dialog, int whichButton) {
                        if (whichButton == 1) {
                            quitTeamDialog(teamName);
                        }
                        dialog.dismiss();
                    }
                });
    }

    private void quitTeamDialog(String teamName) {
        // The verb in the prompt follows mData.type, so for type "1" this second dialog asks about
        // dissolving.
        String type = "1".equals(mData.type) ? "解散" : "退出";
        String msg = "你确定要" + type + "荣耀战队\"" + teamName + "\"吗?";

        DialogFactory.showTripleConfirm(this.getSupportFragmentManager(), msg,
                ResourceUtil.getString(R.string.sure), ResourceUtil.getString(R.string.cancel),
                new ConfirmDialogFragment.OnDialogClickListener() {
                    @Override
                    public void onDialogButtonClick(DialogInterface dialog, int whichButton) {
                        if (whichButton == 1) {
                            // Quitting and dissolving both send quitTeam2 with the id from the
                            // extras. Only button 1 sends it, while any button closes the dialog.
                            presenter.quitTeam2(mId);
                        }
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void quitTeamResult() {
        // The message follows mData.type: a dissolve notice for "1", otherwise a quit notice
        // formatted with the team title.
        String msg = "";
        if ("1".equals(mData.type)) {
            msg = ResourceUtil.getString(R.string.team_dissolve_success);
        } else {
            msg = ResourceUtil.getFormattedString(R.string.team_quit_success, mData.title);
        }

        // The dialog cannot be cancelled, so its button is the only way out. Local team state is
        // cleared before TeamChattingFinishEvent is posted, then the screen closes.
        DialogFactory.showConfirmWithOption(this.getSupportFragmentManager(), msg,
                ResourceUtil.getString(R.string.sure), false, new ConfirmDialogFragment.OnDialogClickListener() {
                    @Override
                    public void onDialogButtonClick(DialogInterface dialog, int whichButton) {
                        UserManager.getInstance().clearCorps();
                        RxEventBus.getInstance().post(new TeamChattingFinishEvent());
                        finishSelfByToolbarBack();
                    }
                }).setCancelable(false);
    }

    @Override
    public void modifyResult(String type, String content) {
        // type is the code sent with modifyTeamInfo2. For "1", content is a local file path for
        // the new avatar. For "2" and "3", the text views are filled from mRemCurContent, not from
        // content.
        if ("1".equals(type)) {
            File file = new File(content);
            // A missing file leaves the old avatar and posts no NameHolder; when the file is
            // present, its path is what gets posted.
            if (file.exists()) {
                Uri uri = Uri.fromFile(file);
                FrescoHelper.loadImage(mHeadIcon, uri);
                RxEventBus.getInstance().post(new NameHolder(content));
            }
        } else if ("3".equals(type)) {
            mSloganTextView.setText(mRemCurContent);
        } else if ("2".equals(type)) {
            mNickTextView.setText(mRemCurContent);
        }
    }

    @Override
    protected TeamManagerContract.TeamManagerPresenter createPresenter() {
        // The presenter is built once and then reused. mId is fixed into it at construction, so
        // the extras must already have been read.
        if (mPersenter == null) {
            mPersenter = new TeamManagerPresenterImpl(mId);
        }
        return mPersenter;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing id becomes an empty string rather than null.
        mId = extras.getString("id", "");
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    /**
     * Each subscription ends on this activity's DESTROY event. NicknameHolder sends code "3",
     * which modifyResult shows in the slogan view; PhoneHolder sends code "2", which it shows in
     * the nick view.
     */
    @Override
    protected void onRxEventSubscriber() {
        RxEventBus.getInstance().observe(NicknameHolder.class)
                .compose(RxTransformers.<NicknameHolder>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onNicknameEvent((NicknameHolder) event);
                    }

                    public void onNicknameEvent(NicknameHolder event) {
                        if (event != null) {
                            // Stored before the request so that modifyResult has the text to show.
                            mRemCurContent = event.nickname;
                            mPersenter.modifyTeamInfo2("3", event.nickname, "");
                        }
                    }
                });

        RxEventBus.getInstance().observe(PhoneHolder.class)
                .compose(RxTransformers.<PhoneHolder>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onPhoneEvent((PhoneHolder) event);
                    }

                    public void onPhoneEvent(PhoneHolder event) {
                        if (event != null) {
                            mRemCurContent = event.phone;
                            mPersenter.modifyTeamInfo2("2", event.phone, "");
                        }
                    }
                });

        RxEventBus.getInstance().observe(TagList.class)
                .compose(RxTransformers.<TagList>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onTagEvent((TagList) event);
                    }

                    public void onTagEvent(TagList event) {
                        if (event != null) {
                            // The chips are replaced at once, before any reply to the update.
                            mLabelFlowLayout.clear();
                            // label marks the first id, so commas fall only between ids: tags with
                            // ids 3, 7 and 9 give "3,7,9".
                            boolean label = true;
                            StringBuilder sb = new StringBuilder();
                            for (BaseTagEntity item : event.tags) {
                                if (label) {
                                    label = false;
                                } else {
                                    sb.append(",");
                                }
                                sb.append(item.id);
                                mLabelFlowLayout.addText(item.name);
                            }
                            // An empty tag list sends no request, although the chips have already
                            // been cleared.
                            if (!StringUtils.isEmpty(sb.toString())) {
                                mPersenter.modifyTeamInfo2("4", sb.toString(), "");
                            }
                        }
                    }
                });
    }

    @OnClick({2131756278, 2131756335, 2131756336, 2131756337, 2131756332, 2131756277, 2131756286, 2131756284,
            2131756281, 2131756338})
    public void onViewClicked(View view) {
        // Clicks before showTeamInfo are ignored, since every case reads mData.
        if (mData == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.rlayout_teaminfo_avatar:
                // The avatar, nick, slogan and tag rows react only for type "1"; for other types a
                // tap does nothing.
                if ("1".equals(mData.type)) {
                    // The popup is built once, anchored to the avatar row, and reused; the 1024
                    // branch of onActivityResult needs it to exist.
                    if (mPictureSelectPopup == null) {
                        mPictureSelectPopup = new PictureSelectorPopup(mHeadItemRL);
                    }
                    mPictureSelectPopup.showAtLocation(Gravity.BOTTOM, 0, 0);
                    AnalyticsManager.getInstance().trackTeamManagerAbout(this, "修改头像");
                }
                break;
            case R.id.rlayout_teaminfo_nick:
                if ("1".equals(mData.type)) {
                    AppRouter.openTeamNickEdit(this, mData.title);
                    AnalyticsManager.getInstance().trackTeamManagerAbout(this, "修改昵称");
                }
                break;
            case R.id.rlayout_teaminfo_slogan:
                if ("1".equals(mData.type)) {
                    AppRouter.openTeamSloganEdit(this, mData.slogan);
                    AnalyticsManager.getInstance().trackTeamManagerAbout(this, "修改口号");
                }
                break;
            case R.id.rlayout_teaminfo_label:
                if ("1".equals(mData.type)) {
                    AppRouter.openTeamTagList(this, mData.tags);
                    AnalyticsManager.getInstance().trackTeamManagerAbout(this, "修改标签");
                }
                break;
            case R.id.manage_role_rl:
                // The member list, the member avatars and the invite are open to every type.
                AppRouter.openTeamMemberList(this, mData.id, mData.title);
                AnalyticsManager.getInstance().trackTeamManagerAbout(this, "成员列表");
                break;
            case R.id.manage_manager_one_image:
                // Slot one's member is chosen by list position; slots two and three open the
                // member shown in them.
                AppRouter.openPersonalHomePage(this, mData.members.get(0).uid);
                AnalyticsManager.getInstance().trackTeamManagerAbout(this, "队长");
                break;
            case R.id.manage_manager_two_image:
                // mTwoMember is set only when showTeamInfo filled slot two, and the slot is
                // invisible otherwise, so it cannot be tapped then.
                AppRouter.openPersonalHomePage(this, mTwoMember.uid);
                AnalyticsManager.getInstance().trackTeamManagerAbout(this, "副队长1");
                break;
            case R.id.manage_manager_three_image:
                AppRouter.openPersonalHomePage(this, mThreeMember.uid);
                AnalyticsManager.getInstance().trackTeamManagerAbout(this, "副队长2");
                break;
            case R.id.manage_dynamic_invite_tv:
                // The invite text is formatted from the team title and id.
                AppRouter.openDynamicEdit(this, getResources().getString(R.string.team_dynamic_doc, mData.title, mData.id));
                AnalyticsManager.getInstance().trackTeamManagerAbout(this, "动态邀请");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are dropped for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 2048: {
                // Only the first picked item is used. Its path goes as the third argument, with
                // code "1" and empty content.
                ArrayList<BaseMedia> medias = Boxing.getResult(data);
                if (medias.size() > 0) {
                    presenter.modifyTeamInfo2("1", "", medias.get(0).getPath());
                }
                break;
            }
            case 1024:
                // This photo goes on to cropping and is not uploaded here. A screen recreated while
                // the camera was open has no popup, and so no photo to crop.
                if (mPictureSelectPopup != null) {
                    mPictureSelectPopup.cropPhoto(this);
                }
                break;
            case 3072:
                // This route takes the path from the returned Uri; a result without data sends
                // nothing.
                if (data != null && data.getData() != null) {
                    presenter.modifyTeamInfo2("1", "",
                            data.getData().getPath());
                }
                break;
            default:
                break;
        }
    }
}
