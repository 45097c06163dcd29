/*
 * Renders favorite entries as list rows with an icon, a title and a relative publish time.
 * onCreateViewHolder inflates a row and bindItemData fills it. In edit mode, bindItemData also
 * shows a check image whose selected state follows the base multi-choice adapter's selection for
 * that position, read through isEditorMode and isSelected.
 */
package com.sj4399.gamehelper.wzry.app.ui.favorite.strategy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.uicomm.BaseMultiChoiceRecyclerAdapter;
import com.sj4399.gamehelper.wzry.data.model.favorite.FavoriteInfoEntity;
import com.sj4399.gamehelper.wzry.utils.DateUtils;

public class StrategyFavoirteAdapter extends BaseMultiChoiceRecyclerAdapter<FavoriteInfoEntity.FavoriteEntity,SwordViewHolder>{

    public StrategyFavoirteAdapter(Context context) {
        // Starts with a null item list. Rows arrive later through the base adapter's setItems and
        // addItems, which the fragment calls as pages load.
        super(context, null);
    }

    @Override
    protected void bindItemData(SwordViewHolder holder, FavoriteInfoEntity.FavoriteEntity entity, int position) {
        SimpleDraweeView simulateIcon = (SimpleDraweeView) holder.findView(R.id.sdv_favorite_item_icon);
        FrescoHelper.loadImage(simulateIcon, entity.icon);

        holder.setText(R.id.text_favorite_item_title, entity.title);
        holder.setText(R.id.text_favorite_item_time, DateUtils.formatRelativeTime(entity.publishTime));
        ImageView imgCheck = (ImageView) holder.findView(R.id.image_simulate_editor_check);
        // Both visibility and selected state are set on every bind because holders are recycled.
        // Without the else branch, a row first bound in edit mode would keep its check mark after
        // edit mode ends.
        if (isEditorMode) {
            imgCheck.setVisibility(View.VISIBLE);
            //这里是判断是否选中，进行相应的UI的变化
            if (isSelected(position)) {
                imgCheck.setSelected(true);
            } else {
                imgCheck.setSelected(false);
            }
        } else {
            imgCheck.setVisibility(View.GONE);
        }
    }

    @Override
    public SwordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView adds the row itself when it places the
        // holder.
        View view = inflater.inflate(R.layout.wzry_listitem_strategy_favorite, parent, false);
        return new SwordViewHolder(view);
    }
}
