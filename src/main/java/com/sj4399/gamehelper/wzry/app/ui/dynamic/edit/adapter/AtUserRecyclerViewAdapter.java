/*
 * Feeds a grid of mentioned contacts that ends in an add tile while there is room. getItemCount
 * decides both the row count and whether the last row is the add tile, and onBindViewHolder reads
 * that flag, so the count must be computed before binding. Taps never change the data here: the
 * add tile and each cancel icon post a RangeBounds event with a code and the row position on
 * RxEventBus. The list changes only through addItem, addItems or setItems.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.edit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.event.RangeBounds;
import com.sj4399.gamehelper.wzry.data.model.contact.ContactEntity;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 动态添加@用户Adapter
 */

public class AtUserRecyclerViewAdapter extends
        RecyclerView.Adapter<SwordViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Private copy of the constructor's list, so later changes to the caller's list are not seen.
     * It is never null after construction.
     */
    private List<ContactEntity> mItemDatas;
    /**
     * Rewritten on every getItemCount call. It is true when there are fewer than ten contacts,
     * which leaves room for the add tile.
     */
    private boolean isShowAddIcon;

    public AtUserRecyclerViewAdapter(Context context, List<ContactEntity> data) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        mItemDatas = data != null ? new ArrayList<>(data) : new ArrayList<ContactEntity>();
    }

    @Override
    public void onBindViewHolder(final SwordViewHolder holder, final int position) {
        SimpleDraweeView sdvContent = (SimpleDraweeView) holder.findView(R.id.sdv_dynamic_item_content_image);
        ImageView imgCancel = (ImageView) holder.findView(R.id.image_cancel);
        // getItemCount runs before isShowAddIcon is read, so the flag matches the current data.
        // With 3 contacts the count is 4 and only position 3 becomes the add tile. With 10
        // contacts there is no add tile, and position 9 is a contact.
        if (position == getItemCount() - 1 && isShowAddIcon) {
            FrescoHelper.loadResImage(mContext, sdvContent, R.drawable.icon_at_add);
            imgCancel.setVisibility(View.GONE);
            RxViewUtil.throttleClicks(sdvContent, new Action1() {
                @Override
                public void call(Object o) {
                    AnalyticsManager.getInstance().trackDynamicEditImageAdd(mContext, ResourceUtil.getString(R.string.dynamic_comment_add_image_button));
                    // Code 1001 marks a tap on the add tile. The position sent is the one captured
                    // when the row was bound.
                    RxEventBus.getInstance().post(new RangeBounds(1001, position));
                }
            });
        } else {
            int size = mContext.getResources().getDimensionPixelOffset(R.dimen.space_dp_50);
            // Loads the avatar URL built from the contact's uid, requested at a square 50dp size
            // converted to pixels.
            FrescoHelper.loadImage(sdvContent, AppUtils.buildImageUrl(mItemDatas.get(position).uid), size, size);
            imgCancel.setVisibility(View.VISIBLE);
            RxViewUtil.throttleClicks(sdvContent, new Action1() {
                @Override
                public void call(Object o) {
                }
            });
            RxViewUtil.throttleClicks(imgCancel, new Action1() {
                @Override
                public void call(Object o) {
                    AnalyticsManager.getInstance().trackDynamicEditImageDelete(mContext, ResourceUtil.getString(R.string.dynamic_comment_delete_image_button));
                    // Code 1002 asks for this position to be removed. The adapter itself removes
                    // nothing.
                    RxEventBus.getInstance().post(new RangeBounds(1002, position));
                }
            });
        }
    }

    @Override
    public SwordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.wzry_griditem_dynamic_user_images, parent, false);
        return new SwordViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Caps the grid at ten rows. For example, 4 contacts give 5 rows including the add tile.
        // Ten or more contacts give exactly 10 rows and no add tile, so any contact past the tenth
        // is not shown.
        isShowAddIcon = false;
        int maxSpan = 10;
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

    public void addItem(ContactEntity baseMedia) {
        if (baseMedia == null) {
            return;
        }
        mItemDatas.add(baseMedia);
        notifyDataSetChanged();
    }

    public void addItems(List<ContactEntity> baseMedias) {
        if (baseMedias == null) {
            return;
        }
        mItemDatas.addAll(baseMedias);
        notifyDataSetChanged();
    }

    public void setItems(List<ContactEntity> data) {
        mItemDatas.clear();
        if (data == null) {
            return;
        }
        mItemDatas.addAll(data);
        notifyDataSetChanged();
    }
}
