// Stand-in for Boxing's BoxingConfig (com.bilibili.boxing.model.config): what the picker offers
// (one or several images, a camera tile, GIFs, a crop) and how it shows them.
package com.bilibili.boxing.model.config;

import java.io.Serializable;

public class BoxingConfig implements Serializable {
    public enum Mode {
        SINGLE_IMG, MULTI_IMG
    }

    private final Mode mode;
    private int cameraRes;
    private int mediaPlaceHolderRes;
    private int maxCount = 9;
    private boolean needGif;
    private BoxingCropOption cropOption;

    public BoxingConfig(Mode mode) {
        this.mode = mode;
    }

    /** Shows a camera tile with this icon first in the grid. */
    public BoxingConfig needCamera(int cameraRes) {
        this.cameraRes = cameraRes;
        return this;
    }

    public BoxingConfig needGif() {
        this.needGif = true;
        return this;
    }

    public BoxingConfig withMaxCount(int count) {
        this.maxCount = count;
        return this;
    }

    public BoxingConfig withMediaPlaceHolderRes(int mediaPlaceHolderRes) {
        this.mediaPlaceHolderRes = mediaPlaceHolderRes;
        return this;
    }

    public BoxingConfig withCropOption(BoxingCropOption cropOption) {
        this.cropOption = cropOption;
        return this;
    }

    public Mode getMode() {
        return mode;
    }

    public int getCameraRes() {
        return cameraRes;
    }

    public int getMediaPlaceHolderRes() {
        return mediaPlaceHolderRes;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public boolean isNeedGif() {
        return needGif;
    }

    public BoxingCropOption getCropOption() {
        return cropOption;
    }
}
