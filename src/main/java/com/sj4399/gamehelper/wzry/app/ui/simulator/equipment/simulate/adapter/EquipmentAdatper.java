/*
 * Binds equipment entities into grid cells that show an icon and a name. Taps become EquipmentSlot
 * events on the shared RxEventBus rather than listener calls. The add button and the icon post
 * different slot types for the same entity. Only an icon tap also records an analytics event,
 * keyed by the tab text that is fixed when the adapter is built.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.equipment.simulate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.adapter.BaseRecyclerAdapter;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.business.EquipmentEntity;
import com.sj4399.gamehelper.wzry.event.EquipmentSlot;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class EquipmentAdatper extends BaseRecyclerAdapter<EquipmentEntity, SwordViewHolder> {
    /**
     * The constructor overwrites this empty default, so a null argument leaves it null and the
     * analytics key then begins with "null".
     */
    public String tabText = "";

    public EquipmentAdatper(Context mContext, List<EquipmentEntity> mData, String tabText) {
        super(mContext, mData);
        this.tabText = tabText;
    }

    @Override
    protected void bindItemData(SwordViewHolder holder, final EquipmentEntity equipment, int position) {
        SimpleDraweeView mConstallationIconIv = (SimpleDraweeView) holder.findView(R.id.sdv_item_equipment_weapon_icon);
        FrescoHelper.loadImage(mConstallationIconIv, equipment.icon);
        holder.setText(R.id.text_item_equipment_weapon_name, equipment.name);
        // The add button is throttled with an interval of 200 below, while the icon further down
        // uses the helper's default throttle.
        View statisticalView = holder.findView(R.id.img_item_equipment_weapon_add);
        // Click on the add button posts type 0, click on the icon posts type 1
        RxViewUtil.throttleClicksWithInterval(statisticalView, 200, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                RxEventBus.getInstance().post(new EquipmentSlot(0, equipment));
            }
        });
        RxViewUtil.throttleClicks(mConstallationIconIv, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Tab text and name are joined with no separator, so tab "A" and item "B" are
                // tracked as "AB".
                AnalyticsManager.getInstance().trackEquipmentShowTabModule(mContext, tabText + equipment.name);
                RxEventBus.getInstance().post(new EquipmentSlot(1, equipment));
            }
        });
    }

    @Override
    public SwordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but the view is not attached here because the
        // RecyclerView attaches holder views itself.
        return new SwordViewHolder(inflater.inflate(R.layout.wzry_griditem_equipment_weapon_layout, parent, false));
    }
}
