/*
 * Fetches one tribe's chat info and sends a sign-in request for it, reporting each outcome to a
 * listener the caller installs. The tribe id is fixed in the constructor and used by both
 * requests. The listeners are held in fields and must be set with the two setters before the
 * matching request is started. Each request goes through the shared Rx transformer and reports
 * back through one of the two nested callback interfaces.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamchatting;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.model.TeamChattingInfoContentEntity;
import com.sj4399.gamehelper.wzry.data.model.GetResultEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class ChattingTeamPresenter {
    /**
     * Receives the outcome of loadTeamInfo; it can be replaced at any time, and whichever listener
     * is set when the response arrives is the one called.
     */
    private LoadResult loadResult;
    /**
     * 部落Id
     */
    private String tribeId;

    private SigninResult signinResult;

    public ChattingTeamPresenter(String tribeId) {
        this.tribeId = tribeId;
    }

    public void loadTeamInfo() {
        ServiceLocator.getChattingInfoService().getTribeInfo(tribeId)
                .compose(RxTransformers.<ResponseData<TeamChattingInfoContentEntity>>getIoMainTransformer())
                .subscribe(new ResponseSubscriber<ResponseData<TeamChattingInfoContentEntity>>() {
                    @Override
                    public void onSuccess(ResponseData<TeamChattingInfoContentEntity> responseData) {
                        handleTeamInfo(responseData);
                    }

                    // Success needs all four: a response, code 10000, non-null data and non-null
                    // content. For example, code 10000 with null content still reports fail.
                    // Nothing is reported when no listener is set.
                    public void handleTeamInfo(ResponseData<TeamChattingInfoContentEntity> responseData) {
                        if (loadResult != null) {
                            if (responseData == null || responseData.getCode() != 10000 || responseData.getData() == null || responseData.getData().content == null) {
                                loadResult.fail();
                            } else {
                                loadResult.success(responseData.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(int errCode, String errorMsg) {
                        loadResult.fail();
                    }
                });
    }

    public void signin() {
        ServiceLocator.getChattingInfoService().doSignin(tribeId)
                .compose(RxTransformers.<ResponseData<GetResultEntity>>getIoMainTransformer())
                .subscribe(new ResponseSubscriber<ResponseData<GetResultEntity>>() {
                    @Override
                    public void onSuccess(ResponseData<GetResultEntity> responseData) {
                        handleSigninResult(responseData);
                    }

                    // Unlike the load path, content is not checked here. Bad responses are
                    // reported with the generic server-data error string, while network errors
                    // below pass on the server's own message.
                    public void handleSigninResult(ResponseData<GetResultEntity> response) {
                        if (signinResult != null) {
                            if (response == null || response.getCode() != 10000 || response.getData() == null) {
                                signinResult.fail(ResourceUtil.getString(R.string.error_server_data));
                            } else {
                                signinResult.success(response.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(int errCode, String errorMsg) {
                        signinResult.fail(errorMsg);
                    }
                });
    }

    public void setLoadResult(LoadResult loadResult) {
        this.loadResult = loadResult;
    }

    public void setSigninResult(SigninResult signinResult) {
        this.signinResult = signinResult;
    }

    /**
     * Both nested interfaces are package-private, so only classes in this package can act as
     * listeners.
     */
    interface LoadResult {
        void success(TeamChattingInfoContentEntity content);

        void fail();
    }

    interface SigninResult {
        void success(GetResultEntity signinResult);

        void fail(String errorMsg);
    }
}
