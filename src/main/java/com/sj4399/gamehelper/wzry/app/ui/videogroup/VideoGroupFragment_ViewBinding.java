/*
 * Binds the fragment's view fields to views in its layout, and clears them again. The constructor
 * looks up each id in source, checks its type and assigns it to the matching field on target.
 * unbind sets the same fields to null and drops target, so one binding can be cleared only once.
 * The type parameter lets the binding accept VideoGroupFragment or any subclass.
 */
package com.sj4399.gamehelper.wzry.app.ui.videogroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.gamehelper.wzry.R;

public class VideoGroupFragment_ViewBinding<T extends VideoGroupFragment> implements Unbinder {
	protected T target;

	@UiThread
	public VideoGroupFragment_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing or the view has the wrong class; the
		// quoted field name is used in that error message.
		target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
		target.sdvVagueBackground = Utils.findRequiredViewAsType(source, R.id.sdv_vague_background, "field 'sdvVagueBackground'", SimpleDraweeView.class);
		target.sdvSmallIcon = Utils.findRequiredViewAsType(source, R.id.sdv_small_icon, "field 'sdvSmallIcon'", SimpleDraweeView.class);
		target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.main_fl_toolbar_title, "field 'mToolBarTitle'", TextView.class);
		target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
		target.textVideoGroupTitle = Utils.findRequiredViewAsType(source, R.id.text_video_group_title, "field 'textVideoGroupTitle'", TextView.class);
		target.textVideoGroupContent = Utils.findRequiredViewAsType(source, R.id.text_video_group_content, "field 'textVideoGroupContent'", TextView.class);
		target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
		target.imageToolbarBg = Utils.findRequiredViewAsType(source, R.id.image_toolbar_background, "field 'imageToolbarBg'", ImageView.class);
		target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_toolbar_back, "field 'imageBack'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind call, after target has been set to null, throws instead of clearing the
		// fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.mAppBarLayout = null;
		target.sdvVagueBackground = null;
		target.sdvSmallIcon = null;
		target.mToolBarTitle = null;
		target.collapsingToolbarLayout = null;
		target.textVideoGroupTitle = null;
		target.textVideoGroupContent = null;
		target.coordinatorLayout = null;
		target.imageToolbarBg = null;
		target.imageBack = null;

		// Releasing target lets the fragment be collected and marks these bindings as cleared for
		// the check above.
		this.target = null;
	}
}
