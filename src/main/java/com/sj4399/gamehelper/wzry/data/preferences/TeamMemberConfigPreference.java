/*
 * Persists one flag in the "tm_config" store that controls the team-member list guide. Unlike most
 * flags here, its getter passes true as the default.
 */
package com.sj4399.gamehelper.wzry.data.preferences;

import com.sj4399.android.sword.tools.preference.BasePreference;
import com.sj4399.gamehelper.wzry.app.WzryApplication;

public class TeamMemberConfigPreference extends BasePreference {
    public static TeamMemberConfigPreference getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 设置是否显示队员列表引导
     *
     */
    public void setTeamMemberListGuide(boolean isFirst) {
        // Whatever is passed goes straight to the "teammemberlistguide" key that
        // isTeamMemberListGuide reads, despite the parameter name isFirst.
        this.put(WzryApplication.getContext(), "teammemberlistguide", isFirst);
    }

    /**
     * 获取是否显示队员列表引导，默认显示
     */
    public boolean isTeamMemberListGuide() {
        return (boolean) get(WzryApplication.getContext(), "teammemberlistguide", true);
    }

    @Override
    protected String getPreferenceName() {
        return "tm_config";
    }

    private static final class SingletonHolder {
        /**
         * The holder defers building the instance until getInstance first runs.
         */
        public static final TeamMemberConfigPreference INSTANCE = new TeamMemberConfigPreference();
    }
}
