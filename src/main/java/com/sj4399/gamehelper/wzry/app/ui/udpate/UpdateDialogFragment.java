/*
 * Shows an app-update prompt built from the UpdateEntity passed in through newInstance, and lets
 * the user download and install the APK at its resurl. onCreate reads the arguments back.
 * onViewCreated then resolves the download id and local path from resurl and picks a layout. A
 * non-forced update shows a cancelable two-button layout. A forced update shows a non-cancelable
 * single ProgressButton that toggles between install, pause and start. The DownloadListener2 field
 * passes only callbacks for mDownloadId into the IDownloadStatusHolder methods, which restyle the
 * ProgressButton. Download state is judged from DownloadManager2 status codes together with
 * whether the file exists.
 */
package com.sj4399.gamehelper.wzry.app.ui.udpate;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.app.service.AppUpdateService;
import com.sj4399.gamehelper.wzry.app.widget.ProgressButton;
import com.sj4399.gamehelper.wzry.app.widget.dialog.BaseDialogFragment;
import com.sj4399.gamehelper.wzry.core.download.DownloadManager2;
import com.sj4399.gamehelper.wzry.core.download.DownloadListener2;
import com.sj4399.gamehelper.wzry.core.download.util.DownloadPathUtils;
import com.sj4399.gamehelper.wzry.core.download.util.IDownloadStatusHolder;
import com.sj4399.gamehelper.wzry.data.model.UpdateEntity;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.ViewUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.io.File;

import rx.functions.Action1;

/**
 * 自动更新dialog.
 */
public class UpdateDialogFragment extends BaseDialogFragment implements IDownloadStatusHolder {

  /**
   * Argument key for the manual flag; newInstance writes it and onCreate reads it.
   */
  public static final String EXTRA_MANUAL = "extra_manual";
  public static final String TAG = "UpdateDialogFragment";

  @BindView(R.id.text_dialog_update_title)
  TextView mTitleTextView;
  @BindView(R.id.text_dialog_update_content)
  TextView mContentTextView;
  @BindView(R.id.rlayout_dialog_two_buttons)
  RelativeLayout mTwoButtonsLayout;
  @BindView(R.id.rlayout_dialog_one_button)
  RelativeLayout mOneButtonsLayout;
  @BindView(R.id.btn_dialog_update_sure)
  Button mSureButton;
  @BindView(R.id.btn_dialog_update_cancel)
  Button mCancelButton;
  @BindView(R.id.progressbtn_dialog_update_download)
  ProgressButton mDownloadButton;
  private UpdateEntity updateEntity;
  /**
   * Set in onViewCreated from updateEntity.resurl; the listener compares every callback's id
   * against it.
   */
  public int mDownloadId;
  /**
   * Local APK path for resurl; both installUpdateApp and isDownloadFinish read it.
   */
  public String mDownloadPath;
  protected DownloadListener2 fileDownloadListener = new DownloadListener2() {

    // The manager can report on other downloads, so each callback is applied only when its id
    // matches this dialog's download.
    private boolean isCurrentDownload(int downloadId) {
      return mDownloadId == downloadId;
    }

    @Override
    public void onStart(int downloadId, long speed, long totalBytes, int progress) {
      super.onStart(downloadId, speed, totalBytes, progress);
      if (isCurrentDownload(downloadId)) {
        updateDownloading(progress);
      }
    }

    @Override
    public void onWait(int downloadId) {
      super.onWait(downloadId);
      if (isCurrentDownload(downloadId)) {
        updateWaiting();
      }
    }

    @Override
    public void onProgress(int downloadId, long soFarBytes, long totalBytes, long speed,
                              int progress) {
      super.onProgress(downloadId, soFarBytes, totalBytes, speed, progress);
      if (isCurrentDownload(downloadId)) {
        updateDownloading(progress);
      }
    }

    @Override
    public void onStop(int downloadId, long soFarBytes, long totalBytes, int progress) {
      super.onStop(downloadId, soFarBytes, totalBytes, progress);
      if (isCurrentDownload(downloadId)) {
        // Detaches the listener once this download stops; startDownload passes it to download()
        // again on the next start.
        DownloadManager2.getInstance().removeListener(mDownloadId, fileDownloadListener);
        updatePause();
      }
    }

    @Override
    public void onFinish(int downloadId, String savePath) {
      super.onFinish(downloadId, savePath);
      if (isCurrentDownload(downloadId)) {
        updateDownloaded();
      }
    }
  };

  // DialogFragment是否为手动点击按钮打开的
  // 手动模式下，有下载提示
  // 而自动无该提示
  private boolean isManualMode = false;

  /**
   * Packs the manual flag and the entity under the "data" key, which onCreate reads back into
   * isManualMode and updateEntity.
   */
  public static UpdateDialogFragment newInstance(UpdateEntity updateEntity, boolean isManual) {
    UpdateDialogFragment fragment = new UpdateDialogFragment();
    final Bundle args = new Bundle();
    args.putBoolean(EXTRA_MANUAL, isManual);
    args.putSerializable("data", updateEntity);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected float getWidthPercent() {
    return 0.75f;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NORMAL, R.style.CommonDialogTheme);
    isManualMode = getArguments().getBoolean(EXTRA_MANUAL);
    if (getArguments() != null) {
      updateEntity = (UpdateEntity) getArguments().getSerializable("data");
    }
  }

  @Override
  protected int getLayoutContentView() {
    return R.layout.wzry_dialog_auto_update;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (updateEntity != null) {
      mTitleTextView.setText(updateEntity.title);
      mContentTextView.setText(updateEntity.content);
      // The id and path must be set before doForceUpdate or doUpdate runs, because
      // isDownloadFinish reads mDownloadPath and the listener filters on mDownloadId.
      mDownloadId = DownloadManager2.getInstance().getDownloadId(updateEntity.resurl);
      mDownloadPath = DownloadPathUtils.getDownloadPath(0, updateEntity.resurl);
      if (updateEntity.force) {
        doForceUpdate();
      } else {
        doUpdate();
      }
    } else {
      // With no entity there is nothing to show, so the dialog closes itself right away.
      dismissAllowingStateLoss();
    }
  }

  /**
   * 非强制更新
   */
  private void doUpdate() {
    setCancelable(true);
    ViewUtils.setViewVisible(mTwoButtonsLayout, true);
    ViewUtils.setViewVisible(mOneButtonsLayout, false);
    // Taken once when the view is set up; the click handler below uses this snapshot, not the
    // status at click time.
    final boolean downloadFinished = isDownloadFinish(); // 检查是否下载完毕
    if (downloadFinished) {
      mSureButton.setText(R.string.download_finish_install);
    }
    RxViewUtil.throttleClicks(mSureButton, new Action1() {
      @Override
      public void call(Object o) {

        // 手动模式下，要求直接退出至后台下载
        if (isManualMode && !downloadFinished) {
          ToastUtils.show(getContext(), "正在后台下载...");

          // 开启服务
          if (!com.sj4399.android.sword.tools.AppUtils.isServiceRunning(getContext(), AppUpdateService.class)) {
            Intent i = new Intent(getContext(), AppUpdateService.class);
            getContext().startService(i);
          }
          dismiss();

        } else { // 其余情况直接安装

          // Every other case, meaning automatic mode or an already finished download, installs
          // from mDownloadPath.
          installUpdateApp();
        }
      }
    });
    RxViewUtil.throttleClicks(mCancelButton, new Action1() {
      @Override
      public void call(Object o) {
        dismiss();
      }
    });
  }

  /**
   * 强制更新
   */
  private void doForceUpdate() {
    // A forced update cannot be dismissed by back or an outside tap; only the single
    // ProgressButton is shown.
    setCancelable(false);
    ViewUtils.setViewVisible(mTwoButtonsLayout, false);
    ViewUtils.setViewVisible(mOneButtonsLayout, true);
    if (isDownloadFinish()) {
      mDownloadButton.setCurrentText(ResourceUtil.getString(R.string.download_finish_install));
    } else {
      mDownloadButton.setCurrentText("更新");
    }
    mDownloadButton.setOnClickListener(onUpdateDownloadClick);
  }

  /**
   * A three-way toggle that checks the state at click time: a finished file is installed, a
   * download in status 1, 2 or 3 is paused, and anything else starts a download.
   */
  private View.OnClickListener onUpdateDownloadClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (isDownloadFinish()) {
        installUpdateApp(); // 如果文件存在，那么开启下载好的安装
      } else if (isDownloading()) {
        DownloadManager2.getInstance().pause(mDownloadId); // 如果文件正在下载，那么停止下载
      } else {
        startDownload();
      }
    }
  };

  /**
   * 安装下载好的更新APK
   */
  private void installUpdateApp() {
    // Installs whatever file sits at mDownloadPath; the callers check beforehand whether it is
    // finished.
    File apkFile = new File(mDownloadPath);
    AppUtils.installApk(apkFile);
  }

  /**
   * @return true 如果更新APK正在下载状态
   */
  private boolean isDownloading() {
    boolean bret = false;

    // Looks the status up by URL rather than by mDownloadId; statuses 1, 2 and 3 all count as
    // downloading, and any other value returns false.
    int status = DownloadManager2.getInstance().getStatus(updateEntity.resurl);

    switch (status) {
      case 1:
        bret = true;
        break;
      case 2:
        bret = true;
        break;
      case 3:
        bret = true;
        break;
    }

    return bret;
  }

  /**
   * @return true 如果APK文件下载完毕
   */
  private boolean isDownloadFinish() {
    // Both conditions are required: status -3 alone does not count if the file at mDownloadPath
    // has since been deleted, and the button then offers a new download.
    return (DownloadManager2.getInstance().getStatus(updateEntity.resurl) == -3 && new File(mDownloadPath).exists());
  }

  /**
   * 开始下载
   */
  public void startDownload() {
    // An empty resurl gives nothing to download, so it only logs and returns.
    if (StringUtils.isEmpty(updateEntity.resurl)) {
      Logger.error(TAG, "无效的url地址");
      return;
    }

    // The download starts only when the network is available and the connection is Wi-Fi;
    // otherwise the method returns without doing anything.
    if (!NetworkUtils.isNetworkUnavailable(WzryApplication.getContext())
            && NetworkUtils.isWifi(WzryApplication.getContext())) {
      DownloadManager2.getInstance().download(updateEntity.resurl, fileDownloadListener);
    }
  }

  @Override
  public void updateDownloaded() {
    // Listener callbacks can arrive after unbind has set mDownloadButton to null, so each update
    // method checks it first.
    if (mDownloadButton != null) {
      mDownloadButton.setFinishText(ResourceUtil.getString(R.string.download_finish_install));
    }
  }

  @Override
  public void updatePause() {
    if (mDownloadButton != null) {
      mDownloadButton.setPauseText(ResourceUtil.getString(R.string.download_pause));
    }
  }

  @Override
  public void updateNotStart() {
    if (mDownloadButton != null) {
      // Puts the button back into state 0 with the normal download label.
      mDownloadButton.setState(0);
      mDownloadButton.setCurrentText(ResourceUtil.getString(R.string.download_normal));
    }
  }

  @Override
  public void updateDownloading(int progress) {
    if (mDownloadButton != null) {
      mDownloadButton.setProgressText(progress);
    }
  }

  @Override
  public void updateWaiting() {
    if (mDownloadButton != null) {
      mDownloadButton.setWaitingText(ResourceUtil.getString(R.string.download_wait));
    }
  }
}
