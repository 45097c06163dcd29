/*
 * Pairs the mentions view and presenter: the view takes lists of MentionsEntity through the shared
 * list-view interface, and the presenter is a refreshable presenter bound to that view.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.mentions;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.message.mentions.MentionsEntity;

import java.util.List;

public interface MentionsMyContract {
    interface IView extends SfListsView<List<MentionsEntity>> {

    }
    abstract class MentionsMyBasePresenter extends RefreshPresenter<IView> {

    }
}
