package com.sj4399.gamehelper.wzry.app.widget.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.sj4399.android.sword.tools.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The app's JavaScript bridge. A page calls window.NAME.call("method", "{json}"); the object
 * registered under NAME runs its {@link JavascriptInterface} method of that name with the parsed
 * JSONObject. A method that returns a value answers the call with it as text. A method that also
 * takes a {@link CompletionHandler} answers later: complete(result) calls the page's function named
 * by the argument's "callback" with the result text. Methods that answer nothing run on the main
 * thread, as the page's calls arrive on the bridge's own thread.
 */
public class BridgeWebView extends WebView {

    public static final String KEY_CALLBACK = "callback";
    private static final String TAG = "BridgeWebView";

    public BridgeWebView(Context context) {
        super(context);
    }

    /**
     * Lets the page reach the object's bridge methods under window.name.
     */
    @SuppressLint("AddJavascriptInterface")
    public void addJavascriptObject(Object object, String name) {
        addJavascriptInterface(new Bridge(object), name);
    }

    /**
     * What the page sees under the name given to addJavascriptObject.
     */
    public class Bridge {
        private final Object object;

        Bridge(Object object) {
            this.object = object;
        }

        @JavascriptInterface
        public String call(String method, String args) {
            final JSONObject json;
            try {
                json = TextUtils.isEmpty(args) ? new JSONObject() : new JSONObject(args);
            } catch (JSONException e) {
                Logger.error(TAG, method + ": " + e.getMessage());
                return null;
            }
            for (final Method m : object.getClass().getMethods()) {
                Class<?>[] types = m.getParameterTypes();
                if (!m.getName().equals(method) || !m.isAnnotationPresent(JavascriptInterface.class)
                        || types.length == 0 || types[0] != JSONObject.class) {
                    continue;
                }
                if (types.length == 1 && m.getReturnType() != void.class) {
                    Object result = invoke(m, json);
                    return result == null ? null : result.toString();
                }
                if (types.length == 1 || (types.length == 2 && types[1] == CompletionHandler.class)) {
                    final Object[] params = types.length == 1 ? new Object[]{json}
                            : new Object[]{json, new PageCallback(json.optString(KEY_CALLBACK))};
                    post(new Runnable() {
                        @Override
                        public void run() {
                            invoke(m, params);
                        }
                    });
                    return null;
                }
            }
            Logger.error(TAG, "no bridge method " + method);
            return null;
        }

        private Object invoke(Method m, Object... params) {
            try {
                return m.invoke(object, params);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }

    /**
     * Hands each result to the page's function of the given name, as a string.
     */
    private class PageCallback implements CompletionHandler {
        private final String function;

        PageCallback(String function) {
            this.function = function;
        }

        @Override
        public void complete(String result) {
            if (TextUtils.isEmpty(function)) {
                return;
            }
            final String script = "window[" + JSONObject.quote(function) + "](" + JSONObject.quote(result) + ")";
            post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }
}
