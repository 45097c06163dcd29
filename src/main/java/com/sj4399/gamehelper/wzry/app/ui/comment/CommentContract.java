/*
 * Ties the comment screen's view and presenter together: IView adds progress-dialog and
 * comment/reply result callbacks to the list view, and BaseCommentPresenter joins the refresh
 * presenter with comment posting and replying.
 */
package com.sj4399.gamehelper.wzry.app.ui.comment;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

import java.util.List;

public interface CommentContract {

    interface IView extends SfListsView<List<DisplayItem>> {
        @Override
        void showProgressDialog();

        @Override
        void dismissProgressDialog();

        void showCommentSuccess();

        void showCommentError(String message);

        void showReplySuccess();
    }

    abstract class BaseCommentPresenter extends RefreshPresenter<IView> implements ICommentPresenter {
    }
}
