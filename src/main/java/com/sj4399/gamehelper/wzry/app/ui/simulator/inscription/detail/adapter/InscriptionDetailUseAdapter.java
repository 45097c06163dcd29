/*
 * Fills one row per inscription detail item with its icon, a "<degree>级铭文：<title>" name whose
 * level prefix is colored blue, a usage count and an attribute line. getItemView looks up the
 * row's views through the holder and passes the item's attr string to parseAttrValues.
 * parseAttrValues splits that string on "||" into entries and each entry on "+" into a name and a
 * value, then sets the joined result as HTML.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.inscription.detail.adapter;

import android.content.Context;
import android.text.Html;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.recyclerview.SimpleBaseAdapter;
import com.sj4399.android.sword.tools.Spanny;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.inscription.InscriptionDetailItemEntity;

import java.util.List;

public class InscriptionDetailUseAdapter extends SimpleBaseAdapter<InscriptionDetailItemEntity> {

    public InscriptionDetailUseAdapter(Context context, List<InscriptionDetailItemEntity> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemResource() {
        return R.layout.wzry_menu_inscription_level;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, SimpleBaseAdapter<InscriptionDetailItemEntity>.ViewHolder holder) {
        InscriptionDetailItemEntity item = getItem(position);
        SimpleDraweeView iconImageView = (SimpleDraweeView) holder.findView(R.id.image_menu_incription_icon);
        TextView nameTextView = (TextView) holder.findView(R.id.text_menu_inscription_name);
        TextView useTextView = (TextView) holder.findView(R.id.text_menu_inscription_use);
        TextView attrTextView = (TextView) holder.findView(R.id.text_menu_inscription_attr);

        FrescoHelper.loadImage(iconImageView, item.icon);
        // colorText is kept on its own so spanAll can find exactly the level prefix. With degree 5
        // the full text is "5级铭文：<title>", and only "5级" gets the blue span.
        String colorText = item.degree + "级";
        StringBuilder colorNameBuilder = new StringBuilder(colorText);
        colorNameBuilder.append("铭文：").append(item.title);
        Spanny spanny = new Spanny(colorNameBuilder.toString())
                .spanAll(colorText, new Spanny.GetSpan() {
                    @Override
                    public Object getSpan() {
                        int color = mContext.getResources().getColor(R.color.font_color_blue);
                        return new ForegroundColorSpan(color);
                    }
                });
        nameTextView.setText(spanny);

        useTextView.setText("使用:" + item.nums);
        parseAttrValues(attrTextView, item.attr);

        return convertView;
    }

    private void parseAttrValues(TextView textView, String attrs) {
        // Both pipes are escaped because split takes a regex. "Attack+5||Speed+3" becomes "Attack:
        // + 5" and "Speed: + 3", each followed by six non-breaking spaces as separators.
        String[] attrsArray = attrs.split("\\|\\|");
        StringBuilder attrsStringBuilder = new StringBuilder();
        for (String attr : attrsArray) {
            // skip entries that have no "+" between name and value
            if (attr.indexOf("+") == -1) {
                continue;
            }
            String[] values = attr.split("\\+");
            attrsStringBuilder.append(values[0]).append(": + ").append(values[1]).append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
        }
        // Html.fromHtml is needed so the &nbsp; entities render as real spaces; plain spaces would
        // collapse into one when parsed as HTML.
        textView.setText(Html.fromHtml(attrsStringBuilder.toString()));
    }
}
