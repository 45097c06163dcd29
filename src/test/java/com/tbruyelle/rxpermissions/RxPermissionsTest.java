package com.tbruyelle.rxpermissions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RxPermissionsTest {

    private static Action1<Boolean> into(final List<Boolean> answers) {
        return new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                answers.add(granted);
            }
        };
    }

    @Test
    public void grantedPermissionsAnswerAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        List<Boolean> answers = new ArrayList<>();
        new RxPermissions(activity).request(Manifest.permission.CAMERA).subscribe(into(answers));
        assertTrue(new RxPermissions(activity).isGranted(Manifest.permission.CAMERA));
        assertEquals(1, answers.size());
        assertTrue(answers.get(0));
    }

    @Test
    public void asksForTheMissingOnesAndEmitsTheAnswer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        List<Boolean> answers = new ArrayList<>();
        new RxPermissions(activity).request(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE).subscribe(into(answers));
        assertTrue(answers.isEmpty());
        RxPermissionsFragment fragment = (RxPermissionsFragment) activity.getFragmentManager().findFragmentByTag(RxPermissions.FRAGMENT_TAG);
        String[] asked = {Manifest.permission.READ_PHONE_STATE};
        fragment.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertArrayEquals(new Boolean[]{false}, answers.toArray());

        new RxPermissions(activity).request(Manifest.permission.READ_PHONE_STATE).subscribe(into(answers));
        fragment.onRequestPermissionsResult(2, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertArrayEquals(new Boolean[]{false, true}, answers.toArray());
    }
}
