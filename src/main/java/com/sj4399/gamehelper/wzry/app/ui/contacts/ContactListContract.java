package com.sj4399.gamehelper.wzry.app.ui.contacts;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.contact.ContactEntity;

import java.util.List;

public interface ContactListContract {
    interface IView extends SfListsView<List<ContactEntity>> {
    }

    /**
     * loadData is package-private, so only classes in this package, such as the fragment, can
     * start a load.
     */
    abstract class Presenter extends RefreshPresenter<IView> {
        abstract void loadData();

        /**
         * The whole list comes in one request, so every page loads it all.
         */
        @Override
        public void loadData(int currentPage) {
            loadData();
        }

    }
}
