/*
 * MVP fragment base that finds a TitleBar with id toolbar in its view and lets callers set its
 * title.
 */
package com.sj4399.gamehelper.wzry.app.uicomm;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.sj4399.android.sword.uiframework.mvp.MvpFragment;
import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.widget.TitleBar;
import com.sj4399.gamehelper.wzry.R;

public abstract class BaseToobarFragment<P extends MvpPresenter> extends MvpFragment<P> {

    protected TitleBar mToolbar;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The toolbar is looked up before super.onViewCreated, so mToolbar is already set while
        // the super call runs.
        initViewToolbar(view);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 初始化toolbar
     */
     protected void initViewToolbar(View view){
         // If the layout lacks this id, mToolbar stays null and setTitle does nothing.
         mToolbar = (TitleBar) view.findViewById(R.id.toolbar);
     }

    /**
     * 设置标题
     * @param title 标题
     */
    public void setTitle(String title) {
        if (mToolbar != null) {
            mToolbar.setTitle(title);
        }
    }
}
