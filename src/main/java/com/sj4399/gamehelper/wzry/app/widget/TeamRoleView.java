/*
 * Compound view showing a portrait image, an optional label and a title, configured from XML
 * attributes. The constructor chain ends in init, which reads the attributes, inflates the shared
 * layout into this FrameLayout and applies sizes, colors and text once. Afterwards
 * setProtraitByUrl, setLabelText and setTitleText change only the image or the texts, reusing
 * mIconRecourceId as the fallback image.
 */
package com.sj4399.gamehelper.wzry.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class TeamRoleView extends FrameLayout {

    private static final int DEFAULT_ICON_SIZE = 50;
    private static final int DEFAULT_LABLE_FONT_SIZE = 11;
    private static final int DEFAULT_TITLE_FONT_SIZE = 13;

    /**
     * Instance fields rather than constants because they are looked up through ResourceUtil; they
     * serve as fallbacks when the matching color attribute is absent.
     */
    private final int DEFAULT_LABLE_FONT_COLOR = ResourceUtil.getColor(R.color.font_color_white);
    private static final int DEFAULT_LABLE_BACK = R.drawable.btn_yellow_corner8_selector;
    private final int DEFAULT_TITLE_COLOR = ResourceUtil.getColor(R.color.font_color_black);

    private SimpleDraweeView mProtraitView;
    private TextView mLabelTextView, mTitleTextView;

    private float mIconSize;
    private int mIconRecourceId;
    private float mLabelFontSize;
    private String mLabelContent;
    private int mLabelFontColor;
    private int mLabelBack;
    private float mTitleFontSize;
    private String mTitleContent;
    private int mTitleColor;

    public TeamRoleView(Context context) {
        this(context, null);
    }

    public TeamRoleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeamRoleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Attributes are read by index in the TeamRoleView styleable, so indices 0 to 8 must match the
     * declared attribute order. When attrs is null nothing is read and every field keeps its Java
     * default of zero or null, so the label stays hidden.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context
                    .obtainStyledAttributes(attrs, R.styleable.TeamRoleView);
            // The fallback of 50 is used as a raw pixel value, not dp.
            mIconSize = typedArray.getDimension(
                    0, DEFAULT_ICON_SIZE);
            mIconRecourceId = typedArray.getResourceId(1, R.drawable.img_nobody_back);
            mLabelFontSize = typedArray.getFloat(3, DEFAULT_LABLE_FONT_SIZE);
            mLabelContent = typedArray.getString(2);
            mLabelFontColor = typedArray.getColor(5, DEFAULT_LABLE_FONT_COLOR);
            mLabelBack = typedArray.getResourceId(4, DEFAULT_LABLE_BACK);
            mTitleFontSize = typedArray.getDimensionPixelSize(7, DEFAULT_TITLE_FONT_SIZE);
            mTitleContent = typedArray.getString(6);
            mTitleColor = typedArray.getColor(8, DEFAULT_TITLE_COLOR);
            typedArray.recycle();
        }
        View view = View.inflate(context, R.layout.wzry_include_image_under_font, this);
        mProtraitView = (SimpleDraweeView) view.findViewById(R.id.image_under_font_protrait);
        mLabelTextView = (TextView) view.findViewById(R.id.image_under_font_label);
        mTitleTextView = (TextView) view.findViewById(R.id.image_under_font_title);

        mProtraitView.setImageResource(mIconRecourceId);

        // A new FrameLayout.LayoutParams replaces whatever the inflated layout gave the portrait,
        // so only the square size survives; for example, mIconSize 120.0 gives a 120 by 120 pixel
        // image with default gravity and no margins.
        LayoutParams layoutParams = new LayoutParams((int) mIconSize, (int) mIconSize);
        mProtraitView.setLayoutParams(layoutParams);
        if (StringUtils.isEmpty(mLabelContent)) {
            mLabelTextView.setVisibility(GONE);
        } else {
            // Two-character labels get 11dp side padding and 3dp top and bottom padding; other
            // lengths keep the layout's padding.
            if (mLabelContent.length() == 2) {
                int padding1 = DimenUtils.dip2px(mLabelTextView.getContext(), 11);
                int padding2 = DimenUtils.dip2px(mLabelTextView.getContext(), 3);
                mLabelTextView.setPadding(padding1, padding2, padding1, padding2);
            }
            mLabelTextView.setText(mLabelContent);
            mLabelTextView.setTextColor(mLabelFontColor);
            mLabelTextView.setBackgroundResource(mLabelBack);
            mLabelTextView.setTextSize(mLabelFontSize);
            LayoutParams layoutParams1 = (LayoutParams) mLabelTextView.getLayoutParams();
            // The int cast binds before the arithmetic, so integer division applies: an icon size
            // of 100.5 becomes 100, then 500 / 6 gives a top margin of 83 pixels.
            layoutParams1.setMargins(0, (int) mIconSize * 5 / 6, 0, 0);
            mLabelTextView.setLayoutParams(layoutParams1);
        }
        mTitleTextView.setText(mTitleContent);
        mTitleTextView.setTextColor(mTitleColor);
        mTitleTextView.setTextSize(mTitleFontSize);

    }

    public void setProtraitByUrl(String uri) {
        if (mProtraitView != null) {
            // A null or empty uri reloads the resource image from init instead of leaving the
            // previous picture.
            if (TextUtils.isEmpty(uri)) {
                FrescoHelper.loadResImage(mProtraitView.getContext(), mProtraitView, mIconRecourceId);
            } else {
                FrescoHelper.loadImage(mProtraitView, uri);
            }
        }
    }

    public void setLabelText(String labelText) {
        // labelText must not be null, since its length is read before any check; padding set here
        // is not reset for later labels of other lengths.
        if (labelText.length() == 2) {
            int padding1 = DimenUtils.dip2px(mLabelTextView.getContext(), 11);
            int padding2 = DimenUtils.dip2px(mLabelTextView.getContext(), 3);
            mLabelTextView.setPadding(padding1, padding2, padding1, padding2);
        }
        if (mLabelTextView != null) {
            // A label hidden in init becomes visible here, but it never received the color,
            // background, size or margin applied in init.
            if (mLabelTextView.getVisibility() == GONE) {
                mLabelTextView.setVisibility(VISIBLE);
            }
            mLabelTextView.setText(labelText);
        }
    }

    public void setTitleText(String titleText) {
        if (mTitleTextView != null) {
            mTitleTextView.setText(titleText);
        }
    }

}
