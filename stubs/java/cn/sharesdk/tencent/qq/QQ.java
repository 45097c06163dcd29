// Stand-in for ShareSDK's QQ platform (cn.sharesdk.tencent.qq): its link is the title's URL.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public static class ShareParams extends Platform.ShareParams {
        private String titleUrl;

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
            params.put("titleUrl", titleUrl);
        }
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String linkOf(Platform.ShareParams params) {
        return params instanceof ShareParams ? ((ShareParams) params).titleUrl : null;
    }
}
