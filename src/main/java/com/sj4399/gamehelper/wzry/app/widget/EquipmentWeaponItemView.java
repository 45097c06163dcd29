/*
 * Shows one equipment slot as an icon, a clear button and a name label, in two modes. setData
 * fills an editable slot, shows the clear button and hides the name. setDataOnlyShow shows the
 * name and leaves the clear button as it was. A click listener set on the view goes to the icon
 * and the clear button instead, and hasData reports whether the slot holds an entity.
 */
package com.sj4399.gamehelper.wzry.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.business.EquipmentEntity;

public class EquipmentWeaponItemView extends FrameLayout {
    private static final String TAG = "EquipmentWeaponItemView";
    private SimpleDraweeView mIconDraweeView;
    private ImageView mClearImageView;
    private TextView mNameTextView;
    View.OnClickListener clearClicklistener = null;
    private EquipmentEntity equipmentEntity = null;
    /**
     * Forwards clicks on either child to the caller's listener, passing this whole item view
     * rather than the child that was tapped.
     */
    private OnClickListener clicklistener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clearClicklistener != null) {
                clearClicklistener.onClick(EquipmentWeaponItemView.this);
            }
        }

    };

    public EquipmentWeaponItemView(Context context) {
        this(context, null);

    }

    public EquipmentWeaponItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EquipmentWeaponItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.wzry_view_equipment_item, this);
        mIconDraweeView = (SimpleDraweeView) findViewById(R.id.sdv_view_equipment_icon);
        mClearImageView = (ImageView) findViewById(R.id.img_view_equipment_close);
        mNameTextView = (TextView) findViewById(R.id.text_view_equipment_name);
    }

    public void setData(EquipmentEntity equipmentEntity) {
        this.equipmentEntity = equipmentEntity;
        if (equipmentEntity == null) {
            setImageUrl(null);
            // hide() also clears the stored entity and reloads the icon with an empty URL after
            // the null load above.
            this.hide();
        } else {
            setImageUrl(equipmentEntity.icon);
            this.show();
        }
        mNameTextView.setVisibility(GONE);
    }

    public void setDataOnlyShow(EquipmentEntity equipmentEntity) {
        this.equipmentEntity = equipmentEntity;
        if (equipmentEntity == null) {
            // With a null entity the old name text stays, and the label is still made visible
            // below.
            setImageUrl(null);
        } else {
            mNameTextView.setText(equipmentEntity.name);
            setImageUrl(equipmentEntity.icon);
        }
        mNameTextView.setVisibility(View.VISIBLE);
    }

    private void setImageUrl(String url) {
        FrescoHelper.loadImage(mIconDraweeView, url);
    }

    public boolean hasData() {
        return this.equipmentEntity != null;
    }

    public void show() {
        mClearImageView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // Calling hide() on a filled slot empties it, so hasData() returns false afterwards.
        this.equipmentEntity = null;
        mClearImageView.setVisibility(View.INVISIBLE);
        setImageUrl("");
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        clearClicklistener = l;
        // The listener is not registered on this view itself, so taps elsewhere in the item do not
        // reach it.
        mIconDraweeView.setOnClickListener(clicklistener);
        mClearImageView.setOnClickListener(clicklistener);
    }
}
