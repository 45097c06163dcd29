/*
 * Stores an int, not a boolean, as the install marker in the "kg_config" store, and reads it back
 * with 0 as the default.
 */
package com.sj4399.gamehelper.wzry.data.preferences;

import com.sj4399.android.sword.tools.preference.BasePreference;
import com.sj4399.gamehelper.wzry.app.WzryApplication;

/**
 * 手机是否已安装王者榮耀
 */

public class KingGloryConfigPreference extends BasePreference {

    public static KingGloryConfigPreference getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setKingGloryInstalled(int isInstalled){
        // Any int is accepted and stored as given, and getKingGloryInstalled casts it back through
        // Integer.
        this.put(WzryApplication.getContext(), "isKingGloryInstalled", isInstalled);
    }

    public int getKingGloryInstalled(){
        return (int) get(WzryApplication.getContext(), "isKingGloryInstalled", 0);
    }

    @Override
    protected String getPreferenceName() {
        return "kg_config";
    }

    private static final class SingletonHolder {
        public static final KingGloryConfigPreference INSTANCE = new KingGloryConfigPreference();
    }
}
