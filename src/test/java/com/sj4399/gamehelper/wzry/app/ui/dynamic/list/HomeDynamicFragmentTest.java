package com.sj4399.gamehelper.wzry.app.ui.dynamic.list;

import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;

import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.sj4399.gamehelper.wzry.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class, qualifiers = "w360dp-h640dp")
public class HomeDynamicFragmentTest {

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, HomeDynamicFragment.newInstance()).commitNow();
        }
    }

    @Before
    public void setUp() throws Exception {
        ScreenTests.startServer();
    }

    /** On a phone-sized screen the feed shows its first post below the header without scrolling. */
    @Test
    public void feedShowsThePostsOfTheServer() throws Exception {
        final Host host = Robolectric.buildActivity(Host.class).setup().get();
        final View root = host.findViewById(android.R.id.content);
        ScreenTests.runUntil(() -> ScreenTests.findText(root, "今天又上了一颗星，开心！") != null);
        assertTrue(ScreenTests.texts(root).contains("峡谷小明"));
        TextView firstPost = ScreenTests.findText(root, "今天又上了一颗星，开心！");
        Rect shown = new Rect();
        assertTrue(firstPost.getGlobalVisibleRect(shown) && shown.height() == firstPost.getHeight());
    }
}
