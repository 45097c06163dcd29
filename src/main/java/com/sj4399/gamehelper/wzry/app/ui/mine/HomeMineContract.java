/*
 * Declares the mine screen's presenter contract: the login presenter plus store-info loading and
 * share-data loading.
 */
package com.sj4399.gamehelper.wzry.app.ui.mine;

import com.sj4399.gamehelper.wzry.app.uicomm.mvp.UserLoginContract;

public interface HomeMineContract extends UserLoginContract {

    abstract class HomeMineBasePresenter extends UserLoginPresenter {
        abstract void loadUserStoreInfo();

        abstract void loadShareData();
    }
}
