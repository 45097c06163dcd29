package com.sj4399.gamehelper.wzry.data.model;

import android.view.View;

import com.sj4399.gamehelper.wzry.app.widget.guide2.Guide;

/**
 *  引导页实体
 */
public class GuideEntity implements DisplayItem {

    /**
     *  引导页
     * @param targetView  目标区域
     * @param guideRes  引导页资源
     * @param state 触发状态
     * @param offX  X偏移量
     * @param offY  Y偏移量
     * @param top   矩形框上偏移量
     * @param left  矩形框左偏移量
     * @param right 矩形框右偏移量
     * @param bottom 矩形框下偏移量
     */
    public GuideEntity(View targetView, int guideRes, Guide.State state, int offX, int offY,
                       int top, int left, int right, int bottom) {
        this.targetView = targetView;
        this.guideRes = guideRes;
        this.state = state;
        this.offX = offX;
        this.offY = offY;

        this.top = top;
        this.left = left;
        this.right = right;
        this.bottom = bottom;
    }

    public View targetView;
    public int guideRes;
    public int offX;
    public int offY;
    public Guide.State state;
    /**
     * These zero initializers run before the constructor body, which always overwrites them, since
     * this is the only constructor.
     */
    public int top = 0;
    public int left = 0;
    public int right = 0;
    public int bottom = 0;

}
