package cn.m4399.common.view.webview;

import android.webkit.WebView;

/**
 * Told when a page whose URL holds the key it is registered under starts and finishes loading.
 */
public interface PageInterceptor {

    void onPageStarted(WebView view, String url);

    void onPageFinished(WebView view, String url);
}
