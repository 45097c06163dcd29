/*
 * Drives OpeHostActivity's login flow under Robolectric against the local ConfigServer. A failed
 * config fetch leads to NetworkErrorFragment, and its retry leads to WebOauthFragment. No active
 * network also leads to the error page. An answer from the game box app yields the account. init
 * sets up OperateCenter with a portrait, client and redirect config and records the validated
 * account in result, and shown waits until the fragment container holds a fragment of the wanted
 * type.
 */
package cn.m4399.operate.controller;

import static cn.m4399.ConfigServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import cn.m4399.ConfigServer;
import cn.m4399.common.account.AccountItem;
import cn.m4399.common.util.GboxUtils;
import cn.m4399.common.util.ResourceHelper;
import cn.m4399.operate.LoginConfig;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.auth.LoginSession;
import cn.m4399.operate.controller.fragment.NetworkErrorFragment;
import cn.m4399.operate.controller.fragment.WebOauthFragment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OpeHostActivityTest {

    /**
     * Returns the container's fragment once it has the given type, and fails after ten seconds
     * otherwise.
     */
    private static Fragment shown(final OpeHostActivity host, final Class<?> type) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return type.isInstance(host.getSupportFragmentManager()
                        .findFragmentById(ResourceHelper.getId("fragment_container")));
            }
        });
        return host.getSupportFragmentManager().findFragmentById(ResourceHelper.getId("fragment_container"));
    }

    /**
     * Filled by the validate listener and null until validation finishes.
     */
    private final AccountItem[] result = new AccountItem[1];

    private void init() {
        OperateCenter.getInstance().init(RuntimeEnvironment.getApplication(), new LoginConfig.Builder()
                .setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setClientId("client").setRedirectUri("https://redirect.example/done").build(),
                new OperateCenter.ValidateListener() {
                    @Override
                    public void onValidateFinished(AccountItem account) {
                        result[0] = account;
                    }
                });
    }

    @Test
    public void configFailureShowsTheNetworkErrorPageAndRetryGoesOn() throws Exception {
        // Both hosts fail for the fetch at init and for the login page's own; the retry's fetch answers.
        try (final ConfigServer server = new ConfigServer("{\"status\":\"up\"}", 500, 500, 500, 500, 200)) {
            Application app = RuntimeEnvironment.getApplication();
            init();
            // Waits until init's fetch has tried both hosts, so the next two 500s are used by the
            // login page's own fetch.
            idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return server.paths.size() == 2;
                }
            });
            // Marks the config as not fetched, so opening the activity fetches again, as the
            // status list expects.
            LoginSession.getInstance().getServerConfig().setFetched(false);

            Intent intent = new Intent(app, OpeHostActivity.class).putExtra("schema", new LoginSchema(1));
            OpeHostActivity host = Robolectric.buildActivity(OpeHostActivity.class, intent).setup().get();

            View page = shown(host, NetworkErrorFragment.class).getView();
            TextView info = (TextView) page.findViewById(ResourceHelper.getId("check_network_info"));
            // The failed fetch leaves the no-network text on the error page.
            assertEquals(ResourceHelper.getString("m4399loginsdk_login_no_network"), info.getText().toString());
            View retry = page.findViewById(ResourceHelper.getId("check_network_btn"));
            assertEquals(View.VISIBLE, retry.getVisibility());

            // The retry's fetch gets the fifth status, 200. The web login page then appears and
            // the config counts as fetched.
            retry.performClick();
            assertNotNull(shown(host, WebOauthFragment.class));
            assertTrue(LoginSession.getInstance().getServerConfig().isFetched());
        }
    }

    @Test
    public void withoutNetworkTheErrorPageShowsFirst() throws Exception {
        // The single 500 repeats, so every config request here fails.
        try (ConfigServer server = new ConfigServer("{}", 500)) {
            Application app = RuntimeEnvironment.getApplication();
            init();
            ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network, the activity shows the error page first.
            shadowOf(connectivity).setActiveNetworkInfo(null);

            Intent intent = new Intent(app, OpeHostActivity.class).putExtra("schema", new LoginSchema(1));
            OpeHostActivity host = Robolectric.buildActivity(OpeHostActivity.class, intent).setup().get();

            View page = shown(host, NetworkErrorFragment.class).getView();
            assertEquals(View.VISIBLE, page.findViewById(ResourceHelper.getId("check_network_btn")).getVisibility());
        }
    }

    @Test
    public void theGameBoxAnswerGivesTheAccount() throws Exception {
        try (ConfigServer server = new ConfigServer("{\"status\":\"up\"}", 200)) {
            Application app = RuntimeEnvironment.getApplication();
            init();
            // Waits for init's fetch to succeed before the activity opens.
            idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return LoginSession.getInstance().getServerConfig().isFetched();
                }
            });
            // Registers a game box activity for the OAuth intent, so the login activity finds it
            // and sends its request there.
            ResolveInfo gbox = new ResolveInfo();
            gbox.activityInfo = new ActivityInfo();
            gbox.activityInfo.packageName = "gbox";
            gbox.activityInfo.name = "gbox.OauthActivity";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(GboxUtils.createOauthIntent(), gbox);

            Intent intent = new Intent(app, OpeHostActivity.class).putExtra("schema", new LoginSchema(1));
            OpeHostActivity host = Robolectric.buildActivity(OpeHostActivity.class, intent).setup().get();
            // The activity started the game box for a result, and that intent carries the OAuth
            // action.
            Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
            assertEquals(GboxUtils.ACTION_OAUTH, request.getAction());

            // The answer's code parameter, uid extra and refresh_token extra end up as the
            // account's title, detail and subtitle, and the activity then finishes.
            shadowOf(host).receiveResult(request, Activity.RESULT_OK, new Intent()
                    .setData(Uri.parse("https://redirect.example/done?code=gb1"))
                    .putExtra("uid", "42").putExtra("refresh_token", "rt9"));

            assertEquals("gb1", result[0].getTitle());
            assertEquals("42", result[0].getDetail());
            assertEquals("rt9", result[0].getSubtitle());
            assertTrue(host.isFinishing());
        }
    }
}
