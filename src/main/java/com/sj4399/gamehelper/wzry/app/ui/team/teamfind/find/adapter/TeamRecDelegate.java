package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.find.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.MCFlowLayout;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.team.TeamListItemEntity;

import java.util.List;

public class TeamRecDelegate extends ListAdapterDelegate<TeamListItemEntity, DisplayItem, SwordViewHolder> {

    protected Context mContext;
    protected LayoutInflater mInflater;
    private String mType;

    public TeamRecDelegate(Context context, String type) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mType = type;
    }

    // 判断是否是本类型
    @Override
    protected boolean isForItem(@NonNull DisplayItem item, List<DisplayItem> items, int position) {
        // Any row is accepted once the type is "1"; the binding cast needs each row to be a
        // TeamListItemEntity.
        return mType.equals("1");
    }

    // 返回一个item ViewHolder实例
    @NonNull
    @Override
    public SwordViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new SwordViewHolder(mInflater.inflate(R.layout.wzry_listitem_team_find_rec, parent, false));
    }

    @Override
    protected void onBindItem(@NonNull TeamListItemEntity model, @NonNull SwordViewHolder viewHolder) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) viewHolder.findView(R.id.sdv_team_icon);
        // The 60dp dimension is used for both sides of the image request.
        int iconWidth = mContext.getResources().getDimensionPixelSize(R.dimen.space_dp_60);
        FrescoHelper.loadImage(simpleDraweeView, model.icon, iconWidth, iconWidth);
        viewHolder.setText(R.id.text_team_name, model.title);
        viewHolder.setText(R.id.text_number_member, model.memberNow);

        //标签布局
        MCFlowLayout tagLayout = (MCFlowLayout) viewHolder.findView(R.id.MCFLayout_team_label);
        int labelSize = model.tagEntityList.size();
        // Removes tags from any earlier binding of this recycled holder before the current team's
        // tags are added.
        tagLayout.clear();
        for (int i = 0; i < labelSize; i++) {
            tagLayout.addText(model.tagEntityList.get(i).name);
        }
    }
}
