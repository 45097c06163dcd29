/*
 * Wires the views of the dynamic-editing screen into fields of a DynamicEditActivity and releases
 * them again. The constructor looks up each of the twenty widgets by resource id in the given root
 * view and writes it straight into the matching target field. unbind later nulls the same twenty
 * fields and drops the target. The two calls belong in that order, once each: construct while the
 * layout is present, and unbind when the views are no longer needed.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.RichEditText;

public class DynamicEditActivity_ViewBinding<T extends DynamicEditActivity> implements Unbinder {
  /**
   * Activity whose fields receive the views. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * Every id below must already exist in source. Butter Knife's findRequiredViewAsType throws
   * IllegalStateException when a view is missing or has another type, and the quoted field name
   * goes into that message. A layout change that drops or retypes one of these ids therefore fails
   * here at binding time, not later as a null field.
   */
  @UiThread
  public DynamicEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mSendBtn = Utils.findRequiredViewAsType(source, R.id.text_dynamic_btn_send, "field 'mSendBtn'", TextView.class);
    target.mDynamicContentEdit = Utils.findRequiredViewAsType(source, R.id.edit_content_dynamic, "field 'mDynamicContentEdit'", RichEditText.class);
    target.mDynamicImageRLayout = Utils.findRequiredViewAsType(source, R.id.rlayout_dynamic_images, "field 'mDynamicImageRLayout'", RelativeLayout.class);
    target.mImageContentRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_content_images, "field 'mImageContentRecycler'", RecyclerView.class);
    target.mPicNumText = Utils.findRequiredViewAsType(source, R.id.text_pic_num, "field 'mPicNumText'", TextView.class);
    target.mDynamicAtUserRLayout = Utils.findRequiredViewAsType(source, R.id.rlayout_dynamic_at_user, "field 'mDynamicAtUserRLayout'", RelativeLayout.class);
    target.mAtUserGridRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_at_images, "field 'mAtUserGridRecycler'", RecyclerView.class);
    target.mAtNumText = Utils.findRequiredViewAsType(source, R.id.text_at_num, "field 'mAtNumText'", TextView.class);
    target.mDynamicContentLLayout = Utils.findRequiredViewAsType(source, R.id.llayout_dynamic_content, "field 'mDynamicContentLLayout'", LinearLayout.class);
    target.mBtnEmotion = Utils.findRequiredViewAsType(source, R.id.image_btn_emotion, "field 'mBtnEmotion'", ImageView.class);
    target.mBtnPicture = Utils.findRequiredViewAsType(source, R.id.image_btn_picture, "field 'mBtnPicture'", ImageView.class);
    target.mBtnAt = Utils.findRequiredViewAsType(source, R.id.image_btn_at, "field 'mBtnAt'", ImageView.class);
    target.mBtnTopic = Utils.findRequiredViewAsType(source, R.id.image_btn_topic, "field 'mBtnTopic'", ImageView.class);
    target.mRemindPictureTip = Utils.findRequiredViewAsType(source, R.id.text_remind_picture_tip, "field 'mRemindPictureTip'", TextView.class);
    target.mRemindAtTip = Utils.findRequiredViewAsType(source, R.id.text_remind_at_tip, "field 'mRemindAtTip'", TextView.class);
    target.mFundContentRLayout = Utils.findRequiredViewAsType(source, R.id.rlayout_card_content, "field 'mFundContentRLayout'", RelativeLayout.class);
    target.mCardIconSdv = Utils.findRequiredViewAsType(source, R.id.sdv_dynamic_card_icon, "field 'mCardIconSdv'", SimpleDraweeView.class);
    target.mCardNameText = Utils.findRequiredViewAsType(source, R.id.text_dynamic_card_name, "field 'mCardNameText'", TextView.class);
    target.mCardInviteText = Utils.findRequiredViewAsType(source, R.id.text_dynamic_card_invite, "field 'mCardInviteText'", TextView.class);
    target.mEmotionFLayout = Utils.findRequiredViewAsType(source, R.id.flayout_emotion, "field 'mEmotionFLayout'", FrameLayout.class);
  }

  /**
   * Subclasses that override this must call super so these fields are still cleared. Nulling every
   * field drops the activity's references to the view tree. The target is cleared last, so a
   * repeated call hits the guard and throws instead of silently doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSendBtn = null;
    target.mDynamicContentEdit = null;
    target.mDynamicImageRLayout = null;
    target.mImageContentRecycler = null;
    target.mPicNumText = null;
    target.mDynamicAtUserRLayout = null;
    target.mAtUserGridRecycler = null;
    target.mAtNumText = null;
    target.mDynamicContentLLayout = null;
    target.mBtnEmotion = null;
    target.mBtnPicture = null;
    target.mBtnAt = null;
    target.mBtnTopic = null;
    target.mRemindPictureTip = null;
    target.mRemindAtTip = null;
    target.mFundContentRLayout = null;
    target.mCardIconSdv = null;
    target.mCardNameText = null;
    target.mCardInviteText = null;
    target.mEmotionFLayout = null;

    this.target = null;
  }
}
