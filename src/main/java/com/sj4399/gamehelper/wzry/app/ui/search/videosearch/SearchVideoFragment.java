/*
 * Shows one tab of search results as a refreshable list of SearchResultEntity rows, loaded by a
 * SearchVideoPresenter whose search type is "3". The presenter is seeded with the hosting
 * SearchActivity's keyword when it is created. After that, searching restarts the query, called
 * from a tapped suggestion tag or from a CodedText event with code 0 on RxEventBus. Results return
 * through showNoResult, showNewListData and showMoreData, which switch between the list and the
 * no-result panel. No refresh or page request is made while NetworkUtils reports no connection.
 */
package com.sj4399.gamehelper.wzry.app.ui.search.videosearch;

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
import com.sj4399.gamehelper.wzry.app.ui.search.videosearch.adapters.SearchVideoAdapter;
import com.sj4399.gamehelper.wzry.event.CodedText;
import com.sj4399.gamehelper.wzry.data.model.search.SearchResultEntity;
import com.sj4399.gamehelper.wzry.utils.SearchHistoryManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchVideoFragment extends BaseRefreshRecyclerFragment<SearchVideoPresenter>
        implements SearchVideoContract.IView {

    /**
     * Holds the suggestion tag adapter built in showNoResult; a new one replaces it whenever
     * suggestions are shown.
     */
    private SearchTagAdapter tryadapter;
    /**
     * Created lazily in getContentAdapter. showNewListData and showMoreData use the field without
     * a null check, so it must be created before results are delivered.
     */
    private SearchVideoAdapter adapter;
    /**
     * Filled in by SearchVideoFragment_ViewBinding and null until the view is bound.
     */
    @BindView(R.id.textview_rearch_try_searching_title)
    TextView textRearchTrySearchingTitle;
    @BindView(R.id.tagflowlayout_search_try_searching)
    TagFlowLayout TagFlowLayoutSearchTrySearching;
    @BindView(R.id.llayout_search_no_result)
    LinearLayout llayoutSearchNoResult;

    public static SearchVideoFragment newInstance() {
        SearchVideoFragment mFragment = new SearchVideoFragment();
        return mFragment;
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        // Only the first call creates an adapter; later calls return the same one, so appended
        // pages remain.
        if (this.adapter == null) {
            adapter = new SearchVideoAdapter(getContext());
        }
        return adapter;
    }

    @Override
    protected SearchVideoPresenter createPresenter() {
        SearchVideoPresenter searchVideoPresenter = new SearchVideoPresenter();
        // Requires SearchActivity as the host, otherwise the cast throws ClassCastException. The
        // activity's keyword at creation time is used for the first request.
        searchVideoPresenter.setSearchParams("3", ((SearchActivity) getActivity()).getKeysword());
        return searchVideoPresenter;
    }

    @Override
    protected void onLazyLoadData() {
        // The lazy first load goes through onRefresh, so it skips the request when offline.
        onRefresh();
    }

    @Override
    public void showNewListData(List<SearchResultEntity> list) {
        // A null or empty list shows the no-result panel and hides the list and refresh layout. A
        // non-empty list of, for example, 10 items replaces the adapter's contents with those 10.
        if (list == null || list.size() == 0) {
            llayoutSearchNoResult.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            llayoutSearchNoResult.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            adapter.setItems(list);
        }
    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            super.onRefresh();
        } else {
            // Without a connection no request starts, and the refreshing indicator is turned off.
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMore(boolean isReload) {
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            super.onLoadMore(isReload);
        } else {
            // Without a connection the load-more footer is hidden and no page is requested.
            hideLoadmoreView();
        }
    }

    @Override
    public void showMoreData(List<SearchResultEntity> moreDataList) {
        // Later pages are added after the existing rows.
        adapter.addItems(moreDataList);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hidden until showNewListData receives a non-empty list.
        mRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * Reruns the search for keyword with type "3", resetting visibility first so an earlier
     * no-result panel does not linger.
     */
    public void searching(String keyword) {
        // Before binding or after unbind the panel is null, and the call is skipped.
        if (llayoutSearchNoResult != null) {
            llayoutSearchNoResult.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            presenter.setSearchParams("3", keyword);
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

    /**
     * The presenter calls this on page 1 with the suggested keywords. When the list qualifies, a
     * new tag adapter and click listener are attached over it.
     */
    @Override
    public void showNoResult(final List<String> keywords) {
        // A null list, an empty list or a lone empty string hides the suggestion title and tags.
        // Anything else shows the tags.
        if (keywords == null || keywords.size() == 0 || (keywords.size() == 1 && keywords.get(0).equals(""))){
            textRearchTrySearchingTitle.setVisibility(View.GONE);
            TagFlowLayoutSearchTrySearching.setVisibility(View.GONE);
        } else {
            textRearchTrySearchingTitle.setVisibility(View.VISIBLE);
            TagFlowLayoutSearchTrySearching.setVisibility(View.VISIBLE);
            // At most one tag is selectable.
            TagFlowLayoutSearchTrySearching.setMaxSelectCount(1);
            tryadapter = new SearchTagAdapter<String>(keywords, getActivity(), TagFlowLayoutSearchTrySearching);
            TagFlowLayoutSearchTrySearching.setAdapter(tryadapter);
            TagFlowLayoutSearchTrySearching.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, final int position, FlowLayout parent) {
                    // Unselects the tapped tag so it returns to its normal look.
                    view.setSelected(false);
                    ((EditText) getActivity().findViewById(R.id.edit_search_input))
                            .setText(keywords.get(position).trim());
                    // The trimmed keyword fills the activity's search input and runs here. It is
                    // saved to history under "search_history" and posted as CodedText code 0, so
                    // other subscribers search for it too.
                    searching(keywords.get(position).trim());
                    SearchHistoryManager.getInstance().addHistory("search_history", keywords.get(position).trim());
                    RxEventBus.getInstance().post(new CodedText(0, keywords.get(position).trim()));
                    // Returning true reports the click as consumed.
                    return true;
                }
            });
        }
    }

    @Override
    protected void onRxEventSubscriber() {
        RxEventBus.getInstance()
                .observe(CodedText.class)
                .compose(RxTransformers.<CodedText>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<Object>() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleCodedText((CodedText) event);
                    }

                    public void handleCodedText(CodedText codedText) {
                        // Code 0 searches for the event's text; any other code is ignored.
                        switch (codedText.code) {
                            case 0:
                                searching(codedText.text);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }
}
