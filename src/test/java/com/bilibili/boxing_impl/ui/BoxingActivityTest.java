package com.bilibili.boxing_impl.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingCrop;
import com.bilibili.boxing.loader.IBoxingCrop;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoxingActivityTest {

    /** The device's images, newest first, as MediaStore would list them. */
    public static class Images extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"3", "/sdcard/DCIM/c.jpg", 300L});
            cursor.addRow(new Object[]{"2", "/sdcard/DCIM/b.jpg", 200L});
            cursor.addRow(new Object[]{"1", "/sdcard/DCIM/a.jpg", 100L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(Images.class, "media");
    }

    @After
    public void tearDown() {
        BoxingCrop.getInstance().init(null);
    }

    private Activity openPicker(BoxingConfig config, ArrayList<BaseMedia> preselected) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Boxing.of(config).withIntent(caller, BoxingActivity.class, preselected).start(caller, 2048);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(BoxingActivity.class, intent).setup().get();
    }

    private static void tap(Activity picker, int position) {
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) root.getChildAt(0);
        grid.performItemClick(null, position, position);
    }

    private static List<String> paths(Activity picker) {
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        List<String> paths = new ArrayList<>();
        for (BaseMedia media : Boxing.getResult(shadowOf(picker).getResultIntent())) {
            paths.add(media.getPath());
        }
        return paths;
    }

    @Test
    public void picksSeveralImagesUpToTheLimit() {
        ArrayList<BaseMedia> already = new ArrayList<>();
        already.add(new BaseMedia("1", "/sdcard/DCIM/a.jpg", 100L));
        Activity picker = openPicker(new BoxingConfig(BoxingConfig.Mode.MULTI_IMG).withMaxCount(2), already);
        tap(picker, 0);
        tap(picker, 1);
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        Button ok = (Button) root.getChildAt(1);
        assertEquals("确定(2/2)", ok.getText().toString());
        ok.performClick();
        assertEquals(java.util.Arrays.asList("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/c.jpg"), paths(picker));
    }

    @Test
    public void singlePickGoesThroughTheCropper() {
        final List<String> cropped = new ArrayList<>();
        BoxingCrop.getInstance().init(new IBoxingCrop() {
            @Override
            public void onStartCrop(Context context, Fragment fragment, BoxingCropOption cropOption, String absolutePath, int requestCode) {
                cropped.add(absolutePath);
            }

            @Override
            public Uri onCropFinish(int resultCode, Intent data) {
                return data == null ? null : data.getData();
            }
        });
        Uri destination = Uri.parse("file:///cache/out.jpg");
        BoxingActivity picker = (BoxingActivity) openPicker(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                .withCropOption(new BoxingCropOption(destination)), null);
        tap(picker, 1);
        assertEquals(java.util.Collections.singletonList("/sdcard/DCIM/b.jpg"), cropped);
        assertFalse(picker.isFinishing());

        Fragment fragment = picker.getSupportFragmentManager().getFragments().get(0);
        fragment.onActivityResult(BoxingViewFragment.REQUEST_CROP, Activity.RESULT_OK, new Intent().setData(destination));
        assertEquals(java.util.Collections.singletonList("/cache/out.jpg"), paths(picker));
    }
}
