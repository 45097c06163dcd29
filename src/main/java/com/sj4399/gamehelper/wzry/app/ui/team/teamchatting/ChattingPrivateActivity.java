/*
 * Runs a private chat screen with one user, whose id and nickname arrive as extras. The chat
 * itself is a fragment obtained from IMManager, while this activity owns the toolbar. The title
 * shows the shortened nickname and opens a popup with the user's area information once
 * ChattingPrivatePresenter has fetched it. A toolbar button adds the user to or removes them from
 * the IM blacklist: isInBalck tracks the state, isOver blocks new requests while one is pending,
 * and a handler registered with IMManager updates both when a request finishes. Chat message
 * events from RxEventBus copy their content to the clipboard.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamchatting;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.app.uicomm.SingleFragmentActivity;
import com.sj4399.gamehelper.wzry.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.app.widget.menu.areainfo.AreaInfoPopup;
import com.sj4399.gamehelper.wzry.event.ChatMessageEntity;
import com.sj4399.gamehelper.wzry.data.model.TeamAreaEntity;
import com.sj4399.gamehelper.wzry.imsdk.IMManager;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import rx.functions.Action1;

public class ChattingPrivateActivity extends SingleFragmentActivity {

    @BindView(R.id.chatting_private_back_btn)
    ImageView mBackBtn;
    @BindView(R.id.chatting_private_black_btn)
    TextView mBlackBtn;
    @BindView(R.id.chatting_private_toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.chatting_private_toolbar)
    Toolbar mToolbar;

    /**
     * Read from the "id" extra and used for the chat fragment, the area lookup and every blacklist
     * call.
     */
    private String mUserId;
    /**
     * Read from the "nick" extra; onCreate cuts it to 8 characters plus an ellipsis.
     */
    private String mNick;
    private String actionTip;
    /**
     * Whether the user is currently blacklisted. It is set from IMManager in initBlackList and
     * updated by the handler callbacks, which restore the previous value on failure.
     */
    private boolean isInBalck;
    private Fragment mFragment;
    /**
     * Set when an add or remove request is sent and cleared by every handler callback, so clicks
     * on the blacklist button do nothing while a request is pending.
     */
    private boolean isOver;
    private Drawable mRightDrawble;
    private ChattingPrivatePresenter mPresenter;
    private AreaInfoPopup mPersonInfoMenu;
    /**
     * Compared with mUserId in onCreate, and the blacklist button is hidden when they match.
     */
    private final String SYSTEM_UID = "2536105768";
    /**
     * Together with isLoadSuccess, records the area fetch result for the title click. An error
     * makes the click refetch, a success makes it open the popup, and with neither set (still
     * loading) the click does nothing.
     */
    private boolean isLoadError = false;
    private boolean isLoadSuccess = false;

    @Override
    protected Fragment getContentFragment() {
        // Cached so repeated calls return the same fragment, which startActivityForResult depends
        // on.
        if (mFragment == null) {
            mFragment = IMManager.getInstance().getChattingFragment(mUserId);
        }
        return this.mFragment;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Intents with an empty action start from the activity as usual. An action containing
        // "IMAGE_CAPTURE" starts from the chat fragment instead, so the camera result is delivered
        // to that fragment's onActivityResult.
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            super.startActivityForResult(intent, requestCode);
        } else {
            if (action.contains("IMAGE_CAPTURE")) {
                mFragment.startActivityForResult(intent, requestCode);
            } else {
                super.startActivityForResult(intent, requestCode);
            }
        }
    }

    @Override
    protected void initToolbar() {

    }

    /**
     * isClose true picks the drawable shown while the info popup is closed, and false picks the
     * one shown while it is open. The drawable is placed to the right of the title text.
     */
    private void setTitleDrawble(boolean isClose) {
        if (isClose) {
            mRightDrawble = getResources().getDrawable(R.drawable.icon_chuzhuang_spread1);
        } else {
            mRightDrawble = getResources().getDrawable(R.drawable.icon_chuzhuang_spread2);
        }
        mToolbarTitle.setCompoundDrawablesWithIntrinsicBounds(null,
                null, //左上右下
                mRightDrawble,
                null);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nicknames over 8 characters are cut, so a 10-character name such as "ABCDEFGHIJ" becomes
        // "ABCDEFGH...".
        if (mNick.length() > 8) {
            mNick = mNick.substring(0, 8) + "...";
        }
        mToolbarTitle.setText(mNick);
        setTitleDrawble(true);
        initBlackList();

        //右上角认证信息
        if (mPersonInfoMenu == null) {
            // The popup is anchored to the toolbar, and dismissing it restores the closed-state
            // drawable on the title.
            mPersonInfoMenu = new AreaInfoPopup(mToolbar);
            mPersonInfoMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setTitleDrawble(true);
                }
            });
        }
        if (mPresenter == null) {
            mPresenter = new ChattingPrivatePresenter(mUserId);
        }
        mPresenter.fetchUserArea();

        mPresenter.setCallback(new ChattingPrivatePresenter.loadResult() {
            @Override
            public void success(TeamAreaEntity areaEntity) {
                mPersonInfoMenu.setAreaInfo(ChattingPrivateActivity.this, areaEntity);
                isLoadError = false;
                isLoadSuccess = true;
            }

            @Override
            public void fail() {
                isLoadError = true;
            }
        });

        RxViewUtil.throttleClicks(mToolbarTitle, new Action1() {
            @Override
            public void call(Object o) {
                // The failure flag is cleared before refetching, so taps during the retry do
                // nothing until fail sets the flag again or success opens the popup path.
                if (isLoadError) {
                    isLoadError = false;
                    mPresenter.fetchUserArea();
                    ToastUtils.show(WzryApplication.getContext(), "正在获取认证信息...");
                } else if (isLoadSuccess) {
                    setTitleDrawble(false);
                    mPersonInfoMenu.show();

                }
            }
        });

        if (SYSTEM_UID.equals(mUserId)) {
            //黑名单不能拉黑系统号
            mBlackBtn.setVisibility(View.GONE);
        }

        RxViewUtil.throttleClicks(mBackBtn, new Action1() {
            @Override
            public void call(Object o) {
                finishSelfByToolbarBack();
            }
        });
    }


    private void initBlackList() {
        // Reads the current blacklist state from IMManager when the screen opens.
        isInBalck = IMManager.getInstance().isBlackContact(mUserId);
        if (isInBalck) {
            // A blacklisted contact gets this dialog at once. Button 1 sends the removal and sets
            // isOver; any other button clears the IMManager handler and closes the screen.
            DialogFactory.showTripleConfirm(getSupportFragmentManager(), ResourceUtil.getString(R.string.dialog_remove_to_blacklist),
                    ResourceUtil.getString(R.string.chat_remove_blackcontact),
                    ResourceUtil.getString(R.string.dialog_continue_close),
                    new ConfirmDialogFragment.OnDialogClickListener() {
                        @Override
                        public void onDialogButtonClick(DialogInterface dialog, int which) {
                            if (which == 1) {
                                isOver = true;
                                IMManager.getInstance().removeBlackContact(mUserId);
                            } else {
                                // The handler is cleared before finishing so IMManager no longer
                                // calls back into this closing activity.
                                IMManager.getInstance().setBlackContactHandler(null);
                                finishSelfByToolbarBack();
                            }
                            dialog.dismiss();
                        }
                    });
        }
        if (isInBalck) {
            actionTip = ResourceUtil.getString(R.string.chat_remove_blackcontact);
        } else {
            actionTip = ResourceUtil.getString(R.string.chat_add_blackcontact);
        }
        mBlackBtn.setText(actionTip);
        RxViewUtil.throttleClicks(mBlackBtn, new Action1() {
            @Override
            public void call(Object o) {
                // Removal is sent at once without confirmation, while adding asks first. Neither
                // branch runs while isOver is set.
                if (isInBalck && !isOver) {
                    //移除
                    isOver = true;
                    IMManager.getInstance().removeBlackContact(mUserId);
                } else if (!isOver) {
                    //添加
                    DialogFactory.showConfirm(getSupportFragmentManager(),
                            ResourceUtil.getString(R.string.dialog_add_to_blacklist),
                            ResourceUtil.getString(R.string.sure),
                            new ConfirmDialogFragment.OnDialogClickListener() {
                                @Override
                                public void onDialogButtonClick(DialogInterface dialog, int which) {
                                    // Only button 1 confirms; dismissing the dialog any other way
                                    // sends nothing and leaves isOver false.
                                    if (which == 1) {
                                        isOver = true;
                                        IMManager.getInstance().addBlackContact(mUserId);
                                    }
                                    dialog.dismiss();
                                }
                            });
                }
            }
        });

        // Registered on IMManager and replaced with null in onDestroy. Success callbacks update
        // the state, the button text and show a toast, while failure callbacks only reset isOver
        // and restore the previous state without touching the text.
        IMManager.getInstance().setBlackContactHandler(new IMManager.BlackContactHandler() {
            @Override
            public void addToBlackSuccess() {
                isOver = false;
                isInBalck = true;
                mBlackBtn.setText(ResourceUtil.getString(R.string.chat_remove_blackcontact));
                ToastUtils.show(ChattingPrivateActivity.this, ResourceUtil.getString(R.string.chat_add_blackcontact_success));
            }

            @Override
            public void addToBlackFail() {
                isOver = false;
                isInBalck = false;
            }

            @Override
            public void removeToBlackSuccess() {
                isOver = false;
                isInBalck = false;
                mBlackBtn.setText(ResourceUtil.getString(R.string.chat_add_blackcontact));
                ToastUtils.show(ChattingPrivateActivity.this,
                        ResourceUtil.getString(R.string.chat_remove_blackcontact_success));
            }

            @Override
            public void removeToBlackFail() {
                isOver = false;
                isInBalck = true;
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Reads the keys "id" and "nick"; a missing key leaves the field null.
        mUserId = extras.getString("id");
        mNick = extras.getString("nick");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IMManager.getInstance().setBlackContactHandler(null);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_chatting_private;
    }


    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        // Each ChatMessageEntity posted on the bus copies its content to the clipboard until
        // DESTROY ends the subscription; a null event is skipped.
        RxEventBus.getInstance().observe(ChatMessageEntity.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        ChatMessageEntity chatMessage = (ChatMessageEntity) event;
                        handleEvent(chatMessage);
                    }

                    public void handleEvent(ChatMessageEntity chatMessage) {
                        if (chatMessage != null) {
                            StringUtils.copyToClipboard(ChattingPrivateActivity.this, chatMessage.content);
                        }
                    }
                });
    }

    @Override
    protected boolean isNeedImmersionStyle() {
        return false;
    }

    @Override
    protected void doImmersionStyle() {
        // Sets the status bar colour and dark text, lets the layout adjust for the keyboard, and
        // fits the system windows.
        ImmersionBar.with(this).statusBarColor(R.color.default_immersion_color).statusBarDarkFont(true, 0.5f).keyboardEnable(true).fitsSystemWindows(true).init();
    }
}
