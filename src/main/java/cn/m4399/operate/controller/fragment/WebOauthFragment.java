/*
 * The web login page. initLayout loads the server's login URL, filled with the client id, the
 * encoded redirect URI, the response type and the action. initListeners watches for the redirect
 * URI: when a page holding it starts loading, loading stops and finishLogin turns that URL into a
 * LoginResult for the session's listener, then closes the page. Subclasses change only the title
 * and the action.
 */
package cn.m4399.operate.controller.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import cn.m4399.common.controller.fragment.WebViewFragment;
import cn.m4399.common.util.ResourceHelper;
import cn.m4399.common.view.webview.PageInterceptor;
import cn.m4399.operate.LoginConfig;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.auth.LoginResult;
import cn.m4399.operate.auth.LoginSession;
import cn.m4399.operate.auth.ServerConfig;

/**
 * The web login page. It loads the login URL of the server config, and when the page goes to the
 * redirect URI the code it carries is handed to the listener as the account.
 */
public class WebOauthFragment extends WebViewFragment {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_FAILED = 261;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(ResourceHelper.getString(getTitleName()));
    }

    protected String getTitleName() {
        return "m4399loginsdk_login_title";
    }

    protected String getAuthAction() {
        return "login";
    }

    @Override
    protected void initListeners() {
        // Keyed by the configured redirect URI, so the interceptor fires for any page whose URL
        // holds it. Stopping the load keeps the redirect target from loading.
        addInterceptor(OperateCenter.getInstance().getConfig().getRedirectUri(), new PageInterceptor() {
            @Override
            public void onPageStarted(WebView view, String url) {
                view.stopLoading();
                finishLogin(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
    }

    @Override
    protected void initLayout() {
        ServerConfig serverConfig = LoginSession.getInstance().getServerConfig();
        // The server's login URL comes first, and the built auth URL is used when there is none.
        // Either one is a format string that takes its four arguments in this order.
        String url = serverConfig.getLoginUrl() != null ? serverConfig.getLoginUrl() : serverConfig.buildAuthUrl();
        LoginConfig config = OperateCenter.getInstance().getConfig();
        webPage.loadUrl(String.format(url, config.getClientId(), Uri.encode(config.getRedirectUri()),
                "code", getAuthAction()));
    }

    private void finishLogin(String redirectUrl) {
        LoginResult result = new LoginResult(CODE_SUCCESS, ResourceHelper.getString("m4399loginsdk_login_success"));
        // When parseCode returns true, the result becomes CODE_FAILED, 261, with the failed text.
        if (result.parseCode(redirectUrl)) {
            result = new LoginResult(CODE_FAILED, ResourceHelper.getString("m4399loginsdk_login_failed"));
        }
        OperateCenter.ValidateListener listener = LoginSession.getInstance().getListener();
        if (listener != null) {
            listener.onValidateFinished(result);
        }
        if (controller != null) {
            controller.dismiss();
        }
    }
}
