/*
 * Pairs the report screen's presenter and view: the presenter base declares sendReport, and the
 * view exposes reportHandlerResult for the presenter to call once a report succeeds.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamchatting.teamreport;

import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfBaseView;

public interface ChattingReportContract {

    abstract class ChattingReportPresenterBase extends MvpPresenter<ChattingReportContract.IView> {
        // 发送举报请求
        abstract void sendReport(String reasons, String uid, String id, String pic, String reason);
    }

    interface IView extends SfBaseView {

        // 举报请求处理结果
        void reportHandlerResult();
    }
}
