/*
 * Top bar that lays out three children by hand: a navigation button at the left, a centered
 * single-line title, and a right-hand row of action views built from Action objects. Construction
 * sets pixel defaults, lets XML attributes override them, and then creates the children in the
 * order button, title, menu. The navigation button starts hidden. onLayout keeps the title
 * centered by insetting it on both sides by the wider of the button and the menu. Each action view
 * carries its Action as its tag, and a shared click handler calls that Action's performAction.
 */
package com.sj4399.android.sword.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageButton;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj4399.android.sword.R;

import java.util.LinkedList;

/**
 * 自定义顶部栏
 *
 */
public class TitleBar extends ViewGroup implements View.OnClickListener {

    /**
     * Default sizes: sp for the two text sizes, dp for the icon width; initPropertyValues converts
     * them to pixels.
     */
    public static final int DEFAULT_TEXT_SIZE = 19;
    public static final int DEFAULT_ACTION_TEXT_SIZE = 16;
    public static final int DEFAULT_NAVIGATION_ICON_SIZE = 48;

    private DisplayMetrics dm;

    private Drawable navigationIcon = null;
    private ImageButton mNavButtonView;
    private TextView mTitleTextView;
    /**
     * 自定义menu布局
     */
    private LinearLayout mMenuLayout;
    private String title;
    /**
     * Read by ensureTextView only while the bar is built; assigning it later does not recolor the
     * title, but setTitleTextColor does.
     */
    public int titleTextColor;
    /**
     * A color state list, so action labels can change color with the view's state, for example
     * while pressed.
     */
    private ColorStateList actionTextColor;
    /**
     * Width of the navigation button; it is also the menu's minimum width, and so the smallest
     * inset the title gets.
     */
    private int navigationIconSize;
    private int titleTextSize;
    private int actionTextSize;

    /**
     * 自定义顶部栏，Title位置居中，Action位置居右
     *
     * @param context context
     * @param attrs   attrs
     */
    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Defaults must exist before initAttrs, which uses them as fallbacks, and the views come last
     * because they read the final values once.
     */
    private void init(AttributeSet attrs) {
        initPropertyValues();
        initAttrs(attrs);
        ensureViews();
    }

    /**
     * Only attributes written in XML are visited; unset ones keep the defaults from
     * initPropertyValues.
     */
    private void initAttrs(AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs,
                    R.styleable.TitleBar);
            int N = a.getIndexCount();
            for (int i = 0; i < N; i++) {
                int index = a.getIndex(i);
                if (index == R.styleable.TitleBar_navigationIcon) {
                    navigationIcon = a.getDrawable(index);
                } else if (index == R.styleable.TitleBar_navigationIconSize) {
                    navigationIconSize = a.getDimensionPixelSize(index, navigationIconSize);
                } else if (index == R.styleable.TitleBar_titleText) {
                    title = a.getString(index);
                } else if (index == R.styleable.TitleBar_titleTextSize) {
                    titleTextSize = a.getDimensionPixelSize(index, titleTextSize);
                } else if (index == R.styleable.TitleBar_titleTextColor) {
                    titleTextColor = a.getColor(index, titleTextColor);
                }
            }
            a.recycle();
        }
    }

    private void initPropertyValues() {
        dm = Resources.getSystem().getDisplayMetrics();
        navigationIconSize = applyDimension(DEFAULT_NAVIGATION_ICON_SIZE);
        titleTextSize = applySpDimension(DEFAULT_TEXT_SIZE);
        titleTextColor = Color.parseColor("#444444");
        actionTextSize = applySpDimension(DEFAULT_ACTION_TEXT_SIZE);
        actionTextColor = getResources().getColorStateList(R.color.color_topbar_right_text);
    }

    private int applySpDimension(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, dm);
    }

    private int applyDimension(float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, dm);
    }

    private void ensureViews() {
        ensureNavButtonView();
        ensureTextView();
        ensureMenuLayout();
        // The navigation button stays hidden until setDisplayHomeAsUpEnabled(true) is called.
        setDisplayHomeAsUpEnabled(false);
    }

    private void ensureNavButtonView() {
        mNavButtonView = new AppCompatImageButton(getContext());
        // The button is navigationIconSize wide and fills the bar's height; its background is
        // removed below, so only the icon draws.
        LayoutParams lp = new LayoutParams(navigationIconSize, LayoutParams.MATCH_PARENT);
        addView(mNavButtonView, lp);
        mNavButtonView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mNavButtonView.setBackgroundDrawable(null);
        // A null icon from XML leaves the button without an image.
        setNavigationIcon(navigationIcon);
    }

    private void ensureMenuLayout() {
        mMenuLayout = new LinearLayout(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Even with no actions, the menu takes at least the icon width, which keeps the title
        // inset from the right edge.
        mMenuLayout.setMinimumWidth(navigationIconSize);
        addView(mMenuLayout, lp);
    }

    private void ensureTextView() {
        mTitleTextView = new TextView(getContext());
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        mTitleTextView.setTextColor(titleTextColor);
        mTitleTextView.setGravity(Gravity.CENTER);
        // Single line with an end ellipsis, so a long title stays within the area onLayout
        // assigns.
        mTitleTextView.setSingleLine();
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        addView(mTitleTextView, lp);
        setTitleText(title);
    }

    private void setTitleText(String title) {
        if (title != null) {
            mTitleTextView.setText(title);
        }
    }

    /**
     * Takes the spec sizes as the bar's size without checking the mode. It measures each non-GONE
     * child against the full bar specs, and those measured widths then drive onLayout.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    /**
     * Places children at fixed offsets inside the bar: the button at the left at its measured
     * size, and the menu flush with the right edge.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = getWidth();
        getHeight();

        if (shouldLayout(mNavButtonView)) {
            int w = mNavButtonView.getMeasuredWidth();
            int h = mNavButtonView.getMeasuredHeight();
            mNavButtonView.layout(0, 0, w, h);
        }
        if (shouldLayout(mMenuLayout)) {
            int l2 = width - mMenuLayout.getMeasuredWidth();
            int b2 = mMenuLayout.getMeasuredHeight();
            mMenuLayout.layout(l2, 0, width, b2);
        }
        if (shouldLayout(mTitleTextView)) {
            // Both sides are inset by the larger of the two widths so the title stays centered on
            // the bar; with a width of 1080, a button of 144 and a menu of 200, the title spans
            // 200 to 880.
            if (mNavButtonView.getMeasuredWidth() >= mMenuLayout.getMeasuredWidth()) {
                mTitleTextView.layout(mNavButtonView.getMeasuredWidth(), 0,
                        width - mNavButtonView.getMeasuredWidth(), getMeasuredHeight());
            } else {
                mTitleTextView.layout(mMenuLayout.getMeasuredWidth(), 0, width - mMenuLayout.getMeasuredWidth(), getMeasuredHeight());
            }
        }
    }

    /**
     * Null is ignored, keeping the current title.
     */
    public void setTitle(@Nullable String title) {
        if (mTitleTextView != null && title != null) {
            mTitleTextView.setText(title);
        }
    }

    public void setTitleTextColor(@Nullable int textColor) {
        if (mTitleTextView != null) {
            mTitleTextView.setTextColor(textColor);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so onLayout skips the button entirely.
     */
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        if (mNavButtonView != null) {
            mNavButtonView.setVisibility(showHomeAsUp ? View.VISIBLE : View.GONE);
        }
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public void setNavigationIcon(@Nullable Drawable icon) {
        if (mNavButtonView != null && icon != null) {
            mNavButtonView.setImageDrawable(icon);
        }
    }

    /**
     * Null is ignored, so a listener already set cannot be cleared through this method.
     */
    public void setNavigationOnClickListener(View.OnClickListener listener) {
        if (listener != null) {
            mNavButtonView.setOnClickListener(listener);
        }
    }

    public void setOnTitleClickListener(OnClickListener listener) {
        if (listener != null) {
            mTitleTextView.setOnClickListener(listener);
        }
    }

    /**
     * A child is laid out only when it exists, still belongs to this bar, and is not GONE.
     */
    private boolean shouldLayout(View view) {
        return view != null && view.getParent() == this && view.getVisibility() != GONE;
    }

    /**
     * Appends in list order, so the first action in the list ends up leftmost in the menu.
     */
    public void addActions(ActionList actionList) {
        final int count = actionList.size();
        for (int i = 0; i < count; i++) {
            addAction(actionList.get(i));
        }
    }

    public View addAction(Action action) {
        final int childCount = mMenuLayout.getChildCount();
        return addAction(action, childCount);
    }

    /**
     * The index must lie between 0 and the current action count. The same params object is passed
     * to inflateAction, which widens it for icon actions before it is used here.
     */
    public View addAction(Action action, int index) {
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        final View view = inflateAction(action, lp);
        mMenuLayout.addView(view, index, lp);
        return view;
    }

    public void removeAllActions() {
        mMenuLayout.removeAllViews();
    }

    public void removeActionAt(int index) {
        mMenuLayout.removeViewAt(index);
    }

    /**
     * Matches children by equals against the Action that inflateAction stored as each view's tag.
     */
    public void removeAction(Action action) {
        final int childCount = mMenuLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = mMenuLayout.getChildAt(i);
            if (childAt != null) {
                Object tag = childAt.getTag();
                if (tag instanceof Action && tag.equals(action)) {
                    mMenuLayout.removeView(childAt);
                }
            }

        }
    }

    public int getActionCount() {
        return mMenuLayout.getChildCount();
    }

    /**
     * Non-empty text gives a clickable TextView with 18 dp side padding and the action color list.
     * Empty or null text gives an ImageButton built from the drawable resource, 48 dp wide and
     * with no background.
     */
    private View inflateAction(Action action, LinearLayout.LayoutParams lp) {
        View view;
        final String text = action.getText();
        if (!TextUtils.isEmpty(text)) {
            final TextView textView = new TextView(getContext());
            view = textView;
            textView.setGravity(Gravity.CENTER);
            textView.setText(text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionTextSize);
            textView.setTextColor(actionTextColor);
            textView.setClickable(true);
            view.setPadding(applyDimension(18), 0, applyDimension(18), 0);
        } else {
            final ImageButton imageButton = new ImageButton(getContext());
            view = imageButton;
            imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageButton.setImageResource(action.getDrawable());
            lp.width = applyDimension(DEFAULT_NAVIGATION_ICON_SIZE);
            imageButton.setBackgroundDrawable(null);
        }
        // The tag links the view back to its Action for onClick, removeAction and getViewByAction.
        view.setTag(action);
        view.setOnClickListener(this);
        return view;
    }

    /**
     * findViewWithTag compares tags with equals, searching this bar and all its descendants, and
     * returns the first match or null.
     */
    public View getViewByAction(Action action) {
        return findViewWithTag(action);
    }

    /**
     * Receives clicks from every action view; views whose tag is not an Action are ignored.
     */
    @Override
    public void onClick(View v) {
        final Object tag = v.getTag();
        if (tag instanceof Action) {
            final Action action = (Action) tag;
            action.performAction(v);
        }
    }

    /**
     * A LinkedList of actions, used to pass a group to addActions.
     */
    public static class ActionList extends LinkedList<Action> {
    }

    /**
     * getText decides the view type: a non-empty string makes a text action; otherwise getDrawable
     * supplies the image resource.
     */
    public interface Action {
        int getDrawable();

        String getText();

        void performAction(View view);
    }

    /**
     * Fixed-text action whose subclasses supply performAction; its drawable id 0 is not read while
     * the text is non-empty.
     */
    public abstract static class TextAction implements Action {

        private final String text;

        public TextAction(String text) {
            this.text = text;
        }

        @Override
        public int getDrawable() {
            return 0;
        }

        @Override
        public String getText() {
            return text;
        }
    }

    /**
     * Icon-only action; its null text makes inflateAction build an ImageButton from iconResId.
     */
    public abstract static class ResourceAction implements Action {

        private int iconResId;

        public ResourceAction(int drawable) {
            this.iconResId = drawable;
        }

        @Override
        public int getDrawable() {
            return iconResId;
        }

        @Override
        public String getText() {
            return null;
        }

    }

}
