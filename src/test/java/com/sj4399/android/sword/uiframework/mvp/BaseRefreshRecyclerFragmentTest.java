/*
 * Drives BaseRefreshRecyclerFragment with a presenter that only records the page numbers it is
 * asked for, so the request list shows which refresh and load-more calls get through. The
 * fragment's lazy load calls onRefresh, which gives the first [1] once setUp has committed it. The
 * first test shows that a request is ignored while another is still open, and that loadCompleted
 * closes one. The second shows a failed first load replacing the list with the error view, whose
 * retry refreshes.
 */
package com.sj4399.android.sword.uiframework.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.android.sword.recyclerview.FooterRecyclerAdapter;
import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfLoadMoreView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseRefreshRecyclerFragmentTest {

    public static class PagePresenter extends RefreshPresenter<SfLoadMoreView> {
        /**
         * Each loadData call appends its page; the base class chooses the page number.
         */
        final List<Integer> requested = new ArrayList<>();

        @Override
        public void loadData(int currentPage) {
            requested.add(currentPage);
        }
    }

    public static class ListFragment extends BaseRefreshRecyclerFragment<PagePresenter> {
        @Override
        protected PagePresenter createPresenter() {
            return new PagePresenter();
        }

        @Override
        protected RecyclerView.Adapter getContentAdapter() {
            // An empty adapter is enough here, because paging is checked and rows are not; the
            // list ends up showing mFooterRecyclerAdapter rather than this adapter directly.
            return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                }

                @Override
                public int getItemCount() {
                    return 0;
                }
            };
        }

        @Override
        protected void onLazyLoadData() {
            // Tying the lazy load to onRefresh makes page 1 the first request as soon as the
            // fragment is shown.
            onRefresh();
        }
    }

    private ListFragment fragment;

    @Before
    public void setUp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new ListFragment();
        // commitNow runs the transaction at once, so the fragment is shown and has asked for page
        // 1 before any test body runs.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
    }

    @Test
    public void refreshAndLoadMoreAskForPagesOneAtATime() {
        assertEquals("[1]", fragment.presenter.requested.toString());
        assertSame(fragment.mFooterRecyclerAdapter, fragment.mRecyclerView.getAdapter());

        // The first refresh has not completed, so neither this refresh nor load-more adds a
        // request.
        fragment.onRefresh();
        fragment.onLoadMore(true);
        assertEquals("[1]", fragment.presenter.requested.toString());

        fragment.loadCompleted();
        // After the load completes and the footer shows its load-more view, load-more asks for
        // page 2.
        fragment.showLoadMoreView();
        fragment.onLoadMore(true);
        assertEquals("[1, 2]", fragment.presenter.requested.toString());

        // This failure does not advance the page: the next load-more asks for page 2 again.
        fragment.presenter.onLoadFailed(false, -100, "网络异常啦");
        fragment.loadCompleted();
        fragment.onLoadMore(true);
        assertEquals("[1, 2, 2]", fragment.presenter.requested.toString());

        fragment.loadCompleted();
        // Refresh starts again from page 1 even after load-more reached page 2.
        fragment.onRefresh();
        assertEquals("[1, 2, 2, 1]", fragment.presenter.requested.toString());
    }

    @Test
    public void aFailedFirstLoadShowsTheErrorViewWhoseRetryRefreshes() {
        fragment.loadCompleted();
        // With true, the failure puts the error view in the list's place, and the view carries the
        // message passed here.
        fragment.presenter.onLoadFailed(true, -200, "找不到服务器了");

        // the list is the fragment's root, so the error view takes its place in the container
        ViewGroup parent = (ViewGroup) fragment.getActivity().findViewById(android.R.id.content);
        assertNotNull(parent.findViewById(com.sj4399.android.sword.R.id.text_lce_error_text));
        View retry = parent.findViewById(com.sj4399.android.sword.R.id.text_lce_error_retry);
        TextView message = (TextView) parent.findViewById(com.sj4399.android.sword.R.id.text_lce_error_text);
        assertEquals("找不到服务器了", message.getText().toString());

        // Retrying asks for page 1 again, giving [1, 1].
        retry.performClick();
        assertEquals("[1, 1]", fragment.presenter.requested.toString());
    }
}
