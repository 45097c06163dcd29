package com.sj4399.gamehelper.wzry.app.ui.team.teamfind;

import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;

import static com.sj4399.gamehelper.wzry.app.ui.ScreenTests.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.edit.TeamCreateEditActivity;
import com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.tag.TeamTagListActivity;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Creating a team: the tags the server offers are picked on the tag screen and come back to the
 * team's edit screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class)
public class TeamCreateEditActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTests.startServer();
    }

    @Test
    public void pickedTagsComeBackToTheEditScreen() throws Exception {
        TeamCreateEditActivity edit = Robolectric.buildActivity(TeamCreateEditActivity.class).setup().get();
        final View editRoot = edit.getWindow().getDecorView();

        Intent intent = new Intent().putExtra("team_tag", new ArrayList<>());
        TeamTagListActivity tags = Robolectric.buildActivity(TeamTagListActivity.class, intent).setup().get();
        final View root = tags.getWindow().getDecorView();
        ScreenTests.runUntil(() -> findText(root, "开黑") != null);
        assertEquals(tags.findViewById(com.sj4399.gamehelper.wzry.R.id.toolbar).getParent(), findText(root, "保存").getParent());

        ScreenTests.click(findText(root, "开黑"));
        root.findViewById(com.sj4399.gamehelper.wzry.R.id.text_team_tag_save).performClick();
        assertTrue(tags.isFinishing());
        ScreenTests.runUntil(() -> findText(editRoot, "开黑") != null);
    }
}
