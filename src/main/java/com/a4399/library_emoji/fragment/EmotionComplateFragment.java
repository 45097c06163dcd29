/*
 * Shows the emoji of one category, named by the EMOTION_CATEGORY_NAME argument, as swipeable pages
 * of 7-column grids, with a dot indicator that follows the current page. onCreateView sets the
 * per-page counts first, and then initView reads the category and builds the pages. Each page
 * takes up to 27 emoji, and its adapter adds a delete cell, making 28 cells, or 4 rows of 7.
 * Clicks on every grid go to the shared listener that GlobalOnItemClickManagerUtils keeps for that
 * category.
 */
package com.a4399.library_emoji.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.a4399.library_emoji.R;
import com.a4399.library_emoji.adapter.EmotionGridViewAdapter;
import com.a4399.library_emoji.adapter.EmotionPagerAdapter;
import com.a4399.library_emoji.emotionkeyboardview.EmojiIndicatorView;
import com.a4399.library_emoji.provider.EmojiManager;
import com.a4399.library_emoji.provider.emoji.Emoji;
import com.a4399.library_emoji.utils.DisplayUtils;
import com.a4399.library_emoji.utils.GlobalOnItemClickManagerUtils;

import java.util.ArrayList;
import java.util.List;

public class EmotionComplateFragment extends BaseFragment {
    private int mEmotionPageCount;
    private int mEmotionPageLines;

    private EmotionPagerAdapter emotionPagerGvAdapter;
    private ViewPager mComplateEmotionVp;
    private EmojiIndicatorView mPointIndicatorLayout;

    private String categoryName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complate_emotion, container, false);
        // The counts must be set before initView, because initEmotion and createEmotionGridView
        // read mEmotionPageCount and mEmotionPageLines.
        calculateCount();
        initView(view);
        initListener();
        return view;
    }

    protected void initView(View view) {
        mComplateEmotionVp = (ViewPager) view.findViewById(R.id.vp_complate_emotion_layout);
        mPointIndicatorLayout = (EmojiIndicatorView) view.findViewById(R.id.ll_point_group);

        // categoryName has to be read before initEmotion, since it selects both the emoji set and
        // the click listener.
        categoryName = args.getString("EMOTION_CATEGORY_NAME");
        initEmotion();
    }

    protected void initListener() {
        mComplateEmotionVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The listener remembers the last selected page so that the indicator animates from
            // that dot to the new one.
            int oldPagerPos = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int selectPos) {
                mPointIndicatorLayout.playByStartPointToNext(oldPagerPos, selectPos);
                oldPagerPos = selectPos;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 设置行数及每页数量
     */
    private void calculateCount() {
        mEmotionPageLines = 3;
        mEmotionPageCount = 27;
    }

    /**
     * 初始化表情信息
     */
    private void initEmotion() {
        /*
         * 计算每项宽度及每页高度,
         * 每页末尾都有一个删除按钮
         */
        int screenWidth = DisplayUtils.getScreenWidthPixels(getActivity());
        int horizontalSpacing = DisplayUtils.dp2px(getActivity(), 12.0F);
        int numColumns = 7;
        // For example, if the screen width is 1080 and dp2px gives 36, itemWidth = (1080 - 36 * 8)
        // / 7 = 792 / 7 = 113, leaving room for 8 gaps around 7 columns.
        int itemWidth = (screenWidth - horizontalSpacing * (numColumns + 1)) / numColumns;
        int pageCount = mEmotionPageCount + 1;//一页的数量+1
        // The 28 cells fill 28 / 7 = 4 rows. With itemWidth 113 and spacing 36, height = 3164 / 7
        // + 216 = 452 + 216 = 668.
        int height = pageCount * itemWidth / numColumns + horizontalSpacing * 6;

        List<GridView> gvList = new ArrayList<>();

        List<Emoji> emotionNames = new ArrayList<>();
        Emoji[] emojis = EmojiManager.getInstance().getCategoryEmoji(categoryName);
        for (Emoji emoji:emojis){
            emotionNames.add(emoji);
            if(emotionNames.size()==mEmotionPageCount){
                gvList.add(createEmotionGridView(emotionNames,screenWidth,horizontalSpacing,itemWidth,height));
                // A fresh list is started rather than clearing the old one, because the page's
                // adapter holds a reference to that list.
                emotionNames = new ArrayList<>();
            }
        }

        // This adds the trailing partial page. For example, 60 emoji give pages of 27, 27 and 6,
        // while 54 emoji leave nothing here and add no empty page.
        if(emotionNames.size()>0){
            gvList.add(createEmotionGridView(emotionNames,screenWidth,horizontalSpacing,itemWidth,height));
        }
        //初始化指示器
        mPointIndicatorLayout.initIndicator(gvList.size());

        emotionPagerGvAdapter = new EmotionPagerAdapter(gvList);
        mComplateEmotionVp.setAdapter(emotionPagerGvAdapter);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth,height);
        mComplateEmotionVp.setLayoutParams(layoutParams);
    }

    private GridView createEmotionGridView( List<Emoji> item, int width, int padding, int itemWidth, int height) {
        GridView gv = new GridView(getActivity());
        gv.setSelector(android.R.color.transparent);
        gv.setNumColumns(7);
        // With 3 lines, the top and bottom padding is half the spacing, and the vertical spacing
        // below equals the horizontal spacing.
        gv.setPadding(padding,padding/(mEmotionPageLines-1),padding,padding/(mEmotionPageLines-1));
        gv.setHorizontalSpacing(padding);
        gv.setVerticalSpacing(padding/(mEmotionPageLines-2));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width,height);
        gv.setLayoutParams(layoutParams);
        gv.setAdapter(new EmotionGridViewAdapter(getActivity(), item, itemWidth,categoryName));

        // 单击表情执行的操作
        gv.setOnItemClickListener(GlobalOnItemClickManagerUtils.getInstance().getOnItemClickListener(categoryName));
        return gv;
    }

}
