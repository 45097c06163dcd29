/*
 * Shares a ShareEntity as a web page to QQ or Wechat through ShareSDK, optionally behind a dialog
 * that picks the platform. showShareDialog checks the network and records an analytics event named
 * from sourceName. It then calls shareToWechat or shareToQQ, which fill platform-specific params
 * and hand them to shareToPlatform. Results go to the given PlatformActionListener. The default is
 * a ShareCallback that completes a task through TaskCompleteUtils on success.
 */
package com.sj4399.gamehelper.wzry.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.app.widget.dialog.share.ShareDialogFragment;
import com.sj4399.gamehelper.wzry.data.model.honorgame.ShareEntity;

import java.util.HashMap;

/**
 * 分享的工具类
 */
public class ShareUtils {
    public static void shareToQQ(Context context, ShareEntity shareInfo, PlatformActionListener shareCallback) {
        // A null entity shares nothing and gives no feedback.
        if (shareInfo != null) {
            QQ.ShareParams shareParams = new QQ.ShareParams();
            shareParams.setTitle(shareInfo.shareTitle);//分享标题
            // QQ takes the link as the title URL, while the Wechat params below take it through
            // setUrl.
            shareParams.setTitleUrl(shareInfo.shareUrl);  //分享网络链接
            shareParams.setText(shareInfo.shareContent);//分享内容
            shareParams.setImageUrl(shareInfo.sharePic);//网络图片地址
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
            shareToPlatform(context, QQ.NAME, shareParams, shareCallback);
        }
    }

    public static void shareToWechat(Context context, ShareEntity shareInfo, PlatformActionListener shareCallback) {
        if (shareInfo != null) {
            Wechat.ShareParams shareParams = new Wechat.ShareParams();
            shareParams.setTitle(shareInfo.shareTitle);//分享标题
            shareParams.setText(shareInfo.shareContent);//分享内容
            shareParams.setImageUrl(shareInfo.sharePic);//网络图片地址
            shareParams.setUrl(shareInfo.shareUrl);  //分享网络链接
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
            shareToPlatform(context, Wechat.NAME, shareParams, shareCallback);
        }
    }

    public static void shareToPlatform(Context context, String platformName, Platform.ShareParams params, PlatformActionListener shareCallback) {
        Platform weChat = ShareSDK.getPlatform(platformName);
        // Shares only when the platform exists and its client app is valid on the device.
        // Otherwise a toast names the missing app: the Wechat message for Wechat.NAME and the QQ
        // message for any other name.
        if (weChat != null && weChat.isClientValid()) {
            // With a null callback the platform keeps whatever listener it already had.
            if (shareCallback != null) {
                weChat.setPlatformActionListener(shareCallback);
            }
            weChat.share(params);
        } else {
            ToastUtils.show(context, platformName.equals(Wechat.NAME) ? ResourceUtil.getString(R.string.share_wx_not_found) : ResourceUtil.getString(R.string.share_qq_not_found));
        }
    }

    public static void showShareDialog(FragmentManager fragmentManager, final Context context, final ShareEntity shareInfo, final String sourceName, final int taskId) {
        // Uses a ShareCallback so a successful share completes taskId.
        PlatformActionListener platformActionListener = new ShareCallback(taskId);
        showShareDialog(fragmentManager, context, shareInfo, sourceName, taskId, platformActionListener);
    }

    public static void showShareDialog(FragmentManager fragmentManager, final Context context, final ShareEntity shareInfo, final String sourceName, final int taskId, final PlatformActionListener shareCallback) {
        if (shareInfo != null) {
            DialogFactory.showShare(fragmentManager, new ShareDialogFragment.OnDialogClickListener() {
                @Override
                public void onDialogButtonClick(DialogInterface dialog, int which) {
                    // Without a network the dialog closes with a failure toast and nothing is
                    // shared.
                    if (NetworkUtils.isNetworkConnected(context)) {
                        // Button index 0 means Wechat; any other index goes to QQ.
                        if (which == 0) {
                            AnalyticsManager.getInstance().trackShareAppAndGame(context, sourceName + "微信分享");
                            shareToWechat(context, shareInfo, shareCallback);
                            dialog.dismiss();
                        } else {
                            AnalyticsManager.getInstance().trackShareAppAndGame(context, sourceName + "qq分享");
                            shareToQQ(context, shareInfo, shareCallback);
                            dialog.dismiss();
                        }
                    } else {
                        dialog.dismiss();
                        ToastUtils.show(context, ResourceUtil.getString(R.string.share_failure));
                    }
                }
            });
        }
    }

    /**
     * Default listener: every outcome shows a toast, and only onComplete also reports taskId
     * through TaskCompleteUtils.completeTask.
     */
    public static class ShareCallback implements PlatformActionListener {
        private int taskId;

        public ShareCallback(int taskId) {
            this.taskId = taskId;
        }

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
            ToastUtils.show(WzryApplication.getContext(), ResourceUtil.getString(R.string.success_share_wx));
            TaskCompleteUtils.completeTask(taskId);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ToastUtils.show(WzryApplication.getContext(), ResourceUtil.getString(R.string.failure_share_wx));
        }

        @Override
        public void onCancel(Platform platform, int i) {
            ToastUtils.show(WzryApplication.getContext(), ResourceUtil.getString(R.string.cancel_share_wx));
        }
    }
}
