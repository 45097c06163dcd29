/*
 * Pairs a list view of PraiseInfoEntity rows with a refreshable presenter that also takes follow
 * requests as user id, action code and list position; handleError is package-private, so only this
 * package can call it.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.praise;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.dynamic.PraiseInfoEntity;

import java.util.List;

/**
 * 点赞列表,关注相关接口
 */
public interface PraiseListContract {

    interface  IView extends SfListsView<List<PraiseInfoEntity> >{}

    abstract class  Presenter extends RefreshPresenter<IView>{
        /**
         * 处理关注
         * @param uid 用户id
         * @param pos  列表的索引
         */
        abstract void handleError(String uid, int error,int pos);
    }
}
