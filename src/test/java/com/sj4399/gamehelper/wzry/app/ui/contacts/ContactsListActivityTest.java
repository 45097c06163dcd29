package com.sj4399.gamehelper.wzry.app.ui.contacts;

import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;

import static com.sj4399.gamehelper.wzry.app.ui.ScreenTests.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sj4399.gamehelper.wzry.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Picking friends to mention: the server's contacts are listed under their pinyin initials, a tap picks one and counts it in the
 * title, and completing closes the picker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class, qualifiers = "w360dp-h640dp")
public class ContactsListActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTests.startServer();
    }

    @Test
    public void aTappedContactIsPickedAndCompletingCloses() throws Exception {
        ContactsListActivity activity = Robolectric.buildActivity(ContactsListActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        ScreenTests.runUntil(() -> findText(root, "阿飞") != null);
        assertNotNull(findText(root, "Q")); // 青青子衿 under its pinyin initial
        // Nobody picked yet: no strip, and the search box takes the row beside its icon.
        assertEquals(View.GONE, root.findViewById(R.id.contact_selected_recyclerview).getVisibility());
        // Before any pick, the edit box should take the whole search row except the icon's width.
        assertEquals(root.findViewById(R.id.contact_search_llayout).getWidth() - root.findViewById(R.id.contact_search_image).getWidth(),
                root.findViewById(R.id.contact_editText).getWidth());

        ScreenTests.click(findText(root, "阿飞"));
        ScreenTests.runUntil(() -> findText(root, "已选择1人，最多10人") != null);
        // The count text shares a parent with the toolbar, which places it in the title bar.
        assertEquals(root.findViewById(R.id.toolbar).getParent(), findText(root, "已选择1人，最多10人").getParent());
        ImageView box = ((View) findText(root, "阿飞").getParent()).findViewById(R.id.contact_item_checkbox);
        assertTrue(box.isSelected());
        assertNotNull(box.getDrawable());
        ScreenTests.click(findText(root, "青青子衿"));
        ScreenTests.runUntil(() -> findText(root, "已选择2人，最多10人") != null);
        ViewGroup picked = root.findViewById(R.id.contact_selected_recyclerview);
        assertEquals(2, picked.getChildCount());
        // The second picked entry starts at or after the first one's right edge and on the same
        // row, so the strip lays out horizontally.
        assertTrue(picked.getChildAt(1).getLeft() >= picked.getChildAt(0).getRight() && ScreenTests.sameRow(picked.getChildAt(0), picked.getChildAt(1)));

        // Uses performClick rather than ScreenTests.click, so no looper run is needed before
        // checking that the picker is finishing.
        root.findViewById(R.id.contact_complete_text).performClick();
        assertTrue(activity.isFinishing());
    }

    /** With as many picked as the picker allows, the search box is still usable beside the strip. */
    @Test
    public void atTheMostPicksTheSearchBoxStaysOnTheRow() throws Exception {
        // Copies the first contact seven times, changing id, uid and nick to 4 through 10. The
        // test then expects picking every listed contact to show 10 of at most 10.
        JSONObject at = new JSONObject(ScreenTests.dataFile("service/dynamic/At.json"));
        JSONArray contacts = at.getJSONObject("data").getJSONArray("list");
        for (int i = 4; i <= 10; i++) {
            contacts.put(new JSONObject(contacts.getJSONObject(0).toString())
                    .put("id", "" + i).put("uid", "" + i).put("nick", "玩家" + i));
        }
        try (AutoCloseable server = ScreenTests.serveOnly("service/dynamic/At.json", at.toString())) {
            ContactsListActivity activity = Robolectric.buildActivity(ContactsListActivity.class).setup().get();
            View root = activity.getWindow().getDecorView();
            ScreenTests.runUntil(() -> findText(root, "阿飞") != null);
            RecyclerView list = root.findViewById(R.id.recyler_comm_list_view);
            // The list recycles its rows, so off-screen contacts have no views. Each poll scrolls
            // down 100px while the list can scroll, otherwise jumps back up 10000px, until the
            // nick shows.
            for (int i = 0; i < contacts.length(); i++) {
                String nick = contacts.getJSONObject(i).getString("nick");
                ScreenTests.runUntil(() -> {
                    if (findText(list, nick) != null) {
                        return true;
                    }
                    list.scrollBy(0, list.canScrollVertically(1) ? 100 : -10000);
                    return false;
                });
                ScreenTests.click(findText(list, nick));
            }
            ScreenTests.runUntil(() -> findText(root, "已选择10人，最多10人") != null);
            ViewGroup picked = root.findViewById(R.id.contact_selected_recyclerview);
            assertTrue(ScreenTests.sameRow(picked.getChildAt(0), picked.getChildAt(1)));
            View box = root.findViewById(R.id.contact_editText);
            View row = (View) box.getParent();
            // With the strip full, the edit box must be shown, end within its row, and keep at
            // least a third of the row. For example, a 300px row needs a box of at least 100px.
            assertTrue(box.isShown() && box.getRight() <= row.getWidth() && box.getWidth() >= row.getWidth() / 3);
            // The search icon must end at or before the edit box starts, so the two do not
            // overlap.
            assertTrue(root.findViewById(R.id.contact_search_image).getRight() <= box.getLeft());
        }
    }
}
