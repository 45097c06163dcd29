/*
 * Pairs the post-detail view with an abstract presenter. The view shows a list of display items,
 * the bottom bar, comment results, a not-found state and the soft keyboard. The presenter adds
 * comment sending, praising and deleting to the refresh presenter and the post actions.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.detail;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.action.IDynamicAction;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicContentEntity;

import java.util.List;

public interface DynamicDetailContract {

    interface IView extends SfListsView<List<DisplayItem>> {
        void showDynamicBottom(DynamicContentEntity dynamicEntity);

        void showCommentSuccess();

        void showCommentError(String message);

        void showDynamicNotFound(String message);

        void showSoftInput();
    }

    abstract class DynamicDetailBasePresenter extends RefreshPresenter<IView> implements IDynamicAction {

        /**
         * These abstract methods are package-private, so only callers in this package can reach
         * comment sending, praising and deleting.
         */
        abstract void sendComment(String otherUid, String toCommentId, String content, List<String> imgList, String quotedNick, String quotedContent);

        abstract void setCommentPraise(String commentId, int position);

        abstract void setCommentDelete(String commentId, int position);

    }
}
