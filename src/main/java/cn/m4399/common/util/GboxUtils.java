package cn.m4399.common.util;

import android.content.Context;
import android.content.Intent;

import cn.m4399.operate.auth.LoginSession;

/**
 * The game box: an installed app that signs the user in on the SDK's behalf. It is asked through
 * an activity answering ACTION_OAUTH, which hands back the redirect URL as the result's data and
 * uid and refresh_token as extras.
 */
public class GboxUtils {

    public static final String ACTION_OAUTH = "cn.m4399.gbox.action.OAUTH";

    public static Intent createOauthIntent() {
        return new Intent(ACTION_OAUTH);
    }

    /**
     * Whether an installed app answers the game box's sign-in request.
     */
    public static boolean isGboxAvailable() {
        Context context = LoginSession.getInstance().getContext();
        return context != null
                && !context.getPackageManager().queryIntentActivities(createOauthIntent(), 0).isEmpty();
    }
}
