/*
 * Reads the last stored username from the "m4399LoginSDK" preferences, reached through
 * LoginSession's context. It returns null when the key was never written, which tells that case
 * apart from a stored empty string.
 */
package cn.m4399.common.account;

import android.content.SharedPreferences;

import cn.m4399.operate.auth.LoginSession;

public class UsernameHistory {

    private final String historyKey = "local_username_history";

    public String getLastUsername() {
        SharedPreferences preferences =
                LoginSession.getInstance().getContext().getSharedPreferences("m4399LoginSDK", 0);
        if (preferences.contains(historyKey)) {
            return preferences.getString(historyKey, "");
        }
        return null;
    }
}
