/*
 * Shows team search results in a refreshable list and opens a team's detail page on tap. It loads
 * nothing by itself; each EmailHolder posted on the event bus sets the presenter keyword, triggers
 * a refresh, and stores the same text in the shared SearchKeyword, which is cleared when the
 * fragment is destroyed. The presenter pushes the first page and later pages back through
 * showNewListData and showMoreData.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.a4399.library_emoji.utils.Util;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.app.ui.team.teamfind.search.adapter.TeamSearchListAdapter;
import com.sj4399.gamehelper.wzry.event.EmailHolder;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.team.TeamListItemEntity;

import java.util.List;

/**
 * 查找车队搜索
 */
public class TeamSearchFragment extends BaseRefreshRecyclerFragment<TeamSearchPresenter> implements TeamSearchContract.IView {
    /**
     * Created on the first getContentAdapter call and reused afterwards.
     */
    private TeamSearchListAdapter adapter;

    public static Fragment newInstance() {
        return new TeamSearchFragment();
    }

    @Override
    protected TeamSearchPresenter createPresenter() {
        return new TeamSearchPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must already exist here, which holds only if getContentAdapter has been
        // called before this line.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int pos) {
                // Items are cast to TeamListItemEntity, so the adapter must hold only that type.
                openTeamDetail(view, (TeamListItemEntity) o, pos);
            }

            /**
             * 进入车队详情
             */
            public void openTeamDetail(View view, TeamListItemEntity entity, int position) {
                AppRouter.openTeamDetail(getActivity(), entity.id);
            }
        });
    }

    /**
     * No request is made here; the list first fills after a search event triggers a refresh.
     */
    @Override
    protected void onLazyLoadData() {
    }


    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        if (adapter == null) {
            adapter = new TeamSearchListAdapter(getActivity());
        }
        return adapter;
    }

    @Override
    public void showNewListData(List<DisplayItem> list) {
        adapter.setItems(list);
    }

    @Override
    public void showMoreData(List<DisplayItem> dataList) {
        adapter.addItems(dataList);
    }

    /**
     * 订阅 RxBus 事件
     */
    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        // The subscription ends at the DESTROY lifecycle event, so posts after that are not
        // handled.
        RxEventBus.getInstance().observe(EmailHolder.class)
                .compose(RxTransformers.<EmailHolder>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<EmailHolder>() {
                    @Override
                    public void onSuccessEvent(EmailHolder event) {
                        onEmailEvent(event);
                    }

                    public void onEmailEvent(EmailHolder emailHolder) {
                        // The keyword is set before refresh so that the request it starts uses the
                        // new text.
                        presenter.setKeyword(emailHolder.email);
                        presenter.refresh();
                        SearchKeyword.getInstance().setKeyword(emailHolder.email);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reset to an empty string so the keyword does not outlive this screen in the shared
        // holder.
        SearchKeyword.getInstance().clear();
    }

    /**
     * 隐藏软键盘
     */
    @Override
    public void hideInput() {
        Util.hideInputKeyboard(getActivity());
    }
}
