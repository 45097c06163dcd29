/*
 * Builds each pager page as an EquipmentListPanel view. The title at the given position serves
 * both as the key into mData for that page's equipment list and as the panel's own title.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.equipment.simulate.adapter;

import android.content.Context;
import android.view.View;

import com.sj4399.gamehelper.wzry.app.ui.simulator.equipment.simulate.EquipmentListPanel;
import com.sj4399.gamehelper.wzry.app.uicomm.BasePagerAdapter;
import com.sj4399.gamehelper.wzry.data.model.business.EquipmentEntity;

import java.util.List;

public class EquipmentTypeAdapter extends BasePagerAdapter<List<EquipmentEntity>> {

    public EquipmentTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createNewView(int position) {
        return new EquipmentListPanel(mContext, mData.get(mViewTitles.get(position)),
                mViewTitles.get(position)).getView();
    }
}
