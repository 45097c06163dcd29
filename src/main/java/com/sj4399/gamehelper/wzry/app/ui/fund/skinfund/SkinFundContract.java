/*
 * Declares how the skin fund screen and its presenter talk to each other. The presenter loads fund
 * data, submits a QQ number and draws energy. The view receives the results as page data, a QQ
 * success or failure message, and a loading animation it shows and hides for the draw.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.skinfund;

import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfLceStatusView;
import com.sj4399.gamehelper.wzry.data.model.fund.FundSkinIndexEntity;

/**
 * 皮肤基金契约
 */
public interface SkinFundContract {

    interface IView extends SfLceStatusView {

        /**
         * 显示加载动画抽取能量
         */
        void showLoadingLuckDrawEnergyDialog();

        /**
         * 关闭加载动画抽取能量
         */
        void hideLoadingLuckDrawEnergyDialog();

        /**
         * 显示页面数据信息
         *
         * @param skinIndexEntity 皮肤基金实体
         */
        void showSkinData(FundSkinIndexEntity skinIndexEntity);

        /**
         * 提交QQ
         *
         * @param successMsg qq成功消息
         */
        void showSubmitQqSuccess(String successMsg);

        /**
         * 提交QQ号错误
         *
         * @param errorMsg 错误消息
         */
        void showSubmitQqFail(String errorMsg);

    }

    /**
     * The abstract methods have package access, so only a subclass in this package can implement
     * them.
     */
    abstract class Presenter extends MvpPresenter<IView> {
        /**
         * 加载皮肤基金信息
         */
        abstract void loadData();

        /**
         * 提交qq号码
         *
         * @param qq qq号
         */
        abstract void submitQq(String qq);

        abstract void luckDrawEnergy();
    }
}
