package cn.m4399.common.util;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.m4399.common.SdkLogger;

/**
 * A GET request for a JSON object, started when it is created. It runs on a thread of its own and
 * reports to the listener on the main thread: onSuccess with the parsed body, or onFailure when the
 * request, its status or the JSON fails. When the system property wzry.server is set (e.g.
 * http://127.0.0.1:8399/), it replaces the scheme and host of the url.
 */
public class JsonRequest {

    private static final int TIMEOUT = 10000;

    private final String url;
    private final Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public JsonRequest(String url, Listener listener) {
        this.url = serverUrl(url);
        this.listener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                deliver(load());
            }
        }, "JsonRequest").start();
    }

    static String serverUrl(String url) {
        String server = System.getProperty("wzry.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int host = url.indexOf("://");
        int path = host < 0 ? -1 : url.indexOf('/', host + 3);
        String rest = path < 0 ? "" : url.substring(path + 1);
        return (server.endsWith("/") ? server : server + "/") + rest;
    }

    private JSONObject load() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                SdkLogger.error("request " + url + " answered " + connection.getResponseCode());
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                body.write(buffer, 0, n);
            }
            in.close();
            return new JSONObject(body.toString("UTF-8"));
        } catch (Exception e) {
            SdkLogger.error("request " + url + " failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void deliver(final JSONObject response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (response != null) {
                    listener.onSuccess(response);
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    public interface Listener {
        void onSuccess(JSONObject response);

        void onFailure();
    }
}
