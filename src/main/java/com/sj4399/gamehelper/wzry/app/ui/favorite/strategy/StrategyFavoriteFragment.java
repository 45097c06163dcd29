/*
 * Shows a paged list of favorites with an edit mode for selecting several of them and cancelling
 * them. The presenter delivers page 1 to showNewListData and later pages to showMoreData, and both
 * keep mOriginData equal to what the adapter holds. Taps and select-all keep mSelectedData, each
 * entity's checked flag and the adapter's selection in step with one another. Deleting asks for
 * confirmation, sends comma-joined ids to the presenter and drops the rows locally at once.
 * Edit-mode changes travel as CountFlag and CountToggle events on RxEventBus, and a missing
 * network connection resets the selection and leaves edit mode.
 */
package com.sj4399.gamehelper.wzry.app.ui.favorite.strategy;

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

import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.favorite.ConfirmDialogFragment;
import com.sj4399.gamehelper.wzry.app.uicomm.BaseEditRecyclerFragment;
import com.sj4399.gamehelper.wzry.data.model.favorite.FavoriteInfoEntity;
import com.sj4399.gamehelper.wzry.event.CountFlag;
import com.sj4399.gamehelper.wzry.event.CountToggle;
import com.sj4399.gamehelper.wzry.event.LevelHolder;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 攻略收藏列表Fragment
 */

public class StrategyFavoriteFragment extends BaseEditRecyclerFragment<FavoriteInfoEntity.FavoriteEntity, StrategyFavoritePresenter>
        implements StrategyFavoriteContract.IView{
    /**
     * Empty-state layout, shown in place of the list when page 1 comes back null or empty.
     */
    @BindView(R.id.llayout_favorite_no_result)
    LinearLayout llayoutFavoriteNoResult;

    /**
     * Button on the empty state; onViewCreated wires it to finish the activity and post
     * LevelHolder(0).
     */
    @BindView(R.id.btn_go_collect)
    Button btnGOCollect;

    public static Fragment newInstance() {
        Fragment fragment = new StrategyFavoriteFragment();
        return fragment;
    }

    @Override
    protected void onSelectedAllClick(boolean isSelected) {
        // The adapter's selection changes first. mSelectedData then either becomes a copy of every
        // loaded entity with checked set, or each entity is unchecked and then the list is
        // emptied. The loop must run before clear() because it walks mSelectedData. For example,
        // with 5 rows loaded, selecting all leaves 5 entries and enables the delete button.
        adapter.selectedAll(isSelected);
        if (isSelected) {
            mSelectedData.clear();
            mSelectedData.addAll(mOriginData);
            for (int i = 0; i < mSelectedData.size(); i++) {
                mSelectedData.get(i).checked = true;
            }
        } else {
            for (int i = 0; i < mSelectedData.size(); i++) {
                mSelectedData.get(i).checked = false;
            }
            mSelectedData.clear();
        }
        this.notifyDeleteBtnStatus(!mSelectedData.isEmpty());
    }

    @Override
    protected void doDeleteData() {

    }

    @Override
    protected void onDeleteButtonClick(View deleteBtn) {
        // An empty selection only shows a toast, and no dialog opens.
        if (mSelectedData.isEmpty()) {
            ToastUtils.show(getContext(), ResourceUtil.getString(R.string.msg_pls_choose_to_delete));
        } else {
            final ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(ResourceUtil.getString(R.string.cancel_strategy_collect));
            dialog.show(getChildFragmentManager(), "strategy_favorite");
            // The listener is attached after show(). All of the deletion work below runs from the
            // dialog's onUpdate callback.
            dialog.setOnUpdateListener(new ConfirmDialogFragment.OnUpdateListener() {
                @Override
                public void onUpdate(Dialog dialog) {
                    // flag marks the first id, so commas go only between ids. For example,
                    // selected favoriteIds 12, 15 and 20 produce "12,15,20".
                    boolean flag = true;
                    StringBuilder favIds = new StringBuilder();
                    for (FavoriteInfoEntity.FavoriteEntity info : mSelectedData) {
                        if (flag) {
                            flag = false;
                        } else {
                            favIds.append(",");
                        }
                        favIds.append(info.favoriteId);
                    }
                    // Connectivity is checked before the request is sent. The rows are then
                    // removed locally right away, without waiting for the server reply, while the
                    // presenter's own callbacks reload the list afterwards.
                    if (NetworkUtils.isNetworkConnected(getContext())) {
                        presenter.cancelFavorite(favIds.toString(), "2", "2");
                        //更新数据源
                        mOriginData.removeAll(mSelectedData);
                        mSelectedData.clear();
                        adapter.clearChoiceState();
                        adapter.notifyDataSetChanged();
                        //刷新数据的处理
                        if (mOriginData.isEmpty()) {
                            // 如果还有下一页,刷新列表
                            if (hasNextPage) {
                                onRefresh();
                                isSelectedAll = !isSelectedAll;
                                // The select-all button label is reset, since the refreshed list
                                // starts with nothing selected.
                                mSelectedAllBtn.setText("全选");
                            } else {
                                postShowEditMenu(false);
                                setEditBottomShow(false);
                            }
                        } else {
                            // 如果还有下一页,刷新列表
                            if (hasNextPage) {
                                onRefresh();
                            }
                        }
                        notifyDeleteBtnStatus(!mSelectedData.isEmpty());
                    } else {
                        // Offline: nothing is sent to the server. Each selected entity is
                        // unchecked before the list is cleared, multi-choice mode is turned off,
                        // and a CountToggle with count 2 and false is posted in addition to the
                        // count 1 toggle from postShowEditMenu.
                        showNetError();
                        for (int i = 0; i < mSelectedData.size(); i++) {
                            mSelectedData.get(i).checked = false;
                        }
                        mSelectedData.clear();
                        adapter.setEnableMultiChoice(false);
                        postShowEditMenu(false);
                        ToastUtils.show(getContext(), ResourceUtil.getString(R.string.cancel_collect_failure));
                        RxEventBus.getInstance().post(new CountToggle(2, false));
                        setEditBottomShow(false);
                    }
                }

            });
        }
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        // The adapter is created once on first call, so every later call returns the same instance
        // that the rest of the fragment reaches through the adapter field.
        if (null == adapter) {
            adapter = new StrategyFavoirteAdapter(getContext());
        }
        return adapter;
    }

    @Override
    protected StrategyFavoritePresenter createPresenter() {
        // The presenter parses "2" to an int for each list request and gets the Activity for
        // connectivity checks and toasts.
        return new StrategyFavoritePresenter("2", getActivity());
    }

    @Override
    protected void onLazyLoadData() {
        onRefresh();
    }

    @Override
    public void showNewListData(List<FavoriteInfoEntity.FavoriteEntity> newsList) {
        //如果获取数据时无网络，就显示出错页面
        if (NetworkUtils.isNetworkConnected(getContext())) {
            // mOriginData is cleared before it is filled, so after page 1 it holds exactly the
            // rows the adapter shows.
            mOriginData.clear();
            // A null or empty page hands the adapter a fresh empty list and hides the edit menu,
            // since there is nothing to select.
            if (newsList == null || newsList.size() == 0) {
                llayoutFavoriteNoResult.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                adapter.setItems(new ArrayList<FavoriteInfoEntity.FavoriteEntity>());
                postShowEditMenu(false);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                postShowEditMenu(true);
                llayoutFavoriteNoResult.setVisibility(View.GONE);
                mOriginData.addAll(newsList);
                adapter.setItems(newsList);
            }
        } else {
            showNetError();
            llayoutFavoriteNoResult.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void showMoreData(List<FavoriteInfoEntity.FavoriteEntity> newsList) {
        // Later pages are appended to both mOriginData and the adapter, so select-all also covers
        // rows loaded by paging.
        mOriginData.addAll(newsList);
        adapter.addItems(newsList);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list stays hidden until showNewListData has rows to show.
        mRecyclerView.setVisibility(View.GONE);
        adapter.setOnItemClickListener(new OnItemClickListener<FavoriteInfoEntity.FavoriteEntity>() {
            @Override
            public void onItemClick(View view, FavoriteInfoEntity.FavoriteEntity data, int position) {
                //处理条目点击事件
                handleItemClick(view, data, position);
            }
        });
        //点击按钮前往收藏
        RxViewUtil.throttleClicks(btnGOCollect, new Action1<Object>() {
            @Override
            public void call(Object o) {
                //结束收藏的页面
                getActivity().finish();
                //发送切换页面的事件
                RxEventBus.getInstance().post(new LevelHolder(0));
            }
        });
    }

    /**
     * 处理条目点击事件：编辑模式下切换选中状态，否则打开详情
     */
    public void handleItemClick(View view, FavoriteInfoEntity.FavoriteEntity data, int position) {
        // In edit mode, the adapter's own selection is toggled first. mSelectedData and
        // data.checked are then flipped together, and checked changes only when the list actually
        // changed, so the two never disagree. For example, with 3 rows and 2 already selected,
        // tapping the third makes the size equal to getItemCount, and isSelectedAll becomes true.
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
            if (mSelectedData.size() == adapter.getItemCount()) {
                isSelectedAll = true;
            } else {
                isSelectedAll = false;
            }
            notifySelectAllBtnStatus();
            this.notifyDeleteBtnStatus(!mSelectedData.isEmpty());
        } else {
            // Outside edit mode, the detail opens with the entity's link and fid. Integer.parseInt
            // throws NumberFormatException if favoriteId is not a decimal int.
            AppRouter.openNewsDetail(getContext(), data.link, Integer.parseInt("2"),Integer.parseInt(data.favoriteId), data.fid);
        }
    }

    @Override
    protected void onNormalItemClick(FavoriteInfoEntity.FavoriteEntity data) {
    }

    @Override
    protected void onRxEventSubscriber() {
        RxEventBus.getInstance().observe(CountFlag.class)
                .compose(RxTransformers.<CountFlag>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<CountFlag>() {
                    @Override
                    public void onSuccessEvent(CountFlag result) {
                        onEditModeEvent(result);
                    }

                    public void onEditModeEvent(CountFlag event) {
                        // Only CountFlag events with count 0 act here. The selection is dropped,
                        // and both multi-choice mode and the bottom bar follow event.enabled.
                        if (event.count == 0) {
                            for (int i = 0; i < mSelectedData.size(); i++) {
                                mSelectedData.get(i).checked = false;
                            }
                            mSelectedData.clear();
                            adapter.setEnableMultiChoice(event.enabled);
                            setEditBottomShow(event.enabled);
                        }
                    }
                });


        RxEventBus.getInstance().observe(CountToggle.class)
                .compose(RxTransformers.<CountToggle>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<CountToggle>() {
                    @Override
                    public void onSuccessEvent(CountToggle result) {
                        onEditMenuEvent(result);
                    }

                    public void onEditMenuEvent(CountToggle event) {
                        // Only CountToggle events with count 3 act here. The ones this fragment
                        // posts itself, with counts 1 and 2, pass through this subscriber without
                        // effect.
                        if (event.count == 3) {
                            setEditBottomShow(event.enabled);
                            adapter.setEnableMultiChoice(false);
                            showNetError();
                        }
                    }
                });
    }

    @Override
    protected void postShowEditMenu(boolean show) {
        // Edit-menu visibility is not changed directly. It is announced on the bus as a
        // CountToggle with count 1 and the shown flag.
        RxEventBus.getInstance().post(new CountToggle(1,show));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads each time the fragment resumes.
        onRefresh();
    }

    /**
     * 错误页面点击重新加载
     */
    @Override
    public void onReloadWhenError() {
        super.onReloadWhenError();
        // After the base class handles the error reload, presenter.refresh starts a new load.
        presenter.refresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Offline refresh applies the same reset as a failed delete, without the toast. Both the
        // list and the empty-state layout are hidden.
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            for (int i = 0; i < mSelectedData.size(); i++) {
                mSelectedData.get(i).checked = false;
            }
            llayoutFavoriteNoResult.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mSelectedData.clear();
            adapter.setEnableMultiChoice(false);
            postShowEditMenu(false);
            setEditBottomShow(false);
        }
    }

    @Override
    public Activity getCurrentActivity() {
        // This Activity is what the presenter hands to DialogSubscriber while cancelling
        // favorites.
        return getActivity();
    }
}
