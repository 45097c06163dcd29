/*
 * Wraps an inner RecyclerView adapter and lays out header views first, the inner items next and at
 * most one footer last, which shows a load-more state. Positions and change notices from the inner
 * adapter are shifted by the header count on the way through. Load-more starts either when
 * scrolling settles at the last row while the footer is in the loading state, or when the footer
 * is bound while the list cannot scroll upward. mIsLoading blocks a second request until
 * loadCompleted or any inner data change clears it. Callers drive the footer with showMoreLoading,
 * showNoMoreData, showLoadMoreError and hideMoreView.
 */
package com.sj4399.android.sword.recyclerview;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.android.sword.R;
import com.sj4399.android.sword.tools.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class FooterRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "FooterRecyclerAdapter";
    private static final int STATE_FOOTER_INVISIBLE = 0;
    private static final int STATE_FOOTER_LOADING = 1;
    private static final int STATE_FOOTER_NO_MORE = 2;
    private static final int STATE_FOOTER_NO_DATA = 3;
    private static final int STATE_FOOTER_ERROR = 4;
    /**
     * Footer view type. Header types start at HEADER_INIT_INDEX and count up by one per added
     * header, so they never reach this value.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
    /**
     * A header's type is its index at add time plus this offset, so getHeaderViewByType recovers
     * the index by subtracting it: the third header gets type -998 and maps back to index 2.
     */
    private static final int HEADER_INIT_INDEX = -1000;
    // header list
    private ArrayList<View> mHeaderViews = new ArrayList<>();
    // headers 类型
    private List<Integer> mHeaderTypes = new ArrayList<>();
    /**
     * One of the STATE_FOOTER_* values. It picks the footer text and gates the scroll-triggered
     * load, which fires only in STATE_FOOTER_LOADING.
     */
    private int viewState = STATE_FOOTER_INVISIBLE;
    private RecyclerView.Adapter mInnerAdapter;
    private RecyclerView mRecyclerView;
    /**
     * -1 means no footer layout resource. When set, it takes priority over mFooterView in
     * onCreateViewHolder.
     */
    private int mFooterResId = -1;
    private View mFooterView;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * True from the moment onLoadMore is called until loadCompleted or any inner data-change
     * callback runs, so only one load runs at a time.
     */
    private boolean mIsLoading = false;
    private boolean isLoadMoreEnabled = false;
    /**
     * Decides whether the footer row is counted in getItemCount at all, separately from viewState,
     * which only sets the footer's text and visibility.
     */
    private boolean isVisableFooter = false;
    /**
     * Lets onAttachedToRecyclerView register the observer again after a detach without registering
     * it twice.
     */
    private boolean mDataObserverRegistered = false;


    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Only a settled scroll checks for the bottom, so a fling triggers at most one check,
            // when it stops.
            if (!getLoadMoreEnabled() || mIsLoading || newState != RecyclerView.SCROLL_STATE_IDLE || mOnLoadMoreListener == null) {
                return;
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            boolean bottom = false;
            if (layoutManager instanceof LinearLayoutManager) {
                int lastCompleteviewPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                // Bottom means the last visible position is the adapter's last row, footer
                // included. With 2 headers, 10 items and a footer, the count is 13 and position 12
                // must be visible.
                bottom = lastCompleteviewPosition >= layoutManager.getItemCount() - 1;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // A staggered grid reports one last position per span, and the largest of them
                // decides whether the end is reached.
                int[] into = new int[staggeredGridLayoutManager.getSpanCount()];
                staggeredGridLayoutManager.findLastVisibleItemPositions(into);
                int lastCompleteviewPosition = last(into);
                bottom = lastCompleteviewPosition >= layoutManager.getItemCount() - 1;
            } else {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                int lastCompleteviewPosition = gridLayoutManager.findLastVisibleItemPosition();
                bottom = lastCompleteviewPosition >= layoutManager.getItemCount() - 1;
            }


            // The count check keeps an empty list from counting as scrolled to the bottom, where a
            // last position of -1 would satisfy -1 >= -1.
            if (layoutManager.getItemCount() > 0 && bottom &&
                    viewState == STATE_FOOTER_LOADING) {
                // The flag is set before the callback, so the footer bind cannot start a second
                // load while the listener is running or afterwards.
                mIsLoading = true;
                if (mOnLoadMoreListener != null) {
                    mOnLoadMoreListener.onLoadMore(isLoadMoreEnabled);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * Mirrors the inner adapter's change notices onto this adapter, shifting positions past the
     * headers. Every callback also clears mIsLoading, so any new data ends a pending load.
     */
    private RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            notifyDataSetChanged();
            mIsLoading = false;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            // Inner position 0 is wrapper position getHeaderViewsCount(). With 3 headers, inner
            // items 4 and 5 become wrapper items 7 and 8.
            notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount);
            mIsLoading = false;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            super.onItemRangeChanged(positionStart, itemCount, payload);
            notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount, payload);
            mIsLoading = false;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeaderViewsCount(), itemCount);
            // After the shifted insert, notifyFooterHolderChanged also refreshes the row at the
            // inner item count.
            notifyFooterHolderChanged();
            mIsLoading = false;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            // Removals refresh every row instead of a shifted range.
            notifyDataSetChanged();
            mIsLoading = false;
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Only the single moved item is notified; itemCount is not used.
            notifyItemMoved(fromPosition + getHeaderViewsCount(), toPosition + getHeaderViewsCount());
            mIsLoading = false;
        }
    };

    public FooterRecyclerAdapter(@NonNull RecyclerView.Adapter adapter) {
        // The data observer is registered here, unregistered in onDetachedFromRecyclerView and
        // registered again in onAttachedToRecyclerView.
        registerAdapter(adapter);
    }


    public FooterRecyclerAdapter(@NonNull RecyclerView.Adapter adapter, @LayoutRes int footResId) {
        registerAdapter(adapter);
        this.mFooterResId = footResId;
    }


    /**
     * constructor with footerview
     */
    public FooterRecyclerAdapter(@NonNull RecyclerView.Adapter adapter, View footerView) {
        registerAdapter(adapter);
        this.mFooterView = footerView;
    }

    /**
     * Throws at once for a null adapter, and registers the observer immediately so inner changes
     * are forwarded even before attachment.
     */
    private void registerAdapter(RecyclerView.Adapter adapter) {
        if (adapter == null) {
            throw new NullPointerException("adapter can not be null!");
        }
        this.mInnerAdapter = adapter;
        this.mInnerAdapter.registerAdapterDataObserver(mDataObserver);
        mDataObserverRegistered = true;
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }

    public void addHeaderView(View v) {
        if (v == null) {
            Logger.warn(TAG, "header is null");
        } else {
            // The type is taken before the view is added, so it equals the new header's index plus
            // HEADER_INIT_INDEX.
            mHeaderTypes.add(mHeaderViews.size() + HEADER_INIT_INDEX);
            mHeaderViews.add(v);
        }
    }

    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    public int getFooterViewsCount() {
        return isVisableFooter ? 1 : 0;
    }

    /**
     * 判断是否是headerview类型
     */
    public boolean isHeader(int position) {
        // The count is never negative, so this reduces to position being below the header count;
        // headers occupy positions 0 to count-1.
        return getHeaderViewsCount() >= 0 && position < mHeaderViews.size();
    }

    private boolean isHeaderType(int type) {
        return mHeaderViews.size() > 0 && mHeaderTypes.contains(type);
    }

    public View getHeaderViewByType(int type) {
        if (!isHeaderType(type)) {
            return null;
        } else {
            // The index is recovered from the type: -1000 maps to 0, and -999 maps to 1.
            return mHeaderViews.get(type - HEADER_INIT_INDEX);
        }
    }

    /**
     * return header view if exist otherwise null
     */
    public View getHeaderView() {
        return getHeaderViewsCount() > 0 ? mHeaderViews.get(0) : null;
    }

    public ArrayList<View> getHeaderViews() {
        return mHeaderViews;
    }

    public void removeHeaderView() {
        if (getHeaderViewsCount() > 0) {
            View mHeaderView = getHeaderView();
            mHeaderViews.remove(mHeaderView);
            notifyDataSetChanged();
        }
    }

    public void removeAllHeaderViews() {
        if (getHeaderViewsCount() > 0) {
            mHeaderViews.clear();
            mHeaderTypes.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder holder;
        if (isHeaderType(type)) {
            // Header holders wrap the view passed to addHeaderView; nothing is inflated.
            holder = new HeaderHolder(getHeaderViewByType(type));
        } else {
            if (type == TYPE_FOOTER) {
                if (mFooterResId != -1) {
                    // A layout resource, when set, is inflated fresh for every footer holder and
                    // replaces any view from setFooterView.
                    mFooterView = LayoutInflater.from(parent.getContext()).inflate(mFooterResId, parent, false);
                }
                if (mFooterView != null) {
                    holder = new FooterHolder(mFooterView);
                    // A view serves one holder only, so a later footer holder, as during a change
                    // animation, gets the resource's view again or the default footer.
                    mFooterView = null;
                } else {
                    // Without a resource or a pending view, the library's default footer layout is
                    // used.
                    View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sf_recycler_item_footer, parent, false);
                    holder = new FooterHolder(footerView);
                }

            } else {
                holder = mInnerAdapter.onCreateViewHolder(parent, type);
            }

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            // do nothing
        } else if (holder instanceof FooterHolder) {
            // If the list cannot scroll toward its top, the footer bind asks for more directly.
            // The scroll listener may never see an idle state to trigger the load. Like that
            // listener, it starts no second load while one is in flight.
            if (isLoadMoreEnabled && !canScroll() && !mIsLoading) {
                if (mOnLoadMoreListener != null) {
                    mIsLoading = true;
                    mOnLoadMoreListener.onLoadMore(isLoadMoreEnabled);
                }
            }
            bindFooterView((FooterHolder) holder);
        } else {//非header点击
            // Inner holders get the inner position: wrapper position 5 with 2 headers binds inner
            // item 3.
            mInnerAdapter.onBindViewHolder(holder, position - getHeaderViewsCount());
        }
    }

    @Override
    public int getItemCount() {
        // Example: 2 headers, 10 inner items and a visible footer give 13 rows.
        return mInnerAdapter.getItemCount() + getHeaderViewsCount() + getFooterViewsCount();
    }

    /**
     * 判断是否footer
     */
    public boolean isFooter(int position) {
        // With 2 headers, 5 items and a visible footer, the count is 8 and lastItemPosition is 7,
        // so only position 7 is the footer.
        int lastItemPosition = this.getItemCount() - getFooterViewsCount();
        //如果有footer,并且position是最后一个
        return getFooterViewsCount() > 0 && position >= lastItemPosition;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        if (isHeader(position)) {
            // Header positions index mHeaderTypes directly, because both lists grow in the same
            // order.
            type = mHeaderTypes.get(position);
        } else if (isFooter(position) && isVisableFooter) {
            type = TYPE_FOOTER;
        } else {
            position -= getHeaderViewsCount();
            // Positions past the headers are shifted back before the inner adapter is asked.
            type = mInnerAdapter.getItemViewType(position);
        }
        return type;
    }

    /**
     * 相对于header来说，确定能否能滑动
     */
    public boolean canScroll() {
        // Throws rather than returning a value while detached, because onDetachedFromRecyclerView
        // clears mRecyclerView.
        if (mRecyclerView == null) {
            throw new NullPointerException("mRecyclerView is null, you should setAdapter(recyclerAdapter);");
        }
        return ViewCompat.canScrollVertically(mRecyclerView, -1);
    }

    /**
     * set footer view
     */
    public void setFooterView(View footerView) {
        // Takes effect only for footer holders created later, and is overridden while a layout
        // resource is set.
        this.mFooterView = footerView;
    }

    /**
     * set footer view
     */
    public void setFooterView(@LayoutRes int resId) {
        this.mFooterResId = resId;
    }

    public void bindFooterView(FooterHolder footerHolder) {
        // Each visible state sets its string and shows the row. STATE_FOOTER_INVISIBLE hides the
        // row and keeps the old text.
        switch (viewState) {
            case STATE_FOOTER_INVISIBLE:
                setFooterText(footerHolder, -1, false);
                break;
            case STATE_FOOTER_LOADING:
                setFooterText(footerHolder, R.string.footer_loading, true);
                break;
            case STATE_FOOTER_NO_MORE:
                setFooterText(footerHolder, R.string.footer_no_more, true);
                break;
            case STATE_FOOTER_NO_DATA:
                setFooterText(footerHolder, R.string.footer_no_data, true);
                break;
            case STATE_FOOTER_ERROR:
                setFooterText(footerHolder, R.string.footer_error, true);
                break;
            default:
                footerHolder.itemView.setVisibility(View.GONE);
                setFooterText(footerHolder, -1, false);
                break;
        }
    }

    /**
     * 设置footer文字显示
     */
    private void setFooterText(FooterHolder footerHolder, int strId, boolean visible) {
        // -1 means leave the current text unchanged; visibility is set either way.
        if (strId != -1) {
            footerHolder.mMessageText.setText(strId);
        }
        footerHolder.itemView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
        // The scroll listener is added on each attach and removed on detach, so it is active only
        // while attached.
        this.mRecyclerView.addOnScrollListener(mOnScrollListener);
        if (!mDataObserverRegistered) {
            mInnerAdapter.registerAdapterDataObserver(mDataObserver);
            mDataObserverRegistered = true;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        //设置footer view占满宽度
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The grid's previous lookup is kept and consulted for non-footer rows, falling back
            // to one span; the footer always spans the full row.
            final GridLayoutManager.SpanSizeLookup originalSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_FOOTER ? gridLayoutManager.getSpanCount()
                            : originalSizeLookup != null ? originalSizeLookup.getSpanSize(position) : 1;
                }
            });
        }
    }

    /**
     * hide footer view
     */
    public void hideMoreView() {
        // Removing the footer changes getItemCount, hence the full refresh.
        isVisableFooter = false;
        setLoadMoreEnabled(false);
        setState(STATE_FOOTER_INVISIBLE);
        notifyDataSetChanged();
    }

    /**
     * show the footer when start loading
     */
    public void showMoreLoading() {
        // Both steps are needed: the scroll listener checks the enabled flag first and then
        // requires STATE_FOOTER_LOADING.
        isVisableFooter = true;
        setLoadMoreEnabled(true);
        setState(STATE_FOOTER_LOADING);
    }


    public void loadCompleted() {
        // Clears only the in-flight flag; the footer state is left for the caller to set.
        mIsLoading = false;
    }

    /**
     * show the footer when no more data
     */
    public void showNoMoreData() {
        isVisableFooter = true;
        // Loading is disabled, so neither the scroll listener nor the footer bind asks for more,
        // while the footer stays visible with its message.
        setLoadMoreEnabled(false);
        setState(STATE_FOOTER_NO_MORE);
        notifyDataSetChanged();
    }


    public void showLoadMoreError() {
        isVisableFooter = true;
        setLoadMoreEnabled(false);
        // Loading stays disabled after an error until something enables it again, for example
        // showMoreLoading.
        setState(STATE_FOOTER_ERROR);
        notifyDataSetChanged();
    }


    protected void setState(int state) {
        this.viewState = state;
    }


    private static int last(int[] lastPositions) {
        // Returns the largest entry: for [4, 9, 7] it gives 9. The array needs at least one span.
        int last = lastPositions[0];
        for (int value : lastPositions) {
            if (value > last) {
                last = value;
            }
        }
        return last;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(mOnScrollListener);
        // Unregistering stops forwarding while detached; clearing the flag lets the next attach
        // register again.
        mInnerAdapter.unregisterAdapterDataObserver(mDataObserver);
        mDataObserverRegistered = false;
        // With the reference cleared, canScroll throws until the next attach.
        this.mRecyclerView = null;
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.isLoadMoreEnabled = enabled;
    }

    public boolean getLoadMoreEnabled() {
        return isLoadMoreEnabled;
    }


    static class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        public TextView mMessageText;


        public FooterHolder(View itemView) {
            super(itemView);
            //设置跨距显示
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                // 代表它占据单独的一行，既实现了单独显示
                p.setFullSpan(true);
            }
            // bindFooterView calls setText on this view for every visible state, so a custom
            // footer layout needs a TextView with this id.
            mMessageText = (TextView) itemView.findViewById(R.id.text_recycler_footer_message);
        }
    }


    public interface OnLoadMoreListener {
        /**
         * Both call sites pass isLoadMoreEnabled only after checking that it is set, so enabled is
         * true whenever this class calls the listener.
         */
        void onLoadMore(boolean enabled);
    }

    private void notifyFooterHolderChanged() {
        // Uses the inner item count as the position. With 10 inner items it refreshes position 10
        // when the footer is visible and 9 otherwise; an empty inner adapter gets a full refresh.
        int count = mInnerAdapter.getItemCount();
        if (count == 0) {
            this.notifyDataSetChanged();
        } else {
            if (isVisableFooter) {
                notifyItemChanged(count);
            } else {
                notifyItemChanged(count - 1);
            }
        }
    }

}
