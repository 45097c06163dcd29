/*
 * Remembers, in the "skin_config" store, whether the skin-lottery tip has been shown. A getter
 * with a false default and a matching setter work on one shared instance.
 */
package com.sj4399.gamehelper.wzry.data.preferences;

import com.sj4399.android.sword.tools.preference.BasePreference;
import com.sj4399.gamehelper.wzry.app.WzryApplication;

/**
 * desc:皮肤相关配置
 */

public class SkinConfigPreference extends BasePreference {

    public static SkinConfigPreference getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 抽取皮肤的提示是否已显示
     */

    public boolean isSkinLotteryTipShow(){
        // The primitive boolean cast unboxes at once, so the value stored under this key must be a
        // Boolean.
        return (boolean) get(WzryApplication.getContext(), "skin_lottery_tip_show", false);
    }

    public void setSkinLotteryTipShow(boolean isShow){
        this.put(WzryApplication.getContext(), "skin_lottery_tip_show", isShow);
    }

    @Override
    protected String getPreferenceName() {
        return "skin_config";
    }

    private static final class SingletonHolder {
        public static final SkinConfigPreference INSTANCE = new SkinConfigPreference();
    }

}
