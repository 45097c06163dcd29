// Stand-in for ShareSDK's WeChat platform (cn.sharesdk.wechat.friends): its link is the page URL.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public static class ShareParams extends Platform.ShareParams {
        private String url;

        public void setUrl(String url) {
            this.url = url;
            params.put("url", url);
        }
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String linkOf(Platform.ShareParams params) {
        return params instanceof ShareParams ? ((ShareParams) params).url : null;
    }
}
