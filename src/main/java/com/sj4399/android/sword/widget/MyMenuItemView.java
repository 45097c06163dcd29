/*
 * Builds a menu-row view inside a RelativeLayout. The row has an optional icon and a title on the
 * left, and an optional image on the right, with a container between them. That container holds
 * either an inflated layout or a default text view. All three constructors lead into init, which
 * converts dp and sp defaults to pixels, lets XML attributes override them, and then creates the
 * children. Sizes, colors and margins must be settled before createChildViews runs, because each
 * child reads those fields only once, when it is built. After construction, the public setters
 * change the shown content, and they hide an image when given null.
 */
package com.sj4399.android.sword.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj4399.android.sword.R;
import com.sj4399.android.sword.tools.DimenUtils;

public class MyMenuItemView extends RelativeLayout {

    /**
     * Small fixed ids let the RelativeLayout rules in the create methods point at sibling views;
     * they only need to be unique among this view's own children.
     */
    private static final int LEFT_ICON_VIEW_ID = 0x01;
    private static final int TITLE_ID = LEFT_ICON_VIEW_ID + 1;
    private static final int RIGHT_ICON_ID = TITLE_ID + 1;
    private static final int RIGHT_LAYOUT_ID = RIGHT_ICON_ID + 1;

    private static final String DEFAULT_LEFT_TXT_COLOR = "#333333";
    /**
     * Icon defaults are in dp and font defaults in sp; init turns them into pixels, so 22 dp at a
     * density of 3.0 gives 66 px.
     */
    private static final int DEFAULT_LEFT_ICON_SIZE = 18;
    private static final int DEFAULT_LEFT_ICON_HEIGHT = 22;
    private static final int DEFAULT_LEFT_ICON_WIDTH = 22;
    private static final int DEFAULT_FONT_SIZE = 16;

    private static final int DEFAULT_RIGHT_ICON_WIDTH = 8;
    private static final int DEFAULT_RIGHT_ICON_HEIGHT = 14;
    private static final String DEFAULT_RIGHT_TXT_COLOR = "#999999";
    private static final int DEFAULT_RIGHT_FONT_SIZE = 14;

    private Context mContext;
    /**
     * Display metrics used for every dp and sp conversion in this view, taken from the system
     * resources rather than the context.
     */
    private DisplayMetrics dm;

    private int leftDrawableSize;
    private int leftDrawableHeight;
    private int leftDrawableWidth;
    private int leftTextSize;
    private Drawable leftDrawable = null;
    private String leftText = "";
    private int leftTextColor = Color.parseColor(DEFAULT_LEFT_TXT_COLOR);
    private ImageView leftImageView;
    private TextView leftTextView;

    private int rightDrawableWidth;
    private int rightDrawableHeight;
    private int rightTextSize;
    private Drawable rightDrawable = null;
    /**
     * -1 means no itemRightCustomLayout attribute was given; createRightCustomLayout then falls
     * back to a default text view.
     */
    private int rightCustomLayout = -1;
    private String rightText = "";
    private int rightTextColor = Color.parseColor(DEFAULT_RIGHT_TXT_COLOR);
    private ImageView rightImageView;
    /**
     * What getRightCustomView returns: either the default TextView, or the container itself when a
     * layout was inflated into it.
     */
    private View rightCustomView;
    /**
     * These margins default to 0 and are set only from XML; the right-text margins go onto the
     * default right TextView, and the left margin of the left text goes onto the title.
     */
    private int rightTextMarginLeft;
    private int rightTextMarginRight;
    private int leftTextMarginLeft;
    private int leftTextMarginRight;
    /**
     * 用于自定义右侧View布局
     */
    private LinearLayout rightCustomViewContainer;

    public MyMenuItemView(Context context) {
        this(context, null);
    }

    public MyMenuItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyMenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);

    }

    /**
     * Defaults are computed first so initAttrs can pass them as fallback values, and children are
     * built last so they see the final values.
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        dm = Resources.getSystem().getDisplayMetrics();
        leftDrawableSize = applyDimension(DEFAULT_LEFT_ICON_SIZE);
        leftDrawableHeight = applyDimension(DEFAULT_LEFT_ICON_HEIGHT);
        leftDrawableWidth = applyDimension(DEFAULT_LEFT_ICON_WIDTH);
        leftTextSize = applySpDimension(DEFAULT_FONT_SIZE);
        rightTextSize = applySpDimension(DEFAULT_RIGHT_FONT_SIZE);
        rightDrawableWidth = applyDimension(DEFAULT_RIGHT_ICON_WIDTH);
        rightDrawableHeight = applyDimension(DEFAULT_RIGHT_ICON_HEIGHT);
        // Applies to the RelativeLayout content as a whole; each child also centers itself
        // vertically through its own rule.
        setGravity(Gravity.CENTER_VERTICAL);
        initAttrs(context, attrs);
        createChildViews();
    }

    /**
     * Only attributes actually written in XML are visited, because getIndexCount counts just
     * those. Each branch passes the current field as the fallback, so an unset attribute keeps its
     * default. With null attrs, as in code construction, every default stays.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyMenuItemView);
            int N = a.getIndexCount();
            for (int i = 0; i < N; i++) {
                int id = a.getIndex(i);
                if (id == R.styleable.MyMenuItemView_itemLeftDrawable) {
                    leftDrawable = a.getDrawable(id);
                } else if (id == R.styleable.MyMenuItemView_itemLeftDrawableWidth) {
                    leftDrawableWidth = a.getDimensionPixelSize(id, leftDrawableWidth);
                } else if (id == R.styleable.MyMenuItemView_itemLeftDrawableHeight) {
                    leftDrawableHeight = a.getDimensionPixelSize(id, leftDrawableHeight);
                } else if (id == R.styleable.MyMenuItemView_itemLeftText) {
                    leftText = a.getString(id);
                } else if (id == R.styleable.MyMenuItemView_itemLeftTextSize) {
                    // getDimension returns a float that the cast truncates, whereas the right text
                    // size goes through getDimensionPixelSize, which rounds; 15.7 px becomes 15
                    // here.
                    leftTextSize = (int) a.getDimension(id, leftTextSize);
                } else if (id == R.styleable.MyMenuItemView_itemLeftTextColor) {
                    leftTextColor = a.getColor(id, leftTextColor);
                } else if (id == R.styleable.MyMenuItemView_itemLeftTextMarginL) {
                    leftTextMarginLeft = a.getDimensionPixelSize(id, leftTextMarginLeft);
                } else if (id == R.styleable.MyMenuItemView_itemLeftTextMarginR) {
                    leftTextMarginRight = a.getDimensionPixelSize(id, leftTextMarginRight);
                } else if (id == R.styleable.MyMenuItemView_itemRightDrawable) {
                    rightDrawable = a.getDrawable(id);
                } else if (id == R.styleable.MyMenuItemView_itemRightDrawableWidth) {
                    rightDrawableWidth = a.getDimensionPixelSize(id, rightDrawableWidth);
                } else if (id == R.styleable.MyMenuItemView_itemRightDrawableHeight) {
                    rightDrawableHeight = a.getDimensionPixelSize(id, rightDrawableHeight);
                } else if (id == R.styleable.MyMenuItemView_itemRightCustomLayout) {
                    rightCustomLayout = a.getResourceId(id, -1);
                } else if (id == R.styleable.MyMenuItemView_itemRightText) {
                    rightText = a.getString(id);
                } else if (id == R.styleable.MyMenuItemView_itemRightTextSize) {
                    rightTextSize = a.getDimensionPixelSize(id, rightTextSize);
                } else if (id == R.styleable.MyMenuItemView_itemRightTextColor) {
                    rightTextColor = a.getColor(id, rightTextColor);
                } else if (id == R.styleable.MyMenuItemView_itemRightTextMarginL) {
                    rightTextMarginLeft = a.getDimensionPixelSize(id, rightTextMarginLeft);
                } else if (id == R.styleable.MyMenuItemView_itemRightTextMarginR) {
                    rightTextMarginRight = a.getDimensionPixelSize(id, rightTextMarginRight);
                    System.out.println("rightTextMarginRight=" + rightTextMarginRight);
                }
            }
            // The TypedArray must be recycled once all values have been read from it.
            a.recycle();
        }
    }

    /**
     * Converts dp to whole pixels by truncation; 14 dp at density 2.75 is 38.5, which becomes 38.
     */
    private int applyDimension(float dip) {
        final int px = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dip, dm);
        return px;
    }

    /**
     * Same conversion for sp, which also follows the user's font scale; 16 sp at a scaled density
     * of 3.0 gives 48 px.
     */
    private int applySpDimension(float sp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, sp, dm);
    }

    /**
     * Views are created before any setter runs, because each setter does nothing while its view is
     * null. The title must also exist before the right container, whose rules reference it.
     */
    private void createChildViews() {
        createLeftIconView();
        createLeftTextView();
        createRightIconView();
        createRightCustomLayout();
        // A null drawable from XML hides the matching image.
        setLeftDrawable(leftDrawable);
        setLeftText(leftText);
        setRightDrawable(rightDrawable);
        setRightText(rightText);
    }

    /**
     * The left icon is pinned to the parent's left edge, with a box sized by leftDrawableWidth and
     * leftDrawableHeight.
     */
    protected void createLeftIconView() {
        leftImageView = new ImageView(mContext);
        leftImageView.setId(LEFT_ICON_VIEW_ID);
        LayoutParams layoutParams = new LayoutParams(leftDrawableWidth, leftDrawableHeight);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, TRUE);
        addView(leftImageView, layoutParams);
    }

    protected void createLeftTextView() {
        leftTextView = new TextView(mContext);
        leftTextView.setId(TITLE_ID);
        // The size is in raw pixels because leftTextSize has already been converted from sp or
        // read as a dimension.
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        leftTextView.setTextColor(leftTextColor);
        leftTextView.setGravity(Gravity.LEFT);
        LayoutParams lp = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        // The gap between the icon and the title comes from this margin.
        lp.leftMargin = leftTextMarginLeft;

        lp.addRule(RelativeLayout.RIGHT_OF, leftImageView.getId());
        lp.addRule(RelativeLayout.CENTER_VERTICAL, TRUE);

        addView(leftTextView, lp);
    }

    protected void createRightIconView() {
        rightImageView = new ImageView(mContext);
        rightImageView.setId(RIGHT_ICON_ID);
        LayoutParams layoutParams = new LayoutParams(rightDrawableWidth, rightDrawableHeight);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, TRUE);
        addView(rightImageView, layoutParams);
    }

    /**
     * The container fills the width between the title and the right image, pushes its content to
     * the right, and stops 10 dp short of the image.
     */
    protected void createRightCustomLayout() {
        rightCustomViewContainer = new LinearLayout(mContext);
        rightCustomViewContainer.setId(RIGHT_LAYOUT_ID);
        rightCustomViewContainer.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        lp.rightMargin = DimenUtils.dip2px(getContext(), 10);
        lp.addRule(RelativeLayout.LEFT_OF, rightImageView.getId());
        lp.addRule(RelativeLayout.RIGHT_OF, leftTextView.getId());
        lp.addRule(RelativeLayout.CENTER_VERTICAL, TRUE);
        addView(rightCustomViewContainer, lp);
        if (rightCustomLayout != -1) {
            // When given a root, LayoutInflater.inflate attaches the layout to the container and
            // returns the container. So rightCustomView here is the LinearLayout, not the inflated
            // view, and setRightText then only changes its visibility.
            rightCustomView = LayoutInflater.from(mContext).inflate(rightCustomLayout, rightCustomViewContainer);
        } else {
            rightCustomView = getDefaultRightTextView(rightCustomViewContainer);
        }
    }

    /**
     * Adds a caller's view after any existing right content, in the container's horizontal order.
     * A view that already has a parent is first removed from the container, so re-adding one of
     * the container's own children does not throw. Returns the same view.
     */
    public View addRightView(View view, ViewGroup.LayoutParams lp) {
        if (view.getParent() != null) {
            rightCustomViewContainer.removeView(view);
        }
        rightCustomViewContainer.addView(view, lp);
        return view;
    }

    /**
     * Builds the fallback right label from the right text size, color and XML margins, and adds it
     * to the container, right-aligned and vertically centered.
     */
    private TextView getDefaultRightTextView(LinearLayout parent) {
        TextView textView = new TextView(mContext);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        textView.setTextColor(rightTextColor);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = rightTextMarginLeft;
        layoutParams.rightMargin = rightTextMarginRight;
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        parent.addView(textView, layoutParams);
        return textView;
    }

    /**
     * A drawable is stored, shown and made visible; null only hides the icon and leaves the
     * leftDrawable field unchanged.
     */
    public void setLeftDrawable(Drawable drawable) {
        if (leftImageView != null && drawable != null) {
            leftDrawable = drawable;
            leftImageView.setImageDrawable(leftDrawable);
            leftImageView.setVisibility(VISIBLE);
        } else if (leftImageView != null) {
            leftImageView.setVisibility(GONE);
        }
    }

    /**
     * Null is ignored, and the current title stays.
     */
    public void setLeftText(String text) {
        if (leftTextView != null && text != null) {
            leftText = text;
            leftTextView.setText(leftText);
        }
    }

    /**
     * Always makes the right view visible. The text is stored and shown only when the right view
     * is the default TextView; a null text then displays as empty.
     */
    public void setRightText(String text) {
        if (rightCustomView != null) {
            rightCustomView.setVisibility(VISIBLE);
            if (rightCustomView instanceof TextView) {
                rightText = text;
                ((TextView) rightCustomView).setText(rightText);
            }
        }
    }

    /**
     * Follows the same rule as the left icon: a drawable is shown, and null hides the right image.
     */
    public void setRightDrawable(Drawable drawable) {
        if (rightImageView != null && drawable != null) {
            rightDrawable = drawable;
            rightImageView.setImageDrawable(rightDrawable);
            rightImageView.setVisibility(VISIBLE);
        } else if (rightImageView != null) {
            rightImageView.setVisibility(GONE);
        }
    }

    /**
     * Returns the default TextView, or, with itemRightCustomLayout, the container holding the
     * inflated layout.
     */
    public View getRightCustomView() {
        return rightCustomView;
    }

    /**
     * Holds the XML itemRightText, or the last value set while the right view is the default
     * TextView.
     */
    public String getRightText() {
        return rightText;
    }
}
