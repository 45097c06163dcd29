/*
 * Shows one dynamic with its comment list, a praise and comment bar, and a comment input that has
 * emoji and picture panels. onCreate wires the views, binds the emotion keyboard, adds the emoji
 * panel and asks the presenter to load; the presenter reports back through the show* methods,
 * which fill the adapter, the bottom bar and the error view. Follow, praise and delete actions
 * arrive as RxEventBus events, go to the presenter, and its result events trigger a refresh, a
 * toast or finish(). mCommentId and mImageSelectedList are shared by the input handlers and
 * sendMessage; they decide whether a comment is a reply and which images go with it.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a4399.library_emoji.emotionkeyboardview.EmotionKeyboard;
import com.a4399.library_emoji.fragment.EmotionBoardFragment;
import com.a4399.library_emoji.helper.InputManagerHelper;
import com.a4399.library_emoji.utils.GlobalOnItemClickManagerUtils;
import com.a4399.library_emoji.utils.Util;
import com.a4399.library_emoji.widget.EmojiEditText;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.FooterRecyclerAdapter;
import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.ActivityBoundObserver;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecylcerActivity;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.FollowManager;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.PraiseManager;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.detail.adapter.DynamicCommentListAdapter;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.wzry.event.CodeTitle;
import com.sj4399.gamehelper.wzry.event.FollowActionEvent;
import com.sj4399.gamehelper.wzry.event.IndexedValues;
import com.sj4399.gamehelper.wzry.event.MediaSelection;
import com.sj4399.gamehelper.wzry.event.NamedCounters;
import com.sj4399.gamehelper.wzry.event.SpanBounds;
import com.sj4399.gamehelper.wzry.event.StubMarkerTwenty;
import com.sj4399.gamehelper.wzry.event.TextCounts;
import com.sj4399.gamehelper.wzry.event.ValueHolders;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicCommentEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicContentEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicHeaderEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicPraiseEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.utils.PhotoPicker;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 动态详情
 */
public class DynamicDetailActivity extends RefreshRecylcerActivity<DynamicDetailPresenter>
        implements FooterRecyclerAdapter.OnLoadMoreListener, DynamicDetailContract.IView {

    /**
     * Log tag for the debug lines written by the comment field's TextWatcher.
     */
    private static final String TAG = DynamicDetailActivity.class.getSimpleName();

    /**
     * Passed to the framework as the loading target, and also bound as the content view of the
     * emotion keyboard in bindKeyBoard.
     */
    @BindView(R.id.llayout_container)
    LinearLayout mContainerLlayout;
    /**
     * Bar holding the praise and comment buttons; showInput hides it and hideInput shows it again,
     * so it and the input layout swap places.
     */
    @BindView(R.id.wzry_dynamic_detail_bottom_layout)
    View mBottomLayout;
    @BindView(R.id.llayout_dynamic_btn_praise)
    LinearLayout mPraiseBtnLLayout;
    @BindView(R.id.image_dynamic_btn_praise)
    ImageView mPraiseBtnImage;
    @BindView(R.id.text_dynamic_btn_praise)
    TextView mPraiseBtnText;
    @BindView(R.id.llayout_dynamic_btn_comment)
    LinearLayout mCommentBtnLLayout;
    @BindView(R.id.text_dynamic_btn_comment)
    TextView mCommentBtnText;
    /**
     * Badge with the number of selected images, kept in step with mImageSelectedList by
     * updateImageReminds.
     */
    @BindView(R.id.text_remind_picture_tip)
    TextView mRemindPicTip;

    /**
     * Comment input row; it is visible only between showInput and the next hideInput.
     */
    @BindView(R.id.rlayout_dynamic_comment_input)
    RelativeLayout mCommentInputRLayout;
    @BindView(R.id.edit_comment_input)
    EmojiEditText mDynamicCommentEdit;
    @BindView(R.id.image_dynamic_picture)
    ImageView mPictureBtn;
    @BindView(R.id.image_dynamic_emotion)
    ImageView mEmotionBtn;
    @BindView(R.id.text_dynamic_comment_send)
    TextView mSendBtnText;
    /**
     * Shown by showDynamicNotFound when the dynamic can't be loaded.
     */
    @BindView(R.id.layout_error)
    View mErrorLayout;

    /**
     * Frame that holds the emoji and picture panels; doReplaceFragment adds the panels into it,
     * and isShown() on it decides whether the keyboard helper must first open it.
     */
    @BindView(R.id.flayout_emotion)
    FrameLayout mEmotionBoard;

    /**
     * Created on first use by getContentAdapter; initView calls setOnItemClickListener on it
     * without a null check, so getContentAdapter must have run before onCreate reaches initView.
     */
    private DynamicCommentListAdapter mCommentListAdapter;

    /**
     * Built in bindKeyBoard; onClick, onBackPressed and showCommentSuccess call it, so
     * bindKeyBoard must run before any of them.
     */
    private EmotionKeyboard mEmotionKeyBoard;
    /**
     * Index 0 holds the emoji panel and index 1 the picture panel, filled by getFragments;
     * doReplaceFragment looks panels up by these indexes.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Panel currently shown in the emotion frame, hidden by doReplaceFragment before another panel
     * is shown.
     */
    private Fragment mCurrentFragment;

    /**
     * Set by showDynamicBottom; the praise handler reads its praise flag to refuse a second
     * praise, and skips that check while it is still null.
     */
    private DynamicContentEntity mContentEntity;         // 动态实体

    /**
     * Empty until getBundleExtras runs, and "-1" when the extras carry no "id"; createPresenter
     * passes it on, so it must be set before the presenter is created.
     */
    private String dynamicId = "";      //动态Id
    /**
     * Read from the "is_comment" extra; showSoftInput opens the input only when it is true.
     */
    private boolean isComment;         //是否是去评论
    /**
     * Starts at -1 so that the first doReplaceFragment(0) passes its index check.
     */
    private int mCurrentIndex = -1;

    /**
     * "0" sends a comment on the dynamic itself; any other value is the id of the comment being
     * replied to. onCommentItemClick sets it, onDynamicCommentClick resets it, and sendMessage
     * passes it to the presenter.
     */
    private String mCommentId = "0";
    /**
     * Nick from the extras, used by showSoftInput to build the reply hint when the activity opens
     * on a reply.
     */
    private String mReplyNick = "";
    /**
     * Images attached to the next comment; onActivityResult replaces its contents, SpanBounds
     * events remove entries, and a successful comment clears it. The same list object is posted in
     * MediaSelection events.
     */
    private ArrayList<BaseMedia> mImageSelectedList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initView and bindKeyBoard use the bound views and the adapter, so they run after
        // super.onCreate. Then the emoji panel is added before any button can switch panels, and
        // presenter.refresh() starts the first load.
        super.onCreate(savedInstanceState);
        initView();
        bindKeyBoard();
        getFragments();
        doReplaceFragment(0);
        InputManagerHelper.attachToActivity(this).bind((ViewGroup) findViewById(R.id.llayout_root));
        presenter.refresh();

        //设置一些过滤的条件
        Util.setFilters(mDynamicCommentEdit);
    }

    /**
     * Attaches the scroll, touch, item-click, text-change and send listeners; it runs once, from
     * onCreate.
     */
    private void initView() {
        if (mRecyclerView != null) {
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // dy is the pixel shift of one scroll step, so a shift above 15 in either
                    // direction closes the input: dy = -20 closes it, dy = 10 leaves it open.
                    if (Math.abs(dy) > 15) {
                        hideInput();
                    }
                }
            });
            if (mRecyclerView != null) {
                // Any touch on the list closes the input; returning false leaves the touch
                // unconsumed, so the list still scrolls and clicks still reach items.
                mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        hideInput();
                        return false;
                    }
                });
            }
        }

        mCommentListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int i) {
                // Every adapter item is treated as a DisplayItem; the type check below picks the
                // action.
                DisplayItem displayItem = (DisplayItem) o;
                handleItemClick(view, displayItem, i);
            }

            public void handleItemClick(View view, DisplayItem displayItem, int index) {
                // A tap on another user's comment opens a reply to it, and a tap on one of your
                // own comments does nothing. A tap on the praise row is tracked and then opens the
                // praise list for that entity's id. Any other item type is ignored.
                if (displayItem instanceof DynamicCommentEntity) {
                    DynamicCommentEntity entity = (DynamicCommentEntity) displayItem;
                    if (!UserManager.getInstance().isCurrentUser(entity.uid)) {
                        onCommentItemClick(entity);
                    }
                } else if (displayItem instanceof DynamicPraiseEntity) {
                    AnalyticsManager.getInstance().trackDynamicPraiseListClick(DynamicDetailActivity.this, ResourceUtil.getString(R.string.dynamic_detail));
                    DynamicPraiseEntity entity = (DynamicPraiseEntity) displayItem;
                    AppRouter.openPraiseList(DynamicDetailActivity.this, entity.id);
                }
            }
        });

        mDynamicCommentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger.debug(TAG, "beforeTextChanged--" + count);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.debug(TAG, "onTextChanged--" + s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled for any non-empty text, including only spaces; sendMessage
                // rejects blank text after trimming.
                if (StringUtils.isEmpty(s.toString())) {
                    mSendBtnText.setEnabled(false);
                } else {
                    mSendBtnText.setEnabled(true);
                }
                Logger.debug(TAG, "afterTextChanged--" + s);
            }
        });

        mSendBtnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
    }

    /**
     * Checks run in order: network, login, post ban, blank text. Only then are the image paths
     * collected and the trimmed text sent, with mCommentId choosing between a new comment and a
     * reply.
     */
    private void sendMessage() {
        // check network
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.show(this, R.string.dynamic_edit_network_useless);
            return;
        }

        // 不能评论底线处理
        if (!UserManager.getInstance().loginIfNeeded(this)) {
            // Reached only when loginIfNeeded returns false; when it returns true, nothing is
            // sent.
            if (UserManager.getInstance().isPostBanned()) {
                DialogFactory.createBanPostDialogFromEntity(this, UserManager.getInstance().getUserBanPost()).show();
                return;
            }
            // The second test catches text such as "   ", which passes TextUtils.isEmpty but trims
            // to length 0.
            if (TextUtils.isEmpty(mDynamicCommentEdit.getText().toString()) || mDynamicCommentEdit.getText().toString().trim().length() == 0) {
                ToastUtils.show(this, ResourceUtil.getString(R.string.dynamic_edit_toast_null_message));
                return;
            }
            if (null != presenter) {
                List<String> list = new ArrayList<String>();
                // Size is read once, before the loop, and the list isn't changed inside it, so the
                // count stays valid.
                int count = mImageSelectedList.size();
                for (int i = 0; i < count; i++) {
                    // Entries whose getSize() is 0 are skipped, so fewer paths than selected images can
                    // reach the presenter; every other entry contributes its getPath() value, in
                    // selection order.
                    if (mImageSelectedList.get(i).getSize() != 0) {
                        list.add(mImageSelectedList.get(i).getPath());
                    }
                }
                // Sent text is trimmed, so "  hi " goes out as "hi".
                String content = StringUtils.trim(mDynamicCommentEdit.getText().toString());
                // The last two arguments are fixed at "0" and "" for every comment sent from this
                // screen.
                presenter.sendComment(dynamicId, mCommentId, content, list, "0", "");
            }
        }

    }

    /**
     * Binds the emotion keyboard to the emoji frame, the content container and the comment field,
     * and points the global emoji-click handler at the same field, so emoji picked in the panel go
     * into this input.
     */
    private void bindKeyBoard() {
        mEmotionKeyBoard = EmotionKeyboard.with(this)
                .setEmotionView(findViewById(R.id.flayout_emotion))//绑定表情面板
                .bindToContent(findViewById(R.id.llayout_container))//绑定内容view
                .bindToEditText(mDynamicCommentEdit)//判断绑定那种EditView
                .build();
        GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance();
        globalOnItemClickManager.attachToEditText(mDynamicCommentEdit);
    }

    private void onCommentItemClick(DynamicCommentEntity entity) {
        // The reply input opens only when loginIfNeeded returns false; otherwise mCommentId and
        // the hint stay as they were.
        if (!UserManager.getInstance().loginIfNeeded(this)) {
            mCommentId = entity.id;
            setInputHint(entity.nick);
            showInput();
        }
    }

    private void setInputHint(String nick) {
        // The nick is put into the reply-hint string resource through String.format.
        String hint = String.format(getResources().getString(R.string.dynamic_comment_reply_hint), nick);
        mDynamicCommentEdit.setHint(hint);
    }

    /**
     * Appends the emoji panel at index 0 and the picture panel at index 1; onCreate calls it once,
     * and a second call would append two more panels after those.
     */
    public List<Fragment> getFragments() {
        fragments.add(new EmotionBoardFragment());
        fragments.add(new PictureBoardFragment());
        return fragments;
    }

    // 切换表情面板与图片面板
    private void doReplaceFragment(int index) {
        if (index != mCurrentIndex) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();//开启一个事务
            String indexFragment = "fragment" + index;

            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment);//隐藏前一个显示的Fragment
            }
            mCurrentFragment = fragmentManager.findFragmentByTag(indexFragment);
            //如果之前没有添加过
            if (mCurrentFragment == null) {
                mCurrentFragment = fragments.get(index);
                transaction.add(R.id.flayout_emotion, mCurrentFragment, indexFragment);//添加Fragment
            } else {
                transaction.show(mCurrentFragment);//显示Fragment
            }
            transaction.commit();
            // Recorded after the commit so later calls with the same index return early.
            mCurrentIndex = index;
        }
    }

    @OnClick({R.id.image_dynamic_emotion, R.id.image_dynamic_picture})
    public void onClick(View view) {
        // Emoji button: if the emoji panel is already current it only toggles the frame; otherwise
        // it switches to emoji and opens the frame if hidden. Picture button: opens the frame if
        // hidden, switches to the picture panel, then starts the picker with the current selection
        // and a limit of 3.
        switch (view.getId()) {
            case R.id.image_dynamic_emotion:
                if (mCurrentIndex == 0) {
                    mEmotionKeyBoard.showOrHideLayout();
                } else {
                    doReplaceFragment(0);
                    if (!mEmotionBoard.isShown()) {
                        mEmotionKeyBoard.showOrHideLayout();
                    }
                }

                break;
            case R.id.image_dynamic_picture:
                if (!mEmotionBoard.isShown()) {
                    mEmotionKeyBoard.showOrHideLayout();
                }
                doReplaceFragment(1);
                PhotoPicker.pickPhotosWithLimit(this, mImageSelectedList, 3);
                break;

            default:
                break;
        }
    }

    /**
     * Swaps the bottom bar for the input row, moves focus to it and raises the soft keyboard on
     * the comment field.
     */
    private void showInput() {
        mBottomLayout.setVisibility(View.GONE);
        mCommentInputRLayout.setVisibility(View.VISIBLE);
        mCommentInputRLayout.requestFocus();
        Util.showInputMethod(this, mDynamicCommentEdit);
    }


    /**
     * Restores the bottom bar, hides the input row and the emoji frame, and drops the soft
     * keyboard. The null checks cover calls from the scroll and touch listeners.
     */
    private void hideInput() {
        if (mBottomLayout != null) {
            mBottomLayout.setVisibility(View.VISIBLE);
        }
        if (mCommentInputRLayout != null) {
            mCommentInputRLayout.setVisibility(View.GONE);
        }
        if (mEmotionBoard != null) {
            mEmotionBoard.setVisibility(View.GONE);
        }
        Util.hideInputKeyboard(this);

        //清空下部输入框已选的图片列表
        RxEventBus.getInstance().post(new MediaSelection(1, new ArrayList<BaseMedia>()));
    }

    @Override
    protected DynamicDetailPresenter createPresenter() {
        // Reads dynamicId at creation time; if the id changed later, this presenter would keep the
        // old one.
        return new DynamicDetailPresenter(this, dynamicId);
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        // Creates the adapter once and returns that same instance on every later call, which keeps
        // it shared with initView and the show* methods.
        if (mCommentListAdapter == null) {
            mCommentListAdapter = new DynamicCommentListAdapter(this);
        }
        return mCommentListAdapter;
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    /**
     * Every subscription here and in the three helpers is composed with bindUntilEvent(DESTROY),
     * so it ends once lifecycleSubject emits DESTROY.
     */
    @Override
    protected void onRxEventSubscriber() {
        // 表情框中已选图片删除监听
        RxEventBus.getInstance().observe(SpanBounds.class).compose(RxTransformers.<SpanBounds>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new RxEventSubscriber() {
            @Override
            public void onSuccessEvent(Object event) {
                onSpanBoundsEvent((SpanBounds) event);
            }

            public void onSpanBoundsEvent(SpanBounds event) {
                // Only events whose start equals 1002 are handled; their end value is passed to
                // remove on the selection list, and the badge is then recounted.
                if (event.start == 1002) {
                    mImageSelectedList.remove(event.end);
                    updateImageReminds();
                }
            }
        });
        onRxEventFollow();
        onRxEventPraise();
        onRxEventDelete();
    }

    //更新图片已选择数量
    public void updateImageReminds() {
        int size = mImageSelectedList.size();
        if (size <= 0) {
            mRemindPicTip.setVisibility(View.GONE);
        } else {
            mRemindPicTip.setVisibility(View.VISIBLE);
            mRemindPicTip.setText(String.valueOf(size));
        }
    }

    /**
     * @Event 圈子关注
     */
    private void onRxEventFollow() {
        //关注
        RxEventBus.getInstance().observe(FollowActionEvent.class).compose(RxTransformers.<FollowActionEvent>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ActivityBoundObserver<FollowActionEvent>(this) {
                    @Override
                    public void onValue(final FollowActionEvent event) {
                        // loginIfNeeded returning true means the user isn't logged in yet, so the
                        // follow action stops here.
                        if (UserManager.getInstance().loginIfNeeded(DynamicDetailActivity.this)) {
                            return;
                        }
                        // Type 1 goes to the presenter at once; any other type asks for
                        // confirmation first, and only a button other than 0 sends it on.
                        if (event.type == 1) {
                            ((DynamicDetailPresenter) presenter).setDynamicFollow(event.uid, event.type, event.position);
                        } else {
                            DialogFactory.showCommonConfirm(getSupportFragmentManager(), ResourceUtil.getString(R.string.confirm_cancel_attention),
                                    new ConfirmDialogFragment.OnDialogClickListener() {
                                        @Override
                                        public void onDialogButtonClick(DialogInterface dialog, int which) {
                                            if (which == 0) {
                                                dialog.dismiss();
                                            } else {
                                                dialog.dismiss();
                                                ((DynamicDetailPresenter) presenter).setDynamicFollow(event.uid, event.type, event.position);
                                            }
                                        }
                                    });
                        }
                    }
                });

        //圈子动态从详情进来 取消关注
        RxEventBus.getInstance().observe(CodeTitle.class).compose(RxTransformers.<CodeTitle>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new RxEventSubscriber() {
            @Override
            public void onSuccessEvent(Object event) {
                onCodeTitleEvent((CodeTitle) event);
            }

            public void onCodeTitleEvent(CodeTitle event) {
                // event.code is used as an adapter position, and the item there must be a
                // DynamicHeaderEntity for the cast to hold.
                DynamicHeaderEntity entity = (DynamicHeaderEntity) mCommentListAdapter.getItem(event.code);
                // The action is chosen from the header's current flag: not followed calls follow,
                // followed calls unfollow. The flag is then flipped and the list redrawn, so the
                // header shows the new state at once.
                if (!entity.follow) {
                    FollowManager.getInstance().follow(event.title);
                } else {
                    FollowManager.getInstance().unfollow(event.title);
                }
                UserManager.getInstance().refreshUserStoreInfo();
                entity.follow = !entity.follow;
                mCommentListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * @Event 点赞
     */
    private void onRxEventPraise() {
        RxEventBus.getInstance().observe(TextCounts.NamedTotal.class).compose(RxTransformers.<TextCounts.NamedTotal>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new RxEventSubscriber() {
            @Override
            public void onSuccessEvent(Object event) {
                onNamedTotalEvent((TextCounts.NamedTotal) event);
            }

            // A praise request for the dynamic, also posted by onPraiseClick. It is refused with a
            // toast when the loaded content is already praised, and otherwise sent and tracked
            // only when a presenter exists and the user is logged in.
            public void onNamedTotalEvent(TextCounts.NamedTotal event) {
                if (mContentEntity != null && mContentEntity.praise) {
                    ToastUtils.show(DynamicDetailActivity.this, R.string.dynamic_praise_toast_again);
                    return;
                }
                if (presenter != null && !UserManager.getInstance().loginIfNeeded(DynamicDetailActivity.this)) {
                    // 动态详情点赞
                    ((DynamicDetailPresenter) presenter).setDynamicPraise(event.name, event.total);
                    AnalyticsManager.getInstance().trackDynamicPraiseButton(WzryApplication.getContext(), ResourceUtil.getString(R.string
                            .detail) + ResourceUtil.getString(R.string.dynamic_action_praise));
                }
            }
        });

        RxEventBus.getInstance().observe(IndexedValues.IndexedItem.class).compose(RxTransformers.<IndexedValues.IndexedItem>bindUntilEvent(lifecycleSubject,
                RxLifeCycleEvent.DESTROY)).subscribe(new RxEventSubscriber() {
            @Override
            public void onSuccessEvent(Object event) {
                onIndexedItemEvent((IndexedValues.IndexedItem) event);
            }

            // Result event for a dynamic praise: reloads the detail and shows the success toast,
            // but only while a presenter exists.
            public void onIndexedItemEvent(IndexedValues.IndexedItem event) {
                if (presenter != null) {
                    presenter.refresh();
                    ToastUtils.show(DynamicDetailActivity.this, R.string.dynamic_praise_toast_success);
                }
            }
        });
        RxEventBus.getInstance().observe(TextCounts.NamedCount.class).compose(RxTransformers.<TextCounts.NamedCount>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new RxEventSubscriber() {
            @Override
            public void onSuccessEvent(Object event) {
                onNamedCountEvent((TextCounts.NamedCount) event);
            }

            // Praise on a comment: it needs a login, is tracked, and is then passed to the
            // presenter with the event's name and count.
            public void onNamedCountEvent(TextCounts.NamedCount event) {
                if (UserManager.getInstance().loginIfNeeded(DynamicDetailActivity.this)) {
                    return;
                }
                //评论点赞添加埋点
                AnalyticsManager.getInstance().trackDynamicCommentPraiseButton(WzryApplication.getContext(),
                        ResourceUtil.getString(R.string.dynamic_action_comment) + ResourceUtil.getString(R.string.dynamic_action_praise));

                if (presenter != null) {
                    ((DynamicDetailPresenter) presenter).setCommentPraise(event.name, event.count);
                }
            }
        });
        RxEventBus.getInstance().observe(IndexedValues.IndexedValue.class).compose(RxTransformers.<IndexedValues.IndexedValue>bindUntilEvent(lifecycleSubject,
                RxLifeCycleEvent.DESTROY)).subscribe(new RxEventSubscriber() {
            @Override
            public void onSuccessEvent(Object event) {
                onIndexedValueEvent((IndexedValues.IndexedValue) event);
            }

            // Result event for a comment praise: it only reloads the detail so the counts update.
            public void onIndexedValueEvent(IndexedValues.IndexedValue event) {
                if (presenter != null) {
                    presenter.refresh();
                }
            }
        });
    }

    /**
     * @Event 删除
     */
    private void onRxEventDelete() {
        // 动态删除
        RxEventBus.getInstance().observe(NamedCounters.NamedRank.class).compose(RxTransformers.<NamedCounters.NamedRank>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new ActivityBoundObserver<NamedCounters.NamedRank>(this) {
            // Deleting the dynamic is tracked as soon as it is asked for, before the confirmation;
            // the presenter receives name and rank only when a button other than 0 is pressed.
            @Override
            public void onValue(final NamedCounters.NamedRank event) {
                //动态删除
                AnalyticsManager.getInstance().trackDynamicDynamicDeleteButton(WzryApplication.getContext(), ResourceUtil.getString(R.string.dynamic_action_delete));
                DialogFactory.showCommonConfirm(DynamicDetailActivity.this.getSupportFragmentManager(),
                        ResourceUtil.getString(R.string.dynamic_confirm_cancel_delete),
                        new ConfirmDialogFragment.OnDialogClickListener() {
                            @Override
                            public void onDialogButtonClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                    ((DynamicDetailPresenter) presenter).setDynamicDelete(event.name, event.rank);
                                }
                            }
                        });
            }
        });
        RxEventBus.getInstance().observe(ValueHolders.LabelledValue.class).compose(RxTransformers.<ValueHolders.LabelledValue>bindUntilEvent(lifecycleSubject,
                RxLifeCycleEvent.DESTROY)).subscribe(new RxEventSubscriber() {
            @Override
            public void onSuccessEvent(Object event) {
                onLabelledValueEvent((ValueHolders.LabelledValue) event);
            }

            // Result event for the delete: shows the success toast, posts StubMarkerTwenty on the
            // bus, and closes this screen.
            public void onLabelledValueEvent(ValueHolders.LabelledValue event) {
                ToastUtils.show(DynamicDetailActivity.this, R.string.dynamic_delete_success);
                RxEventBus.getInstance().post(new StubMarkerTwenty());
                finish();
            }
        });

        // 评论删除
        RxEventBus.getInstance().observe(NamedCounters.NamedTally.class).compose(RxTransformers.<NamedCounters.NamedTally>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new RxEventSubscriber() {
            @Override
            public void onSuccessEvent(Object event) {
                onNamedTallyEvent((NamedCounters.NamedTally) event);
            }

            // A comment delete goes to the presenter at once with no confirmation dialog and is
            // tracked after the call.
            public void onNamedTallyEvent(NamedCounters.NamedTally event) {
                ((DynamicDetailPresenter) presenter).setCommentDelete(event.name, event.tally);
                AnalyticsManager.getInstance().trackDynamicCommentDeleteButton(WzryApplication.getContext(), ResourceUtil.getString(R.string
                        .dynamic_action_delete));
            }
        });
        RxEventBus.getInstance().observe(ValueHolders.ValueTwo.class).compose(RxTransformers.<ValueHolders.ValueTwo>bindUntilEvent(lifecycleSubject,
                RxLifeCycleEvent.DESTROY)).subscribe(new RxEventSubscriber() {
            @Override
            public void onSuccessEvent(Object event) {
                onValueTwoEvent((ValueHolders.ValueTwo) event);
            }

            // Result event for a comment delete: reloads the detail while a presenter exists.
            public void onValueTwoEvent(ValueHolders.ValueTwo event) {
                if (presenter != null) {
                    presenter.refresh();
                }
            }
        });
    }

    @Override
    public void showNewListData(List<DisplayItem> listData) {
        // A fresh page replaces every item in the adapter; showMoreData below appends to them
        // instead.
        mCommentListAdapter.setItems(listData);
    }


    @Override
    public void showMoreData(List<DisplayItem> displayItems) {
        mCommentListAdapter.addItems(displayItems);
    }

    @Override
    public void showDynamicBottom(DynamicContentEntity entity) {
        // Keeps the entity so the praise handler can check its praise flag, then refreshes the
        // bar.
        mContentEntity = entity;
        setCommentAndFollowNum(entity);
    }

    @Override
    public void showSoftInput() {
        // Opens the input only when the screen was started for commenting; a non-"0" mCommentId
        // from the extras also sets the reply hint from mReplyNick.
        if (isComment) {
            showInput();
            if (!"0".equals(mCommentId)) {
                setInputHint(mReplyNick);
            }
        }
    }

    private void setCommentAndFollowNum(DynamicContentEntity entity) {
        // A praised dynamic gets the second thumb icon and blue text, and an unpraised one the
        // plain icon and grey text; both counts are written from the entity every time.
        if (entity.praise) {
            mPraiseBtnImage.setImageResource(R.drawable.icon_thumb_up_big2);
            mPraiseBtnText.setTextColor(ResourceUtil.getColor(R.color.color_btn_blue));
        } else {
            mPraiseBtnImage.setImageResource(R.drawable.icon_thumb_up_big);
            mPraiseBtnText.setTextColor(ResourceUtil.getColor(R.color.font_color_gray_999));
        }
        mCommentBtnText.setText(entity.commentNum);
        mPraiseBtnText.setText(entity.praiseNum);
    }

    @Override
    public void showCommentSuccess() {
        // Clearing the text fires afterTextChanged, which disables the send button.
        // interceptBackPress is called to collapse the emoji panel, and its result is ignored.
        ToastUtils.show(this, getString(R.string.dynamic_comment_success));
        mDynamicCommentEdit.setText("");
        mEmotionKeyBoard.interceptBackPress();

        //清空下部输入框已选的图片列表
        mImageSelectedList.clear();
        updateImageReminds();
        RxEventBus.getInstance().post(new MediaSelection(2, mImageSelectedList));
        presenter.refresh();
    }

    @Override
    public void showCommentError(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showDynamicNotFound(String msg) {
        // Shows the error layout with the given message and hides its retry button, so this state
        // offers no retry from here.
        mErrorLayout.setVisibility(View.VISIBLE);
        TextView error = ButterKnife.findById(mErrorLayout, R.id.text_lce_error_text);
        TextView errorRetry = ButterKnife.findById(mErrorLayout, R.id.text_lce_error_retry);
        error.setText(msg);
        errorRetry.setVisibility(View.GONE);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Keys read: "id" (default "-1"), "is_comment", "comment_id" (default "0") and "nick"
        // (default ""). With null extras the field defaults stay: an empty id and comment id "0".
        if (extras != null) {
            dynamicId = extras.getString("id", "-1");
            isComment = extras.getBoolean("is_comment");
            mCommentId = extras.getString("comment_id", "0");
            mReplyNick = extras.getString("nick", "");
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_dynamic_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        return mContainerLlayout;
    }

    @OnClick(R.id.edit_dynamic_comment_input)
    public void onDynamicCommentClick(View view) {
        // Banned users get the ban dialog and no input. Otherwise mCommentId returns to "0", so a
        // new comment targets the dynamic even after an earlier reply.
        if (UserManager.getInstance().isPostBanned()) {
            DialogFactory.createBanPostDialogFromEntity(this, UserManager.getInstance().getUserBanPost()).show();
            return;
        }
        mCommentId = "0";
        mDynamicCommentEdit.setHint(R.string.dynamic_comment_input_hint);
        showInput();
    }

    @OnClick(R.id.llayout_dynamic_btn_praise)
    public void onPraiseClick(View view) {
        // The praise button doesn't call the presenter itself; it posts a NamedTotal with this
        // dynamic's id and 0, which the praise subscription handles like any other praise request.
        RxEventBus.getInstance().post(new TextCounts.NamedTotal(dynamicId, 0));
    }


    @Override
    public void onBackPressed() {
        // The normal back action runs only when interceptBackPress returns false; a true result
        // keeps the activity open.
        if (!mEmotionKeyBoard.interceptBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results with request code 2048 are handled; the picker's list replaces
        // the selection, is posted with code 2 to the panel, and the badge is recounted.
        if (resultCode == android.app.Activity.RESULT_OK) {
            switch (requestCode) {
                case 2048:
                    //选择好图片列表
                    ArrayList<BaseMedia> photos = Boxing.getResult(data);
                    mImageSelectedList.clear();
                    mImageSelectedList.addAll(photos);

                    //通知表情框  更新已选图片列表
                    RxEventBus.getInstance().post(new MediaSelection(2, mImageSelectedList));
                    //更新图片提示
                    updateImageReminds();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // The toolbar back arrow drops the keyboard and then goes through onBackPressed, so an
        // open emoji panel is closed before the activity finishes.
        mTitleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.hideInputKeyboard(DynamicDetailActivity.this);
                onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        // PraiseManager is a shared singleton; it is cleared before super.onDestroy.
        PraiseManager.getInstance().clear();
        super.onDestroy();
    }


    @Override
    protected boolean isNeedHideKeyboardWhenClickOther() {
        return true;
    }
}
