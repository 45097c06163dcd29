/*
 * Shows up to three picked images while a comment is edited, each with a remove button, plus an
 * "add image" cell while fewer than three are picked. The adapter does not change its own list on
 * click: it posts a SpanBounds event with a code and the cell position, and the owner then calls
 * addItem, addItems or setItems. getItemCount recalculates the add-cell flag that onBindViewHolder
 * reads.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bilibili.boxing.model.entity.BaseMedia;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.event.SpanBounds;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class PictureBoardAdapter extends RecyclerView.Adapter<SwordViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;

    /**
     * The adapter's own copy of the picked media; the add cell has no entry here.
     */
    private List<BaseMedia> mItemDatas;
    /**
     * Set only by getItemCount, and true when a trailing add cell is shown.
     */
    private boolean isShowAddIcon;

    public PictureBoardAdapter(Context context, List<BaseMedia> itemDatas) {

        mContext = context;

        inflater = LayoutInflater.from(mContext);
        // Copies the caller's list, so later changes to that list do not reach the adapter; null
        // gives an empty list.
        mItemDatas = itemDatas != null ? new ArrayList<>(itemDatas) : new ArrayList<BaseMedia>();
    }

    @Override
    public SwordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SwordViewHolder(
                inflater.inflate(
                        R.layout.wzry_griditem_dynamic_edit_images,
                        parent, false));
    }

    @Override
    public void onBindViewHolder(final SwordViewHolder holder, final int position) {

        final SimpleDraweeView imgContent = (SimpleDraweeView) holder.findView(R.id.image_content);
        final ImageView imgCancel = (ImageView) holder.findView(R.id.image_cancel);

        // getItemCount is called before the flag is read, so the flag is current. With two images
        // the count is 3 and position 2 is the add cell; with three images there is no add cell.
        if (position == getItemCount() - 1 && isShowAddIcon) {
            FrescoHelper.loadResImage(mContext, imgContent, R.drawable.icon_dynamic_comment_add_image);
            imgCancel.setVisibility(View.GONE);

            RxViewUtil.throttleClicks(imgContent, new Action1() {
                @Override
                public void call(Object o) {
                    // The add cell posts code 1001; the owner decides what follows.
                    RxEventBus.getInstance().post(new SpanBounds(1001, position));
                }
            });
        } else {
            // Builds a file URI from the media path and decodes it at the 76dp cell size.
            String imgUri = FrescoHelper.getFileUri(mItemDatas.get(position).getPath()).toString();
            int imgEdge = ResourceUtil.getDimensionPixelSize(R.dimen.space_dp_76);
            FrescoHelper.loadImage(imgContent, imgUri, imgEdge, imgEdge);
            imgCancel.setVisibility(View.VISIBLE);

            RxViewUtil.throttleClicks(imgContent, new Action1() {
                @Override
                public void call(Object o) {
                    // Clicking an image posts code 1003, and its cancel button below posts 1002,
                    // both with the position.
                    RxEventBus.getInstance().post(new SpanBounds(1003, position));
                }
            });

            RxViewUtil.throttleClicks(imgCancel, new Action1() {
                @Override
                public void call(Object o) {
                    RxEventBus.getInstance().post(new SpanBounds(1002, position));
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Caps the grid at 3 cells. With 0 images it gives 1 cell, just the add cell; with 2 it
        // gives 3; with 3 or more it gives 3 with no add cell, so only the first three images
        // show.
        isShowAddIcon = false;
        int count = 3;
        if (getItemDataSize() < count) {
            isShowAddIcon = true;
            count = getItemDataSize() + 1;
        }

        return count;
    }

    public int getItemDataSize() {
        // The images picked, not counting the add cell.
        return mItemDatas == null ? 0 : mItemDatas.size();
    }

    /**
     * item add
     *
     * @param itemData baseMedia
     */
    public void addItem(BaseMedia itemData) {
        // A null item is ignored and the grid is not refreshed.
        if (itemData != null) {
            mItemDatas.add(itemData);
            this.notifyDataSetChanged();
        }
    }

    /**
     * items add
     */
    public void addItems(List<BaseMedia> itemDatas) {
        if (itemDatas != null) {
            mItemDatas.addAll(itemDatas);
            this.notifyDataSetChanged();
        }
    }

    /**
     * items set
     */
    public void setItems(List<BaseMedia> itemDatas) {
        // Clears the list first, so a null argument leaves it empty; notifyDataSetChanged runs
        // only for a non-null list.
        mItemDatas.clear();
        if (itemDatas != null) {
            mItemDatas.addAll(itemDatas);
            this.notifyDataSetChanged();
        }
    }
}
