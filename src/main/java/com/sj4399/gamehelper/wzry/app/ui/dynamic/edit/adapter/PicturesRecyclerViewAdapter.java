/*
 * Feeds the list of locally picked pictures, ending in an add tile while fewer than nine are
 * chosen. getItemCount both sizes the list and sets the add-tile flag that onBindViewHolder reads.
 * The add tile and each cancel icon post a SpanBounds event carrying a code and the row position
 * on RxEventBus. Tapping a picture opens a local preview of all picked files together with that
 * row's position. The list itself changes only through addItem, addItems or setItems.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.edit.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bilibili.boxing.model.entity.BaseMedia;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.event.SpanBounds;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 动态添加图片Adapter
 */

public class PicturesRecyclerViewAdapter extends
        RecyclerView.Adapter<SwordViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Own copy of the pictures passed in, never null. Each entry's getPath is used as a local file
     * path.
     */
    private List<BaseMedia> mItemDatas;
    private boolean isShowAddIcon;

    public PicturesRecyclerViewAdapter(Context context, List<BaseMedia> data) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        mItemDatas = data != null ? new ArrayList<>(data) : new ArrayList<BaseMedia>();
    }

    @Override
    public void onBindViewHolder(final SwordViewHolder holder, final int position) {
        SimpleDraweeView sdvContent = (SimpleDraweeView) holder.findView(R.id.image_content);
        ImageView imgCancel = (ImageView) holder.findView(R.id.image_cancel);
        // getItemCount is called first so isShowAddIcon reflects the current data. With 2 pictures
        // the count is 3, and position 2 is the add tile.
        if (position == getItemCount() - 1 && isShowAddIcon) {
            FrescoHelper.loadResImage(mContext, sdvContent, R.drawable.icon_dynamic_add_image);
            imgCancel.setVisibility(View.GONE);
            RxViewUtil.throttleClicks(sdvContent, new Action1() {
                @Override
                public void call(Object o) {
                    AnalyticsManager.getInstance().trackDynamicEditImageAdd(mContext, ResourceUtil.getString(R.string.dynamic_comment_add_image_button));
                    // Code 1001 signals the add tap, sent with the position captured at bind time.
                    RxEventBus.getInstance().post(new SpanBounds(1001, position));
                }
            });
        } else {
            // Requests the picked file at 110dp by 150dp, converted to pixels.
            FrescoHelper.loadImage(sdvContent, FrescoHelper.getFileUri(mItemDatas.get(position).getPath()).toString(), mContext.getResources().getDimensionPixelOffset(R.dimen.space_dp_110), mContext.getResources().getDimensionPixelOffset(R.dimen.space_dp_150));
            imgCancel.setVisibility(View.VISIBLE);
            RxViewUtil.throttleClicks(sdvContent, new Action1() {
                @Override
                public void call(Object o) {
                    ArrayList<String> listUrls = new ArrayList<>();
                    for (BaseMedia media : mItemDatas) {
                        listUrls.add("file://" + media.getPath());
                    }
                    AppRouter.openPicturePreviewWithLocal((Activity) mContext, listUrls, position, true);
                }
            });
            RxViewUtil.throttleClicks(imgCancel, new Action1() {
                @Override
                public void call(Object o) {
                    AnalyticsManager.getInstance().trackDynamicEditImageDelete(mContext, ResourceUtil.getString(R.string.dynamic_comment_delete_image_button));
                    // Code 1002 requests removal of this position. This adapter removes nothing
                    // itself.
                    RxEventBus.getInstance().post(new SpanBounds(1002, position));
                }
            });
        }
    }

    @Override
    public SwordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.wzry_listitem_dynamic_edit_images, parent, false);
        return new SwordViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        isShowAddIcon = false;
        // Allows at most nine rows. For example, 5 pictures give 6 rows including the add tile.
        // Nine or more pictures give exactly 9 rows and hide the add tile, so a tenth picture is
        // not listed.
        int maxSpan = 9;
        int addSpan = 1;
        int itemCount = getItemDataSize();
        if (itemCount < maxSpan) {
            isShowAddIcon = true;
            return itemCount + addSpan;
        }
        return maxSpan;
    }

    public int getItemDataSize() {
        return mItemDatas == null ? 0 : mItemDatas.size();
    }

    public void addItem(BaseMedia baseMedia) {
        if (baseMedia == null) {
            return;
        }
        mItemDatas.add(baseMedia);
        notifyDataSetChanged();
    }

    public void addItems(List<BaseMedia> baseMedias) {
        if (baseMedias == null) {
            return;
        }
        mItemDatas.addAll(baseMedias);
        notifyDataSetChanged();
    }

    /**
     * Replaces rather than appends: existing pictures are cleared first, and a null argument
     * leaves the list empty.
     */
    public void setItems(List<BaseMedia> data) {
        mItemDatas.clear();
        if (data == null) {
            return;
        }
        mItemDatas.addAll(data);
        notifyDataSetChanged();
    }
}
