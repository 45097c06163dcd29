/*
 * Stores two flags in the "gameupgradeconfig" store: whether the update dialog is showing, and
 * whether the home page is being entered for the first time. The two getters pass different
 * defaults, false and true, and both return boxed Booleans.
 */
package com.sj4399.gamehelper.wzry.data.preferences;

import com.sj4399.android.sword.tools.preference.BasePreference;
import com.sj4399.gamehelper.wzry.app.WzryApplication;

public class GameUpgradeConfigPreference extends BasePreference {

    public static GameUpgradeConfigPreference getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    protected String getPreferenceName() {
        return "gameupgradeconfig";
    }

    /**
     * 设置更新框是否显示
     */
    public void setDialogShow(boolean isShow){
        // Only a boolean is written, matching the Boolean cast in isDialogShow.
        this.put(WzryApplication.getContext(), "is_dialog_show", isShow);
    }

    /**
     * 获取更新框显示状态
     */
     public Boolean isDialogShow(){
        return (Boolean)  get(WzryApplication.getContext(), "is_dialog_show", false);
     }
     /**
     * 是否第一次进入首页
     *
     */
    public void setFirstEnterHome(boolean isFirstEnterHome){
        this.put(WzryApplication.getContext(), "is_first_enter_home", isFirstEnterHome);
    }

    /**
     * 获取是否第一次进入首页
     * */
    public Boolean isFirstEnterHome(){
        // Unlike isDialogShow, this getter passes true as its default.
        return (Boolean)  get(WzryApplication.getContext(), "is_first_enter_home", true);
    }

    private static final class SingletonHolder {
        public static final GameUpgradeConfigPreference INSTANCE = new GameUpgradeConfigPreference();
    }
}
