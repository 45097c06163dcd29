/*
 * Shows nickname search results and lets the user follow or unfollow people in them. The keyword
 * arrives as a UrlHolder event: it is stored in content, passed to the presenter, and a refresh
 * starts, after which pages come back through showNewListData and showMoreData. Each incoming
 * entity has its contains field set to the keyword when its nick includes it. Follow taps arrive
 * as FollowActionEvent, with unfollow (type 2) confirmed in a dialog first. CodeTitle events
 * carrying a uid flip that row's follow flag.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.search;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.wzry.data.model.message.fans.NewFansEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.CodeTitle;
import com.sj4399.gamehelper.wzry.event.FollowActionEvent;
import com.sj4399.gamehelper.wzry.event.UrlHolder;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class DynamicSearchNickNameFragment extends BaseRefreshRecyclerFragment<SearchNickNamePresenter> implements SearchNickNameContract.IView{
    /**
     * Button index handled as cancel in the unfollow confirm dialog; any other index goes ahead
     * with the request.
     */
    public static final int CANCEL = 0;
    private SearchNickNameAdapter adapter;
    /**
     * Empty until the first search event; with an empty keyword every nick matches, so contains is
     * set to the empty string.
     */
    private String content = "";
    private List<NewFansEntity> items;

    public static DynamicSearchNickNameFragment newInstance() {
        return new DynamicSearchNickNameFragment();
    }

    public DynamicSearchNickNameFragment() {
        items = new ArrayList<>();
    }

    @Override
    public void showNewListData(List<NewFansEntity> items) {
        // A null list is ignored and the current rows stay. Otherwise the old list is cleared,
        // then replaced by the new one, which is also handed to the adapter.
        if(items !=null){
            this.items.clear();
            this.items = items;
            isContainsKeyWord(items);
            adapter.setItems(items);
        }
    }

    @Override
    public void showMoreData(List<NewFansEntity> items) {
        // Not null-checked, so the presenter must pass a list; appended rows are marked the same
        // way as a first page.
        isContainsKeyWord(items);
        adapter.addItems(items);
    }

    /**
     * 检验数据中是否包含搜索关键字内容
     * @param items
     */
    private void isContainsKeyWord(List<NewFansEntity> items){
        // Marks matches in place, resetting contains first so a reused entity drops an older
        // keyword. A nick of AbcKing with keyword King gets contains = King, but with keyword king
        // it stays empty, because String.contains is case-sensitive. Every nick must be non-null.
        for (NewFansEntity item : items) {
            String nickName = item.nick;
            //初始化搜索关键字，避免和上一个item冲突
            item.contains = "";
            if(nickName.contains(content)){
                item.contains = content;
            }
        }
    }


    @Override
    protected SearchNickNamePresenter createPresenter() {
        return new SearchNickNamePresenter();
    }

    @Override
    protected void onLazyLoadData() {

    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        // Created on first request and the same instance returned afterwards, so the data
        // callbacks always reach one adapter.
        if (adapter == null) {
            adapter = new SearchNickNameAdapter(getActivity());
        }
        return adapter;
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        //获取EditText输入值
        RxEventBus.getInstance().observe(UrlHolder.class)
                .compose(RxTransformers.<UrlHolder>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<UrlHolder>() {
                    @Override
                    public void onSuccessEvent(UrlHolder urlHolder) {
                        onSearchKeywordEvent(urlHolder);
                    }

                    public void onSearchKeywordEvent(UrlHolder urlHolder){
                        // Events with a null url, or any arriving before the presenter exists, are
                        // dropped.
                        if(presenter != null && urlHolder.url != null){
                            DynamicSearchNickNameFragment.this.content = urlHolder.url;
                            presenter.setKeyword(urlHolder.url);
                            presenter.refresh();
                        }
                    }
                });
        //关注点击事件
        RxEventBus.getInstance().observe(FollowActionEvent.class)
                .compose(RxTransformers.<FollowActionEvent>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<FollowActionEvent>() {
                    @Override
                    public void onSuccessEvent(FollowActionEvent event) {
                        onFollowClickEvent(event);
                    }

                    public void onFollowClickEvent(final FollowActionEvent event){
                        // FollowActionEvent is bus-wide, so only a visible fragment acts on it.
                        if (!DynamicSearchNickNameFragment.this.isVisible()) {
                            return;
                        }
                        // A signed-out user is sent to login, and the tap is not replayed
                        // afterwards.
                        if (!UserManager.getInstance().isLogin()) {
                            UserManager.getInstance().login(getActivity());
                            return;
                        }
                        // Type 2 means the user is already followed, so unfollowing is confirmed
                        // first; other types are sent straight to the presenter.
                        if (event.type == 2) {
                            DialogFactory.showCommonConfirm(getChildFragmentManager(),
                                    ResourceUtil.getString(R.string.confirm_cancel_attention),
                                    new ConfirmDialogFragment.OnDialogClickListener() {
                                        @Override
                                        public void onDialogButtonClick(DialogInterface dialog, int which) {
                                            // Both branches dismiss the dialog; only a non-cancel
                                            // button sends the request.
                                            if (which == CANCEL) {
                                                dialog.dismiss();
                                            } else {
                                                dialog.dismiss();
                                                presenter.search(event.uid, event.type, event.position);
                                            }
                                        }
                                    });
                        } else {
                            presenter.search(event.uid, event.type, event.position);
                        }
                    }
                });
        //请求关注信息刷新返回刷新
        RxEventBus.getInstance().observe(CodeTitle.class)
                .compose(RxTransformers.<CodeTitle>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<CodeTitle>() {
                    @Override
                    public void onSuccessEvent(CodeTitle codeTitle) {
                        onFollowUpdateEvent(codeTitle);
                    }

                    public void onFollowUpdateEvent(CodeTitle codeTitle){
                        // The title field carries the uid of the user whose follow state changed.
                        if (codeTitle.title != null) {
                            updateFollowItem(codeTitle.title);
                        }
                    }
                });
    }

    /**
     * 更新关注item
     * @param uid
     */
    private void updateFollowItem(String uid){
        if(items != null ){
            // Walks the adapter's own rows and toggles follow on each row whose uid matches,
            // notifying that row's position; indexOf returns the first element equal to the
            // matched item.
            List<NewFansEntity> dataSource = adapter.getDataSource();
            for (NewFansEntity item : dataSource) {
                if(uid.equals(item.uid)){
                    int position = dataSource.indexOf(item);
                    item.follow = !item.follow;
                    adapter.notifyItemChanged(position);
                }
            }
        }
    }

}
