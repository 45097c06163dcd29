package com.sj4399.gamehelper.wzry.app.ui.store;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.gamehelper.wzry.app.ui.dynamic.DynamicScreens;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserService;

/**
 * For the tests of the coin screens (tasks, bill, exchange centre, treasures): a user logged in as
 * UserManager does after the login SDK answers (the user synced from the server and saved, its
 * store info fetched), and the clicks on a list's items.
 */
public final class StoreScreens {

    private StoreScreens() {
    }

    public static void login() throws Exception {
        new UserService().syncUserData("code", "", "").subscribe(user -> UserManager.getInstance().saveUserEntity(user));
        DynamicScreens.runUntil(() -> UserManager.getInstance().isLogin());
        UserManager.getInstance().refreshUserStoreInfo();
        DynamicScreens.runUntil(() -> UserManager.getInstance().getUserStoreInfo() != null);
    }

    /** Clicks the item of a list (a child of listType) that shows text. */
    public static void clickItem(View root, String text, Class<?> listType) {
        View item = findText(root, text);
        while (!listType.isInstance(item.getParent())) {
            item = (View) item.getParent();
        }
        item.performClick();
    }

    /** The shown text view under root whose text is text, or null. */
    public static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
