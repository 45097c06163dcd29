/*
 * Keeps fund-lottery state in the "fund_lottery" store: int values under caller-chosen keys, plus
 * a fixed "redcircle" boolean flag. Both share one store, so callers of setValue must not use
 * "redcircle" as a key, because getValue casts whatever it finds to int.
 */
package com.sj4399.gamehelper.wzry.data.preferences;

import com.sj4399.android.sword.tools.preference.BasePreference;
import com.sj4399.gamehelper.wzry.app.WzryApplication;

public class FundLotteryPreference extends BasePreference {
    public static FundLotteryPreference getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    protected String getPreferenceName() {
        return "fund_lottery";
    }

    public void setValue(String key, int value) {
        this.put(WzryApplication.getContext(), key, value);
    }

    public int getValue(String key) {
        // Casting the Object to int unboxes through Integer, with 0 passed as the default.
        return (int) get(WzryApplication.getContext(), key, 0);
    }

    public void setRedCircle(boolean isRed) {
        this.put(WzryApplication.getContext(), "redcircle", isRed);
    }

    public boolean isRedCircle() {
        return (boolean) get(WzryApplication.getContext(), "redcircle", false);
    }

    private static final class SingletonHolder {
        public static final FundLotteryPreference INSTANCE = new FundLotteryPreference();
    }
}
