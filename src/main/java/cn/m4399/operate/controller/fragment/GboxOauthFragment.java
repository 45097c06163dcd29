/*
 * Signs in through the game box app. On first creation it starts the game box's sign-in activity,
 * and onActivityResult turns the answer into a LoginResult, hands it to the session's listener and
 * closes the page.
 */
package cn.m4399.operate.controller.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.m4399.common.controller.fragment.BaseFragment;
import cn.m4399.common.util.GboxUtils;
import cn.m4399.common.util.ResourceHelper;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.auth.LoginResult;
import cn.m4399.operate.auth.LoginSession;

/**
 * Login through the installed game box: asks it for the account and hands its answer (redirect URL
 * with the code as data, uid and refresh_token as extras) to the listener.
 */
public class GboxOauthFragment extends BaseFragment {

    private static final int REQUEST_OAUTH = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored fragment (savedInstanceState not null) does not start the game box again, so
        // recreating the activity sends no second request.
        if (savedInstanceState == null) {
            startActivityForResult(GboxUtils.createOauthIntent(), REQUEST_OAUTH);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_OAUTH) {
            return;
        }
        LoginResult result = new LoginResult(WebOauthFragment.CODE_SUCCESS,
                ResourceHelper.getString("m4399loginsdk_login_success"));
        // The result starts as success. A non-OK result code, parseIntent returning false, or
        // parseCode on the data URL returning true turns it into code 260 with the cancelled text.
        // The result code is checked first, so the intent is not parsed when the user backed out.
        if (resultCode != Activity.RESULT_OK || !result.parseIntent(data) || result.parseCode(data.getDataString())) {
            result = new LoginResult(260, ResourceHelper.getString("m4399loginsdk_login_cancled"));
        }
        OperateCenter.ValidateListener listener = LoginSession.getInstance().getListener();
        if (listener != null) {
            listener.onValidateFinished(result);
        }
        if (controller != null) {
            controller.dismiss();
        }
    }

    @Override
    protected void readArguments() {
        args = getArguments();
    }
}
