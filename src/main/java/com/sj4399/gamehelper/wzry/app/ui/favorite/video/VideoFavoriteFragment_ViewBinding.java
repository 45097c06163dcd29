/*
 * Binds the fragment's empty-state layout and go-collect button to their fields after the base
 * class binds its views, and sets both fields to null again on unbind after the base unbind.
 */
package com.sj4399.gamehelper.wzry.app.ui.favorite.video;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.uicomm.BaseEditRecyclerFragment_ViewBinding;

public class VideoFavoriteFragment_ViewBinding<T extends VideoFavoriteFragment> extends BaseEditRecyclerFragment_ViewBinding<T> {

    @UiThread
    public VideoFavoriteFragment_ViewBinding(T target, View source) {
        super(target, source);
        // findRequiredViewAsType fails if the view is missing from the layout or has another type;
        // the quoted text names the field in that error.
        target.llayoutFavoriteNoResult = Utils.findRequiredViewAsType(source, R.id.llayout_favorite_no_result, "field 'llayoutFavoriteNoResult'", LinearLayout.class);
        target.btnGOCollect = Utils.findRequiredViewAsType(source, R.id.btn_go_collect, "field 'btnGOCollect'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        target.llayoutFavoriteNoResult = null;
        target.btnGOCollect = null;
    }
}
