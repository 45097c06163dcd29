/*
 * Loads the login service configuration from a primary host and, if that fails, from a fallback
 * host, recording which host answered. A successful response sets the status and the login URL;
 * when the response has no URL, a default authorize URL template is built on the answering host.
 * The fetched flag is not set here but by the caller's Callback.
 */
package cn.m4399.operate.auth;

import org.json.JSONObject;

import cn.m4399.common.util.JsonRequest;

/**
 * 登录服务配置
 */
public class ServerConfig {

    private String status;
    private String loginUrl;
    private JsonRequest request;

    /**
     * 指示配置是否获取完毕，默认初始化为：false
     */
    private boolean fetched = false;

    // 标记使用 ptlogin 域名.
    private boolean usePtLogin = false;

    /**
     * 当前的服务是否可用，服务端返回字段为 up 表示可用
     *
     * @return true(可用) / false(不可用) 默认为false
     */
    public boolean isUp() {
        // A null status, or any value other than "up", counts as unavailable.
        return "up".equals(status);
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    /**
     * 发起配置更新
     *
     * @param callback 配置更新结果的回调
     */
    public void fetch(final Callback callback) {
        request = new JsonRequest(
                "https://ptlogin.vendor.example/resource/game_center2.htm", new JsonRequest.Listener() {
            @Override
            public void onSuccess(JSONObject response) {
                // Set before parseConfig because buildAuthUrl picks the host from this flag.
                usePtLogin = true;
                parseConfig(response);
                callback.onResult(true);
            }

            @Override
            public void onFailure() {
                // A failure on the primary host triggers one fallback attempt; false is reported
                // only if the fallback also fails.
                fetchExternal(callback);
            }
        });
    }

    // 首个地址失败后改用备用地址
    private void fetchExternal(final Callback callback) {
        request = new JsonRequest(
                "https://extlogin.vendor.example/resource/game_center2.htm", new JsonRequest.Listener() {
            @Override
            public void onSuccess(JSONObject response) {
                usePtLogin = false;
                parseConfig(response);
                callback.onResult(true);
            }

            @Override
            public void onFailure() {
                callback.onResult(false);
            }
        });
    }

    // 解析配置内容
    private void parseConfig(JSONObject config) {
        String loginStatus = config.optString("status", "");
        String loginUrl = config.optString("login_and_register_url", "");

        // Empty or missing fields keep the previous status rather than clearing it.
        if (!loginStatus.isEmpty()) {
            status = loginStatus;
        }
        if (!loginUrl.isEmpty()) {
            this.loginUrl = loginUrl;
        } else {
            // 使用默认的登陆地址.
            this.loginUrl = buildAuthUrl();
        }
    }

    public JsonRequest getRequest() {
        return this.request;
    }

    /**
     * 配置是否更新配置完毕
     *
     * @return true(更新操作完成) / false(非更新完成状态)
     */
    public boolean isFetched() {
        return fetched;
    }

    /**
     * 设置配置状态
     *
     * @param isDone true(更新操作完成) / false(非更新完成状态)
     */
    public void setFetched(boolean isDone) {
        this.fetched = isDone;
    }

    /**
     * Returns a format template, not a finished URL: callers fill its four placeholders in order
     * with client id, redirect URI, response type and auth action.
     */
    public String buildAuthUrl() {
        return getHost() + "/oauth2/authorize.do"
                + "?client_id=%s&redirect_uri=%s&response_type=%s&auth_action=%s&show_topbar=false";
    }

    public String getHost() {
        // 返回登录域名(ptlogin/extlogin).
        return usePtLogin ? "https://ptlogin.vendor.example" :
                "https://extlogin.vendor.example:8443";
    }

    public interface Callback {
        void onResult(boolean success);
    }
}
