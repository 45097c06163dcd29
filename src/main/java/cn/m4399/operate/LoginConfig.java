/*
 * Login settings exposed only through getters and created through the nested Builder. The Builder
 * checks the orientation and fills in the action URI before calling the private constructor.
 * OperateCenter keeps the built instance, and the host activity reads orientation and full-screen
 * from it.
 */
package cn.m4399.operate;

import android.content.pm.ActivityInfo;

public class LoginConfig {

    private int orientation;

    private String clientId;
    private String redirectUri;
    private String actionUri;
    // 是否全屏
    private boolean fullscreen;

    private LoginConfig(
            int orientation, String clientId, String redirectUri, String actionUri, boolean fullscreen) {
        this.orientation = orientation;
        this.clientId = clientId;
        this.redirectUri = redirectUri;
        this.actionUri = actionUri;
        this.fullscreen = fullscreen;
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public String getClientId() {
        return clientId;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public static class Builder {
        private String clientId;
        private String redirectUri;
        private String actionUri;
        private boolean fullscreen;
        /**
         * Stays landscape unless setOrientation receives one of the four accepted values.
         */
        private int orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        private LoginConfig config;

        /**
         * 设置SDK的显示横竖屏 默认为横屏，传递参数为非标准参数则不会更改设置项
         *
         * @param orientation 参数参考 {@link android.content.pm.ActivityInfo ActivityInfo}
         *                    如：SCREEN_ORIENTATION_LANDSCAPE、SCREEN_ORIENTATION_PORTRAIT
         */
        public Builder setOrientation(int orientation) {
            // Any other value, such as SCREEN_ORIENTATION_UNSPECIFIED, falls through the switch
            // and leaves the previous orientation unchanged.
            switch (orientation) {
                case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
                case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
                    this.orientation = orientation;
                    break;
            }
            return this;
        }

        public Builder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder setRedirectUri(String uri) {
            this.redirectUri = uri;
            return this;
        }

        /**
         * 构建登录配置，并返回生成的LoginConfig
         */
        public LoginConfig build() {
            // An unset action URI takes the client id, so client id "abc" gives action URI "abc";
            // a null client id leaves it null.
            if (actionUri == null) {
                actionUri = clientId;
            }
            // Each call creates a new LoginConfig from the current builder values; the config
            // field keeps only the latest one.
            config = new LoginConfig(orientation, clientId, redirectUri, actionUri, fullscreen);
            return config;
        }
    }
}
