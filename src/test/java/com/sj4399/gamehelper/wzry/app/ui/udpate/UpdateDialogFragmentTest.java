/*
 * Robolectric tests of the update dialog and the AppUpdateService it starts. Each test hosts the
 * dialog in a plain AppCompatActivity through show, taps "更新" and finds the service intent with
 * startedUpdateService. The second test caches the update with UpdateCacheHelper and then runs the
 * service from that intent, checking that no notification stays and that the service stops itself.
 */
package com.sj4399.gamehelper.wzry.app.ui.udpate;

import com.sj4399.gamehelper.wzry.app.TestWzryApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.sj4399.gamehelper.wzry.app.service.AppUpdateService;
import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.core.update.UpdateCacheHelper;
import com.sj4399.gamehelper.wzry.data.model.UpdateEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class)
public class UpdateDialogFragmentTest {

    @Test
    public void manualUpdateShowsTheNewVersionAndDownloadsInTheBackground() {
        // A bare AppCompatActivity serves as host, so only the dialog's own views are on screen.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UpdateEntity update = new UpdateEntity();
        update.title = "发现新版本";
        update.content = "修复了一些问题";
        // resurl points at the local port; in this test the download is never checked.
        update.resurl = "http://127.0.0.1:8399/app.apk";
        UpdateDialogFragment dialog = show(activity, update);

        View content = dialog.getView();
        assertTrue(ScreenTests.texts(content).contains("发现新版本"));
        assertTrue(ScreenTests.texts(content).contains("修复了一些问题"));

        ScreenTests.click(ScreenTests.findText(content, "更新"));
        // Tapping "更新" must start AppUpdateService and remove the dialog.
        assertTrue(startedUpdateService(activity) != null);
        assertFalse(dialog.isAdded());
    }

    /** On mobile data the background update does not download, so it shows no download and stops. */
    @Test
    public void backgroundUpdateOnMobileDataLeavesNoStuckNotification() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UpdateEntity update = new UpdateEntity();
        update.title = "发现新版本";
        update.resurl = "http://127.0.0.1:8399/app.apk";
        // The update is cached before the dialog shows, so the service can find it.
        UpdateCacheHelper.saveUpdate(update);
        UpdateDialogFragment dialog = show(activity, update);

        ScreenTests.click(ScreenTests.findText(dialog.getView(), "更新"));
        Intent intent = startedUpdateService(activity);
        // The service is driven with the intent the dialog sent, with flags 0 and start id 1.
        AppUpdateService service = Robolectric.buildService(AppUpdateService.class, intent).create()
                .startCommand(0, 1).get();
        // Idles the main looper so work the service posted runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Zero notifications means nothing is left showing.
        assertEquals(0, shadowOf(notifications).size());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    private static UpdateDialogFragment show(AppCompatActivity activity, UpdateEntity update) {
        // The second argument to newInstance is passed as true in both tests.
        UpdateDialogFragment dialog = UpdateDialogFragment.newInstance(update, true);
        dialog.show(activity.getSupportFragmentManager(), "update");
        // Idling commits the show transaction, so getView returns the dialog's view.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** The intent that started AppUpdateService, or null when it was not started. */
    private static Intent startedUpdateService(AppCompatActivity activity) {
        Intent service = shadowOf(activity).getNextStartedService();
        // Skips any other services the activity started; it returns null once the queue runs out
        // without AppUpdateService.
        while (service != null && !AppUpdateService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(activity).getNextStartedService();
        }
        return service;
    }
}
