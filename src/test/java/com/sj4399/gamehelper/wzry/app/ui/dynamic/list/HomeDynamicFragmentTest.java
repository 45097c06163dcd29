package com.sj4399.gamehelper.wzry.app.ui.dynamic.list;

import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.sj4399.gamehelper.wzry.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class, qualifiers = "w360dp-h3000dp")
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

    @Test
    public void feedShowsThePostsOfTheServer() throws Exception {
        final Host host = Robolectric.buildActivity(Host.class).setup().get();
        final View root = host.findViewById(android.R.id.content);
        ScreenTests.runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ScreenTests.visibleText(root).contains("求一个靠谱的开黑队友。");
            }
        });
        String text = ScreenTests.visibleText(root);
        assertTrue(text, text.contains("今天又上了一颗星，开心！"));
        assertTrue(text, text.contains("峡谷小明"));
        assertTrue(text, text.contains("求一个靠谱的开黑队友。"));
    }
}
