// Stand-in for Boxing's picker fragment (com.bilibili.boxing_impl.ui): a grid of the device's
// images (newest first, with an optional camera tile); one tap picks one image (cropped first if
// the config asks), or several are ticked and handed back with the OK button.
package com.bilibili.boxing_impl.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingCrop;
import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.sj4399.gamehelper.wzry.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BoxingViewFragment extends Fragment {
    static final int REQUEST_CROP = 0x3001;
    static final int REQUEST_CAMERA = 0x3002;
    private static final int COLUMNS = 3;

    private BoxingConfig config;
    private final List<BaseMedia> medias = new ArrayList<>();
    private final ArrayList<BaseMedia> selected = new ArrayList<>();
    private BaseAdapter adapter;
    private Button okButton;
    private File cameraFile;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        config = (BoxingConfig) args.getSerializable(Boxing.EXTRA_CONFIG);
        if (config == null) {
            config = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG);
        }
        List<BaseMedia> preselected = (List<BaseMedia>) args.getSerializable(Boxing.EXTRA_SELECTED_MEDIA);
        if (preselected != null) {
            selected.addAll(preselected);
        }
        loadMedias();
    }

    private boolean isMulti() {
        return config.getMode() == BoxingConfig.Mode.MULTI_IMG;
    }

    private int cameraOffset() {
        return config.getCameraRes() != 0 ? 1 : 0;
    }

    /**
     * All images are read here in one synchronous MediaStore query on the calling thread and shown
     * as a single flat list, newest first; Boxing itself loads media in pages on a worker thread
     * and groups them into albums that the user can switch between.
     */
    private void loadMedias() {
        String selection = config.isNeedGif() ? null : MediaStore.Images.Media.MIME_TYPE + "!=?";
        String[] args = config.isNeedGif() ? null : new String[]{"image/gif"};
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE},
                selection, args, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                medias.add(new BaseMedia(cursor.getString(0), cursor.getString(1), cursor.getLong(2)));
            }
        } finally {
            cursor.close();
        }
    }

    private int indexOfSelected(BaseMedia media) {
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i).getPath().equals(media.getPath())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        final int cell = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        GridView grid = new GridView(getContext());
        grid.setNumColumns(COLUMNS);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return medias.size() + cameraOffset();
            }

            @Override
            public Object getItem(int position) {
                return position < cameraOffset() ? null : medias.get(position - cameraOffset());
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return bindCell(convertView, (BaseMedia) getItem(position), cell);
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BaseMedia media = (BaseMedia) adapter.getItem(position);
                if (media == null) {
                    startCamera();
                } else {
                    onMediaClick(media);
                }
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (isMulti()) {
            okButton = new Button(getContext());
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWith(selected);
                }
            });
            root.addView(okButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            updateOkButton();
        }
        return root;
    }

    /** A cell: the thumbnail (or the camera icon) with the tick order of a selected image on top. */
    private View bindCell(View convertView, BaseMedia media, int cell) {
        FrameLayout frame = (FrameLayout) convertView;
        if (frame == null) {
            frame = new FrameLayout(getContext());
            frame.setLayoutParams(new ViewGroup.LayoutParams(cell, cell));
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView badge = new TextView(getContext());
            badge.setGravity(Gravity.CENTER);
            badge.setTextColor(Color.WHITE);
            badge.setBackgroundColor(0xFF3F86FF);
            int size = cell / 4;
            frame.addView(badge, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        }
        ImageView image = (ImageView) frame.getChildAt(0);
        TextView badge = (TextView) frame.getChildAt(1);
        if (media == null) {
            image.setScaleType(ImageView.ScaleType.CENTER);
            image.setImageResource(config.getCameraRes());
            badge.setVisibility(View.GONE);
            return frame;
        }
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (config.getMediaPlaceHolderRes() != 0) {
            image.setImageResource(config.getMediaPlaceHolderRes());
        }
        if (BoxingMediaLoader.getInstance().getLoader() != null) {
            BoxingMediaLoader.getInstance().getLoader().displayThumbnail(image, media.getPath(), cell, cell);
        }
        int index = indexOfSelected(media);
        badge.setVisibility(isMulti() && index >= 0 ? View.VISIBLE : View.GONE);
        badge.setText(String.valueOf(index + 1));
        return frame;
    }

    private void updateOkButton() {
        okButton.setText(getString(R.string.stubs_boxing_ok, selected.size(), config.getMaxCount()));
        okButton.setEnabled(!selected.isEmpty());
    }

    private void onMediaClick(BaseMedia media) {
        if (!isMulti()) {
            if (config.getCropOption() != null && BoxingCrop.getInstance().getCrop() != null) {
                BoxingCrop.getInstance().getCrop().onStartCrop(getContext(), this, config.getCropOption(), media.getPath(), REQUEST_CROP);
            } else {
                ArrayList<BaseMedia> one = new ArrayList<>();
                one.add(media);
                finishWith(one);
            }
            return;
        }
        int index = indexOfSelected(media);
        if (index >= 0) {
            selected.remove(index);
        } else if (selected.size() >= config.getMaxCount()) {
            Toast.makeText(getContext(), getString(R.string.stubs_boxing_too_many, config.getMaxCount()), Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(media);
        }
        adapter.notifyDataSetChanged();
        updateOkButton();
    }

    private void startCamera() {
        String dir = BoxingFileHelper.getExternalDCIM("Camera");
        try {
            if (dir == null || !BoxingFileHelper.createFile(dir)) {
                Toast.makeText(getContext(), R.string.boxing_storage_deny, Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            Toast.makeText(getContext(), R.string.boxing_storage_deny, Toast.LENGTH_SHORT).show();
            return;
        }
        cameraFile = new File(dir, System.currentTimeMillis() + ".jpg");
        // The camera writes into a MediaStore row for the file, as file:// Uris can't leave the app.
        ContentValues values = new ContentValues(1);
        values.put(MediaStore.Images.Media.DATA, cameraFile.getAbsolutePath());
        Uri output = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), R.string.stubs_boxing_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CROP) {
            Uri cropped = BoxingCrop.getInstance().getCrop().onCropFinish(resultCode, data);
            if (cropped != null && cropped.getPath() != null) {
                ArrayList<BaseMedia> one = new ArrayList<>();
                one.add(new BaseMedia(String.valueOf(System.currentTimeMillis()), cropped.getPath(), new File(cropped.getPath()).length()));
                finishWith(one);
            }
        } else if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && cameraFile != null && cameraFile.exists()) {
            BaseMedia photo = new BaseMedia(String.valueOf(System.currentTimeMillis()), cameraFile.getAbsolutePath(), cameraFile.length());
            if (isMulti()) {
                selected.add(photo);
                finishWith(selected);
            } else {
                onMediaClick(photo);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void finishWith(ArrayList<BaseMedia> result) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, new ArrayList<>(result)));
        activity.finish();
    }
}
