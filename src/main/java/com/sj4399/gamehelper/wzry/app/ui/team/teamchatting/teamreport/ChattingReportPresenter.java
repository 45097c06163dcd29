/*
 * Sends report requests for the report screen and tells the view how they ended. Both methods
 * first ask the user manager to log in if needed, then call a remote service. They deliver results
 * through a dialog subscriber tied to the presenter's lifecycle, toast success or failure, and on
 * success call reportHandlerResult on the view. The attached view must supply an Activity as its
 * current context, because both methods cast it before the login check.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamchatting.teamreport;

import android.app.Activity;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.subscriber.DialogSubscriber;
import com.sj4399.gamehelper.wzry.data.model.UserEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class ChattingReportPresenter extends ChattingReportContract.ChattingReportPresenterBase {

    @Override
    void sendReport(String reasons, String uid, String id, String pic, String reason) {
        Activity activity = (Activity) mPresenterView.getCurrentContext();
        // The request is sent only when loginIfNeeded returns false; when it returns true, this
        // call does nothing more.
        if (!UserManager.getInstance().loginIfNeeded(activity)) {
            UserEntity self = UserManager.getInstance().getUserEntity();
            // The service's argument order differs from sendReport's: the item id comes first,
            // then the current user's id, the reported uid, the reason codes, the free text and
            // the picture path.
            ServiceLocator.getTeamService().teamReport(id, self.userId, uid, reasons, reason, pic)
                    .compose(RxTransformers.<ResponseData>getIoMainTransformer())
                    .compose(RxTransformers.<ResponseData>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                    .subscribe(new DialogSubscriber<ResponseData>(mPresenterView.getCurrentContext(), "请稍等...") {
                        @Override
                        public void onSuccess(ResponseData response) {
                            handleReportResult(response);
                        }

                        public void handleReportResult(ResponseData response) {
                            // Only code 10000 counts as success. Any other code, or a null
                            // response, shows the failure toast and leaves the page open.
                            if (response == null || response.getCode() != 10000) {
                                ToastUtils.show(mPresenterView.getCurrentContext(), ResourceUtil.getString(R.string.team_chatting_report_fail));
                            } else {
                                ToastUtils.show(mPresenterView.getCurrentContext(), ResourceUtil.getString(R.string.team_chatting_report_success));
                                mPresenterView.reportHandlerResult();
                            }
                        }

                        @Override
                        public void onError(int errCode, String errorMsg) {
                            // super.onError runs the subscriber's own error handling first; the
                            // server's message is then shown as given.
                            super.onError(errCode, errorMsg);
                            ToastUtils.show(mPresenterView.getCurrentContext(), errorMsg);
                        }
                    });
        }
    }

    /**
     * 举报留言内容
     */
    public void sendLeaveMessageReport(String reasons, String uid, String leaveMessageId) {
        Activity activity = (Activity) mPresenterView.getCurrentContext();
        if (!UserManager.getInstance().loginIfNeeded(activity)) {
            // Uses the personal home page service and sends no user id of its own; the reason
            // codes, uid and message id go as given.
            ServiceLocator.getPersonalHomePageService().leaveMessageReport(reasons, uid, leaveMessageId)
                    .compose(RxTransformers.<ResponseData>getIoMainTransformer())
                    .compose(RxTransformers.<ResponseData>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                    .subscribe(new DialogSubscriber<ResponseData>(mPresenterView.getCurrentContext(), "请稍等...") {
                        @Override
                        public void onSuccess(ResponseData response) {
                            handleReportResult(response);
                        }

                        public void handleReportResult(ResponseData response) {
                            if (response == null || response.getCode() != 10000) {
                                ToastUtils.show(mPresenterView.getCurrentContext(), ResourceUtil.getString(R.string.team_chatting_report_fail));
                            } else {
                                ToastUtils.show(mPresenterView.getCurrentContext(), ResourceUtil.getString(R.string.team_chatting_report_success));
                                // This is the same success path as sendReport, so a view that
                                // closes itself in reportHandlerResult also closes after this
                                // report.
                                mPresenterView.reportHandlerResult();
                            }
                        }

                        @Override
                        public void onError(int errCode, String errorMsg) {
                            super.onError(errCode, errorMsg);
                            ToastUtils.show(mPresenterView.getCurrentContext(), errorMsg);
                        }
                    });
        }
    }

    /**
     * Emits DESTROY, at which both requests stop.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
