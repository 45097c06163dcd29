/*
 * Shows news search results in a refreshable list, and swaps in a no-result panel with clickable
 * suggested keywords when the first page is null or empty. The presenter starts with type "1" and
 * the host SearchActivity's keyword. Later searches go through searching(), which a tag click or a
 * CodedText event with code 0 on the RxEventBus can trigger. A tag click fills the activity's
 * input box, searches, records history and posts that same code 0 event, which this fragment's own
 * subscription also receives. Refresh and load-more send no request while the network is down.
 */
package com.sj4399.gamehelper.wzry.app.ui.search.newssearch;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.search.SearchActivity;
import com.sj4399.gamehelper.wzry.app.ui.search.SearchTagAdapter;
import com.sj4399.gamehelper.wzry.app.ui.search.newssearch.adapters.SearchNewsAdapter;
import com.sj4399.gamehelper.wzry.data.model.search.SearchNewsEntity;
import com.sj4399.gamehelper.wzry.event.CodedText;
import com.sj4399.gamehelper.wzry.utils.SearchHistoryManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchNewsFragment extends BaseRefreshRecyclerFragment<NewsSearchPresenter> implements NewsSearchContract.IView {

    private SearchNewsAdapter adapter;
    /**
     * Replaced by a new adapter each time showNoResult receives usable keywords.
     */
    private SearchTagAdapter tryadapter;

    @BindView(R.id.textview_rearch_try_searching_title)
    TextView textRearchTrySearchingTitle;
    @BindView(R.id.tagflowlayout_search_try_searching)
    TagFlowLayout TagFlowLayoutSearchTrySearching;
    @BindView(R.id.llayout_search_no_result)
    LinearLayout llayoutSearchNoResult;

    public static SearchNewsFragment newInstance() {
        return new SearchNewsFragment();
    }

    /**
     * Created once and then reused, so showNewListData and showMoreData always fill the adapter
     * the list was given.
     */
    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        if (adapter == null) {
            adapter = new SearchNewsAdapter(getContext());
        }
        return adapter;
    }

    @Override
    protected NewsSearchPresenter createPresenter() {
        NewsSearchPresenter newsSearchPresenter = new NewsSearchPresenter();
        // The cast requires the host activity to be a SearchActivity; any other host throws
        // ClassCastException here.
        newsSearchPresenter.setSearchParams("1",((SearchActivity) getActivity()).getKeysword());
        return newsSearchPresenter;
    }

    @Override
    protected void onLazyLoadData() {
        onRefresh();
    }

    @Override
    public void showNewListData(List<SearchNewsEntity> entity) {
        // A null or empty first page hides both the list and the refresh layout and shows the
        // no-result panel. A non-empty page reverses this and replaces the adapter's items.
        if (entity == null||entity.size()==0) {
            llayoutSearchNoResult.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
        } else {
            llayoutSearchNoResult.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            adapter.setItems(entity);
        }
    }


    @Override
    public void onRefresh() {
        // With no connection, only the refresh spinner is stopped.
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            super.onRefresh();
        } else {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMore(boolean isReload) {
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            super.onLoadMore(isReload);
        } else {
            // With no connection, the load-more footer is hidden instead of loading.
            hideLoadmoreView();
        }
    }

    @Override
    public void showMoreData(List<SearchNewsEntity> entity) {
        adapter.addItems(entity);
    }

    /**
     * 此界面搜索功能
     */
    public void searching(String keyword) {
        // The bound views are null before binding and after unbind, so a search arriving then does
        // nothing.
        if (llayoutSearchNoResult != null) {
            llayoutSearchNoResult.setVisibility(View.GONE);
            // The refresh layout stays hidden until showNewListData finds a non-empty first page.
            mRefreshLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            presenter.setSearchParams("1", keyword);
            presenter.refresh();
        }
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_fragment_search;
    }

    @Override
    public void showNoResult(final List<String> keywords) {
        // A list holding only one empty string counts as no suggestions, and the title and tags
        // are hidden then.
        if (keywords == null || keywords.size() == 0 || (keywords.size() == 1 && keywords.get(0).equals(""))) {
            textRearchTrySearchingTitle.setVisibility(View.GONE);
            TagFlowLayoutSearchTrySearching.setVisibility(View.GONE);
        } else {
            textRearchTrySearchingTitle.setVisibility(View.VISIBLE);
            TagFlowLayoutSearchTrySearching.setVisibility(View.VISIBLE);
            // At most one tag can be selected; the click handler then clears the selected state on
            // the clicked view.
            TagFlowLayoutSearchTrySearching.setMaxSelectCount(1);
            tryadapter = new SearchTagAdapter(keywords, getActivity(),TagFlowLayoutSearchTrySearching);
            TagFlowLayoutSearchTrySearching.setAdapter(tryadapter);
            TagFlowLayoutSearchTrySearching.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    view.setSelected(false);
                    ((EditText) (getActivity().findViewById(R.id.edit_search_input))).setText(keywords.get(position).trim());
                    searching(keywords.get(position).trim());
                    // 添加历史记录
                    SearchHistoryManager.getInstance().addHistory("search_history", keywords.get
                            (position).trim());
                    //EventBus 总事件入口编号0
                    RxEventBus.getInstance().post(new CodedText(0, keywords.get(position).trim()));
                    return true;
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hidden from the start, so the refresh layout is shown only after a first page with
        // results arrives.
        mRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onRxEventSubscriber() {
        // The subscription lasts until the DESTROY lifecycle event; a CodedText with any code
        // other than 0 is ignored.
        RxEventBus.getInstance().observe(CodedText.class)
                .compose(RxTransformers.<CodedText>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent
                        .DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object o) {
                        handleSearchEvent((CodedText) o);
                    }

                    public void handleSearchEvent(CodedText codedText) {
                        if (codedText.code == 0) {
                            searching(codedText.text);
                        }
                    }
                });
    }
}
