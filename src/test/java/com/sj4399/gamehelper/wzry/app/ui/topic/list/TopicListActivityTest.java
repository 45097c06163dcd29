/*
 * Robolectric tests of the topic list: its loaded topics, a row opening the topic detail, a new
 * topic going to the dynamic editor, the delayed keyword search and the landscape layout. The stub
 * server is started before each test, and logOut signs out after each, since only the first test
 * signs in. Checks read the visible text of the whole window through ScreenTests.visibleText, so a
 * topic counts only once it is shown.
 */
package com.sj4399.gamehelper.wzry.app.ui.topic.list;

import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.edit.DynamicEditActivity;
import com.sj4399.gamehelper.wzry.app.ui.topic.create.TopicCreateActivity;
import com.sj4399.gamehelper.wzry.app.ui.topic.detail.TopicDetailActivity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class, qualifiers = "w360dp-h640dp")
public class TopicListActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test rather than once for the class.
        ScreenTests.startServer();
    }

    @Test
    public void topicsAreListedATopicOpensItsDetailAndANewTopicGoesToTheEditor() throws Exception {
        TopicListActivity activity = Robolectric.buildActivity(TopicListActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        // An anonymous Callable works the same as the lambdas the other tests use.
        ScreenTests.runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ScreenTests.visibleText(root).contains("晒出你的皮肤");
            }
        });
        String text = ScreenTests.visibleText(root);
        // The visible text is passed as the failure message, so a failing check prints what was
        // actually shown.
        assertTrue(text, text.contains("新赛季上分"));
        assertTrue(text, text.contains("我的本命英雄"));
        assertNotNull(((ImageView) activity.findViewById(R.id.topic_list_back_btn)).getDrawable());

        RecyclerView list = activity.findViewById(R.id.recyler_comm_list_view);
        // Tapping the row at adapter position 1 must open the detail with "id" "2".
        ScreenTests.click(list.findViewHolderForAdapterPosition(1).itemView);
        TopicDetailActivity detail = ScreenTests.next(TopicDetailActivity.class);
        assertEquals("2", detail.getIntent().getStringExtra("id"));
        // The creator line must match exactly, including its four spaces.
        ScreenTests.waitForView(detail, "创建者: 峡谷小明    参与热度 10");
        ScreenTests.waitForView(detail, "今天又上了一颗星，开心！");
        View description = ScreenTests.findText(detail.getWindow().getDecorView(), "简短介绍一");
        // The description text and the back image with id topic_des_back_img must have the same
        // height.
        assertEquals(description.getHeight(), detail.findViewById(R.id.topic_des_back_img).getHeight());

        // Signs in just before tapping create, so only the creation path runs signed in.
        ScreenTests.logIn();
        ScreenTests.click(activity.findViewById(R.id.topic_list_create_tv));
        TopicCreateActivity create = ScreenTests.next(TopicCreateActivity.class);
        ((EditText) create.findViewById(R.id.topic_list_search_edtv)).setText("上分");
        // The create row's label is built from the typed keyword: "上分" gives "创建话题 #上分#".
        ScreenTests.click(ScreenTests.waitForView(create, "创建话题 #上分#"));
        // The editor starts only after queued work runs, so the test waits for the next started
        // activity.
        ScreenTests.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        DynamicEditActivity edit = ScreenTests.next(DynamicEditActivity.class);
        // The editor opens with the keyword wrapped in "#".
        assertEquals("#上分#", ((EditText) edit.findViewById(R.id.edit_content_dynamic)).getText().toString());
    }

    @Test
    public void aKeywordTypedOnWithinHalfASecondIsSearchedToo() throws Exception {
        // Only these three answers are served; the keyword "上分" gets a one-topic list holding
        // "新赛季上分".
        try (AutoCloseable server = ScreenTests.serveOnly(
                "service/dynamictopic/index.json", ScreenTests.dataFile("service/dynamictopic/index.json"),
                "service/dynamictopic/search.json", ScreenTests.dataFile("service/dynamictopic/search.json"),
                "service/dynamictopic/search.keyword=上分.json", "{\"code\":10000,\"message\":\"成功\",\"data\":"
                        + "{\"page\":1,\"hasNext\":false,\"list\":[{\"id\":\"1\",\"name\":\"新赛季上分\",\"related_num\":\"10\"}]}}")) {
            TopicListActivity activity = Robolectric.buildActivity(TopicListActivity.class).setup().get();
            final View root = activity.getWindow().getDecorView();
            ScreenTests.runUntil(() -> ScreenTests.visibleText(root).contains("晒出你的皮肤"));
            EditText search = activity.findViewById(R.id.topic_list_search_edtv);
            search.setText("上");
            // Advances the main looper clock 150 ms, still inside the half second after "上".
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
            // The first keyword's topics come in while the half second after it still runs.
            for (int i = 0; i < 200 && !ScreenTests.visibleText(root).contains("我的本命英雄"); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            search.setText("上分");
            // Both parts are needed: the "上分" result must show and the earlier "我的本命英雄" must be
            // gone.
            ScreenTests.runUntil(() -> ScreenTests.visibleText(root).contains("新赛季上分")
                    && !ScreenTests.visibleText(root).contains("我的本命英雄"));
            assertTrue(ScreenTests.visibleText(root).contains("创建话题 #上分#"));
        }
    }

    @Test
    public void turnedToLandscapeTheListShowsOnce() throws Exception {
        // The controller is kept so the screen can be turned and read again through screen.get().
        ActivityController<TopicListActivity> screen = Robolectric.buildActivity(TopicListActivity.class).setup();
        ScreenTests.runUntil(() -> ScreenTests.visibleText(screen.get().getWindow().getDecorView()).contains("晒出你的皮肤"));
        ScreenTests.turn(screen, "land");
        final View root = screen.get().getWindow().getDecorView();
        ScreenTests.runUntil(() -> ScreenTests.visibleText(root).contains("新赛季上分"));
        // Counts the visible children of flayout_content after the turn; exactly 1 may be visible.
        ViewGroup content = screen.get().findViewById(R.id.flayout_content);
        int shown = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            shown += content.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    @After
    public void logOut() {
        // Runs after every test, including those that never signed in.
        UserManager.getInstance().logout();
    }
}
