/*
 * Binds the activity's annotated view fields to views found under a source view, and clears them
 * again. The constructor looks up each id and casts the view to the field's type.
 * Utils.findRequiredViewAsType throws, using the quoted field description, when a view is missing
 * or has the wrong type. unbind sets every field and the target to null, so it can run only once;
 * a second call throws IllegalStateException.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.ProgressButton;

public class HonorGameActivity_ViewBinding<T extends HonorGameActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * cleared.
   */
  protected T target;

  @UiThread
  public HonorGameActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.flayout_gamemgr_bottom_button, "field 'mBottomLayout'", LinearLayout.class);
    target.gameDownloadBtn = Utils.findRequiredViewAsType(source, R.id.progressbtn_gamemgr_game_download, "field 'gameDownloadBtn'", ProgressButton.class);
    target.mTopGameLayout = Utils.findRequiredViewAsType(source, R.id.rlayout_game_detail_top, "field 'mTopGameLayout'", RelativeLayout.class);
    target.gameIconView = Utils.findRequiredViewAsType(source, R.id.sdv_game_detail_top_icon, "field 'gameIconView'", SimpleDraweeView.class);
    target.mTopGameDownloadBtn = Utils.findRequiredViewAsType(source, R.id.progressbtn_game_detail_top_download, "field 'mTopGameDownloadBtn'", ProgressButton.class);
    target.gameTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_game_detail_top_title, "field 'gameTitleTextView'", TextView.class);
    target.sizeTextView = Utils.findRequiredViewAsType(source, R.id.text_game_detail_top_size, "field 'sizeTextView'", TextView.class);
    target.downloadsTextView = Utils.findRequiredViewAsType(source, R.id.text_game_detail_top_downloads, "field 'downloadsTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyler_comm_list_view, "field 'recyclerView'", RecyclerView.class);
    target.textShare = Utils.findRequiredViewAsType(source, R.id.text_share, "field 'textShare'", TextView.class);
    // This container is the one that showContentData appends its content views to.
    target.layout = Utils.findRequiredViewAsType(source, R.id.LinearLayout1, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBottomLayout = null;
    target.gameDownloadBtn = null;
    target.mTopGameLayout = null;
    target.gameIconView = null;
    target.mTopGameDownloadBtn = null;
    target.gameTitleTextView = null;
    target.sizeTextView = null;
    target.downloadsTextView = null;
    target.recyclerView = null;
    target.textShare = null;
    target.layout = null;

    this.target = null;
  }
}
