/*
 * Routes page lifecycle events to a PageInterceptor chosen by url substring. On each page start it
 * looks up the subclass's map, picks a matching interceptor and remembers its key. The next page
 * finish or load error then delivers one onPageFinished to that interceptor and clears the key. It
 * also cancels pages with SSL errors and shows a dialog built from the Context given by
 * setContext.
 */
package cn.m4399.common.view.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.m4399.common.SdkLogger;
import cn.m4399.common.util.ResourceHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class InterceptWebViewClient extends WebViewClient {

    private Context mContext;
    /**
     * Cached from getInterceptors on the first start that returns a map; while it is null, the
     * lookup is retried on each start.
     */
    private HashMap<String, PageInterceptor> interceptors = null;
    private String pageUrl = null;
    /**
     * Key of the interceptor that saw the last start and has not yet had its finish.
     */
    private String interceptorKey = null;

    public void setContext(Context context) {
        this.mContext = context;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        SdkLogger.i("TestIntercept onPageStarted url=" + url);
        if (interceptors == null) {
            interceptors = getInterceptors();
        }
        if (interceptors != null) {
            Iterator<Map.Entry<String, PageInterceptor>> entries =
                    interceptors.entrySet().iterator();
            // Only the first entry whose key occurs in the url is considered.
            while (entries.hasNext()) {
                final Map.Entry<String, PageInterceptor> entry = entries.next();
                // HashMap order is unspecified, so when several keys match, which one wins is not
                // fixed; a match whose interceptor is null still ends the search.
                if (url.contains(entry.getKey())) {
                    final PageInterceptor interceptor = entry.getValue();
                    if (interceptor != null) {
                        interceptor.onPageStarted(webView, url);
                        interceptorKey = entry.getKey();
                        SdkLogger.i("TestIntercept interceptor url=" + url);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // Turns image loading back on for pages that started with it off, as BaseWebView does
        // below API 19.
        if (!webView.getSettings().getLoadsImagesAutomatically()) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        }
        webView.requestFocus(View.FOCUS_DOWN);

        if (interceptorKey != null) {
            interceptors.get(interceptorKey).onPageFinished(webView, url);
            interceptorKey = null;
        }
        super.onPageFinished(webView, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        if (interceptorKey != null) {
            // A failed load is closed out as a finish, with the failing url.
            interceptors.get(interceptorKey).onPageFinished(view, failingUrl);
            interceptorKey = null;
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError sslError) {
        // The load is cancelled before the dialog appears, so the dialog only informs; its one
        // button just dismisses it.
        handler.cancel();

        // mContext has to be set through setContext before an SSL error arrives.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext);
        builder.setMessage(ResourceHelper.getString("notification_error_ssl_cert_invalid"));

        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Without an override this returns the still-null cache, so no interception happens.
     */
    public HashMap<String, PageInterceptor> getInterceptors() {
        return interceptors;
    }
}
