/*
 * Presents one tab of search results as a refreshable list of SearchResultEntity rows, loaded by a
 * SearchVideoPresenter set to search type "2". The first keyword comes from the hosting
 * SearchActivity when the presenter is created. Later keywords arrive through searching, either
 * from a tapped suggestion tag or from a CodedText event with code 0 on the shared RxEventBus. The
 * presenter answers through showNoResult, showNewListData and showMoreData, which switch between
 * the list and the no-result panel. Refresh and load-more requests are sent only while a network
 * connection is reported.
 */
package com.sj4399.gamehelper.wzry.app.ui.search.strategysearch;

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
import com.sj4399.gamehelper.wzry.app.ui.search.strategysearch.adapters.SearchStrategyAdapter;
import com.sj4399.gamehelper.wzry.app.ui.search.videosearch.SearchVideoContract;
import com.sj4399.gamehelper.wzry.app.ui.search.videosearch.SearchVideoPresenter;
import com.sj4399.gamehelper.wzry.event.CodedText;
import com.sj4399.gamehelper.wzry.data.model.search.SearchResultEntity;
import com.sj4399.gamehelper.wzry.utils.SearchHistoryManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchStrategyFragment extends BaseRefreshRecyclerFragment<SearchVideoPresenter>
        implements SearchVideoContract.IView {

    /**
     * Tag adapter for the suggested keywords; it is replaced each time showNoResult has
     * suggestions to show.
     */
    private SearchTagAdapter tryadapter;
    /**
     * Created once by getContentAdapter. showNewListData and showMoreData write to this field
     * without a null check, so it must exist before results arrive.
     */
    private SearchStrategyAdapter adapter;
    /**
     * These three views are assigned by the generated view binding and stay null until the view is
     * bound.
     */
    @BindView(R.id.textview_rearch_try_searching_title)
    TextView textRearchTrySearchingTitle;
    @BindView(R.id.tagflowlayout_search_try_searching)
    TagFlowLayout TagFlowLayoutSearchTrySearching;
    @BindView(R.id.llayout_search_no_result)
    LinearLayout llayoutSearchNoResult;

    public static SearchStrategyFragment newInstance() {
        SearchStrategyFragment mFragment = new SearchStrategyFragment();
        return mFragment;
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        // Lazy creation keeps a single adapter across repeated calls, so rows appended by
        // showMoreData are not lost to a new, empty adapter.
        if (this.adapter == null) {
            adapter = new SearchStrategyAdapter(getContext());
        }
        return adapter;
    }

    @Override
    protected SearchVideoPresenter createPresenter() {
        SearchVideoPresenter searchStrategyPresenter = new SearchVideoPresenter();
        // The cast requires the fragment to be hosted by SearchActivity; any other host throws
        // ClassCastException here. The activity's current keyword seeds the first request.
        searchStrategyPresenter.setSearchParams("2", ((SearchActivity) getActivity()).getKeysword());
        return searchStrategyPresenter;
    }

    @Override
    protected void onLazyLoadData() {
        // Routing the first load through onRefresh applies the same network check as a manual
        // pull.
        onRefresh();
    }

    @Override
    public void showNewListData(List<SearchResultEntity> list) {
        // Null and an empty list are treated alike: the no-result panel replaces both the list and
        // the refresh layout. A list of, say, 3 items hides the panel and replaces the adapter
        // contents with those 3.
        if (list == null || list.size() == 0) {
            llayoutSearchNoResult.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
        } else {
            llayoutSearchNoResult.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            adapter.setItems(list);
        }
    }

    @Override
    public void onRefresh() {
        // Offline, no request is made and the spinner is stopped, so the pull gesture does not
        // stay stuck refreshing.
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
            // Offline, the load-more footer is hidden instead of starting a page request.
            hideLoadmoreView();
        }
    }

    @Override
    public void showMoreData(List<SearchResultEntity> moreDataList) {
        // Appends rather than replaces, so earlier pages stay visible.
        adapter.addItems(moreDataList);
    }

    /**
     * Starts a new search for keyword with type "2". It hides the no-result panel and the refresh
     * layout until showNewListData decides what to show.
     */
    public void searching(String keyword) {
        // The panel is null before the view is bound and after unbind, so a call in those states
        // does nothing instead of touching missing views.
        if (llayoutSearchNoResult != null) {
            llayoutSearchNoResult.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            presenter.setSearchParams("2", keyword);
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
     * The presenter calls this for page 1 with the server's suggested keywords. Each qualifying
     * call builds a new tag adapter and click listener over the given list.
     */
    @Override
    public void showNoResult(final List<String> keywords) {
        // Suggestions are shown only for a list with at least one entry that is not a lone empty
        // string. Any other case hides the title and tags.
        if (keywords != null && keywords.size() != 0 && !(keywords.size() == 1 && keywords.get(0).equals(""))) {
            textRearchTrySearchingTitle.setVisibility(View.VISIBLE);
            TagFlowLayoutSearchTrySearching.setVisibility(View.VISIBLE);
            // Only one tag can be selected at a time.
            TagFlowLayoutSearchTrySearching.setMaxSelectCount(1);
            tryadapter = new SearchTagAdapter<String>(keywords, getActivity(), TagFlowLayoutSearchTrySearching);
            TagFlowLayoutSearchTrySearching.setAdapter(tryadapter);
            TagFlowLayoutSearchTrySearching.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, final int position, FlowLayout parent) {
                    // Clearing the selected state keeps the tapped tag from staying highlighted
                    // after the click.
                    view.setSelected(false);
                    ((EditText) getActivity().findViewById(R.id.edit_search_input))
                            .setText(keywords.get(position).trim());
                    // The trimmed keyword is written into the activity's search box and searched
                    // here. It is then saved under the "search_history" key and broadcast, so
                    // other subscribers of CodedText code 0 run the same search.
                    searching(keywords.get(position).trim());
                    SearchHistoryManager.getInstance().addHistory("search_history", keywords.get(position).trim());
                    RxEventBus.getInstance().post(new CodedText(0, keywords.get(position).trim()));
                    // Returning true marks the click as handled.
                    return true;
                }
            });
        } else {
            textRearchTrySearchingTitle.setVisibility(View.GONE);
            TagFlowLayoutSearchTrySearching.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The refresh layout starts hidden; showNewListData makes it visible only when results
        // exist.
        mRefreshLayout.setVisibility(View.GONE);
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
                        // Only code 0 triggers a search with the event's text; other codes are
                        // ignored.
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
