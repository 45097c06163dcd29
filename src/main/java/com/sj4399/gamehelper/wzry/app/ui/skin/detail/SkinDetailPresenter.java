/*
 * Loads one hero's skin detail for the skin detail screen, and also runs the lottery info
 * submission, the coin and fragment exchanges and the user store lookup, handing each result to
 * the view. Each network chain is bound with bindUntilEvent to the DESTROY lifecycle event. The
 * fetched detail is cached after the first success, which skips the loading view on later
 * refreshes and records the prize level. Exchange calls show a progress dialog on the current
 * activity. They turn known server codes into toasts through the stored context rather than
 * updating the view.
 */
package com.sj4399.gamehelper.wzry.app.ui.skin.detail;

import android.content.Context;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.skin.SkinDetailEntity;
import com.sj4399.gamehelper.wzry.data.model.skin.SkinExchangeInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.skin.SkinExchangeResultEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.data.subscriber.DialogSubscriber;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

/**
 * 文件描述：皮肤详情的presenter类
 */
public class SkinDetailPresenter extends SkinDetailContract.Presenter {
    private String heroId;
    /**
     * Prize level from the last loaded detail; stays 0 when no detail has carried a prize.
     */
    private int skinLevel = 0;
    /**
     * Null until a refresh succeeds; refresh checks it to decide whether to show the loading view.
     */
    private SkinDetailEntity skinDetail;
    private Context context;

    /**
     * The context is kept for toasts in the exchange callbacks; heroId selects which detail
     * refresh fetches.
     */
    public SkinDetailPresenter(String heroId, Context context) {
        this.heroId = heroId;
        this.context = context;
    }

    @Override
    public void refresh() {
        // Only loads made before any success show the loading view; once a detail is cached, later
        // refreshes update the content in place.
        if (skinDetail == null) {
            mPresenterView.showLoading();
        }
        ServiceLocator.getSkinService()
                .getHeroSkinDetail(heroId)
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<SkinDetailEntity>() {
                    @Override
                    public void onSuccess(SkinDetailEntity skinDetail) {
                        handleSkinDetail(skinDetail);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Logger.error("SkinDetailPresenter", msg);
                        // The cached detail is kept on error, but the view still switches to its
                        // error state with the server message.
                        mPresenterView.showError(msg);
                    }

                    public void handleSkinDetail(SkinDetailEntity skinDetail) {
                        mPresenterView.hideLoading();
                        // Images show only when the detail carries a skins list; loading is hidden
                        // either way.
                        if (skinDetail.skins != null) {
                            mPresenterView.showSkinImages(skinDetail);
                        }
                        // Without a prize, skinLevel keeps its previous value, which is 0 on the
                        // first load.
                        if (skinDetail.prize != null) {
                            skinLevel = skinDetail.prize.level;
                        }
                        // Caching the detail last means a later refresh skips the loading
                        // state.
                        SkinDetailPresenter.this.skinDetail = skinDetail;
                    }
                });
    }

    @Override
    void submitLotteryInfo(String name, String location) {
        ServiceLocator.getSkinService()
                .submitSkinLotteryInfo(name,location,"0")
                .compose(RxTransformers.getIoMainTransformer())
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new DialogSubscriber<ResponseData>(mPresenterView.getCurrentActivity(),"正在提交中奖信息...") {
                    @Override
                    public void onSuccess(ResponseData o) {
                        handleLotteryResult(o);
                    }

                    public void handleLotteryResult(ResponseData response) {

                    }
                });

    }

    @Override
    void loadExchangeInfo() {
        ServiceLocator.getSkinService()
                .getHeroSkinExchangeInfo()
                .compose(ResultTransformers.unwrapResult())
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<SkinExchangeInfoEntity>() {
                    @Override
                    public void onSuccess(SkinExchangeInfoEntity o) {
                        handleExchangeInfo(o);
                    }

                    public void handleExchangeInfo(SkinExchangeInfoEntity entity) {
                        // A null entity is ignored, so the exchange info already on screen stays
                        // unchanged.
                        if (entity != null) {
                            mPresenterView.showSkinExchangeInfo(entity);
                            Logger.debug("responseData", entity.toString());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    @Override
    void exchangeCoins() {
        ServiceLocator.getSkinService()
                .getCoinExchangeSkinInfo()
                .compose(RxTransformers.getIoMainTransformer())
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new DialogSubscriber<ResponseData>(mPresenterView.getCurrentActivity(),"兑换中...") {
                    @Override
                    public void onSuccess(ResponseData o) {
                        handleExchangeResult(o);
                    }

                    // onSuccess receives a raw ResponseData, which is passed to this typed
                    // parameter, so getData is read as a SkinExchangeResultEntity.
                    public void handleExchangeResult(ResponseData<SkinExchangeResultEntity> response) {
                        if (response != null) {
                            // Codes 10035, 10036 and 10037 each give only a toast and leave the
                            // view unchanged. 10035 is the account's daily coin limit, 10036 the
                            // device's daily limit, and 10037 uses the shared already-redeemed
                            // string. Any other code, success included, sends getData to the view.
                            if (response.getCode() == 10035) {
                                ToastUtils.show(context,"该帐号今天已经助币兑换一次了");
                            } else if (response.getCode() == 10036) {
                                ToastUtils.show(context,"该设备今天已经助币兑换一次了");
                            }else if (response.getCode() == 10037) {
                                ToastUtils.show(context,ResourceUtil.getString(R.string.it_has_been_redeemed));
                            } else {
                                mPresenterView.showCoinExchangeResult(response.getData());
                                Logger.debug("responseData", response.toString());
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A failed request gives one generic retry toast, and no view method is
                        // called.
                        ToastUtils.show(context,"兑换失败，请重试");
                    }
                });
    }

    @Override
    void exchangeFragments() {
        ServiceLocator.getSkinService()
                .getFragmentExchangeSkinInfo()
                .compose(RxTransformers.getIoMainTransformer())
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new DialogSubscriber<ResponseData>(mPresenterView.getCurrentActivity(),"兑换中...") {
                    @Override
                    public void onSuccess(ResponseData o) {
                        handleFragmentResult(o);
                    }

                    public void handleFragmentResult(ResponseData<SkinExchangeResultEntity> response) {
                        if (response != null) {
                            // Same pattern as the coin exchange, with 10039 for the account's
                            // daily fragment limit, 10040 for the device's limit and 10041 for the
                            // shared already-redeemed string.
                            if (response.getCode() == 10039) {
                                ToastUtils.show(context,"该帐号今天已经碎片兑换一次了");
                            }else if (response.getCode() == 10040){
                                ToastUtils.show(context,"该设备今天已经碎片兑换一次了");
                            }else if (response.getCode() == 10041) {
                                ToastUtils.show(context,ResourceUtil.getString(R.string.it_has_been_redeemed));
                            } else {
                                mPresenterView.showFragmentExchangeResult(response.getData());
                                Logger.debug("responseData", response.toString());
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.show(context,"兑换失败，请重试");
                    }
                });
    }

    @Override
    void loadUserStoreInfo() {
        UserManager userManager = UserManager.getInstance();
        // The value shown is read from the manager as soon as refreshUserStoreInfo returns; this
        // method does not wait and sets no callback for later changes.
        userManager.refreshUserStoreInfo();
        UserStoreInfoEntity userStoreInfoEntity = userManager.getUserStoreInfo();
        mPresenterView.showUserstoreInfo(userStoreInfoEntity);
    }
}
