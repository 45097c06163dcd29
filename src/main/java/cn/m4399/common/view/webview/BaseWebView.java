/*
 * Wraps a WebView and a floating back button in one layout and configures the WebView once at
 * construction. The back button follows the WebView's history. updateBackButton, which its owner
 * calls after each page finish, shows the button with a fade when there is history and hides it
 * otherwise. A click hides the button and goes back. removeAllViews also serves as teardown: it
 * destroys the WebView, after which getWebView returns null and loadUrl does nothing.
 */
package cn.m4399.common.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.m4399.common.util.ResourceHelper;

public class BaseWebView extends RelativeLayout {

    private WebView webView;
    private ImageView backButton;

    /**
     * Null once removeAllViews has run.
     */
    public WebView getWebView() {
        return webView;
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with this view as root attaches the layout's children directly to it.
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context)
                .inflate(ResourceHelper.getLayout("m4399loginsdk_view_base_webview"), this);
        webView = (WebView) view.findViewById(ResourceHelper.getId("webview_base_page"));
        backButton = (ImageView) view.findViewById(ResourceHelper.getId("webview_back_btn"));
        setupWebSettings();
        setupBackButton();
        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        fixShiftKeyState();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        // Pages are never served from cache, so each load goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Mixed content mode exists from API 21, hence the check above 20.
        if (Build.VERSION.SDK_INT > 20) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Wrapped so that a failure here only prints and the rest of the setup still runs.
        try {
            webSettings.setSavePassword(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Below API 19, images start off and InterceptWebViewClient.onPageFinished turns them on,
        // so images load after the page finishes.
        if (Build.VERSION.SDK_INT >= 19)
            webSettings.setLoadsImagesAutomatically(true);
        else {
            webSettings.setLoadsImagesAutomatically(false);
        }
    }

    private void setupBackButton() {
        backButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Hidden before going back; the owner's next updateBackButton call shows it again
                // if history remains.
                BaseWebView.this.backButton.setVisibility(View.GONE);
                BaseWebView.this.webView.goBack();
                BaseWebView.this.webView.clearAnimation();
            }
        });
    }

    // Invokes WebView's hidden emulateShiftHeld, falling back to dispatching a shift key event.
    private void fixShiftKeyState() {
        try {
            if (Build.VERSION.SDK_INT <= 5) {
                WebView.class.getMethod("emulateShiftHeld", new Class[]{boolean.class}).
                        invoke(this.webView, new Object[]{Boolean.valueOf(false)});
            } else {
                WebView.class.getMethod("emulateShiftHeld", new Class[0]).invoke(this.webView, new Object[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();

            KeyEvent event = new KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0);
            event.dispatch(this.webView, getKeyDispatcherState(), this.webView);
        }
    }

    public void updateBackButton() {
        // Falls through to hidden when the WebView is gone, as after removeAllViews.
        if ((this.webView != null) && (this.webView.canGoBack())) {
            this.backButton.setVisibility(View.VISIBLE);
            // The animation starts only when none is attached, so repeated calls don't restart it;
            // fill-after leaves the button at 0.5 alpha after 1.5 seconds.
            if (this.backButton.getAnimation() == null) {
                AlphaAnimation fadeIn = new AlphaAnimation(1.0F, 0.5F);
                fadeIn.setDuration(1500L);
                fadeIn.setFillAfter(true);
                this.backButton.startAnimation(fadeIn);
            }
        } else {
            hideBackButton();
        }
    }

    private void hideBackButton() {
        // Clearing the animation lets the next show start again from full opacity.
        this.backButton.clearAnimation();
        this.backButton.setVisibility(View.GONE);
    }

    public void loadUrl(String url) {
        // Does nothing after teardown.
        if (this.webView != null) {
            this.webView.loadUrl(url);
            this.webView.requestFocus(View.FOCUS_DOWN);
        }
    }

    @Override
    public void removeAllViews() {
        // Children are detached first, then the WebView is destroyed and dropped.
        super.removeAllViews();
        if (this.webView != null) {
            this.webView.destroy();
            this.webView = null;

        }
    }
}
