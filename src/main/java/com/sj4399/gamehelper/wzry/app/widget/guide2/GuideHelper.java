package com.sj4399.gamehelper.wzry.app.widget.guide2;

import android.app.Activity;
import android.content.Context;

import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.gamehelper.wzry.data.model.GuideEntity;

import java.util.List;

/**
 * Builds guides from GuideEntity descriptions and shows each key's guide once.
 */
public class GuideHelper {

    public static boolean shouldShowGuide(String key) {
        return !GuideManager.getInstance().isShown(key);
    }

    /**
     * The entity's offsets and paddings are in dp.
     */
    public static Guide.GuideItem createGuideItem(Context context, GuideEntity entity) {
        Guide.GuideItem item = new Guide.GuideItem(entity.targetView);
        item.state = entity.state;
        item.imageRes = entity.guideRes;
        item.offsetX = DimenUtils.dip2px(context, entity.offX);
        item.offsetY = DimenUtils.dip2px(context, entity.offY);
        item.paddingTop = DimenUtils.dip2px(context, entity.top);
        item.paddingLeft = DimenUtils.dip2px(context, entity.left);
        item.paddingRight = DimenUtils.dip2px(context, entity.right);
        item.paddingBottom = DimenUtils.dip2px(context, entity.bottom);
        return item;
    }

    /**
     * Shows the items as one guide; the key counts as shown once the user has gone through it.
     */
    public static void showGuides(List<Guide.GuideItem> items, final String key, Activity activity) {
        if (items.isEmpty() || activity == null || activity.isFinishing()) {
            return;
        }
        Guide guide = new Guide.Builder(activity).setCancelable(true).setItems(items).build();
        guide.setListener(new GuideBackground.GuideListener() {
            @Override
            public void onNext(int index) {
            }

            @Override
            public void onFinish() {
                GuideManager.getInstance().setShown(key);
            }
        });
        guide.show();
    }
}
