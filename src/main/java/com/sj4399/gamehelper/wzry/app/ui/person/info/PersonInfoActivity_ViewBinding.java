/*
 * Butter Knife binding for PersonInfoActivity: the constructor fills its five view fields from the
 * source view, and unbind sets them back to null. findRequiredViewAsType throws if an id is
 * missing or the view has a different type, and its description string names the field in that
 * error. Clearing target makes unbind one-shot: a second call throws "Bindings already cleared."
 */
package com.sj4399.gamehelper.wzry.app.ui.person.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.widget.MyMenuItemView;
import com.sj4399.gamehelper.wzry.R;

public class PersonInfoActivity_ViewBinding<T extends PersonInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PersonInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mAvatarLayout = Utils.findRequiredViewAsType(source, R.id.rlayout_personinfo_avatar, "field 'mAvatarLayout'", RelativeLayout.class);
    target.mAvatarImageView = Utils.findRequiredViewAsType(source, R.id.sdv_personinfo_avatar, "field 'mAvatarImageView'", SimpleDraweeView.class);
    target.mNickNameItemView = Utils.findRequiredViewAsType(source, R.id.mmiv_personinfo_nick, "field 'mNickNameItemView'", MyMenuItemView.class);
    target.mQQItemView = Utils.findRequiredViewAsType(source, R.id.mmiv_personinfo_qq, "field 'mQQItemView'", MyMenuItemView.class);
    target.mSexItemView = Utils.findRequiredViewAsType(source, R.id.mmiv_personinfo_sex, "field 'mSexItemView'", MyMenuItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local so the null check and the field clearing act on the same
    // instance.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAvatarLayout = null;
    target.mAvatarImageView = null;
    target.mNickNameItemView = null;
    target.mQQItemView = null;
    target.mSexItemView = null;

    // Nulling target releases the activity and marks the binding as already cleared.
    this.target = null;
  }
}
