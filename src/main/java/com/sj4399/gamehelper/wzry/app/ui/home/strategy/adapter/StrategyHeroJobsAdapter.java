/*
 * Shows a row of hero-job tabs, with one selected position, and draws an arrow beside each tab
 * whose heroes list is not empty. Callers set the selection with setSelectedPostion, which also
 * supplies the selected arrow icon, and read its job name back with getSelectedItemText. Both
 * setSelectedPostion and setItem rebind every row through notifyDataSetChanged. A click on a tab's
 * inner layout goes to the registered item click listener with that item and its position.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.strategy.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj4399.android.sword.recyclerview.adapter.BaseRecyclerAdapter;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.SimpleHeroJobEntity;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

/**
 * 攻略 英雄定位Adapter
 */
public class StrategyHeroJobsAdapter extends BaseRecyclerAdapter<SimpleHeroJobEntity, SwordViewHolder> {

    /**
     * Null until setSelectedPostion is first called, so until then the selected row gets a null
     * drawable and its arrow is hidden.
     */
    private Drawable selectedArrowDrawable;
    private Drawable defaultArrowDrawable;

    public static final String TAG = "StrategyHeroJobsAdapter";

    /**
     * Index into mItemDatas; starts at the first tab.
     */
    private int selectedPostion = 0;

    public StrategyHeroJobsAdapter(Context context) {
        super(context, null);

        defaultArrowDrawable = ResourceUtil.getDrawable(R.drawable.icon_gonglue_xiala1);
    }

    @Override
    public SwordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.wzry_listitem_strategy_top_tab, parent, false);
        final SwordViewHolder holder = new SwordViewHolder(view);

        return holder;
    }

    /**
     * Click handling is attached to the inner layout in bindItemData instead.
     */
    @Override
    protected void onBindItemClick(SwordViewHolder holder, SimpleHeroJobEntity item, int position) {

    }

    @Override
    protected void bindItemData(SwordViewHolder holder, SimpleHeroJobEntity item, int position) {
        LinearLayout llayout = holder.findView(R.id.llayout_strategy_herojob_name);
        ImageView imgView = holder.findView(R.id.img_strategy_herojob_arrow);
        TextView textView = holder.findView(R.id.text_strategy_herojob_name);

        llayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(null, item, position);
                }
            }
        });

        // An item with no heroes gets no arrow, whether it is selected or not.
        boolean isWrap = item.heroes.isEmpty();

        Drawable drawable;
        if (selectedPostion == position) {
            llayout.setSelected(true);
            drawable = selectedArrowDrawable;
        } else {
            llayout.setSelected(false);
            drawable = defaultArrowDrawable;
        }
        if (isWrap) {
            changeItemArrow(imgView, null);
        } else {
            changeItemArrow(imgView, drawable);
        }

        // Prefers jobTag when it is set and falls back to jobName; getSelectedItemText returns
        // jobName regardless.
        String jobInfo = item.jobTag != null ? item.jobTag : item.jobName;
        textView.setText(jobInfo);
    }

    /**
     * A null drawable hides the arrow with GONE so it takes no space; any other drawable makes it
     * visible.
     */
    private void changeItemArrow(final ImageView imgView, Drawable drawable) {
        if (drawable == null) {
            imgView.setVisibility(View.GONE);
        } else {
            imgView.setVisibility(View.VISIBLE);
        }
        imgView.setImageDrawable(drawable);
    }

    /**
     * Replaces the item at an existing position, then rebinds every row.
     */
    public void setItem(SimpleHeroJobEntity item, int position) {
        mItemDatas.set(position, item);
        notifyDataSetChanged();
    }

    /**
     * 设置选中的位置
     */
    public void setSelectedPostion(int selectedPostion, int drawableRes) {
        this.selectedArrowDrawable = ResourceUtil.getDrawable(drawableRes);
        this.selectedPostion = selectedPostion;
        notifyDataSetChanged();
    }

    /**
     * Reads the row at selectedPostion, so the list must hold an item at that index.
     */
    public String getSelectedItemText() {
        SimpleHeroJobEntity jobEntity = mItemDatas.get(selectedPostion);
        return jobEntity.jobName;
    }
}
