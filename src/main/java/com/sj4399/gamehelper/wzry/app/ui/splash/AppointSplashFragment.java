/*
 * Shows the cached splash image with a seconds countdown, then hands over to MainActivity.
 * onViewCreated parses the JSON and image path cached in FirstLaunchPreference, starts the
 * countdown and posts forwardRunnable every second through mWeakHandler. The last tick and both
 * click listeners end in skipThisPage, which clears the handler, opens MainActivity and finishes
 * the host activity. Tapping the image also routes to the entity's url.
 */
package com.sj4399.gamehelper.wzry.app.ui.splash;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.Gson;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.tools.WeakHandler;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.app.ui.main.MainActivity;
import com.sj4399.gamehelper.wzry.data.preferences.FirstLaunchPreference;
import com.sj4399.gamehelper.wzry.data.model.splash.SplashEntity;

import java.lang.reflect.Field;

/**
 * 指定启动页
 */
public class AppointSplashFragment extends Fragment {

    private static final String TAG = "AppointSplashFragment";
    private View bgImageView;
    public int secondTime;
    private TextView countDownTextView;
    private View countDownView;

    private static final int DELAY_TIME = 1000;
    private SplashEntity splashEntity;

    private WeakHandler mWeakHandler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWeakHandler = new WeakHandler();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wzry_fragment_splash_appiont, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDatas();
        // initDatas must run first so that secondTime holds the clamped start value before the
        // first tick decrements it.
        mWeakHandler.postDelayed(forwardRunnable, DELAY_TIME);
    }


    private void initViews(View view) {
        bgImageView = view.findViewById(R.id.framelayout_appiont_splash_img);

        countDownTextView = (TextView) view.findViewById(R.id.text_appiont_splash_time_tv);
        countDownView = view.findViewById(R.id.framelayout_appiont_splash_time);

        bgImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity is opened before the url route; when parsing failed and
                // splashEntity is null, only MainActivity opens.
                skipThisPage();
                AnalyticsManager.getInstance().trackSplashModule(getActivity(), "启动页的点击");
                if (splashEntity != null) {
                    Routers.open(getContext(), splashEntity.url);
                }
            }
        });

        countDownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipThisPage();
                AnalyticsManager.getInstance().trackSplashModule(getActivity(), "启动页的跳过");
            }
        });
    }


    private void initDatas() {
        try {
            // Gson yields null for a null or empty string. The image is then still set, but
            // splashEntity.seconds throws into the catch and secondTime stays at 0.
            splashEntity = new Gson().fromJson(FirstLaunchPreference.getInstance().getSplashData(), SplashEntity.class);
            bgImageView.setBackgroundDrawable(decodeSampledBitmap(FirstLaunchPreference.getInstance().getSplashFileDir()));
            countDownTime(splashEntity.seconds);
        } catch (Exception e) {
            Logger.error(TAG, "解析启动页缓存json错误:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Decodes twice: the first pass, with inJustDecodeBounds, only fills outWidth and outHeight;
     * the second decodes the pixels at the sample size derived from those bounds and the display
     * size.
     */
    private Drawable decodeSampledBitmap(String filePath) {
        Display currentDisplay = getActivity().getWindowManager().getDefaultDisplay();
        int dw = currentDisplay.getWidth();
        int dh = currentDisplay.getHeight();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        opts.inSampleSize = calculateInSampleSize(opts, dw, dh);
        opts.inJustDecodeBounds = false;
        return new BitmapDrawable(BitmapFactory.decodeFile(filePath, opts));
    }

    /**
     * Returns the smaller of the rounded ratios once either side exceeds the screen. Example:
     * 2160x3840 on a 1080x1920 screen gives ratios 2 and 2, so 2. An image 1500 wide and 1000 high
     * gives round(0.52)=1 and round(1.39)=1, so 1. BitmapFactory treats a rounded 0 like 1.
     */
    private int calculateInSampleSize(BitmapFactory.Options opts, int width, int height) {
        int inSampleSize = 1;
        if (opts.outHeight > height || opts.outWidth > width) {
            final int heightRatio = Math.round((float) opts.outHeight / (float) height);
            final int widthRatio = Math.round((float) opts.outWidth / (float) width);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * The start value is at least 1. Each tick decrements before it checks, so 3 shows 3S, 2S, 1S
     * and skips after two seconds; 1 shows 1S, then 0S, and skips after one second.
     */
    private void countDownTime(int second) {
        if (second <= 1) {
            secondTime = 1;
        } else {
            secondTime = second;
        }
        setShowTimeText(secondTime);
    }

    private void setShowTimeText(int secondTime) {
        countDownTextView.setText(String.format("%dS", secondTime));
    }

    private void skipThisPage() {
        // Removing every queued message stops any later tick from opening MainActivity a second
        // time.
        mWeakHandler.removeCallbacks(forwardRunnable);
        mWeakHandler.removeCallbacksAndMessages(null);
        AppRouter.openActivity(getActivity(), MainActivity.class);
        getActivity().finish();
    }

    private Runnable forwardRunnable = new Runnable() {
        @Override
        public void run() {
            secondTime--;
            setShowTimeText(secondTime);
            // This check also catches 0 and below, which happens when initDatas failed and
            // secondTime started at 0.
            if (secondTime <= 1) {
                skipThisPage();
            } else {
                mWeakHandler.postDelayed(this, DELAY_TIME);
            }
        }
    };

    @Override
    public void onDestroy() {
        // Clears pending ticks so that none runs after the fragment is destroyed and opens
        // MainActivity from it.
        mWeakHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Nulls the support Fragment's private mChildFragmentManager field by reflection before
        // the normal teardown; a missing or inaccessible field becomes a RuntimeException.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        super.onDestroyView();
    }
}
