/*
 * Holds launch-time state in the "first_launch_app" store: an int launch marker, the on-disk path
 * of the splash image, and raw splash data as a string. isSplashFileExists and getSplashFileDir
 * both read the same "splash_file_dir" key, so setSplashFileDir must have run before the existence
 * check can see the image.
 */
package com.sj4399.gamehelper.wzry.data.preferences;

import com.sj4399.android.sword.tools.preference.BasePreference;
import com.sj4399.gamehelper.wzry.app.WzryApplication;

import java.io.File;

public class FirstLaunchPreference extends BasePreference {
    public static FirstLaunchPreference getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    protected String getPreferenceName() {
        return "first_launch_app";
    }

    /**
     * 是否第一次启动app
     *
     */
    public void setFirstLaunch(int firstLaunch) {
        // The key is the same as the store name. The value is an int, which getFirstLaunch reads
        // back with 0 as its default.
        this.put(WzryApplication.getContext(), "first_launch_app", firstLaunch);
    }

    public int getFirstLaunch() {
        return (int) get(WzryApplication.getContext(), "first_launch_app", 0);
    }


    /**
     * 启动页的图片是否已下载
     *
     */
    public Boolean isSplashFileExists() {
        File file = new File((String) get(WzryApplication.getContext(), "splash_file_dir", ""));
        // File.exists is true for a directory as well as a file, so a stored folder path also
        // counts as present.
        return file.exists();
    }

    /**
     * 启动页的图片保存的路径
     */
    public String getSplashFileDir() {
        return (String) get(WzryApplication.getContext(), "splash_file_dir", "");
    }

    /**
     * 保存启动页的图片路径
     */
    public void setSplashFileDir(String splashFileDir) {
        this.put(WzryApplication.getContext(), "splash_file_dir", splashFileDir);
    }

    /**
     * 获取保存的启动页数据
     */
    public String getSplashData() {
        return (String) get(WzryApplication.getContext(), "splash_data", "");
    }

    public void setSplashData(String data) {
        this.put(WzryApplication.getContext(), "splash_data", data);
    }

    private static final class SingletonHolder {
        public static final FirstLaunchPreference INSTANCE = new FirstLaunchPreference();
    }
}
