/*
 * Attaches the player view from the layout to the Activity's playerVideoView field, failing if the
 * id is absent or is not an IjkPlayerView. unbind nulls that field and drops the target, and
 * calling it a second time throws IllegalStateException.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.game.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.terrariapeaid.library.videoplayer.media.IjkPlayerView;

public class PlayerVideoActivity_ViewBinding<T extends PlayerVideoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PlayerVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.playerVideoView = Utils.findRequiredViewAsType(source, R.id.player_video_view, "field 'playerVideoView'", IjkPlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.playerVideoView = null;

    this.target = null;
  }
}
