/*
 * Shows a full-screen, swipeable gallery of image URLs with a "current / total" counter and an
 * optional save button. The URL list, the start index and a local flag come from the extras read
 * in getBundleExtras, and onCreate uses them and the bound views only after super.onCreate, so
 * they must be filled by then. Swiping updates position, which savePic reads to choose the URL it
 * downloads into the DCIM folder. Saving checks write-storage permission first and, if it is
 * missing, requests it and saves only when every requested permission is granted. Download
 * callbacks switch to the UI thread before they touch the media scanner or show a toast.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.game.picturepreview;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.utils.PermissionUtil;

import java.io.File;
import java.util.ArrayList;

public class PicturePreviewActivity extends BaseAppCompatActivity {
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Zero-based index of the page on screen; it starts from the extra and follows each page
     * selection.
     */
    private int position;
    private ArrayList<String> picUrlList;

    private ImagePreViewAdapter adapter;

    @BindView(R.id.text_total_num)
    TextView mNumText;

    /**
     * Total used by the counter; it is read once in onCreate, so later changes to the list do not
     * show.
     */
    private int mImageSize;

    @BindView(R.id.text_save_button)
    TextView mSaveBtn;

    /**
     * True when the images are local; the save button is then hidden.
     */
    private boolean mIsLocal;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        adapter = new ImagePreViewAdapter(PicturePreviewActivity.this, picUrlList);
        viewPager.setAdapter(adapter);
        // Opens on the index from the extras, which defaults to the first page.
        viewPager.setCurrentItem(position);

        // picUrlList must come with the extras; without it the list is null here.
        mImageSize = picUrlList.size();
        if (mIsLocal) {
            mSaveBtn.setVisibility(View.GONE);
        } else {
            mSaveBtn.setVisibility(View.VISIBLE);
        }

        mNumText.setText(getPositionStr(position));

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps position in step with the pager so that savePic saves the page being
                // viewed.
                position = i;
                mNumText.setText(getPositionStr(i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves at once when the permission is already held; otherwise the callback saves
                // after the request.
                if (PermissionUtil.hasPermission(PicturePreviewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    savePic();
                } else {
                    PermissionUtil.requestPermissionsAndNotify(PicturePreviewActivity.this, new PermissionUtil.PermissionCallback() {
                        @Override
                        public void onPermissionResult(Boolean isAllPermissionGranted) {
                            // A denied request does nothing and shows no message.
                            if (isAllPermissionGranted) {
                                savePic();
                            }
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        });

    }

    private void savePic() {
        // The target is DCIM at the root of external storage; mkdir creates only that last folder
        // and its result is not checked.
        File savePath = new File(Environment.getExternalStorageDirectory(), "DCIM");
        if (!savePath.exists()) {
            savePath.mkdir();
        }
        // Downloads the URL of the current page; the callbacks below post back with runOnUiThread
        // because they touch UI.
        FrescoHelper.downloadImage(this, picUrlList.get(position), savePath.getAbsoluteFile(), new FrescoHelper.DownloadListener() {
            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onSuccess(final File imageFile) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Asks the media scanner to index the saved file so that it appears in
                        // gallery apps.
                        Intent intent = new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(imageFile));

                        sendBroadcast(intent);
                        ToastUtils.show(PicturePreviewActivity.this, R.string.dynamic_image_save_success);
                    }
                });
            }

            @Override
            public void onFail() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(PicturePreviewActivity.this, R.string.dynamic_image_save_fail);
                    }
                });

            }
        });
    }

    private String getPositionStr(int pos) {
        StringBuilder sb = new StringBuilder();
        // Turns the zero-based pos into a one-based counter: pos 0 with 5 images gives "1 / 5".
        sb.append(pos + 1).append(" / ").append(mImageSize);
        return sb.toString();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // Missing keys fall back to index 0 and not local; a missing list stays null.
            position = extras.getInt("position", 0);
            picUrlList = (ArrayList<String>) extras.getSerializable("picUrlList");
            mIsLocal = extras.getBoolean("picture_local", false);
        }
    }

    @Override
    protected boolean isBindRxBus() {
        return false;
    }

    @Override
    protected void onRxEventSubscriber() {

    }

    @Override
    protected boolean isNeedImmersionStyle() {
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_pic_preview;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
