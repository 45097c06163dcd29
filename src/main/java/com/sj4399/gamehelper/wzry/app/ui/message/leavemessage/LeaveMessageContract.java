/*
 * Pairs the list view type with the refresh presenter type, so the fragment and presenter refer to
 * each other only through these; neither adds members.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.leavemessage;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.message.leavemessage.LeaveMessageEntity;

import java.util.List;

/**
 * 收到的留言contract
 */
public interface LeaveMessageContract {

    interface IView extends SfListsView<List<LeaveMessageEntity>> {

    }


    abstract class Presenter extends RefreshPresenter<IView> {

    }
}
