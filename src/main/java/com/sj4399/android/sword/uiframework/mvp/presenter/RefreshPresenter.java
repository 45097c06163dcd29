/*
 * Paged loading: refresh resets the page to 1 and loadMore advances it, both delegating to the
 * subclass's loadData; onLoadFailed undoes the advance.
 */
package com.sj4399.android.sword.uiframework.mvp.presenter;

import com.sj4399.android.sword.uiframework.mvp.view.SfLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public abstract class RefreshPresenter<IV extends SfLoadMoreView> extends MvpPresenter<IV> {
    /**
     * 起始页是第一页,所以每个新的ListPresenter都从1开始
     */
    protected int currentPage = 1;
    protected List dataList = new ArrayList();

    /**
     * 加载下一页
     */
    public void loadMore() {
        currentPage++;
        loadData(currentPage);
    }

    /**
     * 刷新
     */
    @Override
    public void refresh() {
        currentPage = 1;
        loadData(currentPage);
    }

    /**
     * 加载数据
     *
     * @param currentPage 当前加载的页码
     */
    public abstract void loadData(final int currentPage);

    public void onLoadFailed(boolean isLoadFirst, int errorCode, String message) {
        // Example: loadMore moves page 2 to 3, that load fails, the page returns to 2, so the next
        // loadMore asks for 3 again.
        if (currentPage > 1) {
            --currentPage;
        }

        // Errors are shown on the view only for a first load.
        if (this.mPresenterView != null && isLoadFirst) {
            mPresenterView.showError(message);
        }
    }
}
