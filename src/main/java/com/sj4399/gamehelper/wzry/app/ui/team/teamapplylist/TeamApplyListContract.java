package com.sj4399.gamehelper.wzry.app.ui.team.teamapplylist;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.TeamApplyListEntity;

import java.util.List;

public interface TeamApplyListContract {

    abstract class Presenter extends RefreshPresenter<IView> {
        /**
         * msgId is one application id or a comma-separated list of ids. action is 1 for agree or 2
         * for refuse.
         */
        abstract void applyHandler2(String msgId, int action);
    }

    interface IView extends SfListsView<List<TeamApplyListEntity>> {
        /**
         * msgId echoes the requested id or ids, or is "reload" when the server returned a
         * non-success code.
         */
        void applyHandlerResult(int viewType, String msgId);
    }
}
