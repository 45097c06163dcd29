/*
 * Shows the message board on a user's home page and links it to the host PersonalHomePageActivity
 * and a presenter. The presenter is built from the uid argument and starts loading when the view
 * is created. Results arrive through showNewListData and showMoreData into a single adapter. Row
 * actions posted on the global RxEventBus, and send requests, are handled in onRxEventSubscriber,
 * each only while the host activity is on top of the activity stack. The id of a tapped row is
 * kept in retryId so a later reply request knows its target.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.message;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.ActivityBoundObserver;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.ActivityStack;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.person.homepage.PersonalHomePageActivity;
import com.sj4399.gamehelper.wzry.app.ui.person.homepage.dynamic.popupwindow.PersonalMessageReportPopup;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.personal.PersonalMessageDetailEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.MessageOptionsEvent;
import com.sj4399.gamehelper.wzry.event.NamedCounters;
import com.sj4399.gamehelper.wzry.event.SendMessageRequest;
import com.sj4399.gamehelper.wzry.event.ValueHolders;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

/**
 * 个人主页留言
 */

public class PersonalHomeMessageFragment extends
        BaseRefreshRecyclerFragment<PersonalHomeMessageContract.PersonalHomeMessagePresenter> implements PersonalHomeMessageContract.IView {

    private final static String TAG = "PersonalHomeMessageFrag";

    private PersonalHomeMessageAdapter adapter;
    /**
     * Mirrors the last value given to personalMessageOpen.
     */
    private boolean isOpen = false;
    /**
     * Id of the message most recently tapped in the list. Reply requests from the bus are sent
     * against it, so until a row is tapped it stays the empty string.
     */
    private String retryId = "";

    /**
     * The uid stored here is read back in createPresenter and in the message options popup, so the
     * fragment must be created through this factory.
     */
    public static PersonalHomeMessageFragment newInstance(String uid) {
        Bundle bundle = new Bundle();
        PersonalHomeMessageFragment fragment = new PersonalHomeMessageFragment();
        bundle.putString("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_fragment_personal_message;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh is turned off. Loading is started here directly instead of in
        // onLazyLoadData, which stays empty.
        mRefreshLayout.setEnabled(false);
        if (presenter != null) {
            presenter.refresh();
        }
        // The checks on a row tap run in order. The tap is ignored while the host activity's
        // isOpen() is false, and it sends the user to login when nobody is signed in. Only after
        // both checks does it record the tapped id and open the reply input.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                if (!(((PersonalHomePageActivity) getActivity()).isOpen())) {
                    return;
                }
                if (!(UserManager.getInstance().isLogin())) {
                    UserManager.getInstance().login(getActivity());
                    return;
                }
                if (item instanceof PersonalMessageDetailEntity) {
                    final PersonalMessageDetailEntity entity = (PersonalMessageDetailEntity) item;
                    // retryId is set before the self-check, so tapping one's own message still
                    // replaces the stored reply target.
                    retryId = entity.id;
                    AnalyticsManager.getInstance().trackPersonalLeavingMessageModule(getActivity(), "留言板列表点击");
                    if (UserManager.getInstance().isCurrentUser(entity.uid)) {
                        ToastUtils.show(getActivity(), "自己不可以给自己回复哦~");
                    } else {
                        ((PersonalHomePageActivity) getActivity()).showInput();
                        ((PersonalHomePageActivity) getActivity()).setMessageType(SendMessageRequest.REPLY_TYPE, entity.nick);

                    }
                }
            }
        });
        if (mRecyclerView != null) {
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Hides the input only for a vertical move larger than 20 px in either
                    // direction: dy of -25 hides it, dy of 15 does not.
                    if (((PersonalHomePageActivity) getActivity()).isOpen() && Math.abs(dy) > 20) {
                        ((PersonalHomePageActivity) getActivity()).hideInput();
                    }
                }
            });
        }
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so scrolling and item clicks still
                // work after the input is hidden.
                if (((PersonalHomePageActivity) getActivity()).isOpen()) {
                    ((PersonalHomePageActivity) getActivity()).hideInput();
                }
                return false;
            }
        });
    }

    @Override
    protected PersonalHomeMessageContract.PersonalHomeMessagePresenter createPresenter() {
        // getArguments() is non-null only when the fragment was created through newInstance.
        return new PersonalMessagePresenter(getArguments().getString("uid"));
    }

    @Override
    protected void onLazyLoadData() {
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        // The adapter is created once and reused, so the data and the click listener set in
        // onViewCreated stay on the same object.
        if (adapter == null) {
            adapter = new PersonalHomeMessageAdapter(getActivity());
        }
        return adapter;
    }

    @Override
    public void showNewListData(List<DisplayItem> newData) {
        adapter.setItems(newData);
    }

    @Override
    public void showMoreData(List<DisplayItem> moreData) {
        adapter.addItems(moreData);
    }

    @Override
    public Context getCurrentContext() {
        return getActivity();
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    /**
     * Registers four bus subscriptions, each ended when lifecycleSubject emits DESTROY. The bus is
     * global, so every handler checks isThisActivity to ignore events raised while another page is
     * on top.
     */
    @Override
    protected void onRxEventSubscriber() {
        RxEventBus.getInstance().observe(MessageOptionsEvent.class)
                .compose(RxTransformers.<MessageOptionsEvent>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object value) {
                        handleMessageOptions((MessageOptionsEvent) value);
                    }

                    public void handleMessageOptions(final MessageOptionsEvent event) {
                        // The login prompt appears only when this page is on top; for other pages
                        // the event is dropped.
                        if (isThisActivity() && !(UserManager.getInstance().isLogin())) {
                            UserManager.getInstance().login(getActivity());
                            return;
                        }
                        if (isThisActivity()) {
                            // The popup receives the home page owner's uid and the message
                            // content. Delete is routed to deleteMessage2 with the event's id and
                            // position, and report opens the report page.
                            PersonalMessageReportPopup popup = new PersonalMessageReportPopup(getArguments().getString("uid"),
                                    ((PersonalHomePageActivity) getActivity()).getRelayoutRoot(), event.content);
                            popup.showAtLocation(Gravity.BOTTOM, 0, 0);
                            popup.setClickResult(new PersonalMessageReportPopup.ClickResult() {
                                @Override
                                public void deleteContent() {
                                    AnalyticsManager.getInstance().trackPersonalLeavingMessageModule(getActivity(), "删除");

                                    if (presenter != null) {
                                        ((PersonalHomeMessageContract.PersonalHomeMessagePresenter) presenter).deleteMessage2(event.id, event.position);
                                    }
                                }

                                @Override
                                public void reportContent() {
                                    AppRouter.openLeaveMessageReport(getActivity(), event.id, event.nick, event.content);
                                    AnalyticsManager.getInstance().trackPersonalLeavingMessageModule(getActivity(), "举报");
                                }
                            });
                        }
                    }
                });
        // The NamedScore posted by MessageItemDelegate carries the message id in name and the row
        // position in score.
        RxEventBus.getInstance().observe(NamedCounters.NamedScore.class)
                .compose(RxTransformers.<NamedCounters.NamedScore>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ActivityBoundObserver<NamedCounters.NamedScore>(getActivity()) {
                    @Override
                    public void onValue(final NamedCounters.NamedScore value) {

                        if (isThisActivity()) {
                            AnalyticsManager.getInstance()
                                    .trackDynamicDynamicDeleteButton(WzryApplication.getContext(), "个人留言删除");
                            DialogFactory.showCommonConfirm(getChildFragmentManager(), ResourceUtil.getString(R.string.dynamic_confirm_cancel_delete),
                                    new ConfirmDialogFragment.OnDialogClickListener() {
                                        @Override
                                        public void onDialogButtonClick(DialogInterface di, int which) {
                                            // Button index 0 only closes the dialog; any other
                                            // index closes it and then asks the presenter to
                                            // delete.
                                            if (which == 0) {
                                                di.dismiss();
                                            } else {
                                                di.dismiss();
                                                ((PersonalHomeMessageContract.PersonalHomeMessagePresenter) presenter).deleteMessage2(value.name, value.score);
                                            }
                                        }
                                    });

                        }
                    }
                });
        RxEventBus.getInstance().observe(ValueHolders.ValueOne.class)
                .compose(RxTransformers.<ValueHolders.ValueOne>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ActivityBoundObserver<ValueHolders.ValueOne>(getActivity()) {
                    @Override
                    public void onValue(ValueHolders.ValueOne value) {
                        if (isThisActivity()) {
                            // Removes the item named by the event and redraws the whole list. When
                            // no rows remain, a refresh reloads the board instead of leaving it
                            // blank.
                            adapter.getDataSource().remove(value.value);
                            adapter.notifyDataSetChanged();
                            if (adapter.getDataSource().size() <= 0) {
                                ((PersonalHomeMessageContract.PersonalHomeMessagePresenter) presenter).refresh();
                            }
                        }
                    }
                });
        RxEventBus.getInstance().observe(SendMessageRequest.class)
                .compose(RxTransformers.<SendMessageRequest>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object value) {
                        handleSendRequest((SendMessageRequest) value);
                    }

                    public void handleSendRequest(final SendMessageRequest sendMessageRequest) {
                        if (isThisActivity()) {
                            // Only SEND_TYPE posts a new message to userId; every other type is
                            // treated as a reply to retryId.
                            if (SendMessageRequest.SEND_TYPE.equals(sendMessageRequest.type)) {
                                ((PersonalHomeMessageContract.PersonalHomeMessagePresenter) presenter).sendMessage(sendMessageRequest.userId, sendMessageRequest.content);
                            } else {
                                ((PersonalHomeMessageContract.PersonalHomeMessagePresenter) presenter).replyMessage(retryId, sendMessageRequest.content);
                            }
                        }
                    }
                });

    }


    /**
     * Compares the top of ActivityStack with this fragment's host, so when several home pages are
     * stacked only the visible one reacts to bus events.
     */
    private boolean isThisActivity() {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        return activity == getActivity();
    }

    @Override
    public void showDeleteMessageSuccess(String msg) {
        ToastUtils.show(getActivity(), msg);
    }

    @Override
    public void showDeleteMessageFailed(String msg) {
        ToastUtils.show(getActivity(), msg);
    }

    /**
     * After a successful send, the host is told to reset its input and the list is refreshed so
     * the new message appears.
     */
    @Override
    public void sendPersonalMessageSuccess(String msg) {
        ToastUtils.show(getActivity(), msg);
        ((PersonalHomePageActivity) getActivity()).sendPersonalMessageSuccess();
        presenter.refresh();
    }

    @Override
    public void sendPersonalMessageFailed(String msg) {
        ToastUtils.show(getActivity(), msg);
    }

    /**
     * Stores the board's open state and forwards it to the host activity.
     */
    @Override
    public void personalMessageOpen(boolean open) {
        isOpen = open;
        ((PersonalHomePageActivity) getActivity()).isOpenMessageAction(isOpen);
    }

    @Override
    public void loadCompleted() {
        super.loadCompleted();
        // The send view is shown only when this fragment is the page the user is looking at.
        if (getUserVisibleHint()) {
            ((PersonalHomePageActivity) getActivity()).showSendMessageView();
        }
    }

    @Override
    public void showNetError() {
        super.showNetError();
        ((PersonalHomePageActivity) getActivity()).hideSendMessageView();
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        ((PersonalHomePageActivity) getActivity()).hideSendMessageView();
    }
}
