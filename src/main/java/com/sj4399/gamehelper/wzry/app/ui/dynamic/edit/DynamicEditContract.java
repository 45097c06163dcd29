/*
 * Defines how the dynamic-editing screen and its presenter talk. The presenter takes the text,
 * picture URLs, mentioned users, topic and card fields, then reports the outcome back through
 * IView.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.edit;

import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfBaseView;

import java.util.List;

public interface DynamicEditContract {

    /**
     * edit dynamic presenter
     */
    public abstract class BaseEditPresenter extends MvpPresenter<IView> {
        /**
         * publish dynamic
         */
        abstract void publishDynamic(String content, List<String> picUrls, String atUserIds
                , String summitTopicName, String cardId, String cardType, String cardTitle);
    }

    /**
     * Callbacks the presenter uses to report how a publish attempt ended.
     */
    public interface IView extends SfBaseView {
        void showDynamicSuccess();

        void showDynamicError(String msg);
    }

}
