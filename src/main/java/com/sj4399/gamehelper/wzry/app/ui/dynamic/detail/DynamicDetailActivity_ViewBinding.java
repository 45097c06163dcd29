/*
 * Wires a DynamicDetailActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields and attaches click listeners that call the activity's
 * handlers, and unbind reverses all of it. The five clickable views are also kept in this object,
 * so unbind can still detach their listeners after the activity's fields are nulled. Construction
 * happens on the UI thread once the layout exists, and unbind may run only once.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a4399.library_emoji.widget.EmojiEditText;
import com.sj4399.gamehelper.wzry.R;

public class DynamicDetailActivity_ViewBinding<T extends DynamicDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are held here as well as in the activity, so unbind can still reach them to
   * remove listeners; the comment input has no activity field at all.
   */
  private View praiseLayout;

  private View commentLayout;

  private View commentInput;

  private View emotionButton;

  private View pictureButton;

  @UiThread
  public DynamicDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, and the quoted description names
    // the field in that error.
    target.mBottomLayout = Utils.findRequiredView(source, R.id.wzry_dynamic_detail_bottom_layout, "field 'mBottomLayout'");
    target.mPraiseBtnText = Utils.findRequiredViewAsType(source, R.id.text_dynamic_btn_praise, "field 'mPraiseBtnText'", TextView.class);
    target.mCommentBtnText = Utils.findRequiredViewAsType(source, R.id.text_dynamic_btn_comment, "field 'mCommentBtnText'", TextView.class);
    View view;
    // One lookup serves both a field and a click handler, so the view is found once, cast to
    // LinearLayout for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.llayout_dynamic_btn_praise, "field 'mPraiseBtnLLayout' and method 'onPraiseClick'");
    target.mPraiseBtnLLayout = Utils.castView(view, R.id.llayout_dynamic_btn_praise, "field 'mPraiseBtnLLayout'", LinearLayout.class);
    praiseLayout = view;
    // The debouncing listener drops rapid repeat clicks, so a fast double tap calls onPraiseClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPraiseClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_dynamic_btn_comment, "field 'mCommentBtnLLayout' and method 'onDynamicCommentClick'");
    target.mCommentBtnLLayout = Utils.castView(view, R.id.llayout_dynamic_btn_comment, "field 'mCommentBtnLLayout'", LinearLayout.class);
    commentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDynamicCommentClick(p0);
      }
    });
    // The 写评论… box beside the buttons opens the same top-level comment input.
    view = Utils.findRequiredView(source, R.id.edit_dynamic_comment_input, "method 'onDynamicCommentClick'");
    commentInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDynamicCommentClick(p0);
      }
    });
    // These lookups only fill fields and attach no listener.
    target.mPraiseBtnImage = Utils.findRequiredViewAsType(source, R.id.image_dynamic_btn_praise, "field 'mPraiseBtnImage'", ImageView.class);
    target.mEmotionBoard = Utils.findRequiredViewAsType(source, R.id.flayout_emotion, "field 'mEmotionBoard'", FrameLayout.class);
    target.mCommentInputRLayout = Utils.findRequiredViewAsType(source, R.id.rlayout_dynamic_comment_input, "field 'mCommentInputRLayout'", RelativeLayout.class);
    // The emotion and picture buttons share onClick, so the activity must tell them apart by the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.image_dynamic_emotion, "field 'mEmotionBtn' and method 'onClick'");
    target.mEmotionBtn = Utils.castView(view, R.id.image_dynamic_emotion, "field 'mEmotionBtn'", ImageView.class);
    emotionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_dynamic_picture, "field 'mPictureBtn' and method 'onClick'");
    target.mPictureBtn = Utils.castView(view, R.id.image_dynamic_picture, "field 'mPictureBtn'", ImageView.class);
    pictureButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDynamicCommentEdit = Utils.findRequiredViewAsType(source, R.id.edit_comment_input, "field 'mDynamicCommentEdit'", EmojiEditText.class);
    target.mSendBtnText = Utils.findRequiredViewAsType(source, R.id.text_dynamic_comment_send, "field 'mSendBtnText'", TextView.class);
    target.mContainerLlayout = Utils.findRequiredViewAsType(source, R.id.llayout_container, "field 'mContainerLlayout'", LinearLayout.class);
    target.mErrorLayout = Utils.findRequiredView(source, R.id.layout_error, "field 'mErrorLayout'");
    target.mRemindPicTip = Utils.findRequiredViewAsType(source, R.id.text_remind_picture_tip, "field 'mRemindPicTip'", TextView.class);
  }

  /**
   * Clears every field the constructor set and detaches the five listeners so the activity and its
   * views can be released; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBottomLayout = null;
    target.mPraiseBtnText = null;
    target.mCommentBtnText = null;
    target.mPraiseBtnLLayout = null;
    target.mCommentBtnLLayout = null;
    target.mPraiseBtnImage = null;
    target.mEmotionBoard = null;
    target.mCommentInputRLayout = null;
    target.mEmotionBtn = null;
    target.mPictureBtn = null;
    target.mDynamicCommentEdit = null;
    target.mSendBtnText = null;
    target.mContainerLlayout = null;
    target.mErrorLayout = null;
    target.mRemindPicTip = null;

    // Listeners are removed before the references are dropped; each anonymous listener captures
    // target, so leaving them attached would keep the activity reachable from its views.
    praiseLayout.setOnClickListener(null);
    praiseLayout = null;
    commentLayout.setOnClickListener(null);
    commentLayout = null;
    commentInput.setOnClickListener(null);
    commentInput = null;
    emotionButton.setOnClickListener(null);
    emotionButton = null;
    pictureButton.setOnClickListener(null);
    pictureButton = null;

    // Nulling target marks the binding as cleared, which is what the guard above checks.
    this.target = null;
  }
}
