/*
 * Adapter for the inscription popup that renders each inscription with its icon, a title made of
 * level and name with the level prefix in blue, and its use count from the map passed to setItems.
 * Each row also shows an attribute description, cleaned of font and break tags and then rendered
 * as HTML.
 */
package com.sj4399.gamehelper.wzry.app.widget.menu.inscription;

import android.content.Context;
import android.text.Html;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.recyclerview.adapter.BaseRecyclerAdapter;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.tools.Spanny;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.business.InscriptionEntity;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InscriptionMenuAdapter extends BaseRecyclerAdapter<InscriptionEntity, SwordViewHolder> {
    Map<InscriptionEntity, Integer> inscriptionQuantityMap;

    public InscriptionMenuAdapter(Context context) {
        super(context, null);
    }

    /**
     * The map is stored along with the rows because bindItemData looks up each row's count in it
     * by entity key.
     */
    public void setItems(List<InscriptionEntity> items, Map<InscriptionEntity, Integer> inscriptionQuantityMap) {
        this.inscriptionQuantityMap = inscriptionQuantityMap;
        this.mItemDatas.clear();
        if (items != null) {
            mItemDatas.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    protected void bindItemData(SwordViewHolder holder, final InscriptionEntity data, int position) {
        SimpleDraweeView iconView = (SimpleDraweeView) holder.findView(R.id.image_menu_incription_icon);
        TextView nameView = (TextView) holder.findView(R.id.text_menu_inscription_name);
        TextView useView = (TextView) holder.findView(R.id.text_menu_inscription_use);
        TextView attrView = (TextView) holder.findView(R.id.text_menu_inscription_attr);

        FrescoHelper.loadImage(iconView, data.icon);

        String level = data.degree + "级";
        final StringBuilder sb = new StringBuilder(level);
        sb.append("铭文：").append(data.name);
        // For example, degree 5 gives the title 5级铭文：name, and spanAll colors the level text 5级
        // blue.
        nameView.setText(new Spanny(sb.toString()).spanAll(level, new Spanny.GetSpan() {
            @Override
            public Object getSpan() {
                return new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_color_blue));
            }
        }));

        useView.setText("使用:" + String.valueOf(inscriptionQuantityMap.get(data)));
        parseAttrValues(attrView, data.commAttributeDesc);
    }

    public static final String HTML_FONT_TAG = "<font[^>]*?>";
    public static final String HTML_LEFT_SLASH_FONT_TAG = "<\\/font>";
    public static final String HTML_BR_TAG = "<br\\/>";

    /**
     * Strips each opening font tag (any attributes, case-insensitive) and each closing font tag,
     * and turns each <br/> into four non-breaking spaces so that separate lines are joined with
     * spacing. The remaining markup is then rendered with Html.fromHtml. For example, <font
     * color=red>+2</font><br/>+1 becomes +2&nbsp;&nbsp;&nbsp;&nbsp;+1, shown as +2, four spaces,
     * then +1.
     */
    private void parseAttrValues(TextView tv, String text) {

        Pattern p = Pattern.compile(HTML_FONT_TAG, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(text);

        String value = m.replaceAll("");
        // These two patterns are case-sensitive and match only the exact forms </font> and <br/>,
        // not <br> or <br />.
        value = value.replaceAll(HTML_LEFT_SLASH_FONT_TAG, "");
        value = value.replaceAll(HTML_BR_TAG, "&nbsp;&nbsp;&nbsp;&nbsp;");
        tv.setText(Html.fromHtml(value));
    }

    @Override
    public SwordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SwordViewHolder(inflater.inflate(R.layout.wzry_menu_inscription_level, null));
    }
}
