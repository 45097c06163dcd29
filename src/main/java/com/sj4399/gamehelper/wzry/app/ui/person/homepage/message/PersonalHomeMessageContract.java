/*
 * Declares the view and presenter sides of the message board screen. The view receives list data,
 * the open state of the board and toast-ready outcome messages for delete and send. The presenter
 * adds delete, send and reply actions to the refresh flow.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.message;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

import java.util.List;

/**
 * 个人主页留言
 */

public interface PersonalHomeMessageContract {

    /**
     * Each callback takes a ready-made message string that the view only displays.
     */
    interface IView extends SfListsView<List<DisplayItem>> {

        void personalMessageOpen(boolean open);

        void showDeleteMessageSuccess(String msg);

        void showDeleteMessageFailed(String msg);

        void sendPersonalMessageSuccess(String msg);

        void sendPersonalMessageFailed(String msg);
    }

    /**
     * The action methods are package-private, so callers outside this package cannot invoke them.
     */
    abstract class PersonalHomeMessagePresenter extends RefreshPresenter<PersonalHomeMessageContract.IView> {
        abstract void deleteMessage2(String id, int position);

        abstract void sendMessage(String nick, String content);

        abstract void replyMessage(String id, String content);
    }
}
