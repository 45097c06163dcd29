/*
 * Defines the contract between MainActivity and its presenter: the view hands over its activity,
 * and the presenter offers a startup action and a configuration reload.
 */
package com.sj4399.gamehelper.wzry.app.ui.main;

import android.support.v7.app.AppCompatActivity;

import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfBaseView;

public interface MainContract {
    interface IView extends SfBaseView {
        AppCompatActivity getCurrentActivity();
    }


    abstract class Presenter extends MvpPresenter<IView> {
        /**
         * Called once from MainActivity.onCreate.
         */
        public abstract void start();

        public abstract void reloadConfig();
    }
}
