/*
 * Remembers an int playback position for each video id in the "video_last_play_record" store,
 * using the id itself as the key.
 */
package com.sj4399.gamehelper.wzry.data.preferences;

import com.sj4399.android.sword.tools.preference.BasePreference;
import com.sj4399.gamehelper.wzry.app.WzryApplication;

public class VideoPlayRecordPreference extends BasePreference {
    public static VideoPlayRecordPreference getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    protected String getPreferenceName() {
        return "video_last_play_record";
    }

    public void setValue(String id, int position) {
        this.put(WzryApplication.getContext(), id, position);
    }

    public int getValue(String id) {
        // An id is read with 0 passed as the default, and the result is unboxed through Integer.
        return (int) get(WzryApplication.getContext(), id, 0);
    }

    private static final class SingletonHolder {
        public static final VideoPlayRecordPreference INSTANCE = new VideoPlayRecordPreference();
    }
}
