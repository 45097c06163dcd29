package com.sj4399.android.sword.uiframework.mvp.view;

/**
 * D is the parsed response type, used for both first and later pages.
 */
public interface SfListsView<D> extends SfLoadMoreView {
    /**
     * 显示加载列表
     *
     * @param data 已解析的返回对象D
     */
    void showNewListData(final D data);
    /**
     * 加载更多的数据
     *
     * @param data 新数据
     */
    void showMoreData(final D data);
}
