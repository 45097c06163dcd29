/*
 * Hosts a page in a BridgeWebView built in onViewCreated rather than taken from the layout. It
 * enables JavaScript and DOM storage, registers the bridge object and, when a subclass asks, an
 * image-click interface, and installs a client that forwards page events to overridable hooks that
 * do nothing by default. It then adds the view to the root and loads mCurrentUrl if one is set.
 * onDestroyView detaches and destroys the web view and then the JS interface, so a new web view is
 * built each time the fragment's view is recreated.
 */
package com.sj4399.gamehelper.wzry.app.ui.web;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sj4399.android.sword.uiframework.base.BaseSimpleFragment;
import com.sj4399.android.sword.uiframework.base.FragmentBackHandler;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.web.jsinterfaces.HonorWebJsInterface;
import com.sj4399.gamehelper.wzry.app.ui.web.jsinterfaces.ParseImageInterface;
import com.sj4399.gamehelper.wzry.app.widget.web.BridgeWebView;

/**
 * Shows mCurrentUrl (the "url" argument, or set by a subclass before its view is created) in a
 * web view made in code; back goes back in the page history first. Its pages reach the app's JS
 * interface through the app's bridge (window.HonorWebJsInterface.call(method, json)).
 */
public class NormalWebFragment extends BaseSimpleFragment implements FragmentBackHandler {

    /**
     * Must match the name the script calls as window.imagelistner; it is registered under that
     * name only when isNeedAddImagePreview is true.
     */
    private static final String IMAGE_INTERFACE = "imagelistner";
    private static final String HONOR_INTERFACE = "HonorWebJsInterface";
    /**
     * Sets an onclick on every img element that passes the image's src to openImage. The script
     * runs after each page finishes, so images the page adds later get no handler.
     */
    private static final String IMAGE_CLICK_SCRIPT = "javascript:(function(){"
            + "var objs=document.getElementsByTagName('img');"
            + "for(var i=0;i<objs.length;i++){objs[i].onclick=function(){window." + IMAGE_INTERFACE + ".openImage(this.src);}}"
            + "})()";

    protected BridgeWebView mWebView;
    protected String mCurrentUrl;
    private HonorWebJsInterface mJsInterface;

    public static NormalWebFragment newInstance(String url) {
        NormalWebFragment fragment = new NormalWebFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_fragment_web;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // mCurrentUrl is only overwritten when the key exists, so a URL set by a subclass survives
        // arguments without "url". newInstance(null) stores the key with a null value, so nothing
        // is loaded.
        if (extras.containsKey("url")) {
            mCurrentUrl = extras.getString("url");
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mWebView = new BridgeWebView(getActivity());
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mJsInterface = new HonorWebJsInterface((AppCompatActivity) getActivity());
        mWebView.addJavascriptObject(mJsInterface, HONOR_INTERFACE);
        if (isNeedAddImagePreview()) {
            mWebView.addJavascriptInterface(new ParseImageInterface(getActivity()), IMAGE_INTERFACE);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                isShouldOverrideUrl(url);
                // Returning false lets the web view load the address itself; the hook is only
                // notified.
                return false;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                showWebLoading();
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                hideWebLoading();
                if (isNeedAddImagePreview()) {
                    webView.loadUrl(IMAGE_CLICK_SCRIPT);
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                // Only main-frame failures trigger the error hook; a failing image or script
                // inside the page does not.
                if (request.isForMainFrame()) {
                    showWebError();
                }
            }
        });
        addWebViewToContainer();
        // With no URL the web view is still added, blank, and can be loaded later.
        if (mCurrentUrl != null) {
            mWebView.loadUrl(mCurrentUrl);
        }
    }

    /**
     * Puts the web view under the fragment's root layout.
     */
    protected void addWebViewToContainer() {
        ((ViewGroup) getView()).addView(mWebView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected void refreshWebView() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    /**
     * Told of every address the page moves to.
     */
    protected void isShouldOverrideUrl(String url) {
    }

    /**
     * True makes a tap on a picture of the page open it in the picture preview.
     */
    protected boolean isNeedAddImagePreview() {
        return false;
    }

    protected void showWebLoading() {
    }

    protected void hideWebLoading() {
    }

    protected void showWebError() {
    }

    public void onReloadWhenError() {
        refreshWebView();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true to consume back while the page has history; false lets the host handle it.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            // The web view is removed from its parent before destroy(), because a WebView should
            // be out of the view tree when it is destroyed.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
            // Called only inside the null check, where mJsInterface was set together with
            // mWebView.
            mJsInterface.onJsDestory();
        }
        super.onDestroyView();
    }
}
