/*
 * Binds each hero-detail equipment entry to a RecyclerView row with a summon skill, a grid of
 * equipment and a grid of inscriptions, and opens a detail popup when one of those icons is
 * tapped. Every tap builds a KeyValueEntity whose key becomes the popup title and whose value
 * becomes the body, then calls showAttributeMenu. That method first shows the popup at the
 * anchor's top-left corner on screen. After the popup's first layout, autoAdjustArrowPos reads the
 * real sizes, lines the arrow up with the anchor's centre and moves the popup above or below the
 * anchor through the shared mPopupWindow field.
 */
package com.sj4399.gamehelper.wzry.app.ui.hero.detail.equipment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.recyclerview.adapter.BaseRecyclerAdapter;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.KeyValueEntity;
import com.sj4399.gamehelper.wzry.data.model.herodetail.HeroDetailEquipmentEntity;
import com.sj4399.gamehelper.wzry.data.model.herodetail.HeroDetailInscriptionEntity;
import com.sj4399.gamehelper.wzry.data.model.herodetail.HeroDetailSummonSkillEntity;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;
import com.sj4399.gamehelper.wzry.utils.ListUtils;
import com.sj4399.gamehelper.wzry.utils.ViewUtils;

import java.util.List;

import rx.functions.Action1;

/**
 * 英雄详情-技能与装备模块的数据适配器
 */
public class HeroDetailEquipmentAdapter extends BaseRecyclerAdapter<HeroDetailEquipmentEntity, SwordViewHolder> {
    /**
     * The popup opened most recently; tapping its content dismisses it and autoAdjustArrowPos
     * repositions it, so it must be assigned before that popup lays out.
     */
    private PopupWindow mPopupWindow;

    public HeroDetailEquipmentAdapter(Context context, List<HeroDetailEquipmentEntity> lists) {
        super(context, lists);
    }

    @Override
    public SwordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.wzry_listitem_herodetail_equipment_layout, parent, false);
        return new SwordViewHolder(view);
    }

    @Override
    protected void bindItemData(SwordViewHolder holder, final HeroDetailEquipmentEntity entity, final int position) {
        holder.setText(R.id.text_herodetail_intro_title_attr, entity.title);

        //召唤师技能
        final HeroDetailSummonSkillEntity summonSkill = entity.summonSkill;
        // The popup for this icon is anchored to the icon itself, and clicks reach it through
        // RxViewUtil.throttleClicks.
        final SimpleDraweeView icon = holder.loadImage(R.id.sdv_herodetail_summon_skill_icon, summonSkill.icon);
        holder.setText(R.id.text_herodetail_summon_skill_name, summonSkill.title);
        RxViewUtil.throttleClicks(icon, new Action1() {
            @Override
            public void call(Object ignored) {
                // The empty key hides the popup's title and divider, so only summonSkill.attr
                // appears as the body.
                showAttributeMenu(icon, new KeyValueEntity("", summonSkill.attr));
            }
        });

        //出装
        GridLayout gridLayout = (GridLayout) holder.findView(R.id.grid_herodetail_skill_equipment_items);
        // A new grid adapter is built on every bind, so a recycled row never keeps the previous
        // entity's equipment; the click listener indexes the same entity.equipmentList.
        HeroDetailEquipmentItemAdapter equipmentAdapter = new HeroDetailEquipmentItemAdapter(mContext, entity.equipmentList);
        gridLayout.setAdapter(equipmentAdapter);
        gridLayout.setOnItemClickListener(new GridLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int index) {
                //点击后的弹窗逻辑
                HeroDetailEquipmentEntity.EquipmentItemEntity item = entity.equipmentList.get(index);
                StringBuilder sb1 = new StringBuilder();
                // The body is the attributes joined by two spaces on one line, then each skill on
                // its own line; e.g. attrs A and B with skills S1 and S2 give "A  B" on the first
                // line, then S1 and S2 on one line each.
                sb1.append(TextUtils.join("  ", item.attrs)).append("\n").append(TextUtils.join("\n", item.skills));
                // The price becomes the popup title, so equipment popups always show the title and
                // divider.
                String title = "价格:" + item.price;
                KeyValueEntity equipmentAttrUtil = new KeyValueEntity(title, sb1.toString());

                // The popup is anchored to the icon inside the tapped cell rather than the whole
                // cell, so the arrow points at the icon's centre; this id must match the icon id
                // in HeroDetailEquipmentItemAdapter's layout.
                View v = (View) view.findViewById(R.id.sdv_herodetail_skill_equipment_icon);

                showAttributeMenu(v, equipmentAttrUtil);
            }
        });


        //铭文区域
        final List<HeroDetailInscriptionEntity> inscriptions = entity.inscriptionList;
        final GridLayout inscriptionGrid = (GridLayout) holder.findView(R.id.grid_herodetail_equipment_inscription);
        HeroDetailInscriptionItemAdapter inscriptionAdapter = new HeroDetailInscriptionItemAdapter(mContext, inscriptions);
        inscriptionGrid.setAdapter(inscriptionAdapter);
        inscriptionGrid.setOnItemClickListener(new GridLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int index) {
                // The grid index refers to inscriptions, the same list given to the grid adapter,
                // so taps and cells stay aligned.
                HeroDetailInscriptionEntity inscription = inscriptions.get(index);

                String title = inscription.title;
                // Each inscription attribute gets its own line under the inscription's title.
                String detail = TextUtils.join("\n", inscription.attrs);

                View v = (View) view.findViewById(R.id.sdv_herodetail_equipment_insription);

                KeyValueEntity inscriptionAttrUtil = new KeyValueEntity(title, "" + detail);

                showAttributeMenu(v, inscriptionAttrUtil);
            }
        });
    }

    /**
     * 弹窗展示技能与装备详情数据
     */
    private void showAttributeMenu(View view, KeyValueEntity attrEntity) {
        // A new PopupWindow replaces the field on every tap; the layout listener set up in the
        // content view only reads mPopupWindow after the popup is shown, by which time it has been
        // assigned.
        View contentView = getPopupWindowContentView(view, attrEntity);
        // The popup wraps its content and is focusable, so it takes focus while shown.
        mPopupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

        // An empty ColorDrawable is transparent, so this gives the popup a background without
        // drawing anything visible.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());

        int[] xy = new int[2];
        view.getLocationOnScreen(xy);
        // This first placement only gets the window on screen at the anchor's top-left;
        // autoAdjustArrowPos moves it once the real size is known.
        mPopupWindow.showAtLocation(view, Gravity.TOP | Gravity.START, xy[0], xy[1]);
    }

    private View getPopupWindowContentView(View view, KeyValueEntity attrEntity) {
        // The view is inflated with a null parent because the PopupWindow holds it, not a view
        // hierarchy.
        final View contentView = LayoutInflater.from(view.getContext()).inflate(R.layout.wzry_menu_popup_content_arrow, null);
        // The listener runs after the popup is shown and laid out, which is the earliest point
        // where getLocationOnScreen and getHeight give the values autoAdjustArrowPos needs.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener after this single run stops the update() call inside
                // autoAdjustArrowPos from starting the adjustment again on each later layout pass.
                autoAdjustArrowPos(contentView, view);
                //布局监听只需触发一次，调整后立即移除
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // Passing 0 for both specs means UNSPECIFIED, so the content is measured at its natural
        // size before it is shown.
        contentView.measure(0, 0);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere on the content dismisses the popup held in mPopupWindow, which
                // is the latest one.
                if (null != mPopupWindow && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        TextView title = (TextView) ButterKnife.findById(contentView, R.id.text_popup_title);
        View dividerView = ButterKnife.findById(contentView, R.id.view_popup_divider);

        TextView content = (TextView) ButterKnife.findById(contentView, R.id.text_popup_content);

        // When StringUtils.isEmpty reports the key empty, the title and divider are both hidden,
        // as in the summon skill popup.
        boolean isTitleVisible = !StringUtils.isEmpty(attrEntity.key);
        ViewUtils.setViewVisible(dividerView, isTitleVisible);
        ViewUtils.setViewVisible(title, isTitleVisible);

        if (attrEntity != null) {
            title.setText(attrEntity.key);
            content.setText(attrEntity.value);
        }

        return contentView;
    }

    /**
     * 调整箭头相对于按钮view的位置
     *
     * @param contentView         弹窗内容view
     * @param anchorView 按钮view
     */
    private void autoAdjustArrowPos(View contentView, View anchorView) {
        // Both arrows get the same left margin, computed from the up arrow's width.
        View upArrow = contentView.findViewById(R.id.up_arrow);
        View downArrow = contentView.findViewById(R.id.down_arrow);

        int[] contentViewPos = new int[2];
        contentView.getLocationOnScreen(contentViewPos);
        int contentViewX = contentViewPos[0];

        int[] anchorViewPos = new int[2];
        anchorView.getLocationOnScreen(anchorViewPos);
        int anchorCentX = anchorViewPos[0] + anchorView.getWidth() / 2;

        // The margin centres the arrow under the anchor's middle; e.g. anchor x 300 and width 80
        // give a centre of 340, and with the popup at x 300 and an arrow 20 wide the margin is 340
        // - 300 - 10 = 30.
        int marginLeft = anchorCentX - contentViewX - upArrow.getWidth() / 2;
        ((LinearLayout.LayoutParams) upArrow.getLayoutParams()).leftMargin = marginLeft;
        ((LinearLayout.LayoutParams) downArrow.getLayoutParams()).leftMargin = marginLeft;

        int offset = anchorView.getHeight();
        int contentViewHeight = contentView.getHeight();
        // The popup goes above the anchor only if the anchor's top minus its own height still
        // exceeds the popup height; e.g. anchor y 900, height 80 and popup height 300 give 820 >
        // 300, so it goes above with the down arrow shown.
        boolean isOnTopFlag = anchorViewPos[1] - offset > contentViewHeight;   //判断菜单是显示在view的上方还是下方，这样影响箭头的方向

        upArrow.setVisibility(isOnTopFlag ? View.INVISIBLE : View.VISIBLE);
        downArrow.setVisibility(isOnTopFlag ? View.VISIBLE : View.INVISIBLE);

        //动态修改菜单的位置
        int margin = 10;
        int[] location = new int[2];
        location[0] = anchorViewPos[0];
        // Above, the popup's top is the anchor's top minus the popup height minus the gap, e.g.
        // 900 - 300 - 10 = 590; below, it is the anchor's bottom plus the gap.
        location[1] = isOnTopFlag ? anchorViewPos[1] - contentViewHeight - margin : anchorViewPos[1] + offset + margin;
        // Width and height are the laid-out content size, so update moves the popup without
        // resizing it.
        mPopupWindow.update(location[0], location[1], contentView.getWidth(), contentView.getHeight());
    }

}
