/*
 * Stores one flag in the "alarmClockRemind" store saying whether the alarm-clock reminder is
 * switched on. The flag is read and written through a single lazily created instance.
 */
package com.sj4399.gamehelper.wzry.data.preferences;

import com.sj4399.android.sword.tools.preference.BasePreference;
import com.sj4399.gamehelper.wzry.app.WzryApplication;

/**
 * desc:闹钟提醒。
 */

public class AlarmClockRemindPreference extends BasePreference {

    public static AlarmClockRemindPreference getInstance() {
        return AlarmClockRemindPreference.SingletonHolder.INSTANCE;
    }

    @Override
    protected String getPreferenceName() {
        return "alarmClockRemind";
    }

    public Boolean isStartAlarmClockRemind(){
        // The result stays a boxed Boolean, and false is passed as the default for the key.
        return (Boolean)  get(WzryApplication.getContext(), "is_start_alarm_clock_remind", false);
    }

    public void setStartAlarmClockRemind(boolean isStart){
        this.put(WzryApplication.getContext(), "is_start_alarm_clock_remind", isStart);
    }

    /**
     * The holder defers building the instance until getInstance first runs.
     */
    private static final class SingletonHolder {
        public static final AlarmClockRemindPreference INSTANCE = new AlarmClockRemindPreference();
    }
}
