/*
 * Stores the first-play flag for the video guide in the "videoGuide" store, under the key
 * "is_first_player_video".
 */
package com.sj4399.gamehelper.wzry.data.preferences;

import com.sj4399.android.sword.tools.preference.BasePreference;
import com.sj4399.gamehelper.wzry.app.WzryApplication;

/**
 * desc:视频引导。
 */

public class VideoGuidePreference extends BasePreference {

    public static VideoGuidePreference getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    protected String getPreferenceName() {
        return "videoGuide";
    }

    public Boolean isFirstPlayerVideo(){
        // Returns a boxed Boolean cast from get, with false passed as the default.
        return (Boolean)  get(WzryApplication.getContext(), "is_first_player_video", false);
    }

    public void setFirstPlayerVideo(boolean isFirst){
        this.put(WzryApplication.getContext(), "is_first_player_video", isFirst);
    }

    private static final class SingletonHolder {
        /**
         * Built lazily, on the first getInstance call.
         */
        public static final VideoGuidePreference INSTANCE = new VideoGuidePreference();
    }
}
