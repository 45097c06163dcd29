/*
 * Popup that shows equipment attributes in a grid, together with a text description.
 */
package com.sj4399.gamehelper.wzry.app.widget.menu.equipment.attrs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.menu.equipment.BasePopup;
import com.sj4399.gamehelper.wzry.data.model.business.BaseAttribute;

import java.util.List;

public class AttrsPopup extends BasePopup {

    public List<BaseAttribute> attrs;
    /**
     * These initializers run after the base constructor returns, so contentView and context are
     * already set when the views are looked up and the adapter is created.
     */
    GridLayout attrsGrid = (GridLayout) contentView.findViewById(R.id.grid_menu_equipment_attrs);
    ImageView dividerImage = (ImageView) contentView.findViewById(R.id.img_menu_equipment_attrs_divider);
    TextView contentText = (TextView) contentView.findViewById(R.id.text_menu_equipment_attrs_content);

    EquipmentAttrShowAdapter adapter = new EquipmentAttrShowAdapter(context);

    public AttrsPopup(View anchorView) {
        super(anchorView);
    }

    public void setAttrs(List<BaseAttribute> attrs, String content) {
        this.attrs = attrs;
        // A null list hides the divider but leaves the grid with whatever adapter and items it had
        // before. The content text is set in both cases.
        if (this.attrs != null) {
            adapter.replaceAll(this.attrs);
            attrsGrid.setAdapter(adapter);
            dividerImage.setVisibility(View.VISIBLE);
        } else {
            dividerImage.setVisibility(View.GONE);
        }
        contentText.setText(content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_menu_equipment_attrs;
    }

}
