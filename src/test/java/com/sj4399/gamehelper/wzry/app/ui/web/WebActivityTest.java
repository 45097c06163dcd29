package com.sj4399.gamehelper.wzry.app.ui.web;

import com.sj4399.gamehelper.wzry.app.TestWzryApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.view.ViewGroup;

import com.github.mzule.activityrouter.router.Routers;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.ui.web.jsinterfaces.HonorWebJsInterface;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class)
public class WebActivityTest {

    @Test
    public void webRouteShowsThePageUnderItsTitleAndItsJsInterfaceOpensPages() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "http://127.0.0.1:8399/news/common/1_about.html";
        assertTrue(Routers.open(from, "wzry4399://web?url=" + android.net.Uri.encode(url) + "&title=" + android.net.Uri.encode("关于我们")));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());

        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScreenTests.texts(page.findViewById(R.id.toolbar)).contains("关于我们"));
        ViewGroup content = (ViewGroup) page.getSupportFragmentManager().findFragmentById(R.id.flayout_content).getView();
        WebView web = (WebView) content.getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        HonorWebJsInterface js = (HonorWebJsInterface) shadowOf(web).getJavascriptInterface("HonorWebJsInterface");
        js.openWebPage(new JSONObject().put("title", "活动").put("url", url));
        assertEquals(WebActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
