/*
 * Supplies the user's treasure numbers as grid cells, coloring the cell equal to luckyCode blue
 * and every other cell dark. setLuckyCode stores the winning code and redraws all cells.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.treasure.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.android.sword.recyclerview.SimpleBaseAdapter;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class MyTreasureNumberAdapter extends SimpleBaseAdapter<String> {

    private String luckyCode = "";

    public MyTreasureNumberAdapter(Context context) {
        super(context);
    }

    /**
     * Each cell is compared with this code using equals, so only exact string matches are
     * highlighted.
     */
    public void setLuckyCode(String luckyCode) {
        this.luckyCode = luckyCode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemResource() {
        return R.layout.wzry_griditem_treasure_detail_number;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        String code = data.get(position);
        TextView view = holder.setText(R.id.text_treasure_detail_my_number, code);
        // Both branches set a color because cell views are reused; without the else, a reused cell
        // would keep the blue from an earlier position.
        if (code.equals(luckyCode)) {
            view.setTextColor(ResourceUtil.getColor(R.color.font_color_blue));
        } else {
            view.setTextColor(ResourceUtil.getColor(R.color.font_color_dark));
        }
        return convertView;
    }
}
