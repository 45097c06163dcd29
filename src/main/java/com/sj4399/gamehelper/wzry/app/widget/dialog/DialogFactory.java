/*
 * Static helpers that build the app's dialogs in two styles. The show* methods create a
 * DialogFragment, attach a listener, add it to the given FragmentManager under a fixed tag, and
 * return it so callers can dismiss it later. The create* methods build a plain Dialog, set window
 * options such as no dismissal on outside touch, and return it unshown, so the caller must call
 * show(). Each listener is set before the fragment is added, so it is in place when the dialog
 * first appears.
 */
package com.sj4399.gamehelper.wzry.app.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.fund.skinfund.AwardQqDialogFragment;
import com.sj4399.gamehelper.wzry.app.ui.fund.skinfund.FundLuckDrawDialogFragment;
import com.sj4399.gamehelper.wzry.app.ui.fund.skinfund.SkinFundLuckDrawLoadingDialog;
import com.sj4399.gamehelper.wzry.app.widget.dialog.ban.BanPostDialog;
import com.sj4399.gamehelper.wzry.app.widget.dialog.dan.DanAreaDialogFragment;
import com.sj4399.gamehelper.wzry.app.widget.dialog.dan.DanSubmitDialogFragment;
import com.sj4399.gamehelper.wzry.app.widget.dialog.delete.DeleteConfirmDialogFrament;
import com.sj4399.gamehelper.wzry.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.wzry.app.widget.dialog.msg.LoginDialog;
import com.sj4399.gamehelper.wzry.app.widget.dialog.msg.SingleConfirmDialogFrament;
import com.sj4399.gamehelper.wzry.app.widget.dialog.permission.PermissionDialogFragment;
import com.sj4399.gamehelper.wzry.app.widget.dialog.permission.PermissionFailTipsDialogFragment;
import com.sj4399.gamehelper.wzry.app.widget.dialog.permission.PrivacyAgreementDialogFragment;
import com.sj4399.gamehelper.wzry.app.widget.dialog.prize.PrizeExpiredDialog;
import com.sj4399.gamehelper.wzry.app.widget.dialog.share.ShareDialogFragment;
import com.sj4399.gamehelper.wzry.app.widget.dialog.simulator.SaveSimulatorDialog;
import com.sj4399.gamehelper.wzry.app.widget.dialog.skin.SkinActivityRuleDialog;
import com.sj4399.gamehelper.wzry.app.widget.dialog.skin.SkinLotteryDialog;
import com.sj4399.gamehelper.wzry.app.widget.dialog.skin.SkinLotteryTipDialog;
import com.sj4399.gamehelper.wzry.app.widget.dialog.skin.SkinNotWinningDialog;
import com.sj4399.gamehelper.wzry.data.model.CategoryEntity;
import com.sj4399.gamehelper.wzry.data.model.UserBanPostEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

public class DialogFactory {
  /**
   * Shown under the tag "single_confirm" with no listener attached.
   */
  public static DialogFragment showSingleConfirm(FragmentManager fm, String msg) {
    DialogFragment dialogFragment = SingleConfirmDialogFrament.newInstance(msg);
    dialogFragment.show(fm, "single_confirm");
    return dialogFragment;
  }
  public static DialogFragment showCommonConfirm(FragmentManager fm, String msg,
                                                 ConfirmDialogFragment.OnDialogClickListener listener) {
    ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(msg);
    dialogFragment.setOnDialogClickListener(listener);
    dialogFragment.show(fm, "common_confirm");
    return dialogFragment;
  }
  /**
   * Show login confirm.
   */
  public static DialogFragment showLoginConfirm(final Activity activity, FragmentManager fm,
      String msg) {
    // msg becomes the confirm title and the R.string.login text becomes its description. The
    // listener starts login only when which == 1, and it dismisses the dialog for every button.
    return showConfirm(fm, msg, ResourceUtil.getString(R.string.login), new ConfirmDialogFragment.OnDialogClickListener() {
      @Override public void onDialogButtonClick(DialogInterface dialog, int which) {
        if (which == 1) {
          UserManager.getInstance().login(activity);
        }
        dialog.dismiss();
      }
    });
  }

  /**
   * Adds the fragment through its own transaction with commitAllowingStateLoss instead of calling
   * show, so it can be added after the host has saved state without throwing.
   */
  public static DialogFragment showConfirm(FragmentManager fm, String title, String desc,
      final ConfirmDialogFragment.OnDialogClickListener listener) {
    ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(title, desc);
    dialogFragment.setOnDialogClickListener(listener);
    // showConfirmWithOption and showTripleConfirm reuse the "confirm_dialog" tag, so when several
    // of these dialogs are open together, findFragmentByTag returns only one of them.
    fm.beginTransaction().add(dialogFragment, "confirm_dialog").commitAllowingStateLoss();
    return dialogFragment;
  }

  /**
   * showCbo is passed to newInstance along with the title and description; the fragment is added
   * the same way as in showConfirm.
   */
  public static DialogFragment showConfirmWithOption(FragmentManager fm, String title, String desc,
      boolean showCbo, final ConfirmDialogFragment.OnDialogClickListener listener) {
    ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(title, desc, showCbo);
    dialogFragment.setOnDialogClickListener(listener);
    fm.beginTransaction().add(dialogFragment, "confirm_dialog").commitAllowingStateLoss();
    return dialogFragment;
  }

  /**
   * btntext is a third newInstance argument; the fragment is added the same way as in showConfirm.
   */
  public static DialogFragment showTripleConfirm(FragmentManager fm, String title, String desc,
      String btntext, final ConfirmDialogFragment.OnDialogClickListener listener) {
    ConfirmDialogFragment dialogFragment =
        ConfirmDialogFragment.newInstance(title, desc, btntext);
    dialogFragment.setOnDialogClickListener(listener);
    fm.beginTransaction().add(dialogFragment, "confirm_dialog").commitAllowingStateLoss();
    return dialogFragment;
  }

  /**
   * The prompt text is fixed. newInstance returns a ConfirmDialogFragment, so the cast only
   * restores the type that the local variable dropped.
   */
  public static DialogFragment showSimulateConfirm(FragmentManager fm, final ConfirmDialogFragment.OnDialogClickListener listener){
    DialogFragment dialogFragment = ConfirmDialogFragment.newInstance("当前模拟未保存，是否退出编辑?");
    ((ConfirmDialogFragment)dialogFragment).setOnDialogClickListener(listener);
    dialogFragment.show(fm, "simulate_confirm");
    return dialogFragment;
  }

  /**
   * 加载对话框
   */
  public static Dialog createProgressDialog(Context context, String content, boolean cancelable) {
    LayoutInflater inflater = LayoutInflater.from(context);
    // Inflated with a null root, so the layout's root params are discarded; setContentView below
    // supplies WRAP_CONTENT in both directions instead.
    View loadingView = inflater.inflate(R.layout.wzry_dialog_progress_layout, null);
    TextView progressText =
        ((TextView) loadingView.findViewById(R.id.text_progress_dialog_content));
    // The layout's own text stays when the view is missing or when StringUtils.isNotEmpty rejects
    // content.
    if (progressText != null && StringUtils.isNotEmpty((CharSequence) content)) {
      progressText.setText(content);
    }

    // cancelable controls whether back press dismisses the dialog; the caller must show the
    // returned dialog.
    Dialog progressDialog = new Dialog(context, R.style.ProgressDialogTheme);
    progressDialog.setCancelable(cancelable);
    progressDialog.setContentView(loadingView, new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT));
    return progressDialog;
  }

  /**
   * 保存模拟对话框
   */
  public static SaveSimulatorDialog createSaveSimulatorDialog(Context context,
      WzryDialogListener<String> listener) {
    // The listener receives String actions from the dialog's buttons.
    SaveSimulatorDialog dialog = new SaveSimulatorDialog(context);
    dialog.setOnButtonClickListener(listener);
    return dialog;
  }

  public static SkinLotteryTipDialog createSkinLotteryTipDialog(Context context) {
    SkinLotteryTipDialog dialog = new SkinLotteryTipDialog(context);
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }

  public static SkinActivityRuleDialog createSkinActivityRuleDialog(Context context) {
    return new SkinActivityRuleDialog(context);
  }

  public static LoginDialog createLoginDialog(Context context, String contentStr) {
    LoginDialog dialog = new LoginDialog(context, contentStr);
    // Forces an ordinary application window type, which needs a context that can supply a window
    // token, such as an Activity.
    dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }

  /**
   * which goes to the constructor unchanged; the listener is raw-typed, so its actions arrive
   * unchecked.
   */
  public static SkinNotWinningDialog createSkinNotWinningDialog(Context context, int which, WzryDialogListener listener) {
    SkinNotWinningDialog dialog = new SkinNotWinningDialog(context, which);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setOnButtonClickListener(listener);
    return dialog;
  }

  public static SkinLotteryDialog createSkinLotteryDialog(Context context, List<CategoryEntity> categoryEntityList) {
    return new SkinLotteryDialog(context, categoryEntityList);
  }

  public static PrizeExpiredDialog createPrizeExpiredDialog(Context context) {
    PrizeExpiredDialog prizeExpiredDialog = new PrizeExpiredDialog(context);
    // Same window setup as createLoginDialog: an application window type and no dismissal by
    // outside touch.
    prizeExpiredDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    prizeExpiredDialog.setCanceledOnTouchOutside(false);
    return prizeExpiredDialog;
  }

  /**
   * 分享
   */
  public static ShareDialogFragment showShare(FragmentManager fm, ShareDialogFragment.OnDialogClickListener listener) {
    // Created with the no-argument constructor, so no arguments bundle is set here.
    ShareDialogFragment shareDialog = new ShareDialogFragment();
    shareDialog.setOnDialogClickListener(listener);
    shareDialog.show(fm, "share");
    return shareDialog;
  }

  //权限申请失败提示
  public static PermissionFailTipsDialogFragment showPermissionFail(FragmentManager fm,String title,PermissionFailTipsDialogFragment.OnDialogClickListener listener){
    // Not cancelable, so back press cannot close it; title goes to a three-argument show overload
    // on the fragment.
    PermissionFailTipsDialogFragment dialogFragment=PermissionFailTipsDialogFragment.newInstance();
    dialogFragment.setOnDialogClickListener(listener);
    dialogFragment.setCancelable(false);
    dialogFragment.show(fm,"permissionFailDialog",title);
    return dialogFragment;
  }

  //隐私协议
  public static PrivacyAgreementDialogFragment showPrivacyAgreement(FragmentManager fm,PrivacyAgreementDialogFragment.OnDialogClickListener listener){
    // Not cancelable, so only its own buttons, not back press, can close it.
    PrivacyAgreementDialogFragment dialogFragment=PrivacyAgreementDialogFragment.newInstance();
    dialogFragment.setOnDialogClickListener(listener);
    dialogFragment.setCancelable(false);
    dialogFragment.show(fm,"privacyAgreementDialog");
    return dialogFragment;
  }

  //权限申请提示
  public static PermissionDialogFragment showPermission(FragmentManager fm,String permission,PermissionDialogFragment.OnDialogClickListener listener){
    // The permission string goes to newInstance; this dialog is not cancelable, like the
    // permission-failure dialog.
    PermissionDialogFragment dialogFragment=PermissionDialogFragment.newInstance(permission);
    dialogFragment.setOnDialogClickListener(listener);
    dialogFragment.setCancelable(false);
    dialogFragment.show(fm,"permissionDialog");
    return dialogFragment;
  }

  public static DeleteConfirmDialogFrament showDeleteConfirm(FragmentManager fm, final DeleteConfirmDialogFrament.OnDialogClickListener listener){
    DeleteConfirmDialogFrament dialogFragment = DeleteConfirmDialogFrament.newInstance();
    dialogFragment.setOnDialogClickListener(listener);
    dialogFragment.show(fm, "deleteDialog");
    return dialogFragment;
  }

  public static BanPostDialog createBanPostDialogFromEntity(Context context, UserBanPostEntity banPostEntity) {
    // Reads tip and tipExtra directly, so a null entity throws NullPointerException.
    return createBanPostDialog(context, banPostEntity.tip, banPostEntity.tipExtra);
  }

  public static BanPostDialog createBanPostDialog(Context context, String tip, String tipExtra) {
    BanPostDialog banPostDialog=new BanPostDialog(context, tip, tipExtra);
    // Same window setup as createLoginDialog: an application window type and no dismissal by
    // outside touch.
    banPostDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    banPostDialog.setCanceledOnTouchOutside(false);
    return banPostDialog;
  }

  /**
   * 提交认证信息
   */
  public static DanSubmitDialogFragment showDanSubmit(FragmentManager fm, DanSubmitDialogFragment.OnButtonClickListener listener){
    DanSubmitDialogFragment dialog = new DanSubmitDialogFragment();
    // Not cancelable; the listener is set before show, so the first click reaches it.
    dialog.setCancelable(false);
    dialog.setOnButtonClickListener(listener);
    dialog.show(fm,"certification");
    return dialog;
  }

  public static DanAreaDialogFragment showDanArea(FragmentManager fm, DanAreaDialogFragment.OnDialogClickListener listenter){
    DanAreaDialogFragment dialogFragment = new DanAreaDialogFragment();
    dialogFragment.setOnDialogTextClickListenter(listenter);
    dialogFragment.show(fm,"area");
    return dialogFragment;
  }

  public static AwardQqDialogFragment showAwardQq(FragmentManager fm, String qqNumBer) {
    AwardQqDialogFragment awardQqDialogFragment = new AwardQqDialogFragment(qqNumBer);
    awardQqDialogFragment.show(fm, "AwardQq");
    return awardQqDialogFragment;
  }

  public static FundLuckDrawDialogFragment showLuckDraw(FragmentManager fm, String luchDraw) {
    FundLuckDrawDialogFragment fundLuckDrawDialog = new FundLuckDrawDialogFragment(luchDraw);
    fundLuckDrawDialog.show(fm, "luckDraw");
    return fundLuckDrawDialog;
  }

  public static SkinFundLuckDrawLoadingDialog createSkinFundLuckDrawLoadingDialog(Context context) {
    // Outside touch does not dismiss it, and it is returned unshown.
    SkinFundLuckDrawLoadingDialog dialog = new SkinFundLuckDrawLoadingDialog(context);
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }
}
