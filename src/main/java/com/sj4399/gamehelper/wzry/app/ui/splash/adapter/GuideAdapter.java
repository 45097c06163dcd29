/*
 * A pager adapter that builds one guide page per drawable id in picUrls, each page showing its
 * image, a skip button and an enter button that is shown only on the last page. The skip button
 * and the enter button each log an analytics event, open MainActivity and finish the hosting
 * activity. Button artwork and colours depend on whether AppUtils reports a fresh install.
 * instantiateItem adds each page to the container and returns the view itself as the page key,
 * which isViewFromObject compares by identity and destroyItem removes.
 */
package com.sj4399.gamehelper.wzry.app.ui.splash.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.main.MainActivity;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.AnimationUtils2;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import rx.functions.Action1;

public class GuideAdapter extends PagerAdapter {

    /**
     * Holds drawable resource ids, not URLs; its length is the page count and index i supplies the
     * image of page i.
     */
    private int[] picUrls;
    /**
     * Kept as an Activity rather than a plain Context because both buttons call finish() on it.
     */
    private Activity context;

    public GuideAdapter(Activity context, int[] picUrls) {
        this.context = context;
        this.picUrls = picUrls;
    }

    @Override
    public int getCount() {
        return picUrls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds only because instantiateItem returns the inflated page view as its key object.
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent; the view is attached to the container once fully set up.
        View inflate = View.inflate(context, R.layout.wzry_fragment_guide_item, null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.image_guide_item);
        final ImageView imageViewEnter = (ImageView) inflate.findViewById(R.id.image_welcome_guide_enter);
        imageViewEnter.setImageResource(R.drawable.icon_guide_enter_update);
        TextView buttonSkip = (TextView) inflate.findViewById(R.id.welcome_guide_skip_button);
        // A fresh install gets the plain enter icon and skip style, an update gets the update
        // variants and a dark text colour.
        if (AppUtils.isFreshInstall()) {
            imageViewEnter.setImageResource(R.drawable.icon_guide_enter);
            buttonSkip.setBackgroundDrawable(ResourceUtil.getDrawable(R.drawable.bg_welcome_guide_skip_button));
            buttonSkip.setTextColor(ResourceUtil.getColor(R.color.white));
        } else {
            imageViewEnter.setImageResource(R.drawable.icon_guide_enter_update);
            buttonSkip.setBackgroundDrawable(ResourceUtil.getDrawable(R.drawable.bg_welcome_guide_skip_button_update));
            buttonSkip.setTextColor(ResourceUtil.getColor(R.color.font_color_dark));
        }

        imageView.setImageResource(picUrls[position]);
        // With three images only position 2 shows the enter button; positions 0 and 1 hide it and
        // show skip, while on the last page skip keeps the layout's own visibility.
        if (position == picUrls.length - 1) {
            imageViewEnter.setVisibility(View.VISIBLE);
        } else {
            imageViewEnter.setVisibility(View.GONE);
            buttonSkip.setVisibility(View.VISIBLE);
        }
        buttonSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.getInstance().trackSplashModule(context, "引导页跳过按钮");
                AppRouter.openActivity(context, MainActivity.class);
                context.finish();
            }
        });
        //动画
        Animation fadeInAnimation = AnimationUtils2.createFadeInAnimation();
        // The fade-in is attached, not started, so it plays when the view is next drawn.
        imageViewEnter.setAnimation(fadeInAnimation);
        final Animation animationEnterButton = AnimationUtils.loadAnimation(context, R.anim.wzry_guide_enter_button);
        animationEnterButton.reset();
        // Fill-after keeps the enter button in the animation's end state instead of snapping back.
        animationEnterButton.setFillAfter(true);
        // Starts the second enter-button animation 1200 ms after the page is built, after the
        // fade-in has been attached.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                imageViewEnter.startAnimation(animationEnterButton);
            }
        }, 1200);

        // Enter clicks go through RxViewUtil's throttling helper rather than a plain click
        // listener.
        RxViewUtil.throttleClicks(imageViewEnter, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackSplashModule(context, "引导页的立即进入按钮");
                Bundle bundle = new Bundle();
                bundle.putString("0", "0");
                AppRouter.openActivity(context, MainActivity.class);
                context.finish();
            }
        });

        container.addView(inflate);
        return inflate;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem returned as the key.
        container.removeView((View) object);
    }
}
