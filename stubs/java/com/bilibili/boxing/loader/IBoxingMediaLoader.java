// Stand-in for Boxing's IBoxingMediaLoader (com.bilibili.boxing.loader): the app's image loader
// for the picker's thumbnails.
package com.bilibili.boxing.loader;

import android.widget.ImageView;

public interface IBoxingMediaLoader {
    void displayThumbnail(ImageView img, String absPath, int width, int height);
}
