/*
 * Robolectric tests of the in-app web page and the script bridge it exposes. The first test opens
 * a page through a router link. It checks the toolbar title and the loaded url, then calls the
 * bridge three ways: a synchronous call, a call that starts another page, and an asynchronous
 * share that answers through a named script callback. The second test gates a local download
 * server with a semaphore, so a bridge-started download can be paused mid-request and started
 * again. runWebDlServices runs the download services the bridge starts, one after another, because
 * Robolectric does not run started services by itself.
 */
package com.sj4399.gamehelper.wzry.app.ui.web;

import com.sj4399.gamehelper.wzry.app.TestWzryApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.webkit.WebView;
import android.view.View;
import android.view.ViewGroup;

import com.github.mzule.activityrouter.router.Routers;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.service.WebDlService;
import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.ui.welfare.WelfareCenterActivity;
import com.sj4399.gamehelper.wzry.app.widget.web.BridgeWebView;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.concurrent.Semaphore;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class)
public class WebActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTests.startServer();
    }

    /** The page calls the app as a page does: a method name and JSON text through the bridge. */
    @Test
    public void webRouteShowsThePageUnderItsTitleAndThePageReachesTheAppThroughTheBridge() throws Exception {
        // A plain activity serves only as the context the route is opened from; the intent it
        // starts is read back from its shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "http://127.0.0.1:8399/news/common/1_about.html";
        // Uri.encode keeps the url's slashes and colon and the Chinese title intact as query
        // values of the router link.
        assertTrue(Routers.open(from, "wzry4399://web?url=" + android.net.Uri.encode(url) + "&title=" + android.net.Uri.encode("关于我们")));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());

        final WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // Idling the main looper runs the fragment commit and other posted work, so the toolbar
        // and web view exist before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScreenTests.texts(page.findViewById(R.id.toolbar)).contains("关于我们"));
        ViewGroup content = (ViewGroup) page.getSupportFragmentManager().findFragmentById(R.id.flayout_content).getView();
        // The web view is taken as the first child of the content fragment's root view.
        final WebView web = (WebView) content.getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Calling this object directly is what a page's script does through the name
        // HonorWebJsInterface: a method name plus JSON text.
        BridgeWebView.Bridge bridge = (BridgeWebView.Bridge) shadowOf(web).getJavascriptInterface("HonorWebJsInterface");

        // A synchronous method answers the call as text.
        assertEquals(page.getPackageName(), bridge.call("getCurrentAppPackageName", "{}"));

        // openWebPage takes a JSON object with title and url; after idling, the page must have
        // started another WebActivity.
        bridge.call("openWebPage", new JSONObject().put("title", "活动").put("url", url).toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WebActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // An asynchronous method answers the page's callback once the share is done.
        bridge.call("shareAsync", new JSONObject().put("share_title", "活动").put("share_url", url)
                .put("callback", "onShared").toString());
        // The share dialog is added to the fragment manager later, so the test polls for the tag
        // share rather than checking at once.
        ScreenTests.runUntil(() -> page.getSupportFragmentManager().findFragmentByTag("share") != null);
        DialogFragment share = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("share");
        share.getDialog().findViewById(R.id.text_wechat_share).performClick();
        // The expected script calls the page's window property named by callback, passing the JSON
        // {"isShareSuccess":true} as a quoted, escaped string. Polling stops once the last
        // evaluated script matches exactly.
        ScreenTests.runUntil(() -> "window[\"onShared\"](\"{\\\"isShareSuccess\\\":true}\")"
                .equals(shadowOf(web).getLastEvaluatedJavascript()));
    }

    /** An activity page's download, paused and started again, opens the installer once when it finishes. */
    @Test
    public void webDownloadPausedAndResumedOpensOneInstallScreen() throws Exception {
        // The file is answered only when the test lets it, so the download pauses part way.
        Semaphore answers = new Semaphore(0);
        // Port 0 lets the system pick a free port, which the test reads back through
        // getAddress().getPort() when building the download url.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", exchange -> {
            // Each request blocks here until the test releases a permit, and each release lets one
            // waiting request answer.
            answers.acquireUninterruptibly();
            // The declared length 3 matches the three bytes written next.
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write("apk".getBytes());
            exchange.close();
        });
        server.start();

        WelfareCenterActivity centre = Robolectric.buildActivity(WelfareCenterActivity.class).setup().get();
        assertTrue(ScreenTests.waitForText(centre.getWindow().getDecorView(), "周年庆活动"));
        ArrayList<View> items = new ArrayList<>();
        centre.getWindow().getDecorView().findViewsWithText(items, "周年庆活动", View.FIND_VIEWS_WITH_TEXT);
        ((View) items.get(0).getParent()).performClick();
        // The activity entry starts a WebActivity intent, and the page is built from exactly that
        // intent.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = (ViewGroup) page.getSupportFragmentManager().findFragmentById(R.id.flayout_content).getView();
        WebView web = (WebView) content.getChildAt(0);
        BridgeWebView.Bridge bridge = (BridgeWebView.Bridge) shadowOf(web).getJavascriptInterface("HonorWebJsInterface");

        // initDownload takes the file url, a package name and a version code; the later start and
        // pause calls send only the callback name.
        bridge.call("initDownload", new JSONObject().put("downloadUrl", "http://127.0.0.1:" + server.getAddress().getPort()
                + "/game.apk").put("packageName", "com.example.game").put("versionCode", 1).toString());
        String callback = new JSONObject().put("callback", "onDownload").toString();
        bridge.call("startDownload", callback);
        // The bridge only starts the service; running it here makes the request reach the server
        // and block there before the pause is sent.
        runWebDlServices();
        bridge.call("pauseDownload", callback);
        runWebDlServices();
        // Frees the request held since the first start; the page must then be told the download is
        // paused, code 90005.
        answers.release();
        // 90005: paused, 90004: finished.
        ScreenTests.runUntil(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("90005"));
        // Starting again issues a new request, which the second permit lets through until the page
        // hears 90004.
        bridge.call("startDownload", callback);
        runWebDlServices();
        answers.release();
        ScreenTests.runUntil(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("90004"));
        server.stop(0);
        // Two starts of the same download must still end in one activity start counted by
        // ScreenTests, the installer.
        assertEquals(1, ScreenTests.startedActivities());
    }

    /** Runs the web download services started so far as the system would, each until it has handled its intent. */
    private static void runWebDlServices() throws Exception {
        // Idling first lets any startService calls posted to the main looper be made before the
        // queue of started services is drained.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes started service intents in order until none are left; intents for other services
        // are taken off the queue but not run.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (WebDlService.class.getName().equals(intent.getComponent().getClassName())) {
                // Builds the service from the intent and delivers it with flags 0 and start id 1,
                // as the system would for a first start.
                WebDlService service = Robolectric.buildService(WebDlService.class, intent).create().startCommand(0, 1).get();
                // Blocks until the service calls stopSelf, so a later bridge call cannot overtake
                // the intent still being handled.
                ScreenTests.runUntil(() -> shadowOf(service).isStoppedBySelf());
            }
        }
    }
}
