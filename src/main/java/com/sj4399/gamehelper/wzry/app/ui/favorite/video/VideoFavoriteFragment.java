/*
 * Shows the user's favorited videos in a list that can switch into a multi-select delete mode. The
 * presenter pushes pages through showNewListData and showMoreData, which keep mOriginData in step
 * with the adapter's items. Selection is held twice, in mSelectedData and in each entity's checked
 * flag, and every path that clears one also resets the other. Deletion goes through a confirm
 * dialog, removes rows locally and asks the presenter to delete them on the server. Edit-menu
 * visibility is broadcast as CountToggle events, and incoming CountFlag and CountToggle events
 * switch multi-choice on or off. Each refresh and resume rechecks connectivity and resets the edit
 * state when offline.
 */
package com.sj4399.gamehelper.wzry.app.ui.favorite.video;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.app.ui.favorite.ConfirmDialogFragment;
import com.sj4399.gamehelper.wzry.app.uicomm.BaseEditRecyclerFragment;
import com.sj4399.gamehelper.wzry.data.model.favorite.FavoriteInfoEntity;
import com.sj4399.gamehelper.wzry.event.CountFlag;
import com.sj4399.gamehelper.wzry.event.CountToggle;
import com.sj4399.gamehelper.wzry.event.LevelHolder;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * description :自己的收藏页
 */

public class VideoFavoriteFragment extends BaseEditRecyclerFragment<FavoriteInfoEntity.FavoriteEntity, VideoFavoritePresenter> implements VideofavoriteContract.IView {

    @BindView(R.id.llayout_favorite_no_result)
    LinearLayout llayoutFavoriteNoResult;
    @BindView(R.id.btn_go_collect)
    Button btnGOCollect;

    public static Fragment newInstance() {
        return new VideoFavoriteFragment();
    }

    @Override
    protected void onSelectedAllClick(boolean isSelectAll) {
        // The adapter's selection is updated first; the lines after it mirror the same choice into
        // mSelectedData and the checked flags.
        adapter.selectedAll(isSelectAll);
        if (isSelectAll) {
            // Clearing before addAll keeps mSelectedData free of duplicates when select-all is
            // pressed twice.
            mSelectedData.clear();
            mSelectedData.addAll(mOriginData);
            for (int i = 0; i < mSelectedData.size(); i++) {
                mSelectedData.get(i).checked = true;
            }
        } else {
            // Flags are reset before the list is cleared because the same entities stay in
            // mOriginData and onItemClick reads their checked flag.
            for (int i = 0; i < mSelectedData.size(); i++) {
                mSelectedData.get(i).checked = false;
            }
            mSelectedData.clear();
        }
        notifyDeleteBtnStatus(!mSelectedData.isEmpty());
    }

    @Override
    protected void onDeleteButtonClick(View view) {
        // An empty selection only shows a toast and opens no dialog.
        if (mSelectedData.isEmpty()) {
            ToastUtils.show(getContext(), ResourceUtil.getString(R.string.msg_pls_choose_to_delete));
        } else {
            // Builds a comma-separated id string for the delete request. For example, selected
            // favorites 7 and 9 give "7,9". The separator is added before the checked test.
            final StringBuilder builder = new StringBuilder();
            boolean isFirst = true;
            for (FavoriteInfoEntity.FavoriteEntity favoriteEntity : mSelectedData) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    builder.append(",");
                }
                if (favoriteEntity.checked) {
                    builder.append(favoriteEntity.favoriteId);
                }
            }
            ConfirmDialogFragment confirmDialogFragment = ConfirmDialogFragment.newInstance(ResourceUtil.getString(R.string.cancel_video_collect));
            confirmDialogFragment.show(getChildFragmentManager(), "video_favorite");
            // The listener's onUpdate runs when the user confirms the dialog; the actual delete
            // happens only there.
            confirmDialogFragment.setOnUpdateListener(new ConfirmDialogFragment.OnUpdateListener() {
                @Override
                public void onUpdate(Dialog dialog) {
                    // Connectivity is checked again at confirm time, since the network may drop
                    // while the dialog is open.
                    if (NetworkUtils.isNetworkConnected(getContext())) {
                        // Type "3" matches the type this fragment gives its presenter. The
                        // presenter refreshes the list after both success and failure.
                        presenter.removeFavorite(builder.toString(), "3", "2");
                        // Rows are removed locally before the server answers, so the list updates
                        // at once.
                        mOriginData.removeAll(mSelectedData);
                        mSelectedData.clear();
                        adapter.clearChoiceState();
                        adapter.notifyDataSetChanged();
                        // When the last visible row was deleted and more pages exist, the list is
                        // reloaded and the select-all button reset. Otherwise the edit menu and
                        // bottom bar are hidden.
                        if (mOriginData.isEmpty()) {
                            if (hasNextPage) {
                                onRefresh();
                                isSelectedAll = !isSelectedAll;
                                mSelectedAllBtn.setText("全选");
                            } else {
                                postShowEditMenu(false);
                                setEditBottomShow(false);
                            }
                        } else {
                            if (hasNextPage) {
                                onRefresh();
                            }
                        }
                        notifyDeleteBtnStatus(!mSelectedData.isEmpty());
                    } else {
                        // Offline confirm: the selection is dropped, multi-choice turned off,
                        // CountToggle(3, false) posted and a failure toast shown. Nothing is
                        // removed.
                        showNetError();
                        for (int i = 0; i < mSelectedData.size(); i++) {
                            mSelectedData.get(i).checked = false;
                        }
                        mSelectedData.clear();
                        adapter.setEnableMultiChoice(false);
                        postShowEditMenu(false);
                        RxEventBus.getInstance().post(new CountToggle(3, false));
                        ToastUtils.show(getContext(), ResourceUtil.getString(R.string.cancel_collect_failure));
                        setEditBottomShow(false);
                    }
                }
            });
        }
    }

    @Override
    protected void doDeleteData() {
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        // Created lazily once, so onViewCreated, the binding callbacks and the presenter results
        // all use the same adapter.
        if (adapter == null) {
            adapter = new VideoFavoriteAdapter(getContext());
        }
        return adapter;
    }

    @Override
    protected VideoFavoritePresenter createPresenter() {
        // Type "3" is parsed as an int by the presenter for every list request.
        return new VideoFavoritePresenter("3", getActivity());
    }

    @Override
    protected void onLazyLoadData() {
        // The first load goes through onRefresh, so the offline reset there also runs on the first
        // load.
        onRefresh();
    }

    @Override
    public void showNewListData(List<FavoriteInfoEntity.FavoriteEntity> datas) {
        // When offline, the net-error view replaces both the list and the empty-state layout.
        if (NetworkUtils.isNetworkConnected(getContext())) {
            mOriginData.clear();
            // A null or empty page shows the empty-state layout, gives the adapter a fresh empty
            // list and hides the edit menu.
            if (datas == null || datas.size() == 0) {
                llayoutFavoriteNoResult.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                adapter.setItems(new ArrayList<FavoriteInfoEntity.FavoriteEntity>());
                postShowEditMenu(false);
            } else {
                postShowEditMenu(true);
                mRecyclerView.setVisibility(View.VISIBLE);
                llayoutFavoriteNoResult.setVisibility(View.GONE);
                // mOriginData is refilled from the same page the adapter shows, so select-all
                // copies exactly the visible rows.
                mOriginData.addAll(datas);
                adapter.setItems(datas);
            }
        } else {
            showNetError();
            llayoutFavoriteNoResult.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMoreData(List<FavoriteInfoEntity.FavoriteEntity> datas) {
        // Later pages are appended to both lists to keep them aligned; datas is assumed non-null
        // here.
        mOriginData.addAll(datas);
        adapter.addItems(datas);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list stays hidden until showNewListData decides between rows and the empty state.
        mRecyclerView.setVisibility(View.GONE);
        adapter.setOnItemClickListener(new OnItemClickListener<FavoriteInfoEntity.FavoriteEntity>() {
            @Override
            public void onItemClick(View view, FavoriteInfoEntity.FavoriteEntity data, int position) {
                // In multi-choice mode a click toggles the adapter selection and the entity's
                // checked flag together. The contains checks stop an entity from being added twice
                // or removed when absent.
                if (adapter.isMultiChoiceMode()) {
                    adapter.setItemSelected(position);
                    if (data.checked) {
                        if (mSelectedData.contains(data)) {
                            mSelectedData.remove(data);
                            data.checked = !data.checked;
                        }
                    } else {
                        if (!mSelectedData.contains(data)) {
                            mSelectedData.add(data);
                            data.checked = !data.checked;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Select-all counts as on only when every loaded row is chosen, for example 5
                    // of 5; 4 of 5 turns it off.
                    if (mSelectedData.size() == adapter.getItemCount()) {
                        isSelectedAll = true;
                    } else {
                        isSelectedAll = false;
                    }
                    notifySelectAllBtnStatus();
                    notifyDeleteBtnStatus(!mSelectedData.isEmpty());
                } else {
                    // In normal mode a click opens the video detail page, with favoriteId passed
                    // as a string.
                    AppRouter.openVideoDetail(getContext(), String.valueOf(data.favoriteId));
                }
            }
        });
        // The throttled click closes the host activity and posts LevelHolder(1) on the event bus.
        RxViewUtil.throttleClicks(btnGOCollect, new Action1() {
            @Override
            public void call(Object o) {
                getActivity().finish();
                RxEventBus.getInstance().post(new LevelHolder(1));
            }
        });
    }

    @Override
    protected void onNormalItemClick(FavoriteInfoEntity.FavoriteEntity clickedData) {
    }

    @Override
    protected void onRxEventSubscriber() {
        // Both subscriptions are dropped at the DESTROY lifecycle event.
        RxEventBus.getInstance().observe(CountFlag.class)
                .compose(RxTransformers.<CountFlag>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<CountFlag>() {
                    @Override
                    public void onSuccessEvent(CountFlag countFlag) {
                        // Only count 1 events apply. The selection is cleared first, then
                        // multi-choice and the bottom bar follow the event's enabled flag.
                        if (countFlag.count == 1) {
                            for (int i = 0; i < mSelectedData.size(); i++) {
                                mSelectedData.get(i).checked = false;
                            }
                            mSelectedData.clear();
                            adapter.setEnableMultiChoice(countFlag.enabled);
                            setEditBottomShow(countFlag.enabled);
                        }
                    }
                });
        RxEventBus.getInstance().observe(CountToggle.class)
                .compose(RxTransformers.<CountToggle>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<CountToggle>() {
                    @Override
                    public void onSuccessEvent(CountToggle countToggle) {
                        // Count 2 events leave multi-choice, set the bottom bar from the flag and
                        // show the net-error view.
                        if (countToggle.count == 2) {
                            setEditBottomShow(countToggle.enabled);
                            adapter.setEnableMultiChoice(false);
                            showNetError();
                        }
                    }
                });
    }

    @Override
    protected void postShowEditMenu(boolean isEnableEdit) {
        // Edit-menu visibility is only broadcast as CountToggle with count 0; other screens
        // listening on the bus act on it.
        RxEventBus.getInstance().post(new CountToggle(0, isEnableEdit));
    }

    //先通过refresh看看网络
    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void onReloadWhenError() {
        super.onReloadWhenError();
        // After the base reload, the presenter is also asked to refresh.
        presenter.refresh();
    }

    @Override
    public void showNetError() {
        super.showNetError();
        // Every net-error display also hides the edit menu, so editing cannot start on an error
        // screen.
        postShowEditMenu(false);
    }

    @Override
    public void onRefresh() {
        // The base refresh runs first; the offline check then undoes any edit state left over.
        super.onRefresh();
        //显示编辑状态时，先刷新一下看看网络，如果没网，返回到显示数据的界面
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            for (int i = 0; i < mSelectedData.size(); i++) {
                mSelectedData.get(i).checked = false;
            }
            mSelectedData.clear();
            llayoutFavoriteNoResult.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            adapter.setEnableMultiChoice(false);
            postShowEditMenu(false);
            setEditBottomShow(false);
        }
    }

    @Override
    public Activity getCurrentActivity() {
        return getActivity();
    }
}
