/*
 * Builds one page of the skin list. It inflates a shared recycler layout, gives the list a light
 * grey background, dividers, a vertical layout and a top padding, then binds the given heroes
 * through HeroSkinListAdapter. The pager adapter uses getRootView() as the page's view.
 */
package com.sj4399.gamehelper.wzry.app.ui.skin.list;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.sj4399.android.sword.recyclerview.decorations.DividerItemDecoration;
import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.skin.list.adapter.HeroSkinListAdapter;
import com.sj4399.gamehelper.wzry.data.model.skin.SkinHeroEntity;

import java.util.List;

public class SkinListPageView {
    HeroSkinListAdapter adapter;
    private RecyclerView recyclerView;
    private View rootView;

    public SkinListPageView(Context context,List<SkinHeroEntity> datas){
        // Inflating with a null parent means the root's layout attributes are ignored, and the
        // ViewPager later sizes the view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.sf_layout_include_recycler,null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyler_comm_list_view);

        recyclerView.setBackgroundColor(Color.parseColor("#f5f5f5"));

        // 设置分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL,R.drawable.divider_listitem_16));
        // 设置列表样式为线性
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Eight dp is converted to pixels for the screen density, about 24 px at density 3.
        recyclerView.setPadding(0, DimenUtils.dip2px(context,8.0F),0,0);

        // 绑定数据
        adapter = new HeroSkinListAdapter(context,datas);
        recyclerView.setAdapter(adapter);
    }

    public View getRootView() {
        return rootView;
    }
}
