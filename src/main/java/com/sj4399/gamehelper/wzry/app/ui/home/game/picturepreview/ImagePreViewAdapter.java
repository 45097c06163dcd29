/*
 * Builds one zoomable image page per URL for a ViewPager. instantiateItem inflates a page layout,
 * points its PhotoDraweeView at the URL through a Fresco controller and adds the page to the
 * pager. When Fresco reports the final image, the listener passes the image's width and height to
 * the view so that zooming matches the real image size. A tap on an image finishes the hosting
 * Activity, so the context passed in must be an Activity. The list is kept as given, and getCount
 * reads its size on each call.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.game.picturepreview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.gamehelper.wzry.R;

import java.util.ArrayList;
import java.util.List;

import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

public class ImagePreViewAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * URLs shown one per page; the pos passed to instantiateItem picks the entry.
     */
    private List<String> data;
    private LayoutInflater inflater;

    public ImagePreViewAdapter(Context context, ArrayList<String> urlList) {
        this.mContext = context;
        this.data = urlList;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Compares identity with what instantiateItem returned, which is the PhotoDraweeView and
        // not the inflated root.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int pos) {
        // Inflated without a parent; addView attaches the root to the pager further down.
        View view = inflater.inflate(R.layout.wzry_activity_web_image, null);
        final PhotoDraweeView photoView = (PhotoDraweeView) view.findViewById(R.id.pdv_webimage_view);
        // The cast to Activity throws ClassCastException if the adapter was built with a context
        // that is not an Activity.
        photoView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                ((Activity) mContext).finish();
            }
        });
        // An empty URL leaves the view without a controller, so the page stays blank but still
        // counts toward getCount.
        if (StringUtils.isNotEmpty(data.get(pos))) {
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            builder.setUri(Uri.parse(data.get(pos)));
            // Handing over the view's current controller lets Fresco reuse it instead of always
            // building a fresh one.
            builder.setOldController(photoView.getController());
            builder.setAutoPlayAnimations(true);
            builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    updateImageSize(id, imageInfo, animatable);
                }

                public void updateImageSize(String id, ImageInfo imageInfo, Animatable anim) {
                    super.onFinalImageSet(id, imageInfo, anim);
                    if (imageInfo == null || photoView == null) {
                        return;
                    }
                    // Gives the view the decoded pixel size, for example 1080 by 1920, so its zoom
                    // and bounds fit the image.
                    photoView.update(imageInfo.getWidth(), imageInfo.getHeight());
                }
            });
            photoView.setController(builder.build());
        }
        viewGroup.addView(view);
        return photoView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes whatever instantiateItem returned for this position.
        container.removeView((View) object);
    }

}
