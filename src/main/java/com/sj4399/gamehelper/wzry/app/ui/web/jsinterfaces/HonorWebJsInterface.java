/*
 * Exposes app features to a web page's JavaScript: login state, user and device info, clipboard,
 * navigation to video, web and routed screens, sharing, and app downloads. Every bridge method
 * takes its arguments as a JSONObject. Download calls are forwarded to one
 * AndroidDownloadJsInterface built in the constructor, so they share its stored URL, id and
 * handler. onJsDestory must be called to release that helper's listener and bus subscription. The
 * activity is held weakly and looked up at each call.
 */
package com.sj4399.gamehelper.wzry.app.ui.web.jsinterfaces;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.github.mzule.activityrouter.router.Routers;
import com.sj4399.android.sword.tools.AppUtils;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ThreadUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.home.game.video.PlayerVideoActivity;
import com.sj4399.gamehelper.wzry.app.widget.web.CompletionHandler;
import com.sj4399.gamehelper.wzry.data.model.UserEntity;
import com.sj4399.gamehelper.wzry.data.model.honorgame.ShareEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.DeviceIdManager;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.ShareUtils;
import com.sj4399.gamehelper.wzry.utils.TaskCompleteUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 王者荣耀网页js接口.
 */

@SuppressWarnings("unused")
public class HonorWebJsInterface {
  /**
   * Keys read by shareAsync; a missing key becomes an empty string.
   */
  public static final String KEY_TITLE = "share_title";
  public static final String KEY_CONTENT = "share_content";
  public static final String KEY_PIC = "share_pic";
  public static final String KEY_URL = "share_url";
  private WeakReference<AppCompatActivity> activityWeakReference;
  private AndroidDownloadJsInterface downloadJsInterface;
  private static final String TAG = "HonorWebJsInterface";
  /**
   * Key holding the single string argument for openActivity, isAppInstalled, copyText and
   * launchApp.
   */
  private static final String PARAM_KEY_DATA = "data";

  public HonorWebJsInterface(AppCompatActivity activity) {
    activityWeakReference = new WeakReference<AppCompatActivity>(activity);
    // Shares the activity with the download helper, which keeps its own weak reference.
    downloadJsInterface = new AndroidDownloadJsInterface(activity);
  }

  @JavascriptInterface
  public boolean isLogin(JSONObject jsonObj) {
    return UserManager.getInstance().isLogin();
  }

  @JavascriptInterface
  public void login(JSONObject jsonObj) {
    if (activityWeakReference.get() != null) {
      UserManager.getInstance().login(activityWeakReference.get());
    }
  }

  @JavascriptInterface
  public void logout(JSONObject jsonObj) {
    // Logout is handed to ThreadUtils.execute instead of running on the bridge thread that called
    // it.
    ThreadUtils.execute(new Runnable() {
      @Override
      public void run() {
        UserManager.getInstance().logout();
      }
    });
  }

  @JavascriptInterface
  public void openVideo(JSONObject jsonObj) {
    try {
      // All three keys are required; a missing one throws JSONException, which is only printed, so
      // no screen opens.
      String cover = jsonObj.getString("cover");
      String title = jsonObj.getString("title");
      String videoUrl = jsonObj.getString("url");
      Bundle bundle = new Bundle();
      bundle.putString("videoPicUrl", cover);
      bundle.putString("title", title);
      bundle.putString("url", videoUrl);
      AppRouter.launchActivity(activityWeakReference.get(), PlayerVideoActivity.class, bundle);
    } catch (JSONException e) {
      e.printStackTrace();
    }

  }

  @JavascriptInterface
  public void openWebPage(JSONObject jsonObj) {
    try {
      String title = jsonObj.getString("title");
      String url = jsonObj.getString("url");
      Map<String, String> map = new HashMap<>();
      // The title is optional, but nothing is opened unless url is non-empty; the route is built
      // from the "web" path and the collected map.
      if (StringUtils.isNotEmpty(title)) {
        map.put("title", title);
      }
      if (StringUtils.isNotEmpty(url)) {
        map.put("url", url);
        Routers.open(activityWeakReference.get(), AppRouter.buildUrl("web", map));
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

  }

  @JavascriptInterface
  public void openActivity(JSONObject jsonObj) {
    String data = "";
    try {
      data = jsonObj.getString(PARAM_KEY_DATA);
    } catch (JSONException e) {
    }

    if (!TextUtils.isEmpty(data) && activityWeakReference.get() != null) Routers.open(activityWeakReference.get(), "wzry4399://" + data);
  }

  @JavascriptInterface
  public String getUserInfo(JSONObject jsonObj) {
    UserEntity userEntity = UserManager.getInstance().getUserEntity();
    // Returns id, name, token and expiry joined by '|', e.g. "7|a|t|100", or an empty string when
    // no user entity is available.
    StringBuilder str = new StringBuilder();
    if (userEntity != null)
      str.append(userEntity.userId)
          .append('|')
          .append(userEntity.userName)
          .append('|')
          .append(userEntity.appToken)
          .append('|')
          .append(userEntity.expiredTime);
    return str.toString();
  }

  @JavascriptInterface
  public String getDeviceUuid(JSONObject jsonObj) {
    return DeviceIdManager.getInstance().getDeviceId();
  }

  @JavascriptInterface
  public String getCurrentAppPackageName(JSONObject jsonObj) {
    return WzryApplication.getContext().getPackageName();
  }

  @JavascriptInterface
  public boolean isAppInstalled(JSONObject jsonObj) {
    // Stays false when the "data" key is missing.
    boolean isInstalled = false;
    try {
      String packageName = jsonObj.getString(PARAM_KEY_DATA);
      isInstalled = AppUtils.isPackageInstalled(WzryApplication.getContext(), packageName);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return isInstalled;
  }

  @JavascriptInterface
  public void copyText(JSONObject jsonObj) {
    try {
      // The text goes to the clipboard without a label; a missing key skips both the copy and the
      // toast.
      String data = jsonObj.getString(PARAM_KEY_DATA);

      //获取剪贴板管理器：
      ClipboardManager cm = (ClipboardManager) WzryApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
      // 创建普通字符型ClipData
      ClipData mClipData = ClipData.newPlainText(null, data);
      // 将ClipData内容放到系统剪贴板里。
      cm.setPrimaryClip(mClipData);
      ToastUtils.show(WzryApplication.getContext(), R.string.copy_success);

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * versionCode must be readable as an int; on any JSONException the download is not initialised
   * and the handler is never called.
   */
  @JavascriptInterface
  public void initDownload(JSONObject jsonObj, CompletionHandler handler) {
    try {
      String downloadUrl = jsonObj.getString("downloadUrl");
      String packageName = jsonObj.getString("packageName");
      int versionCode = jsonObj.getInt("versionCode");
      downloadJsInterface.initDownload(downloadUrl, packageName, versionCode, handler);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @JavascriptInterface
  public void startDownload(JSONObject jsonObj, CompletionHandler handler) {
    // The JSON argument is ignored here and in pauseDownload and installApp; they act on the
    // download set up by initDownload.
    downloadJsInterface.startDownload(handler);
  }

  @JavascriptInterface
  public void pauseDownload(JSONObject jsonObj, CompletionHandler handler) {
    downloadJsInterface.pauseDownload(handler);
  }

  @JavascriptInterface
  public void installApp(JSONObject jsonObj, CompletionHandler handler) {
    downloadJsInterface.installApp(handler);
  }

  /**
   * 启动app
   */
  @JavascriptInterface
  public void launchApp(JSONObject jsonObj) {
    // Any exception, including a missing "data" key, falls back to launching the package stored by
    // the last initDownload.
    try {
      String packageName = jsonObj.getString(PARAM_KEY_DATA);
      if (activityWeakReference.get() != null) AppUtils.launchApp(activityWeakReference.get(), packageName);
    } catch (Exception e) {
      downloadJsInterface.openApp();
    }
  }

  @JavascriptInterface
  public void share(JSONObject jsonObj) {
    // Same as shareAsync without a handler, so the result is not reported to the page.
    shareAsync(jsonObj, null);
  }

  /**
   * Builds a ShareEntity and shows the share dialog; the handler, which may be null, receives
   * {"isShareSuccess":true} only on completion, while error and cancel both report false. The
   * value 300 passed to the dialog is also passed to TaskCompleteUtils.completeTask on success. If
   * the activity is gone or parsing fails, nothing is shown and the handler is not called.
   */
  @JavascriptInterface
  public void shareAsync(JSONObject jsonObj, final CompletionHandler handler) {
    try {
      String title = jsonObj.has(KEY_TITLE) ? jsonObj.getString(KEY_TITLE) : "";
      String content = jsonObj.has(KEY_CONTENT) ? jsonObj.getString(KEY_CONTENT) : "";
      String picUrl = jsonObj.has(KEY_PIC) ? jsonObj.getString(KEY_PIC) : "";
      String url = jsonObj.has(KEY_URL) ? jsonObj.getString(KEY_URL) : "";

      ShareEntity shareEntity = new ShareEntity();
      shareEntity.shareTitle = title;
      shareEntity.shareContent = content;
      shareEntity.sharePic = picUrl;
      shareEntity.shareUrl = url;
      if (activityWeakReference.get() != null) {
        AppCompatActivity activity = activityWeakReference.get();
        ShareUtils.showShareDialog(activity.getSupportFragmentManager(), activity, shareEntity, ResourceUtil.getString(R.string.web), 300, new PlatformActionListener() {
          @Override
          public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            if (handler != null) { handler.complete(shareCallback(true)); }
            TaskCompleteUtils.completeTask(300);
          }

          @Override
          public void onError(Platform platform, int i, Throwable throwable) {
            if (handler != null) { handler.complete(shareCallback(false)); }
          }

          @Override
          public void onCancel(Platform platform, int i) {
            if (handler != null) { handler.complete(shareCallback(false)); }
          }
        });
      }
    } catch (JSONException e) {
    }
  }

  public String shareCallback(boolean isShareSuccess) {
    return "{\"isShareSuccess\":" + isShareSuccess + "}";
  }

  /**
   * Needed when the page goes away, since the download helper's listener and bus subscription
   * would otherwise stay registered.
   */
  public void onJsDestory() {
    if (downloadJsInterface != null) {
      downloadJsInterface.onJsDestory();
    }
  }
}
