/*
 * Drives a login through LoginSDKHolder against a local ConfigServer that serves the login URL
 * template, and checks what the caller's OnLoginCallback receives. startLogin resets the fetched
 * flag, calls init and waits until the server config is fetched. It then calls doLogin and builds
 * the OpeHostActivity from the intent that doLogin started. One test feeds the redirect URI with a
 * code to the WebView's client; the other presses the navigation button to close the page.
 */
package com.sj4399.terrariapeaid.extsdk.login;

import static cn.m4399.ConfigServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;
import java.util.concurrent.Callable;

import cn.m4399.ConfigServer;
import cn.m4399.common.util.ResourceHelper;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.auth.LoginSession;
import cn.m4399.operate.controller.OpeHostActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginSDKHolderTest {

    /**
     * The four %s slots are expected to hold the package name as client_id, the encoded redirect
     * URI, the response type code and the action login, as redirectUrlGivesTheAccount checks.
     */
    private static final String LOGIN_URL =
            "http://127.0.0.1/oauth2/authorize.do?client_id=%s&redirect_uri=%s&response_type=%s&auth_action=%s";

    private ConfigServer server;
    private OpeHostActivity host;
    /**
     * What the callback last received. It is set to "none" before login, so a null here means the
     * callback ran and passed null.
     */
    private final Object[] result = new Object[1];

    @Before
    public void startLogin() throws Exception {
        server = new ConfigServer("{\"status\":\"up\",\"login_and_register_url\":\"" + LOGIN_URL + "\"}", 200);
        Application app = RuntimeEnvironment.getApplication();
        // LoginSession is a single shared instance. Clearing the flag makes idleUntil wait for
        // this test's fetch rather than accept one from an earlier test.
        LoginSession.getInstance().getServerConfig().setFetched(false);
        LoginSDKHolder.getInstance().init(app);
        // Pumps until the config from this server has been fetched, before doLogin is called.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return LoginSession.getInstance().getServerConfig().isFetched();
            }
        });

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        result[0] = "none";
        LoginSDKHolder.getInstance().doLogin(caller, new OnLoginCallback() {
            @Override
            public void onLoginResult(Map<String, String> authMap) {
                result[0] = authMap;
            }
        });
        // The host activity that doLogin started is taken from the application's queue of started
        // activities and built with that exact intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        host = Robolectric.buildActivity(OpeHostActivity.class, intent).setup().get();
        // Runs the work the host posted while starting, before a test inspects its views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopServer() {
        // Each startLogin creates a new server, so each test closes its own.
        server.close();
    }

    @Test
    public void redirectUrlGivesTheAccount() {
        WebView webView = (WebView) host.findViewById(ResourceHelper.getId("webview_base_page"));
        String redirectUri = OperateCenter.getInstance().getConfig().getRedirectUri();
        // The redirect URI appears Uri.encode'd, so it fits in a single query parameter.
        assertEquals(String.format(LOGIN_URL, RuntimeEnvironment.getApplication().getPackageName(),
                Uri.encode(redirectUri), "code", "login"), shadowOf(webView).getLastLoadedUrl());

        // The browser goes to the redirect URI once the user has signed in.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, redirectUri + "?code=c0de42&state=1", null);

        // No looper idling follows onPageStarted, so the callback must already have stored its map
        // by this point.
        @SuppressWarnings("unchecked")
        Map<String, String> authMap = (Map<String, String>) result[0];
        // The code query value c0de42 comes back under auth_code. uid and refresh_token only need
        // to be present as keys.
        assertEquals("c0de42", authMap.get("auth_code"));
        assertTrue(authMap.containsKey("uid"));
        assertTrue(authMap.containsKey("refresh_token"));
        assertTrue(host.isFinishing());
    }

    @Test
    public void closingTheLoginPageGivesNoAccount() {
        // Closing through the navigation button must pass null to the callback and finish the
        // host.
        host.findViewById(ResourceHelper.getId("navigation_btn")).performClick();

        assertNull(result[0]);
        assertTrue(host.isFinishing());
    }
}
