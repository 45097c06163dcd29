/*
 * Robolectric tests of the home feed fragment, hosted in a minimal activity on a 360x640dp screen
 * against the local server. The first test checks that the first post's text is fully visible
 * without scrolling. The second rewrites the feed data so the first post has one picture, followed
 * by eight copies of the second post, and serves that feed. It scrolls until the first post's
 * picture grid is rebound with two pictures, then checks that each cell is a third of the list's
 * width and each picture is square.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.list;

import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.wzry.R;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class, qualifiers = "w360dp-h640dp")
public class HomeDynamicFragmentTest {

    /**
     * Setting the theme before super.onCreate lets it apply to the views that are created.
     * commitNow attaches the fragment synchronously, so it is in place when setup() returns.
     */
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
        // A true result with a visible height equal to the view's height means no part of the text
        // is clipped.
        assertTrue(firstPost.getGlobalVisibleRect(shown) && shown.height() == firstPost.getHeight());
    }

    /**
     * Scrolling hands the row of a post with a lone picture to a post with two, whose pictures are
     * square and fill their cells, a third of the screen wide, as on first show.
     */
    @Test
    public void aRowReusedAfterALonePictureShowsEachPictureSquareInItsCell() throws Exception {
        JSONObject index = new JSONObject(ScreenTests.dataFile("service/dynamic/Index.json"));
        JSONArray posts = index.getJSONObject("data").getJSONObject("dynamic").getJSONArray("list");
        // Dropping the second entry of the first post's imgNew leaves it a single picture, which
        // the test checks just below.
        posts.getJSONObject(0).getJSONArray("imgNew").remove(1);
        // Each copy is parsed from the string, so the eight added posts are separate JSONObjects,
        // and the list gets long enough to scroll.
        for (int i = 0; i < 8; i++) {
            posts.put(new JSONObject(posts.getJSONObject(1).toString()));
        }
        // The served feed stays in force only inside this try block; closing the AutoCloseable
        // ends it.
        try (AutoCloseable server = ScreenTests.serveOnly("service/dynamic/Index.json", index.toString())) {
            Host host = Robolectric.buildActivity(Host.class).setup().get();
            View root = host.findViewById(android.R.id.content);
            ScreenTests.runUntil(() -> ScreenTests.findText(root, "今天又上了一颗星，开心！") != null);
            RecyclerView list = host.findViewById(R.id.recyler_comm_list_view);
            GridLayout firstGrid = null;
            // The rows are scanned from the top until one holds a picture grid, since findViewById
            // returns null for rows without one.
            for (int i = 0; firstGrid == null; i++) {
                firstGrid = list.getChildAt(i).findViewById(R.id.grid_dynamic_item_content_images);
            }
            GridLayout grid = firstGrid;
            assertEquals(1, grid.getChildCount());
            // Each poll scrolls 200px. The condition becomes true only when this same GridLayout
            // instance holds two cells and is shown, that is, once its row has been reused for a
            // two-picture post.
            ScreenTests.runUntil(() -> {
                list.scrollBy(0, 200);
                return grid.getChildCount() == 2 && grid.isShown();
            });
            for (int i = 0; i < grid.getChildCount(); i++) {
                View cell = grid.getChildAt(i);
                View picture = cell.findViewById(R.id.sdv_dynamic_item_content_image);
                // Integer division sets the expected width, for example a 1080px list gives 360px
                // cells.
                assertEquals(list.getWidth() / 3, cell.getWidth());
                assertEquals(cell.getWidth(), picture.getWidth());
                assertEquals(picture.getWidth(), picture.getHeight());
            }
        }
    }
}
