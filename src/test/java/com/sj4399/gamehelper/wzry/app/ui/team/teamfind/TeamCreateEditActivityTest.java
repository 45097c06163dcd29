/*
 * Robolectric tests of the team creation edit screen and its tag screen, against a stub server
 * started once for the class. In the first test the two screens are built separately, so neither
 * starts the other, and tags saved on one still have to appear on the edit screen that is already
 * open. fillAndCreate feeds the edit screen through RxEventBus posts and a gallery result, then
 * taps create. The second test calls fillAndCreate twice: once before turning the screen while the
 * request is out, and once on the recreated screen.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind;

import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;

import static com.sj4399.gamehelper.wzry.app.ui.ScreenTests.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.TeamCreateSuccessActivity;

import com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.edit.TeamCreateEditActivity;
import com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.tag.TeamTagListActivity;
import com.sj4399.gamehelper.wzry.data.model.team.tag.BaseTagEntity;
import com.sj4399.gamehelper.wzry.event.NicknameHolder;
import com.sj4399.gamehelper.wzry.event.PhoneHolder;
import com.sj4399.gamehelper.wzry.event.TagList;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Creating a team: the tags the server offers are picked on the tag screen and come back to the
 * team's edit screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class)
public class TeamCreateEditActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before both tests, so they share one stub server.
        ScreenTests.startServer();
    }

    @Test
    public void pickedTagsComeBackToTheEditScreen() throws Exception {
        // The edit screen is built first, so it is already alive when the tag screen saves.
        TeamCreateEditActivity edit = Robolectric.buildActivity(TeamCreateEditActivity.class).setup().get();
        final View editRoot = edit.getWindow().getDecorView();

        // An empty "team_tag" list means the tag screen opens with nothing picked.
        Intent intent = new Intent().putExtra("team_tag", new ArrayList<>());
        TeamTagListActivity tags = Robolectric.buildActivity(TeamTagListActivity.class, intent).setup().get();
        final View root = tags.getWindow().getDecorView();
        // Waits for the server's "开黑" tag before anything is tapped.
        ScreenTests.runUntil(() -> findText(root, "开黑") != null);
        // The toolbar and "保存" must share a parent, which puts the save button in the bar.
        assertEquals(tags.findViewById(com.sj4399.gamehelper.wzry.R.id.toolbar).getParent(), findText(root, "保存").getParent());

        ScreenTests.click(findText(root, "开黑"));
        // Clicks the save view by its id directly.
        root.findViewById(com.sj4399.gamehelper.wzry.R.id.text_team_tag_save).performClick();
        assertTrue(tags.isFinishing());
        // "开黑" must arrive on the separately built edit screen.
        ScreenTests.runUntil(() -> findText(editRoot, "开黑") != null);
    }

    /**
     * A new team turned while it is sent drops the late answer on the recreated screen; sent
     * from that screen, it opens the success screen.
     */
    @Test
    public void aNewTeamTurnedWhileSendingDropsItsLateAnswer() throws Exception {
        // The write-storage permission is granted before the screen is built, so the avatar steps
        // in fillAndCreate run with it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The controller is kept so the screen can be turned and read again through edit.get().
        ActivityController<TeamCreateEditActivity> edit = Robolectric.buildActivity(TeamCreateEditActivity.class).setup();

        assertEquals("[]", ScreenTests.crashesFromLateAnswers(() -> {
            fillAndCreate(edit.get());
            // The "战队创建中…" dialog must be showing, so the create answer is still pending when the
            // screen turns.
            assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "战队创建中…").isShown());
            ScreenTests.turn(edit, "land");
        }).toString());

        // Everything is filled again on the recreated activity from edit.get() before it is sent
        // once more.
        fillAndCreate(edit.get());
        ScreenTests.runUntil(() -> edit.get().isFinishing());
        // The nick posted in PhoneHolder, "转屏战队", is the value the success screen must receive as
        // "team_nick".
        assertEquals("转屏战队", ScreenTests.next(TeamCreateSuccessActivity.class).getIntent().getStringExtra("team_nick"));
    }

    /**
     * Gives the edit screen what its nick, slogan and tag screens send back, picks its avatar from
     * the gallery, and taps create.
     */
    private static void fillAndCreate(TeamCreateEditActivity edit) {
        // Posts the values the nick and slogan screens would send back; the edit screen takes them
        // from the bus.
        RxEventBus.getInstance().post(new PhoneHolder("转屏战队"));
        RxEventBus.getInstance().post(new NicknameHolder("转屏也不散"));
        BaseTagEntity tag = new BaseTagEntity();
        // One tag with id "2" and name "开黑", wrapped in an ArrayList for TagList.
        tag.id = "2";
        tag.name = "开黑";
        RxEventBus.getInstance().post(new TagList(new ArrayList<>(Collections.singletonList(tag))));
        // The avatar row raises a popup; "从相册选择" in it starts the gallery.
        ScreenTests.click(edit.findViewById(R.id.rlayout_teaminfo_avatar));
        ScreenTests.click(findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从相册选择"));
        // The started gallery intent is taken so the result below can be matched to that request.
        Intent gallery = shadowOf(edit).getNextStartedActivity();
        // The picked media points at the placeholder image under stubs, resolved against the
        // working directory.
        ArrayList<BaseMedia> picked = new ArrayList<>(Collections.singletonList(new BaseMedia("1", new File("stubs/server/data/img/placeholder.png").getAbsolutePath(), 1)));
        // Delivers RESULT_OK with the picked list under Boxing.EXTRA_RESULT, as the gallery would.
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, picked));
        // Tapping create sends the team with everything set above.
        ScreenTests.click(edit.findViewById(R.id.text_immediate_create));
    }
}
