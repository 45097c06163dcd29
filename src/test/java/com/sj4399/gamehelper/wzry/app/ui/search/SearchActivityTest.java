/*
 * Exercises the search screen for type "2" with the connected flag set. Hot tags load, a keyword
 * search lists results inside the content pager, and clicking a result opens the news detail with
 * its id. A second SearchActivity built from the same intent must then show the keyword in its
 * history, which holds only if the first search stored it somewhere that outlives the first
 * activity.
 */
package com.sj4399.gamehelper.wzry.app.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.ui.news.detail.NewsDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class, qualifiers = "w360dp-h640dp")
public class SearchActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTests.startServer();
    }

    /** Hot tags show, a typed search lists the server's results, a result opens its detail, and the
     * keyword is kept in the history of the next search. */
    @Test
    public void searchShowsHotTagsThenResultsAndKeepsTheKeywordInHistory() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("type", "2").putExtra("isconnected", true);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // The keyword is typed only after the hot-tag content has appeared.
        assertTrue(ScreenTests.waitForText(search.getWindow().getDecorView(), "周末活动公告"));

        ((EditText) search.findViewById(R.id.edit_search_input)).setText("赛季");
        search.findViewById(R.id.image_search_searching).performClick();
        View results = search.findViewById(R.id.fviewpager_search_content);
        assertTrue(ScreenTests.waitForText(results, "中路法师对线细节"));
        ScreenTests.click(ScreenTests.findText(results, "中路法师对线细节"));
        assertEquals("2", ScreenTests.next(NewsDetailActivity.class).getIntent().getStringExtra("id"));

        // The first activity is not destroyed; the same intent is reused so that the new screen
        // starts with the same search type and connected flag.
        SearchActivity next = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        assertTrue(ScreenTests.waitForText(next.getWindow().getDecorView(), "周末活动公告"));
        assertTrue(ScreenTests.texts(next.findViewById(R.id.tfl_search_history_searching)).contains("赛季"));
    }
}
