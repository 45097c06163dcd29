/*
 * Tests FooterRecyclerAdapter, which wraps an inner adapter, adds header views before its items
 * and adds a footer after them for load-more states. setUp puts an adapter over two items into a
 * RecyclerView in a fresh activity and counts onLoadMore calls. boundFooter creates and binds the
 * last row as a RecyclerView would. With it the tests read the footer's message for loading, no
 * more data and error, see when binding asks for more, and check item positions after a header.
 */
package com.sj4399.android.sword.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.android.sword.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FooterRecyclerAdapterTest {

    /**
     * A plain adapter of strings shown in TextViews. Its data is filled directly, without notify
     * calls, before the adapter is set.
     */
    private static class Items extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<String> data = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(data.get(position));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    private Activity activity;
    private RecyclerView recyclerView;
    private Items items;
    private FooterRecyclerAdapter adapter;
    /**
     * Counts onLoadMore calls, one for each footer bind that asks for more.
     */
    private int loadMoreCalls;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView);
        items = new Items();
        items.data.add("one");
        items.data.add("two");
        adapter = new FooterRecyclerAdapter(items);
        adapter.setLoadMoreListener(new FooterRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean enabled) {
                loadMoreCalls++;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private View boundFooter() {
        // The footer, when shown, is the last position; with two items that is 2.
        int footer = adapter.getItemCount() - 1;
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(footer));
        adapter.bindViewHolder(holder, footer);
        return holder.itemView;
    }

    private String footerText(View footer) {
        return ((TextView) footer.findViewById(R.id.text_recycler_footer_message)).getText().toString();
    }

    @Test
    public void footerShowsEachLoadMoreState() {
        // With no load-more state set, no footer row is counted, only the two items.
        assertEquals(2, adapter.getItemCount());

        adapter.showMoreLoading();
        // showMoreLoading adds the footer as a third row and turns load more on.
        assertEquals(3, adapter.getItemCount());
        assertTrue(adapter.isFooter(2));
        assertTrue(adapter.getLoadMoreEnabled());
        View footer = boundFooter();
        assertEquals(activity.getString(R.string.footer_loading), footerText(footer));
        assertEquals(View.VISIBLE, footer.getVisibility());

        // No more data turns load more off. The footer row remains and now shows the no-more text.
        adapter.showNoMoreData();
        assertFalse(adapter.getLoadMoreEnabled());
        assertEquals(activity.getString(R.string.footer_no_more), footerText(boundFooter()));

        adapter.showLoadMoreError();
        assertEquals(activity.getString(R.string.footer_error), footerText(boundFooter()));

        // Hiding drops the footer row, so position 1 is the last item again.
        adapter.hideMoreView();
        assertEquals(2, adapter.getItemCount());
        assertFalse(adapter.isFooter(1));
    }

    @Test
    public void loadingFooterOfAListThatCannotScrollAsksForMore() {
        adapter.showMoreLoading();
        // Binding the loading footer calls onLoadMore once.
        boundFooter();
        assertEquals(1, loadMoreCalls);

        adapter.showNoMoreData();
        // With load more off, binding the footer asks for nothing, so the count stays at 1.
        boundFooter();
        assertEquals(1, loadMoreCalls);
    }

    @Test
    public void innerItemsArePlacedAfterTheHeaders() {
        TextView header = new TextView(activity);
        adapter.addHeaderView(header);
        // One header plus two items makes three rows. The inner items move down by the number of
        // headers, so row 1 shows "one".
        assertEquals(3, adapter.getItemCount());
        assertTrue(adapter.isHeader(0));

        RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(1));
        adapter.bindViewHolder(holder, 1);
        assertEquals("one", ((TextView) holder.itemView).getText().toString());

        // another list's headers are its own
        FooterRecyclerAdapter other = new FooterRecyclerAdapter(new Items());
        // Adding and removing headers on another adapter must leave this adapter's header in
        // place.
        other.addHeaderView(new TextView(activity));
        other.removeAllHeaderViews();
        // The header's view type still gives the very view that was added, and its holder wraps
        // that view directly.
        RecyclerView.ViewHolder headerHolder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(0));
        assertSame(header, headerHolder.itemView);
    }
}
