/*
 * Robolectric test of the favourites screen. The server starts once for the class and the user is
 * logged out after each test. After login it waits for a favourite strategy row and checks that
 * the row spans its parent's width. It then enters edit mode, selects all and deletes them. Before
 * confirming, it makes the server answer the favourites list as empty. It waits for the success
 * toast and the no-result block, which must cover the list fully and have a background.
 */
package com.sj4399.gamehelper.wzry.app.ui.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class, qualifiers = "w360dp-h640dp")
public class FavoriteActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTests.startServer();
    }

    /**
     * Logging out after each test keeps the login state from carrying into the next one.
     */
    @After
    public void logOut() {
        UserManager.getInstance().logout();
    }

    @Test
    public void allFavouriteStrategiesAreDeletedAndTheNoResultBlockCoversTheList() throws Exception {
        ScreenTests.logIn();
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        View root = favorites.getWindow().getDecorView();
        assertTrue(ScreenTests.waitForText(root, "亚瑟出装攻略"));
        View row = (View) ScreenTests.findText(root, "亚瑟出装攻略").getParent();
        assertEquals(((View) row.getParent()).getWidth(), row.getWidth());

        click(root, favorites.getString(R.string.edit));
        View strategies = favorites.getSupportFragmentManager().getFragments().get(0).getView();
        click(strategies, "全选");
        strategies.findViewById(R.id.btn_edit_bottom_delete).performClick();
        // Idling the main looper runs posted work, so the confirm dialog fragment is added before
        // the lookup below.
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm dialog is looked up by its tag in the child fragment manager of the first
        // fragment, not in the activity's manager.
        Fragment confirm = favorites.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("strategy_favorite");
        // From here the server has no favourites left.
        try (AutoCloseable empty = ScreenTests.serveOnly("service/user/favoriteset.json",
                ScreenTests.dataFile("service/user/favoriteset.json"), "service/user/favoriteGet.json",
                "{\"code\":10000,\"message\":\"成功\",\"data\":{\"hasNext\":false,\"list\":[]}}")) {
            confirm.getView().findViewById(R.id.btn_dialog_comm_sure).performClick();
            final String cancelled = favorites.getString(R.string.cancel_collect_success);
            ScreenTests.runUntil(() -> cancelled.equals(ShadowToast.getTextOfLatestToast()));
            View noResult = strategies.findViewById(R.id.llayout_favorite_no_result);
            ScreenTests.runUntil(() -> noResult.getVisibility() == View.VISIBLE);
            // No row is left in sight: the opaque no-result block lies over the whole list.
            View list = strategies.findViewById(R.id.recyler_comm_list_view);
            int[] over = new int[2];
            int[] under = new int[2];
            noResult.getLocationInWindow(over);
            list.getLocationInWindow(under);
            // The block's top must be at or above the list's top, and its bottom at or below the
            // list's bottom.
            assertTrue(over[1] <= under[1] && over[1] + noResult.getHeight() >= under[1] + list.getHeight());
            assertNotNull(noResult.getBackground());
        }
    }

    /**
     * findViewsWithText with FIND_VIEWS_WITH_TEXT matches views whose text contains the string,
     * ignoring case. The first match is clicked, so an empty result throws
     * IndexOutOfBoundsException. Idling afterwards runs the work the click posts.
     */
    private static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
