/*
 * Builds the emoji board: a pager holding one child fragment per category that EmojiManager
 * reports, plus a horizontal strip of category icons that switches pages. onCreateView finds the
 * views first and then runs initDatas, whose first step, replaceFragment, fills categories and
 * fragments before the icon loop reads them by index. The selected tab index is kept in
 * SharedPreferences under CURRENT_POSITION_FLAG. initDatas resets it to 0, and the click handler
 * reads it back to find which icon to deselect.
 */
package com.a4399.library_emoji.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a4399.library_emoji.R;
import com.a4399.library_emoji.adapter.HorizontalRecyclerviewAdapter;
import com.a4399.library_emoji.adapter.NoHorizontalScrollerVPAdapter;
import com.a4399.library_emoji.emotionkeyboardview.NoHorizontalScrollerViewPager;
import com.a4399.library_emoji.model.ImageModel;
import com.a4399.library_emoji.provider.EmojiManager;
import com.a4399.library_emoji.provider.emoji.EmojiCategory;
import com.a4399.library_emoji.utils.SharedPreferencedUtils;

import java.util.ArrayList;
import java.util.List;

public class EmotionBoardFragment extends BaseFragment {
    private NoHorizontalScrollerViewPager viewPager;
    private HorizontalRecyclerviewAdapter horizontalRecyclerviewAdapter;
    private RecyclerView recyclerview_horizontal;
    private static final String CURRENT_POSITION_FLAG = "CURRENT_POSITION_FLAG";
    /**
     * Mirrors the selected strip position, which is also stored in preferences so the click
     * handler can read the previous value.
     */
    private int CurrentPosition = 0;
    private EmojiCategory[] categories;
    private int categorySize;
    List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wzry_fragment_emotion_board, container, false);
        initView(view);
        initListener();
        initDatas();
        return view;
    }

    protected void initView(View view) {
        viewPager = (NoHorizontalScrollerViewPager) view.findViewById(R.id.vp_emotionview_layout);
        recyclerview_horizontal = (RecyclerView) view.findViewById(R.id.recyclerview_horizontal);
    }

    protected void initListener() {
    }

    protected void initDatas() {
        replaceFragment();
        //动态添加图片资源地址
        List<ImageModel> models = new ArrayList<>();
        // The bound is fragments.size(), which replaceFragment makes equal to the number of
        // categories because it adds one fragment per category, so categories[i] lines up with
        // page i.
        for (int i = 0; i < fragments.size(); i++) {
            EmojiCategory category = categories[i];
            ImageModel model = new ImageModel();
            model.icon = getResources().getDrawable(category.getIcon());
            model.flag = category.getCategoryName();
            // Only the first icon starts selected, matching the pager's initial page 0.
            if (i == 0) {
                model.isSelected = true;
            } else {
                model.isSelected = false;
            }
            models.add(model);
        }

        // Resetting the stored index to 0 keeps it consistent with the icon models just marked, so
        // the first click deselects icon 0.
        CurrentPosition = 0;//默认给选中状态
        SharedPreferencedUtils.setInteger(getActivity(), CURRENT_POSITION_FLAG, CurrentPosition);

        //从第0位开始显示
        horizontalRecyclerviewAdapter = new HorizontalRecyclerviewAdapter(getActivity(), models);
        recyclerview_horizontal.setHasFixedSize(true);
        recyclerview_horizontal.setAdapter(horizontalRecyclerviewAdapter);
        recyclerview_horizontal.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
        horizontalRecyclerviewAdapter.setOnClickItemListener(new HorizontalRecyclerviewAdapter.OnClickItemListener() {
            @Override
            public void onItemClick(View view, int postion, List<ImageModel> data) {
                // The previous selection comes from preferences rather than a field, and falls
                // back to 0 if it is absent.
                int lastPosition = SharedPreferencedUtils.getInteger(getActivity(), CURRENT_POSITION_FLAG, 0);
                data.get(lastPosition).isSelected = false;
                CurrentPosition = postion;
                data.get(CurrentPosition).isSelected = true;
                SharedPreferencedUtils.setInteger(getActivity(), CURRENT_POSITION_FLAG, CurrentPosition);
                // Only the old and new rows are rebound; if the same icon is tapped twice, both
                // calls refresh that one row, which stays selected because it is set true after
                // being cleared.
                horizontalRecyclerviewAdapter.notifyItemChanged(lastPosition);
                horizontalRecyclerviewAdapter.notifyItemChanged(CurrentPosition);
                // false jumps straight to the category page without a smooth scroll.
                viewPager.setCurrentItem(postion, false);
            }

            @Override
            public void onItemLongClick(View view, int postion, List<ImageModel> data) {
            }
        });
        // With a single category there is nothing to switch between, so the icon strip is hidden.
        if (models.size() == 1) {
            recyclerview_horizontal.setVisibility(View.GONE);
        } else {
            recyclerview_horizontal.setVisibility(View.VISIBLE);
        }
    }

    private void replaceFragment() {
        FragmentFactory factoryInstance = FragmentFactory.getSingleFactoryInstance();
        categories = EmojiManager.getInstance().getCategories();
        if (categories != null) {
            categorySize = categories.length;
            for (EmojiCategory category : categories) {
                // The factory looks fragments up by category name, and the result must be an
                // EmotionComplateFragment for this cast to hold.
                EmotionComplateFragment fragment = (EmotionComplateFragment) factoryInstance.getFragment(category.getCategoryName());
                fragments.add(fragment);
            }
        }
        NoHorizontalScrollerVPAdapter adapter = new NoHorizontalScrollerVPAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, so every category page stays alive while
        // switching tabs instead of being rebuilt.
        viewPager.setOffscreenPageLimit(adapter.getCount());
    }
}
