/*
 * A frame layout that inflates a follow-button layout and switches its background, left icon,
 * label and text color between two looks according to a boolean follow state. The state starts as
 * true, so the followed look is applied during construction. setFollowContent stores a new state
 * and redraws. Clicks on the inner root layout go to one OnViewClickListener registered through
 * setOnViewClickListener, which must be set before the first click because the handler calls it
 * directly.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.follow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class FollowView extends FrameLayout{
    /**
     * Starts true, so a newly built view shows the followed look until setFollowContent(false) is
     * called.
     */
    private boolean isFollow = true;
    private RelativeLayout rootFollowContent;
    private TextView textFollowContent;
    private OnViewClickListener mListener;
    /**
     * Kept so that setContent can load the icon drawables from the context's resources.
     */
    private Context mContext;

    /**
     * Both shorter constructors delegate to the three-argument one, so init runs exactly once per
     * instance whichever constructor is used.
     */
    public FollowView(Context context) {
        this(context, null);
    }

    public FollowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public FollowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
        // Inflating with this as the parent attaches the layout to this frame, so the lookups
        // below search the inflated children.
        View root = inflate(context, R.layout.wzry_widget_follow_view, this);
        textFollowContent = (TextView) root.findViewById(R.id.text_follow_content);
        rootFollowContent = (RelativeLayout) root.findViewById(R.id.root_follow_content);
        // Both child views must be found before this call, since setContent writes to each of
        // them.
        setContent(isFollow);
        rootFollowContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only forwards the click and changes neither the view nor isFollow, so the
                // listener decides whether to flip the state through setFollowContent.
                mListener.onViewClick();
            }
        });
    }

    public void setFollowContent(boolean isFollow) {
        this.isFollow = isFollow;
        setContent(this.isFollow);
    }

    /**
     * true gives the followed background, the focused icon and the followed text in dark color;
     * false gives the add icon and the attention text in white. The icon sits at the left with its
     * intrinsic bounds.
     */
    private void setContent(boolean isFollow) {
        if (isFollow) {
            rootFollowContent.setBackgroundResource(R.drawable.bg_follow_textview_true);
            textFollowContent.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_dynamic_focused), null, null, null);
            textFollowContent.setText(ResourceUtil.getString(R.string.newfans_followed));
            textFollowContent.setTextColor(ResourceUtil.getColor(R.color.font_color_dark));
        } else {
            rootFollowContent.setBackgroundResource(R.drawable.bg_follow_textview_false);
            textFollowContent.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_dynamic_add), null, null, null);
            textFollowContent.setText(ResourceUtil.getString(R.string.newfans_attention));
            textFollowContent.setTextColor(ResourceUtil.getColor(R.color.white));
        }
    }

    /**
     * Returns the label currently shown, which setContent sets to one of two strings.
     */
    public String getFollowTextContent() {
        return textFollowContent.getText().toString();
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        mListener = listener;
    }

    public interface OnViewClickListener {
        void onViewClick();
    }
}
