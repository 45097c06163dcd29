/*
 * Hosts a login web page in a fragment and turns page events into SDK outcomes: a network error
 * screen, a cancelled-login result, or a download. onCreateView wires the inflated BaseWebView's
 * WebView to webClient, downloadListener and a title watcher, then hands off to the subclass's
 * initListeners and initLayout. Each page start arms a 15-second timer whose task hops to the
 * WebView's thread and, if progress is still under 100, messages mHandler to show
 * NetworkErrorFragment. A page finish, a newer page start or onDestroy cancels that timer.
 * Subclasses register PageInterceptors by url fragment through addInterceptor, and the client
 * reads that same map.
 */
package cn.m4399.common.controller.fragment;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import cn.m4399.common.SdkLogger;
import cn.m4399.common.util.NetworkUtils2;
import cn.m4399.common.util.ResourceHelper;
import cn.m4399.common.util.ToastUtils;
import cn.m4399.common.view.webview.BaseWebView;
import cn.m4399.common.view.webview.InterceptWebViewClient;
import cn.m4399.common.view.webview.PageInterceptor;
import cn.m4399.common.view.widget.NavigationBarView;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.auth.LoginResult;
import cn.m4399.operate.auth.LoginSession;
import cn.m4399.operate.controller.LoginSchema;
import cn.m4399.operate.controller.fragment.NetworkErrorFragment;
import cn.m4399.operate.controller.fragment.WebRegisterFragment;

import com.thirdparty.progressbar.SmoothProgressBar;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public abstract class WebViewFragment extends BaseFragment {

    /**
     * Exposed to subclasses; onDestroy calls its removeAllViews, which also destroys the inner
     * WebView.
     */
    protected BaseWebView webPage;

    private WebView webView;
    private SmoothProgressBar progressBar;

    /**
     * Timer and task for the current load's timeout; both are null when no timeout is pending, and
     * each page start replaces them.
     */
    private Timer timer;
    private TimerTask timeoutTask;

    /**
     * Shared with webClient through getInterceptors, so entries added after the client first reads
     * it are still seen, because it is the same map object.
     */
    private HashMap<String, PageInterceptor> interceptors = new HashMap<>();

    /**
     * Holds "405" from a title containing "Error 405" until the next onPageFinished, which clears
     * the history and resets it to empty.
     */
    private String pendingErrorCode = "";
    /**
     * Read only in onCreateView, so setTitle has to run before the view is created for the bar to
     * show it.
     */
    private String title;
    /**
     * Message id that marks the timeout message; mHandler ignores every other id.
     */
    private final int timeoutWhat = 9527;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == timeoutWhat) {
                // error_type 2 records a timeout in the args bundle, which showNetworkError passes
                // on to NetworkErrorFragment.
                args.putInt("error_type", 2);
                showNetworkError();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(ResourceHelper.getLayout("m4399loginsdk_fragment_webview"), container, false);
        NavigationBarView barView = (NavigationBarView) rootView.findViewById(ResourceHelper.getId("webview_navigation_bar"));
        webPage = (BaseWebView) rootView.findViewById(ResourceHelper.getId("webview_page"));
        webView = webPage.getWebView();
        progressBar = (SmoothProgressBar) webPage.findViewById(ResourceHelper.getId("network_progress_bar"));

        barView.setNavigationListener(navigationListener);
        barView.setTitle(title);
        // The client needs the Activity to build its SSL error dialog.
        webClient.setContext(getActivity());
        webView.setWebViewClient(webClient);
        webView.setDownloadListener(downloadListener);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // When the title shows a 405 page, the subclass's initLayout runs again, and
                // pendingErrorCode makes the next onPageFinished clear the history.
                if (title != null && title.contains("Error 405")) {
                    ToastUtils.show(getActivity(), ResourceHelper.getString("m4399loginsdk_405_error"));
                    pendingErrorCode = "405";
                    initLayout();
                }
            }
        });

        webView.requestFocus();
        // initListeners runs before initLayout on creation; a later 405 title reruns only
        // initLayout.
        initListeners();
        initLayout();

        return rootView;
    }

    protected void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds a result with code 260 and a cancel message, and swaps in a register-specific message
     * for WebRegisterFragment; nothing is sent when LoginSession has no listener.
     */
    private void notifyLoginCancelled() {
        OperateCenter.ValidateListener listener = LoginSession.getInstance().getListener();
        LoginResult result = new LoginResult(260, ResourceHelper.getString("m4399loginsdk_login_cancled"));
        if (this instanceof WebRegisterFragment) {
            result = new LoginResult(260, ResourceHelper.getString("m4399loginsdk_login_cancled_register"));
        }
        if (null != listener) {
            listener.onValidateFinished(result);
        }
    }

    /**
     * Reached through the BaseFragment hook, so cancelling any web fragment reports a cancelled
     * login.
     */
    @Override
    public void onCancelled() {
        notifyLoginCancelled();
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed first, then the timers and queued messages are dropped so no
        // timeout fires into the released view; super then nulls controller.
        webPage.removeAllViews();
        releaseTimers();
        super.onDestroy();
    }

    /**
     * Cancels and forgets the timer and task, then drops every queued mHandler message, so a
     * timeout already posted but not yet handled is discarded too. Each part is null-checked, so
     * repeated calls are harmless.
     */
    private void releaseTimers() {
        if (null != timer) {
            timer.cancel();
            timer.purge();
            timer = null;
        }

        if (null != timeoutTask) {
            timeoutTask.cancel();
            timeoutTask = null;
        }

        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Does nothing once controller is null, as after onDestroy. Otherwise it shows
     * NetworkErrorFragment with the same args, which carry any error_type set before the call.
     */
    private void showNetworkError() {
        if (null != controller) {
            NetworkErrorFragment fragment = new NetworkErrorFragment();
            fragment.setArguments(args);
            controller.showFragment(fragment, 0);
        }
    }

    final private InterceptWebViewClient webClient = new InterceptWebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps tel: and sms: links out of the WebView; nothing else handles
            // them here, and every other url loads normally.
            return url.startsWith("tel:") || url.startsWith("sms:");
        }

        @Override
        public void onPageStarted(final WebView view, String url, Bitmap favicon) {
            // When offline, the error screen shows at once and super is skipped, so no interceptor
            // hears of this start.
            if (!NetworkUtils2.isNetworkAvailable()) {
                WebViewFragment.this.showNetworkError();
            } else {
                // Shows the network error page if loading has not completed after 15 seconds.
                releaseTimers();
                timer = new Timer();
                // Captured so a task from an earlier load can tell it has been replaced:
                // releaseTimers or a newer start changes timer, and the check below then returns.
                final Timer currentTimer = timer;
                timeoutTask = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            // TimerTask runs on the timer's own thread, so the progress check is
                            // posted to the WebView's thread.
                            WebViewFragment.this.webView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (timer != currentTimer) {
                                        return;
                                    }
                                    // Example: at 15 s with progress 80, the timeout message goes
                                    // to mHandler and this timer stops; at progress 100 the timer
                                    // only stops.
                                    if (WebViewFragment.this.webView.getProgress() < 100) {
                                        Message msg = new Message();
                                        msg.what = timeoutWhat;
                                        mHandler.sendMessage(msg);
                                        if (timer != null) {
                                            timer.cancel();
                                            timer.purge();
                                        }
                                    }
                                    if (WebViewFragment.this.webView.getProgress() == 100) {
                                        if (timer != null) {
                                            timer.cancel();
                                            timer.purge();
                                        }
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };

                timer.schedule(timeoutTask, 15000L);

                // super runs after the timer is armed and lets a matching PageInterceptor see the
                // start.
                super.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Reporting comes before super, which hands the failure to the active interceptor as
            // its finish.
            reportError(errorCode, description, failingUrl);
            super.onReceivedError(view, errorCode, description, failingUrl);

            // Only a proxy connection failure switches to the error screen, with error_type 3;
            // other errors are only reported.
            if (description.equals("net::ERR_PROXY_CONNECTION_FAILED")) {
                args.putInt("error_type", 3);
                WebViewFragment.this.showNetworkError();
            }
        }

        /**
         * Reports a page load error when the network is available.
         *
         * @param errorCode   error code.
         * @param description error description.
         * @param failingUrl  url.
         */
        private void reportError(int errorCode, String description, String failingUrl) {
            SdkLogger.i("weblog basewebview:" + failingUrl);

            // Failures while offline are only logged. With a network, the description, url and
            // code go to the config's report as one SDK_ERROR_INFO string.
            if (NetworkUtils2.isNetworkAvailable()) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("SDK_POSITION", "BaseWebView.SdkWebClient.onReceivedError");
                hashMap.put("SDK_ERROR_INFO", "[Description : " + description + "]," +
                        "[FailUrl : " + failingUrl + "]," +
                        "[ErrorCode : " + errorCode + "]");
                LoginSession.getInstance().getConfig().report(hashMap);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Clearing history after the load that followed a 405 title keeps the back button from
            // returning to the error page.
            if (pendingErrorCode.equals("405")) {
                view.clearHistory();
                pendingErrorCode = "";
            }
            super.onPageFinished(view, url);
            // Runs after super and after the clear above, so the back button matches the history
            // as it now stands.
            webPage.updateBackButton();
            if (progressBar.getVisibility() == View.VISIBLE)
                progressBar.setVisibility(View.GONE);

            // Only the matched QR-connect page gets single-column layout; every other page is set
            // back to normal, since the setting stays on the WebView between loads.
            if (null != url && url.contains("open.weixin.qq.com/connect/qrconnect"))
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            else
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

            // A finished load cancels its pending timeout.
            releaseTimers();
        }

        @Override
        public HashMap<String, PageInterceptor> getInterceptors() {
            return interceptors;
        }
    };

    /**
     * Sends a web download to the system DownloadManager, saved in the app's external Downloads
     * folder. If any step throws, the url goes to an ACTION_VIEW intent instead.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        @SuppressLint("NewApi")
        public void onDownloadStart(
                String url, String userAgent, String contentDisposition,
                String mimetype, long contentLength
        ) {
            SdkLogger.d("onDownloadStart:URL=" + url);
            try {
                DownloadManager manager = (DownloadManager) WebViewFragment.this.getActivity().
                        getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                // The file name is the url tail from the last character 47 onward; if that
                // character is absent, substring(-1) throws and the intent fallback runs.
                int end = url.lastIndexOf(47);
                String dest_name = url.substring(end);
                request.setDestinationInExternalFilesDir(
                        getActivity(), Environment.DIRECTORY_DOWNLOADS, dest_name);
                // The completion notification is requested only above API 11.
                if (Build.VERSION.SDK_INT > 11)
                    request.setNotificationVisibility(
                            DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                manager.enqueue(request);

                Toast.makeText(WebViewFragment.this.getActivity(),
                        ResourceHelper.getString("m4399loginsdk_download_tips"), Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                i.addFlags(0x00010000);
                WebViewFragment.this.startActivity(i);
            }
        }
    };

    /**
     * Sends the bar's back button to the navigator, not to the WebView's history, which has its
     * own back button.
     */
    private NavigationBarView.NavigationListener navigationListener = new NavigationBarView.NavigationListener() {
        @Override
        public void onBackClick() {
            controller.onBackPressed();
        }
    };

    /**
     * Called once from onCreateView and again after each 405 title.
     */
    protected abstract void initLayout();

    /**
     * Called once from onCreateView, before initLayout.
     */
    protected abstract void initListeners();

    /**
     * Keys are matched as substrings of each started url; a repeated key replaces the earlier
     * interceptor.
     */
    protected void addInterceptor(String key, PageInterceptor interceptor) {
        interceptors.put(key, interceptor);
    }

    /**
     * Runs from BaseFragment.onCreate. Without arguments, args stays null and schemaType keeps its
     * default 0; the "schema" entry must be a LoginSchema or the cast fails.
     */
    @Override
    protected void readArguments() {
        args = getArguments();
        if (args != null) {
            schemaType = ((LoginSchema) args.getSerializable("schema")).getSchemaCode();
        }
    }
}
