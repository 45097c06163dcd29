/*
 * Wires seven view fields of VideoDetailsActivity to the views with matching ids in the inflated
 * layout and nulls them all on unbind. Each lookup is required and typed, so a missing id or a
 * view of another class fails while the binding is built rather than later. Calling unbind a
 * second time throws, because target has already been cleared.
 */
package com.sj4399.gamehelper.wzry.app.ui.videodetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.CommentInputLayout;
import com.sj4399.gamehelper.wzry.app.widget.VideoDetailTabLayout;
import com.sj4399.terrariapeaid.library.videoplayer.media.IjkPlayerView;

public class VideoDetailsActivity_ViewBinding<T extends VideoDetailsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public VideoDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The cast happens inside findRequiredViewAsType, so each field's declared type must match
        // the class passed here, such as IjkPlayerView for details_playerview.
        target.detailsPlayerView = Utils.findRequiredViewAsType(source, R.id.details_playerview, "field 'detailsPlayerView'", IjkPlayerView.class);
        target.rlayoutVideoDetailsGuide = Utils.findRequiredViewAsType(source, R.id.rlayout_video_details_guide, "field 'rlayoutVideoDetailsGuide'", RelativeLayout.class);
        target.mCommentInputLayout = Utils.findRequiredViewAsType(source, R.id.input_comment_layout, "field 'mCommentInputLayout'", CommentInputLayout.class);
        target.detailTabLayout = Utils.findRequiredViewAsType(source, R.id.layout_videodetail_tab, "field 'detailTabLayout'", VideoDetailTabLayout.class);
        target.rlayoutShare = Utils.findRequiredViewAsType(source, R.id.rlayout_video_detail_share, "field 'rlayoutShare'", RelativeLayout.class);
        target.imageShare = Utils.findRequiredViewAsType(source, R.id.imgae_details_share, "field 'imageShare'", ImageView.class);
        target.llayoutEdit = Utils.findRequiredViewAsType(source, R.id.llayout_video_detail_edit, "field 'llayoutEdit'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field bound in the constructor is cleared here; a view added to the constructor
        // must also be nulled here so the activity holds no views after unbind.
        target.detailsPlayerView = null;
        target.rlayoutVideoDetailsGuide = null;
        target.mCommentInputLayout = null;
        target.detailTabLayout = null;
        target.rlayoutShare = null;
        target.imageShare = null;
        target.llayoutEdit = null;

        // Clearing target last is what makes a repeated unbind hit the IllegalStateException
        // above.
        this.target = null;
    }
}
