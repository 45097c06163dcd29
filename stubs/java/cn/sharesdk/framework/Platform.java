// Stand-in for ShareSDK's Platform (cn.sharesdk.framework): a place to share to. Sharing is not
// rebuilt: a share with a title and a link is taken and answered as complete through the
// listener, on the main thread; one without is answered as an error.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;

    public static class ShareParams {
        protected final HashMap<String, Object> params = new HashMap<>();

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }
    }

    public abstract String getName();

    /** The stand-in needs no client app installed. */
    public boolean isClientValid() {
        return true;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** The link a share of this platform carries. */
    protected abstract String linkOf(ShareParams params);

    public void share(final ShareParams params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (TextUtils.isEmpty((String) params.params.get("title")) || TextUtils.isEmpty(linkOf(params))) {
                    listener.onError(Platform.this, ACTION_SHARE, new IllegalArgumentException("a share needs a title and a link"));
                } else {
                    listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<>(params.params));
                }
            }
        });
    }
}
