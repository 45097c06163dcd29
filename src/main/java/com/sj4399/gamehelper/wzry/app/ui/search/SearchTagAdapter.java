/*
 * Supplies tag views for a TagFlowLayout. Each position becomes a TextView inflated from a layout,
 * showing the trimmed string form of the matching element in the list passed to the constructor.
 */
package com.sj4399.gamehelper.wzry.app.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sj4399.gamehelper.wzry.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchTagAdapter<T> extends TagAdapter {
    private Context context;
    private TagFlowLayout tagFlowLayout;
    private List<T> items;

    public SearchTagAdapter(List data, Context context,TagFlowLayout tagFlowLayout) {
        super(data);
        this.items = data;
        this.context = context;
        this.tagFlowLayout = tagFlowLayout;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // With attachToRoot false, the flow layout's layout params apply to the TextView, but the
        // TextView is returned unattached for the flow layout to add itself.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.wzry_tag_item_textview,
                tagFlowLayout, false);
        tv.setText(this.items.get(position).toString().trim());
        return tv;
    }
}
