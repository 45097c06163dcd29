/*
 * Makes a tap on a user's avatar in the IM kit open that user's personal home page through
 * AppRouter, while taps on tribe and custom avatars do nothing. registerContactHeadClick installs
 * the listener only if IMManager already holds an IM kit; when the kit is null the call returns
 * without installing anything.
 */
package com.sj4399.gamehelper.wzry.imsdk.customui;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.contact.IYWContactHeadClickListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.sj4399.gamehelper.wzry.imsdk.IMManager;
import com.sj4399.gamehelper.wzry.router.AppRouter;

public class ContactHeadClickHelper {
    private static final String TAG = ContactHeadClickHelper.class.getSimpleName();
    /**
     * Checked on each registerContactHeadClick call; when false, no listener is installed.
     */
    private static boolean enabled = true;
    public static void registerContactHeadClick() {
        if (enabled) {
            YWIMKit imKit = IMManager.getInstance().getImKit();
            if(imKit != null){
                imKit.getContactService().setContactHeadClickListener(new IYWContactHeadClickListener() {
                    @Override
                    public void onUserHeadClick(Fragment fragment, YWConversation conversation, String userId, String appKey, boolean leftSide) {
                        AppRouter.openPersonalHomePage(fragment.getActivity(), userId);
                    }

                    @Override
                    public void onTribeHeadClick(Fragment fragment, YWConversation conversation, long tribeId) {
                    }

                    @Override
                    public void onCustomHeadClick(Fragment fragment,
                                                  YWConversation conversation) {
                    }
                });
            }
        }
    }
}
