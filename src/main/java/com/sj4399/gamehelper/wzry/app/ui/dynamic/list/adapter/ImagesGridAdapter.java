/*
 * Fills a grid with a post's media thumbnails and opens the picture preview on tap. getItemView
 * sizes and loads each image, marks GIFs and award entries, and sets a click listener. The helpers
 * below keep only type-1 pictures, so the preview list and the tapped index agree. Cells default
 * to a space_dp_108 square unless setSize changes it before binding.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.list.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.a4399.library_emoji.utils.DisplayUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.SimpleBaseAdapter;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicMediaEntity;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class ImagesGridAdapter extends SimpleBaseAdapter<DynamicMediaEntity> {

	private int mWidth;
	private int mHeight;

	public ImagesGridAdapter(Context context, List<DynamicMediaEntity> data) {

		super(context, data);
		setSize(mContext.getResources().getDimensionPixelOffset(R.dimen.space_dp_108),
				mContext.getResources().getDimensionPixelOffset(R.dimen.space_dp_108));
	}

	/**
	 * Only affects cells bound afterward, and only when the grid holds more than one image.
	 */
	public void setSize(int width, int height) {
		mWidth = width;
		mHeight = height;
	}

	@Override
	public int getItemResource() {
		return R.layout.wzry_griditem_dynamic_list_images;
	}

	@Override
	public View getItemView(final int position, View convertView, ViewGroup parent,
	                        SimpleBaseAdapter<DynamicMediaEntity>.ViewHolder holder) {

		final SimpleDraweeView sdv = holder.findView(R.id.sdv_dynamic_item_content_image);
		final DynamicMediaEntity entity = data.get(position);

		// A lone image loads at half the screen width, e.g. 540 px on a 1080 px screen, the
		// width of the one column that its grid gives it; otherwise the fixed cell size is used,
		// and the view gets back its layout's size, which a reused lone image's cell has lost.
		// mContext must be an Activity here and in the click handler, or the cast fails.
		if (getCount() == 1) {
			int imageW = DisplayUtils.getScreenWidthPixels((Activity) mContext) / 2;
			FrescoHelper.loadImageWithWidth(sdv, entity.icon, imageW);
		} else {
			ViewGroup.LayoutParams params = sdv.getLayoutParams();
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			sdv.setLayoutParams(params);
			FrescoHelper.loadImage(sdv, entity.icon, mWidth, mHeight);
		}

		TextView gifText = holder.findView(R.id.text_dynamic_gif_flag);

		if (isGif(entity.icon)) {
			gifText.setVisibility(View.VISIBLE);
		} else {
			gifText.setVisibility(View.GONE);
		}

		ImageView awardIcon = holder.findView(R.id.image_icon_award);
		TextView awardText = holder.findView(R.id.text_award);
		// Type 3 entries show an award badge with their title; other types hide it, so a reused
		// cell drops an old badge.
		if (entity.type == 3) {
			awardIcon.setVisibility(View.VISIBLE);
			awardText.setVisibility(View.VISIBLE);
			awardText.setText(entity.title);
		} else {
			awardIcon.setVisibility(View.GONE);
			awardText.setVisibility(View.GONE);
		}

		sdv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only type-1 entries react to taps; other media ignore the click.
				if (isPictureType(entity)) {
					AnalyticsManager.getInstance()
					                .trackPictureListEnter(WzryApplication.getContext(),
							                ResourceUtil.getString(R.string.picture_list_item));
					AppRouter.openPicturePreview((Activity) mContext,
							getNormalImages(),
							getPictureIndex(position));
				}
			}
		});

		return convertView;
	}

	/**
	 * Takes the text after the last dot and compares it ignoring case, e.g. ".../a.GIF" gives
	 * "GIF" and matches. A url with no dot is compared whole.
	 */
	private boolean isGif(String url) {
		String suffix = url.substring(url.lastIndexOf(".") + 1);
		return "gif".equalsIgnoreCase(suffix);
	}

	/**
	 * Collects type-1 icons in grid order. This list and getPictureIndex must use the same filter,
	 * or the preview opens on the wrong image.
	 */
	private ArrayList<String> getNormalImages() {

		int count = getCount();
		ArrayList<String> normalImages = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			if (isPictureType(data.get(i))) {
				normalImages.add(data.get(i).icon);
			}
		}
		return normalImages;
	}

	/**
	 * Returns the index of the grid entry at position among the picture-type entries.
	 */
	private int getPictureIndex(int position) {
		// Counts pictures before position, e.g. types [1, 3, 1] tapped at position 2 give index 1,
		// the second entry of getNormalImages.
		int index = 0;
		for (int i = 0; i < position; i++) {
			if (isPictureType(data.get(i))) {
				index++;
			}
		}
		return index;
	}

	private boolean isPictureType(DynamicMediaEntity item) {

		// A null entry counts as not a picture.
		return item != null && item.type == 1;
	}
}
