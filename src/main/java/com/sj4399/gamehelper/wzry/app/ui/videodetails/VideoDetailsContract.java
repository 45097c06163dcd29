/*
 * Builds the video detail screen's contract on top of the comment screen's. The view adds a header
 * filled from the video and its share info, plus a favorite status switch, and the presenter both
 * refreshes and handles comments.
 */
package com.sj4399.gamehelper.wzry.app.ui.videodetails;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.gamehelper.wzry.app.ui.comment.CommentContract;
import com.sj4399.gamehelper.wzry.app.ui.comment.ICommentPresenter;
import com.sj4399.gamehelper.wzry.data.model.VieoDetailEntity;
import com.sj4399.gamehelper.wzry.data.model.honorgame.ShareEntity;

public interface VideoDetailsContract {
    interface IView extends CommentContract.IView{
        void showHeaderData(VieoDetailEntity videoDetailEntity, ShareEntity shareInfo);
        void changeFavoriteStatus(boolean isFavorite);
    }

    abstract class VideoDetailsBasePresenter extends RefreshPresenter<IView> implements ICommentPresenter{
        public abstract void loadDetails(String videoId,String type);

        /**
         * Takes the same arguments as loadDetails plus a source; being protected, only presenter
         * subclasses call it.
         */
        protected abstract void loadDetailsWithSource(String videoId, String type,String source);
    }
}
