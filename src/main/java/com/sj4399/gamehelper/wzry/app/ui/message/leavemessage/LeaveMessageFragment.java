/*
 * Shows received leave messages in a refreshable list and reacts to events from the rows. Creating
 * the view starts the first refresh and sets a row click that records an analytics event and opens
 * the sender's home page, asking for login first when needed. The presenter pushes pages through
 * showNewListData and showMoreData into the adapter, which getContentAdapter creates lazily. Two
 * bus subscriptions last until DESTROY: a DeleteCommentEvent from a row long-press opens a delete
 * confirmation, and a ZeroCounter passes its count to the data source's remove and refreshes once
 * the list is empty.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.leavemessage;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.ActivityBoundObserver;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.app.widget.dialog.delete.DeleteConfirmDialogFrament;
import com.sj4399.gamehelper.wzry.data.model.message.leavemessage.LeaveMessageEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.DeleteCommentEvent;
import com.sj4399.gamehelper.wzry.event.ZeroCounter;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.MessageTipManager;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

/**
 * 收到的留言fragment
 */
public class LeaveMessageFragment
        extends BaseRefreshRecyclerFragment<LeaveMessageContract.Presenter>
        implements LeaveMessageContract.IView
{
	/**
	 * Set lazily by getContentAdapter; onViewCreated uses it right after super.onViewCreated, so
	 * it must have been created by then.
	 */
	private LeaveMessageAdapter adapter;

	public static LeaveMessageFragment newInstance() {
		Bundle bundle = new Bundle();
		LeaveMessageFragment fragment = new LeaveMessageFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Loads page 1 at once; onLazyLoadData is empty, so this is the only initial load here.
		presenter.refresh();
		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, Object o, int position) {
				handleItemClick(view, (LeaveMessageEntity) o, position);
			}

			public void handleItemClick(View view, LeaveMessageEntity entity, int position)
			{
				AnalyticsManager.getInstance().trackLeaveMessageClickItem(getActivity(),
						ResourceUtil.getString(R.string.message_manager_leave));
				// The target is masterUid, whereas the avatar click in the row binder opens
				// entity.uid.
				goToUserPage(entity.masterUid);
			}
		});
	}

	private void goToUserPage(String uid) {
		// A true result from loginIfNeeded is treated as a login being started, so the home page
		// opens only when it returns false.
		if (!UserManager.getInstance().loginIfNeeded(getActivity())) {
			AppRouter.openPersonalHomePage(getActivity(), uid);
		}
	}

	@Override
	protected LeaveMessageContract.Presenter createPresenter() {
		return new LeaveMessagePresenter();
	}

	@Override
	protected void onLazyLoadData() {

	}

	@Override
	protected RecyclerView.Adapter getContentAdapter() {
		// Creates the adapter once and returns the same instance on later calls, so the field and
		// the list stay bound to one object.
		if (adapter == null) {
			adapter = new LeaveMessageAdapter(getActivity());
		}
		return adapter;
	}


	@Override
	public void showNewListData(List<LeaveMessageEntity> list) {
		// Replaces all rows with the first page.
		adapter.setItems(list);
	}

	@Override
	public void showMoreData(List<LeaveMessageEntity> list) {
		// Appends the rows of a later page to the existing ones.
		adapter.addItems(list);
	}

	@Override
	protected boolean isBindRxBus() {
		return true;
	}

	@Override
	protected void onRxEventSubscriber() {
		super.onRxEventSubscriber();
		// Both subscriptions end on the DESTROY lifecycle event, so events posted after the
		// fragment is destroyed are not handled.
		RxEventBus.getInstance()
				.observe(DeleteCommentEvent.class)
				.compose(RxTransformers.<DeleteCommentEvent>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
				.subscribe(new ActivityBoundObserver<DeleteCommentEvent>(getActivity()) {
					@Override
					public void onValue(final DeleteCommentEvent event) {
						if (event != null) {
							// Uses the child fragment manager; nothing is deleted unless the user
							// confirms in the dialog.
							DialogFactory.showDeleteConfirm(getChildFragmentManager(),
									new DeleteConfirmDialogFrament.OnDialogClickListener() {
										@Override
										public void onDialogButtonClick(DialogInterface dialog) {
											dialog.dismiss();
											// id, type and position come from the long-pressed
											// row's event; the list itself changes only when a
											// ZeroCounter event arrives.
											MessageTipManager.getInstance().deleteMessage(event.id, event.type, event.position);
										}
									});
						}
					}
				});


		RxEventBus.getInstance()
				.observe(ZeroCounter.class)
				.compose(RxTransformers.<ZeroCounter>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
				.subscribe(new ActivityBoundObserver<ZeroCounter>(getActivity()) {
					@Override
					public void onValue(ZeroCounter zeroCounter) {
						// Edits the data source directly, then notifies the whole adapter, so
						// every visible row is rebound.
						adapter.getDataSource().remove(zeroCounter.count);
						adapter.notifyDataSetChanged();
						// When the last entry is gone, onRefresh is called to reload the list.
						if (adapter.getDataSource().size() == 0) {
							onRefresh();
						}
					}
				});
	}
}
