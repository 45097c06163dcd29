/*
 * An Android screen for composing and publishing a dynamic post. A post has rich text with topics
 * and emoji, picked pictures, @-mentioned contacts and an optional share card passed in through
 * the launch extras. Three bottom panels (emotion board, picture strip, contact grid) act as
 * toggles that close each other, and the soft keyboard appearing collapses all of them. Two lists,
 * pictures and contacts, are shared with their adapters and refilled from activity results and
 * RxEventBus events. sendMessage validates the draft and hands it to the presenter, which reports
 * back through showDynamicSuccess or showDynamicError.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.edit;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.a4399.library_emoji.emotionkeyboardview.EmotionKeyboard;
import com.a4399.library_emoji.fragment.EmotionBoardFragment;
import com.a4399.library_emoji.helper.InputManagerHelper;
import com.a4399.library_emoji.utils.GlobalOnItemClickManagerUtils;
import com.a4399.library_emoji.utils.Util;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mzule.activityrouter.annotation.Router;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.android.sword.uiframework.base.ActivityStack;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.MvpActivity;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.contacts.ContactsListActivity;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.edit.adapter.AtUserRecyclerViewAdapter;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.edit.adapter.PicturesRecyclerViewAdapter;
import com.sj4399.gamehelper.wzry.app.ui.topic.detail.TopicDetailActivity;
import com.sj4399.gamehelper.wzry.app.ui.topic.list.TopicListActivity;
import com.sj4399.gamehelper.wzry.app.widget.RichEditText;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.wzry.app.widget.guide2.Guide;
import com.sj4399.gamehelper.wzry.app.widget.guide2.GuideBackground;
import com.sj4399.gamehelper.wzry.app.widget.guide2.GuideManager;
import com.sj4399.gamehelper.wzry.data.model.contact.ContactEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.ShareCardEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.ContactList;
import com.sj4399.gamehelper.wzry.event.RangeBounds;
import com.sj4399.gamehelper.wzry.event.SpanBounds;
import com.sj4399.gamehelper.wzry.event.StubMarkerTwentyOne;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.EditTextUtils;
import com.sj4399.gamehelper.wzry.utils.IdListUtils;
import com.sj4399.gamehelper.wzry.utils.PhotoPicker;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;
import com.sj4399.gamehelper.wzry.utils.TaskCompleteUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@Router("dynamic_publish")
public class DynamicEditActivity extends MvpActivity<DynamicEditPresenter> implements DynamicEditContract.IView {
    /**
     * Request code for the topic list. onActivityResult only handles it when the result code is
     * 50000, not RESULT_OK.
     */
    public static final int REQUEST_TOPIC_CODE = 10011;

    @BindView(R.id.edit_content_dynamic)
    RichEditText mDynamicContentEdit;
    @BindView(R.id.image_btn_picture)
    ImageView mBtnPicture;
    @BindView(R.id.image_btn_at)
    ImageView mBtnAt;
    @BindView(R.id.image_btn_emotion)
    ImageView mBtnEmotion;
    @BindView(R.id.image_btn_topic)
    ImageView mBtnTopic;
    @BindView(R.id.text_dynamic_btn_send)
    TextView mSendBtn;


    @BindView(R.id.llayout_dynamic_content)
    LinearLayout mDynamicContentLLayout;
    @BindView(R.id.flayout_emotion)
    FrameLayout mEmotionFLayout;
    @BindView(R.id.rlayout_dynamic_at_user)
    RelativeLayout mDynamicAtUserRLayout;
    @BindView(R.id.rlayout_dynamic_images)
    RelativeLayout mDynamicImageRLayout;
    @BindView(R.id.recycler_content_images)
    RecyclerView mImageContentRecycler;
    @BindView(R.id.recycler_at_images)
    RecyclerView mAtUserGridRecycler;


    @BindView(R.id.sdv_dynamic_card_icon)
    SimpleDraweeView mCardIconSdv;
    @BindView(R.id.text_dynamic_card_name)
    TextView mCardNameText;
    @BindView(R.id.text_dynamic_card_invite)
    TextView mCardInviteText;

    @BindView(R.id.rlayout_card_content)
    RelativeLayout mFundContentRLayout;

    @BindView(R.id.text_at_num)
    TextView mAtNumText;
    @BindView(R.id.text_pic_num)
    TextView mPicNumText;
    @BindView(R.id.text_remind_picture_tip)
    TextView mRemindPictureTip;
    @BindView(R.id.text_remind_at_tip)
    TextView mRemindAtTip;


    /**
     * Handed to PicturesRecyclerViewAdapter and PhotoPicker. It is changed in place with clear,
     * add and remove, never reassigned. Each change is followed by adapter.setItems and
     * updateImageReminds so the strip and badges match the list.
     */
    private ArrayList<BaseMedia> mImageSelectedList = new ArrayList<>();
    /**
     * Selected @ contacts, shared with AtUserRecyclerViewAdapter. It is serialized into the
     * contacts-list bundle and joined into a uid string on send. Like the picture list it is
     * changed in place.
     */
    private ArrayList<ContactEntity> mSelectedList = new ArrayList<>();

    private AtUserRecyclerViewAdapter atUserImagesAdapter;
    private PicturesRecyclerViewAdapter adapter;
    /**
     * Share card read from the "content" extra. When non-null it makes the card row visible,
     * supplies the prefill text and post type, and alone makes isClearContent false.
     */
    private ShareCardEntity entity;
    /**
     * Assigned only in initFundCard, either to the card's type or to DEFAULT_TYPE. It is sent as
     * the post type, and the card id goes out only when it equals TOPIC_SHARE.
     */
    private String mType;

    /**
     * Prefill text from the "team_team_dynamic_explain" extra. initFundCard overwrites it with
     * entity.content whenever a card exists, even if that content is null.
     */
    private String mTeamDynamicExplain;

    /**
     * Post type used when no share card was supplied.
     */
    private static final String DEFAULT_TYPE = "0";
    private static final String WUZETIAN_TYPE = "1";
    private static final String SKIN_TYPE = "2";
    private static final String TOPIC_SHARE = "3";

    /**
     * From the "create_topic" extra, default false. It decides whether setDocText parses the
     * prefill as topic text or inserts it verbatim.
     */
    private boolean isCreateTopic;
    private EmotionKeyboard mKeyBoard;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The emotion keyboard ties the emotion frame, the content layout and the editor together.
        // showOrHideEmotion uses it to toggle the board, and onBackPressed queries it first.
        mKeyBoard = EmotionKeyboard.with(this)
                .setEmotionView(findViewById(R.id.flayout_emotion))
                .bindToContent(mDynamicContentLLayout)
                .bindToEditText(mDynamicContentEdit)
                .build();

        initPictureRecyclerView();
        initAtRecyclerView();
        initListener();
        // Must run before setDocText, because it can replace mTeamDynamicExplain with the card's
        // content and it sets mType.
        initFundCard();
        initKeyBoardFragment();
        // Watches the soft input on the root layout; onInputListener collapses the bottom panels
        // when the keyboard appears.
        InputManagerHelper.attachToActivity(this).bind((ViewGroup) findViewById(R.id.llayout_root), onInputListener);
        // Replaces any filters on the editor with the emoji filter and the topic filter, so every
        // edit, including the prefill, passes through both.
        mDynamicContentEdit.setFilters(new InputFilter[]{Util.getEmojiFilter(), EditTextUtils.createTopicFilter(this)});
        setDocText();
        // Initialise both count labels and tips from the current list sizes.
        updateImageReminds();
        updateAtUserReminds();
        Util.showInputMethod(this, mDynamicContentEdit);
    }


    /**
     * Holds the delayed guide runnable; onDestroy removes everything still queued on it.
     */
    private Handler handler = new Handler();

    /**
     * Does nothing on a fresh install or once the "guide_edit_dynamic" key is recorded. Otherwise
     * it waits 500 ms and shows a one-item, cancelable guide around the topic button. The key is
     * written only from onFinish.
     */
    private void showEditDynamicGuide() {
        if (!AppUtils.isFreshInstall() && !GuideManager.getInstance().isShown("guide_edit_dynamic")) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    List<Guide.GuideItem> guideItems = new ArrayList<>();

                    Guide.GuideItem editDynamicItem = createEditDynamicGuide();
                    guideItems.add(editDynamicItem);

                    Guide guide = new Guide.Builder(DynamicEditActivity.this)
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .setItems(guideItems)
                            .build();
                    guide.setListener(new GuideBackground.GuideListener() {
                        @Override
                        public void onNext(int index) {
                        }

                        @Override
                        public void onFinish() {
                            GuideManager.getInstance().setShown("guide_edit_dynamic");
                        }
                    });
                    guide.show();
                }
            }, 500);
        }
    }

    /**
     * Circles the topic button and places the guide image using -101 dp and 116 dp offsets,
     * converted to pixels through dip2px for the current density.
     */
    private Guide.GuideItem createEditDynamicGuide() {
        Guide.GuideItem item = new Guide.GuideItem(mBtnTopic);
        item.state = Guide.State.CIRCLE;
        item.imageRes = R.drawable.dynamic_edit_guide;
        item.offsetX = DimenUtils.dip2px(this, -101.0F);
        item.offsetY = DimenUtils.dip2px(this, 116.0F);
        return item;
    }


    /**
     * Empty or null prefill leaves the editor untouched. In create-topic mode the text goes
     * through resolveTopicText. Otherwise it is set as-is with the cursor at its end, so a
     * 12-character prefill gives selection 12.
     */
    private void setDocText() {
        if (!TextUtils.isEmpty(mTeamDynamicExplain)) {
            if (isCreateTopic) {
                mDynamicContentEdit.resolveTopicText(mTeamDynamicExplain);
            } else {
                mDynamicContentEdit.setText(mTeamDynamicExplain);
                mDynamicContentEdit.setSelection(mTeamDynamicExplain.length());
            }

        }
    }

    /**
     * Horizontal single-row strip of the selected pictures.
     */
    private void initPictureRecyclerView() {

        adapter = new PicturesRecyclerViewAdapter(this, mImageSelectedList);

        mImageContentRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mImageContentRecycler.setLayoutManager(layoutManager);
        mImageContentRecycler.setAdapter(adapter);

    }

    /**
     * The emotion, picture, @ and topic buttons go through throttleClicks, so rapid taps are
     * collapsed. The send button uses a plain click listener. The topic-key callback is
     * deliberately empty.
     */
    private void initListener() {
        mDynamicContentEdit.setOnKeyInputListener(new RichEditText.onKeyInputListener() {
            @Override
            public void notifyTopic() {
            }
        });

        //表情监听
        RxViewUtil.throttleClicks(mBtnEmotion, new Action1<Object>() {
            @Override
            public void call(Object o) {
                showOrHideEmotion();
            }
        });

        //图片监听
        RxViewUtil.throttleClicks(mBtnPicture, new Action1<Object>() {
            @Override
            public void call(Object o) {
                showOrHideImages();
            }
        });

        RxViewUtil.throttleClicks(mBtnAt, new Action1<Object>() {
            @Override
            public void call(Object o) {
                showOrHideAtUser();
            }
        });

        RxViewUtil.throttleClicks(mBtnTopic, new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Records the "#" tap, then opens the topic list. The chosen topic returns in
                // onActivityResult as the "content" extra.
                AnalyticsManager.getInstance().trackDynamicEditMessageButton(DynamicEditActivity.this,"点击#号");
                AppRouter.openTopicList(DynamicEditActivity.this, "DynamicEditActivity", REQUEST_TOPIC_CODE);
            }
        });

        mSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });

    }

    /**
     * The icon is chosen from the state before toggling. If the board is currently shown it is
     * about to close, so the expression icon returns; otherwise the keyboard icon shows. The
     * picture and @ panels are closed on every call.
     */
    private void showOrHideEmotion() {
        if (mEmotionFLayout.isShown()) {
            mBtnEmotion.setImageResource(R.drawable.icon_dynamic_expression);
        } else {
            mBtnEmotion.setImageResource(R.drawable.icon_dynamic_keyboard);
        }
        mKeyBoard.showOrHideLayout();
        //影藏图片视图和@用户视图
        mDynamicImageRLayout.setVisibility(View.GONE);
        mBtnPicture.setImageResource(R.drawable.icon_dynamic_picture);
        mDynamicAtUserRLayout.setVisibility(View.GONE);
        mBtnAt.setImageResource(R.drawable.icon_dynamic_at);
    }

    /**
     * Visibility GONE means open the picture panel. Opening hides the soft keyboard and launches
     * the picker only when nothing is picked yet. Closing brings the keyboard back. The @ panel
     * and emotion board are closed on each call. The keyboard icon on the button marks that
     * tapping again returns to typing.
     */
    private void showOrHideImages() {
        if (mDynamicImageRLayout.getVisibility() == View.GONE) {
            mDynamicImageRLayout.setVisibility(View.VISIBLE);
            mBtnPicture.setImageResource(R.drawable.icon_dynamic_keyboard);

            Util.hideInputKeyboard(this);
            //默认打开图片选择器
            if (mImageSelectedList.size() == 0) {
                PhotoPicker.pickPhotos(this, mImageSelectedList);
            }
        } else {
            Util.showInputMethodImmediately(this, mDynamicContentEdit);
            mDynamicImageRLayout.setVisibility(View.GONE);
            mBtnPicture.setImageResource(R.drawable.icon_dynamic_picture);
        }

        //影藏@用户视图
        mDynamicAtUserRLayout.setVisibility(View.GONE);
        mBtnAt.setImageResource(R.drawable.icon_dynamic_at);
        //隐藏表情面板
        mEmotionFLayout.setVisibility(View.GONE);
        mBtnEmotion.setImageResource(R.drawable.icon_dynamic_expression);

    }

    /**
     * Mirrors showOrHideImages for the contact grid. Opening it with no contacts selected jumps
     * straight to the contacts list, and the picture panel and emotion board are closed on each
     * call.
     */
    private void showOrHideAtUser() {
        if (mDynamicAtUserRLayout.getVisibility() == View.GONE) {
            mDynamicAtUserRLayout.setVisibility(View.VISIBLE);
            mBtnAt.setImageResource(R.drawable.icon_dynamic_keyboard);

            Util.hideInputKeyboard(this);
            //默认打开用户选择器
            if (mSelectedList.size() == 0) {
                openContactsListActivity();
            }
        } else {
            Util.showInputMethodImmediately(this, mDynamicContentEdit);
            mDynamicAtUserRLayout.setVisibility(View.GONE);
            mBtnAt.setImageResource(R.drawable.icon_dynamic_at);
        }
        //隐藏图片视图
        mDynamicImageRLayout.setVisibility(View.GONE);
        mBtnPicture.setImageResource(R.drawable.icon_dynamic_picture);
        //隐藏表情面板
        mEmotionFLayout.setVisibility(View.GONE);
        mBtnEmotion.setImageResource(R.drawable.icon_dynamic_expression);


    }

    /**
     * A card shows its icon at the space_dp_45 size for both width and height, with its title and
     * invite text. It also supplies the prefill and type. Without a card the row is hidden and the
     * type falls back to "0".
     */
    private void initFundCard() {
        if (entity != null) {
            mFundContentRLayout.setVisibility(View.VISIBLE);
            int width = getResources().getDimensionPixelSize(R.dimen.space_dp_45);

            FrescoHelper.loadImage(mCardIconSdv, entity.cardIcon, width, width);
            mCardNameText.setText(entity.cardTitle);
            mCardInviteText.setText(entity.cardContent);
            mTeamDynamicExplain = entity.content;
            mType = entity.type;
        } else {
            mFundContentRLayout.setVisibility(View.GONE);
            mType = DEFAULT_TYPE;
        }
    }


    /**
     * Only the keyboard-shown case (true) acts, resetting all three panels and their icons. A hide
     * notification leaves the panels as the toggles set them.
     */
    private InputManagerHelper.OnInputListener onInputListener = new InputManagerHelper.OnInputListener() {
        @Override
        public void onShow(boolean showOrHide) {
            if (showOrHide) {
                mEmotionFLayout.setVisibility(View.GONE);
                mBtnEmotion.setImageResource(R.drawable.icon_dynamic_expression);
                mDynamicImageRLayout.setVisibility(View.GONE);
                mBtnPicture.setImageResource(R.drawable.icon_dynamic_picture);
                mDynamicAtUserRLayout.setVisibility(View.GONE);
                mBtnAt.setImageResource(R.drawable.icon_dynamic_at);
            }
        }
    };

    /**
     * Contacts are laid out five per row.
     */
    private void initAtRecyclerView() {
        atUserImagesAdapter = new AtUserRecyclerViewAdapter(this, mSelectedList);
        mImageContentRecycler.setHasFixedSize(true);
        mAtUserGridRecycler.setLayoutManager(new GridLayoutManager(this, 5));
        mAtUserGridRecycler.setAdapter(atUserImagesAdapter);
    }

    /**
     * Checks run in order and each failure returns early: no network, posting ban (dialog built
     * from the ban info), empty or whitespace-only text, then text whose non-topic part is empty.
     * For example "   " trims to length 0 and triggers the empty-message toast. With a null
     * presenter nothing is sent and no message is shown.
     */
    private void sendMessage() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.show(this, R.string.dynamic_edit_network_useless);
            return;
        }
        if (UserManager.getInstance().isPostBanned()) {
            DialogFactory.createBanPostDialogFromEntity(this, UserManager.getInstance().getUserBanPost())
                    .show();
            return;
        }
        String message = mDynamicContentEdit.getText().toString();
        if (TextUtils.isEmpty(message) || message.trim().length() == 0) {
            ToastUtils.show(this, ResourceUtil.getString(R.string.dynamic_edit_toast_null_message));
            return;
        }

        // Catches a draft that holds only topic markup, such as a single inserted topic with no
        // other words.
        if (TextUtils.isEmpty(mDynamicContentEdit.getNotTopicText())) {
            ToastUtils.show(this, R.string.can_not_send_empty_topic);
            return;
        }

        if (presenter != null) {
            // The trimmed text is what gets published, not the raw editor contents.
            String content = StringUtils.trim(message);

            List<String> imagesList = new ArrayList<>();
            for (int i = 0, size = mImageSelectedList.size(); i < size; i++) {
                BaseMedia baseMedia = mImageSelectedList.get(i);
                // Null entries and entries whose getSize() is 0 are skipped. An entry is kept only if
                // the File built from getPath() exists, so the uploaded list can be shorter than the
                // count on the picture badge.
                if (baseMedia == null || baseMedia.getSize() == 0) {
                    continue;
                }
                File file = new File(baseMedia.getPath());
                if (file != null && file.exists()) {
                    imagesList.add(mImageSelectedList.get(i).getPath());
                }
            }

            // Stays "" unless a card exists and the type is TOPIC_SHARE. A card of type "1", for
            // example, is published with an empty card id.
            String cardId = "";
            if (entity != null && TOPIC_SHARE.equals(mType)) {
                cardId = entity.cardId;
            }

            // Arguments in order: trimmed text, existing image paths, joined contact uids, post
            // type, the fixed values "0" and "", then the card id. The outcome arrives via
            // showDynamicSuccess or showDynamicError.
            presenter.publishDynamic(content, imagesList, IdListUtils.joinContactUids(mSelectedList), mType, "0", "", cardId);
        }
    }


    /**
     * The current selection goes out under "data". The edited list comes back as a ContactList
     * event on the bus rather than as an activity result.
     */
    private void openContactsListActivity() {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("data", mSelectedList);
        AppRouter.launchActivity(this, ContactsListActivity.class, mBundle);
    }

    /**
     * 初始化键盘fragment
     */
    private void initKeyBoardFragment() {
        /**全局监听绑定输入框*/
        GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance();
        // Binds the shared global item-click manager to this editor before the emotion board
        // fragment is created.
        globalOnItemClickManager.attachToEditText(mDynamicContentEdit);

        // Puts a fresh emotion board into flayout_emotion, replacing whatever that container held.
        Fragment emotionBoardFragment = EmotionBoardFragment.newInstance(EmotionBoardFragment.class, new Bundle());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.flayout_emotion, emotionBoardFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    protected DynamicEditPresenter createPresenter() {
        // The presenter receives this activity as its view and calls back showDynamicSuccess or
        // showDynamicError.
        return new DynamicEditPresenter(this);
    }

    /**
     * With null extras every field keeps its default: not create-topic, no prefill, no card. That
     * yields a plain post of type "0".
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            isCreateTopic = extras.getBoolean("create_topic", false);
            mTeamDynamicExplain = extras.getString("team_team_dynamic_explain");
            entity = (ShareCardEntity) extras.getSerializable("content");
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_dynamic_edit;
    }

    @Override
    protected View getLoadingTargetView() {
        // No view is designated as the loading target for this screen.
        return null;
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    /**
     * Three subscriptions, each bound to lifecycleSubject until DESTROY so they stop receiving
     * once the activity is destroyed.
     */
    @Override
    protected void onRxEventSubscriber() {
        //联系人列表
        RxEventBus.getInstance().observe(ContactList.class)
                .compose(RxTransformers.<ContactList>bindUntilEvent(this.lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object rxBus) {
                        ContactList contactsEntity = (ContactList) rxBus;
                        // A null contact list is ignored. A non-null one replaces the whole
                        // selection, so an empty list clears every mention.
                        if (contactsEntity.contacts != null) {
                            mSelectedList.clear();
                            mSelectedList.addAll(contactsEntity.contacts);
                            updateAdapter();
                        }
                    }
                });

        //图片删除
        RxEventBus.getInstance().observe(SpanBounds.class)
                .compose(RxTransformers.<SpanBounds>bindUntilEvent(this.lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object rxBus) {
                        SpanBounds spanBounds = (SpanBounds) rxBus;
                        // start works as a command code. 1002 removes the picture at index end,
                        // and 1001 reopens the picker with the current list. Any other value is
                        // ignored. For example start=1002, end=0 drops the first picture and the
                        // tip goes from 3 to 2.
                        if (spanBounds.start == 1002) {
                            mImageSelectedList.remove(spanBounds.end);
                            adapter.setItems(mImageSelectedList);
                            updateImageReminds();
                        } else if (spanBounds.start == 1001) {
                            PhotoPicker.pickPhotos(DynamicEditActivity.this, mImageSelectedList);
                        }
                    }
                });

        //人名删除
        RxEventBus.getInstance().observe(RangeBounds.class)
                .compose(RxTransformers.<RangeBounds>bindUntilEvent(this.lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object rxBus) {
                        RangeBounds rangeBounds = (RangeBounds) rxBus;
                        // Same command scheme for contacts. minValue 1002 removes the contact at
                        // index maxValue, 1001 reopens the contacts list, and any other value does
                        // nothing.
                        if (rangeBounds.minValue == 1002) {
                            mSelectedList.remove(rangeBounds.maxValue);
                            atUserImagesAdapter.setItems(mSelectedList);
                            updateAtUserReminds();
                        } else if (rangeBounds.minValue == 1001) {
                            openContactsListActivity();
                        }
                    }
                });
    }

    /**
     * Refreshes the contact grid and its counts after the selection is replaced.
     */
    private void updateAdapter() {
        atUserImagesAdapter.setItems(mSelectedList);
        updateAtUserReminds();
    }

    /**
     * The label always shows the formatted count. The numeric tip is hidden at 0 and otherwise
     * shows the count, e.g. "3" for three pictures.
     */
    public void updateImageReminds() {
        int num = mImageSelectedList.size();
        mPicNumText.setText(ResourceUtil.getFormattedString(R.string.dynamic_pic_have_choice_num, num));
        if (num <= 0) {
            mRemindPictureTip.setVisibility(View.GONE);
        } else {
            mRemindPictureTip.setVisibility(View.VISIBLE);
            mRemindPictureTip.setText(String.valueOf(num));
        }
    }

    /**
     * Same rule for contacts: the label always updates, and the tip appears only when at least one
     * contact is selected.
     */
    public void updateAtUserReminds() {
        int userNum = mSelectedList.size();
        mAtNumText.setText(ResourceUtil.getFormattedString(R.string.dynamic_at_have_choice_num, userNum));
        if (userNum <= 0) {
            mRemindAtTip.setVisibility(View.GONE);
        } else {
            mRemindAtTip.setVisibility(View.VISIBLE);
            mRemindAtTip.setText(String.valueOf(userNum));
        }
    }

    /**
     * Two independent checks on the result code. RESULT_OK with request 2048 replaces the picture
     * selection. Result code 50000 with REQUEST_TOPIC_CODE inserts the chosen topic. Other
     * combinations are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            List<BaseMedia> results;
            switch (requestCode) {
                case 2048:
                    results = Boxing.getResult(data);
                    // Clearing first makes a new pick replace the old selection rather than append
                    // to it. With 12 results only the first 9 are kept.
                    mImageSelectedList.clear();
                    // at most 9 pictures are kept
                    for (int i = 0; i < results.size() && i < 9; i++) {
                        mImageSelectedList.add(results.get(i));
                    }
                    adapter.setItems(mImageSelectedList);
                    updateImageReminds();
                    break;
            }
        }

        if (resultCode == 50000) {
            switch (requestCode) {
                case REQUEST_TOPIC_CODE:
                    String stringExtra = data.getStringExtra("content");
                    // resolveTopicText parses the returned text as topic markup instead of
                    // inserting it as plain text.
                    mDynamicContentEdit.resolveTopicText(stringExtra);
                    break;
            }
        }
    }

    /**
     * If interceptBackPress returns true the keyboard helper has consumed the press and nothing
     * else runs. A draft with any content asks for confirmation, and only a non-zero button
     * continues with the default back action. An empty draft goes straight back when the soft
     * input is hidden, or hides the keyboard and finishes when it is shown.
     */
    @Override
    public void onBackPressed() {
        boolean showing = mKeyBoard.interceptBackPress();
        if (!showing) {
            if (!isClearContent()) {
                DialogFactory.showCommonConfirm(getSupportFragmentManager(),
                        ResourceUtil.getString(R.string.dynamic_edit_attention_message),
                        new ConfirmDialogFragment.OnDialogClickListener() {
                            @Override
                            public void onDialogButtonClick(DialogInterface dialog, int which) {
                                if (which != 0) {
                                    DynamicEditActivity.super.onBackPressed();
                                    dialog.dismiss();
                                }
                            }
                        });
            } else if (!mKeyBoard.isSoftInputShown()) {
                super.onBackPressed();
            } else {
                Util.hideInputKeyboard(this);
                finish();
            }
        }

    }

    //判断是否要清除内容（编辑内容是否有详情)
    private boolean isClearContent() {
        // True only when the text, the contacts, the pictures and the card are all empty. The text
        // is not trimmed, so whitespace alone counts as content, and a screen opened with a card
        // always asks before leaving.
        return TextUtils.isEmpty(mDynamicContentEdit.getText().toString())
                && mSelectedList.isEmpty()
                && mImageSelectedList.isEmpty()
                && entity == null;
    }


    @Override
    public void showDynamicSuccess() {
        // Reports task 202 as completed, shows the success toast and posts StubMarkerTwentyOne on
        // the bus before closing.
        TaskCompleteUtils.completeTask(202);

        ToastUtils.show(this, ResourceUtil.getString(R.string.dynamic_edit_toast_send_success));

        RxEventBus.getInstance().post(new StubMarkerTwentyOne());

        // If a TopicDetailActivity is on the stack, only this screen closes. Otherwise, if a
        // TopicListActivity is on the stack, every activity except the bottom one is finished. In
        // every other case this screen closes itself.
        if (ActivityStack.getInstance().containsActivity(TopicDetailActivity.class)) {
            finishSelfByToolbarBack();
        } else if (ActivityStack.getInstance().containsActivity(TopicListActivity.class)){
            ActivityStack.getInstance().finishAllExceptBottom();
        } else {
            finishSelfByToolbarBack();
        }
    }

    @Override
    public void showDynamicError(String message) {
        // The presenter's error text is shown unchanged, and the draft stays open for another try.
        ToastUtils.show(this, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending callbacks on the handler, including a guide runnable still waiting out
        // its 500 ms delay.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }
}
