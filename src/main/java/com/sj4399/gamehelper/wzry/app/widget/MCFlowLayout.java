/*
 * Lays children out left to right and starts a new row when the next child's margined width would
 * pass the available width. onMeasure groups the children into rows in mViewLinesList, with row
 * heights in mLineHeights. onLayout places children from those lists, so it depends on the
 * preceding measure. Tags are TextViews made by addText and addAllText, styled from the attributes
 * read in the constructor. setOnItemClickListener binds clicks only to the children present when
 * it is called.
 */
package com.sj4399.gamehelper.wzry.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a4399.library_emoji.utils.DisplayUtils;
import com.sj4399.gamehelper.wzry.R;

import java.util.ArrayList;
import java.util.List;

/**
 * (英雄)技能标签自定义流式布局
 */
public class MCFlowLayout extends ViewGroup {

  private Context mContext;

  /**
   * Default tag height in dp, converted with dp2px when the attribute is absent.
   */
  private static final float DEFAULT_TEXT_HEIGHT = 16;

  private static final float DEFAULT_TEXT_PADDING = 4;

  private static final float DEFAULT_TEXT_MARGIN = 8;

  /**
   * Used as a pixel default, not dp; createView converts the pixel size to sp through px2sp.
   */
  private static final int DEFAULT_TEXT_SIZE = 13;
  //默认的文字颜色
  private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#333333");

  /**
   * Fixed pixel height given to every created tag.
   */
  private int mTextHeight;

  private int mTextPadding;

  /**
   * Right margin after each tag, which spaces tags within a row.
   */
  private int mTextMargin;

  /**
   * Rows of children built by the last onMeasure, one list per row, in child order.
   */
  private List<List<View>> mViewLinesList = new ArrayList<List<View>>();

  /**
   * Height of each row, parallel to mViewLinesList.
   */
  private List<Integer> mLineHeights = new ArrayList<Integer>();

  private int mTextSize;

  private int mTextColor;

  //标签item的点击事件
  public interface OnItemClickListener {
    void onItemClick(View view, int position);
  }

  public MCFlowLayout(Context context, AttributeSet attrs) {
    super(context, attrs);

    this.mContext = context;
    //获取自定义属性
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MCFlowLayout);
    //标签item高度
    mTextHeight = array
        .getDimensionPixelSize(R.styleable.MCFlowLayout_mcflowlayout_item_height, DisplayUtils.dp2px(context, DEFAULT_TEXT_HEIGHT));
    //标签横向padding
    mTextPadding = array
        .getDimensionPixelSize(R.styleable.MCFlowLayout_mcflowlayout_item_padding, DisplayUtils.dp2px(context, DEFAULT_TEXT_PADDING));
    mTextMargin = array
        .getDimensionPixelSize(R.styleable.MCFlowLayout_mcflowlayout_item_margin, DisplayUtils.dp2px(context, DEFAULT_TEXT_MARGIN));
    mTextSize = array
        .getDimensionPixelSize(R.styleable.MCFlowLayout_mcflowlayout_item_text_size, DEFAULT_TEXT_SIZE);
    mTextColor = array.getColor(R.styleable.MCFlowLayout_mcflowlayout_text_color, DEFAULT_TEXT_COLOR);

    array.recycle();
  }

  /**
   * 获取item的布局参数
   */
  @Override
  public LayoutParams generateLayoutParams(AttributeSet attrs) {
    // Children inflated from XML get MarginLayoutParams, which keeps the casts in onMeasure and
    // onLayout valid.
    return new MarginLayoutParams(getContext(), attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The size set here is overwritten by setMeasuredDimension at the end.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    //获取控件宽度
    int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
    // Rows are rebuilt on every measure pass, so earlier passes must not leave rows behind.
    mViewLinesList.clear();
    mLineHeights.clear();

    int lineWidth = 0;
    int lineHeight = 0;

    int width = 0;
    int height = 0;

    int childViewCount = getChildCount();
    List<View> lineView = new ArrayList<View>();
    for (int i = 0; i < childViewCount; i++) {
      View childView = getChildAt(i);
      //测量子view的宽和高
      measureChild(childView, widthMeasureSpec, heightMeasureSpec);
      MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
      //宽的Margin
      int childViewWidth = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
      //高的margin
      int childViewHeight = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;


      // Example: available width 300, current row 250 and next child 80 give 330 > 300, so the row
      // closes and the child opens a new one. A child wider than the whole width on an empty row
      // first closes an empty row of height 0.
      if (lineWidth + childViewWidth > sizeWidth) {
        width = Math.max(width, lineWidth);
        lineWidth = childViewWidth;
        height += lineHeight;
        mViewLinesList.add(lineView);

        mLineHeights.add(lineHeight);
        lineHeight = childViewHeight;
        lineView = new ArrayList<View>();
        lineView.add(childView);
      } else {
        lineWidth += childViewWidth;
        lineHeight = Math.max(lineHeight, childViewHeight);
        lineView.add(childView);
      }
      // The last child closes the final row; with no children nothing is added and the size is 0 x
      // 0.
      if (i == childViewCount - 1) {
        width = Math.max(width, lineWidth);
        height += lineHeight;
        mViewLinesList.add(lineView);
        mLineHeights.add(lineHeight);
      }
    }

    // The width is the widest row and the height is the sum of row heights, with no padding and
    // regardless of the spec modes.
    setMeasuredDimension(width, height);
  }

  /**
   * Positions are measured from this view's top-left corner; the l, t, r, b arguments and padding
   * are not used.
   */
  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int childTop=0;
    int allViewCount = mViewLinesList.size();
    for (int i = 0; i < allViewCount; i++) {
      List<View> viewLists = mViewLinesList.get(i);
      int viewListCount = viewLists.size();
      int chileLeft=0;
      for (int j = 0; j < viewListCount; j++) {
        View view=viewLists.get(j);
        MarginLayoutParams lp= (MarginLayoutParams) view.getLayoutParams();

        int lc=chileLeft+lp.leftMargin;
        int tc=childTop+lp.topMargin;

        int rc=lc+view.getMeasuredWidth();
        int bc=tc+view.getMeasuredHeight();

        view.layout(lc,tc,rc,bc);
        // Advances by the full margined width, matching the width summed in onMeasure.
        chileLeft+=view.getMeasuredWidth()+lp.leftMargin+lp.rightMargin;
      }
      // The next row starts below the tallest child of this row.
      childTop+=mLineHeights.get(i);
    }
  }

  /**
   * 设置标签item的点击事件
   *
   * @param listener
   */
  public void setOnItemClickListener(final OnItemClickListener listener) {
    // Each child's position is its index at the time of this call, so tags added afterwards need
    // another call to become clickable.
    int childCount = getChildCount();
    for (int i = 0; i < childCount; i++) {
      final int position = i;
      getChildAt(i).setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          listener.onItemClick(v, position);
        }
      });
    }
  }

  public void addText(String str) {
    createView(str);
    // requestLayout makes onMeasure rebuild the rows with the new tag.
    requestLayout();
  }

  public void clear() {
    removeAllViews();
  }

  private void createView(String str) {
    //创建一个TextView
    TextView textView = new TextView(getContext());
    // Width wraps the text and height is the fixed tag height.
    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, mTextHeight));
    // Only a right margin is set, and the last tag's margin still counts toward its row width.
    lp.setMargins(0, 0, mTextMargin, 0);
    textView.setPadding(mTextPadding, 0, mTextPadding, 0);
    textView.setLayoutParams(lp);
    textView.setGravity(Gravity.CENTER);
    textView.setText(str);
    // setTextSize takes sp, so the pixel size is converted first. Example: 39 px with
    // scaledDensity 3 gives 13 sp.
    textView.setTextSize(px2sp(mTextSize));
    textView.setTextColor(mTextColor);
    textView.setBackgroundResource(R.drawable.bg_label_text);
    addView(textView);
  }

  /**
   * 添加一组数据
   *
   * @param datas
   */
  public void addAllText(List<String> datas) {
    // A null list is ignored; a non-null list gets one requestLayout after all tags are added.
    if (datas != null) {
      int size = datas.size();
      for (int i = 0; i < size; i++) {
        String data = datas.get(i);
        createView(data);
      }
      requestLayout();
    }

  }

  public int px2sp(float pxValue) {
    final float fontScale = getContext().getResources()
        .getDisplayMetrics()
        .scaledDensity;
    // Rounds to the nearest whole sp. Example: 40 px / 3 = 13.33, plus 0.5 truncates to 13.
    return (int) (pxValue / fontScale + 0.5f);
  }

}
