/*
 * View callbacks for showing, hiding and ending a paged list's load-more footer.
 */
package com.sj4399.android.sword.uiframework.mvp.view;

public interface SfLoadMoreView extends SfLceStatusView {

    void showLoadMoreView();

    void hideLoadmoreView();

    void showNoMoreView();

    void loadCompleted();
}
