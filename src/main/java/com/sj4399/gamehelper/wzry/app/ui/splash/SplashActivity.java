/*
 * Runs the launch sequence. After a one-second delay it asks for privacy consent on a first
 * launch, then checks phone and storage permissions, then shows the welcome guide, the cached
 * splash fragment or MainActivity. onCreate also starts SplashPresenter.loadSplashData, which
 * caches splash content for the next launch, and reads the first-launch flag into isShowGuide
 * once. The steps pass control through callbacks in order: forwardTask,
 * showPrivacyAgreementDialog, showPermissionDialog, toPermissionCheck, handlerSplash. onDestroy
 * clears mHandler so the delayed start cannot fire on a destroyed activity.
 */
package com.sj4399.gamehelper.wzry.app.ui.splash;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.BindView;

import com.sj4399.android.sword.tools.WeakHandler;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.main.MainActivity;
import com.sj4399.gamehelper.wzry.app.uicomm.SimpleMvpActivity;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.app.widget.dialog.permission.PermissionDialogFragment;
import com.sj4399.gamehelper.wzry.app.widget.dialog.permission.PermissionFailTipsDialogFragment;
import com.sj4399.gamehelper.wzry.app.widget.dialog.permission.PrivacyAgreementDialogFragment;
import com.sj4399.gamehelper.wzry.data.preferences.FirstLaunchPreference;
import com.sj4399.gamehelper.wzry.imsdk.IMManager;
import com.sj4399.gamehelper.wzry.utils.PermissionUtil;
import com.sj4399.gamehelper.wzry.utils.AnimationUtils2;

public class SplashActivity extends SimpleMvpActivity<SplashPresenter> implements SplashContract.IView {

    @BindView(R.id.image_splash_skin)
    ImageView imageSplashSkin;

    private Animation animationOut;
    private WeakHandler mHandler;
    /**
     * First-launch flag, read only in onCreate: 0 on a first launch, 1006005000 once recorded;
     * handlerSplash treats any other value like a first launch. Later writes to the preference do
     * not update this field.
     */
    private int isShowGuide;
    /**
     * Kept after it is first created, so a later denial shows the same dialog again instead of
     * building another.
     */
    private PermissionFailTipsDialogFragment permissionFailDialog;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_splash;
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    public void onReloadWhenError() {
        super.onReloadWhenError();
        // Retries the fetch only; this refreshes the cache and does not restart the launch
        // sequence.
        presenter.loadSplashData();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mHandler = new WeakHandler();

        animationOut = AnimationUtils2.createFadeInAnimation();
        imageSplashSkin.setAnimation(animationOut);

        presenter.loadSplashData();
        isShowGuide = FirstLaunchPreference.getInstance().getFirstLaunch();

        // Nothing after the splash image happens until this fires one second later; onDestroy
        // removes it if the activity goes first.
        mHandler.postDelayed(forwardTask, 1000);

        IMManager.getInstance().resetImKit();
    }

    private Runnable forwardTask = new Runnable() {
        @Override
        public void run() {
            showPrivacyAgreementDialog();
        }
    };

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    protected boolean isNeedImmersionStyle() {
        return false;
    }

    private void handlerSplash() {
        FragmentManager fm = getSupportFragmentManager();
        // onAgreed stores the marker but does not refresh isShowGuide, so a first launch still
        // reaches this branch and shows the guide; the marker write here repeats the one from
        // onAgreed.
        if (isShowGuide == 0) {
            show(fm, new WelcomeGuideFragment());
            FirstLaunchPreference.getInstance().setFirstLaunch(1006005000);
        } else if (isShowGuide == 1006005000) {
            // Later launches show the cached splash only when an earlier loadSplashData saved its
            // image file; otherwise they go straight to MainActivity.
            if (FirstLaunchPreference.getInstance().isSplashFileExists()) {
                show(fm, new AppointSplashFragment());
            } else {
                AppRouter.openActivity(this, MainActivity.class);
                finish();
            }
        } else {
            //默认处理
            show(fm, new WelcomeGuideFragment());
            FirstLaunchPreference.getInstance().setFirstLaunch(1006005000);
        }
    }

    private void show(FragmentManager fm, Fragment fragment) {
        if (!fm.isDestroyed()) {
            // commitAllowingStateLoss lets the replacement go through even when a dialog or
            // permission callback arrives after the activity has saved its state; the isDestroyed
            // check skips it once the manager is gone.
            fm.beginTransaction().replace(R.id.flayout_splash_root, fragment).commitAllowingStateLoss();
        }
    }


    private void showPrivacyAgreementDialog() {
        // Only a 0 flag asks for consent. Declining exits the app; agreeing records the marker and
        // continues to the permission step.
        if (isShowGuide == 0) {
            DialogFactory.showPrivacyAgreement(getSupportFragmentManager(), new PrivacyAgreementDialogFragment.OnDialogClickListener() {
                @Override
                public void onAgreed(DialogInterface dialog) {
                    FirstLaunchPreference.getInstance().setFirstLaunch(1006005000);
                    showPermissionDialog();
                }

                @Override
                public void onNoAgreed(DialogInterface dialog) {
                    WzryApplication.exitApp();
                }
            });
        } else {
            showPermissionDialog();
        }
    }

    private void showPermissionDialog() {
        String accessPermission = PermissionUtil.getGrantedPermissions(this);
        // A leftover failure dialog is closed first so it does not stay over the next step.
        if (permissionFailDialog != null && permissionFailDialog.isVisible()) {
            permissionFailDialog.dismissAllowingStateLoss();
        }

        // The step is skipped only when both substrings are in the granted list. Below Android M
        // the request is made without the explaining dialog, and handlerSplash runs whether or not
        // the permissions were granted.
        if (!accessPermission.contains("phone") || !accessPermission.contains("write_read")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                DialogFactory.showPermission(getSupportFragmentManager(), accessPermission, new PermissionDialogFragment.OnDialogClickListener() {
                    @Override
                    public void onDialogButtonClick(DialogInterface dialog) {
                        dialog.dismiss();
                        toPermissionCheck();
                    }
                });
            } else {
                PermissionUtil.requestPermissions(this, new PermissionUtil.PermissionResult() {
                    @Override
                    public void onResult(boolean granted) {
                        handlerSplash();
                    }
                });
            }
        } else {
            handlerSplash();
        }
    }

    private void toPermissionCheck() {
        PermissionUtil.requestPermissions(this, new PermissionUtil.PermissionResult() {
            @Override
            public void onResult(boolean granted) {
                // The storage and phone grant strings are joined and passed to the failure dialog.
                // On denial the user can exit or retry, and retry calls this method again, so the
                // loop ends only when permission is granted or the app exits.
                String accessPermission = PermissionUtil.getStorageGrant(SplashActivity.this) + PermissionUtil.getPhoneGrant(SplashActivity.this);
                if (!granted) {
                    if (permissionFailDialog == null) {
                        permissionFailDialog = DialogFactory.showPermissionFail(getSupportFragmentManager(), accessPermission, new PermissionFailTipsDialogFragment.OnDialogClickListener() {
                            @Override
                            public void onExitApp(DialogInterface dialog) {
                                WzryApplication.exitApp();
                            }

                            @Override
                            public void onPermissionAgain(DialogInterface dialog) {
                                toPermissionCheck();
                            }
                        });
                    } else {
                        permissionFailDialog.show(getSupportFragmentManager(), "permissionFailDialog", accessPermission);
                    }
                } else {
                    handlerSplash();
                }
            }
        });
    }

}
