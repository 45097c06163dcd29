/*
 * Connects PersonalHomePageActivity's view fields to its layout. The constructor looks up each id
 * in the given root view and assigns the result, cast to the declared type, to the matching field
 * of target; unbind sets those same fields back to null. Every field assigned in the constructor
 * is cleared in unbind, so a field added to one list must also be added to the other. The binding
 * holds target only from construction until unbind, and a second unbind throws.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.design.widget.AppBarLayout;
import android.widget.Button;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a4399.library_emoji.widget.EmojiEditText;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.gamehelper.wzry.R;

/**
 * Binds the views of PersonalHomePageActivity (the header, the energy bubble, the tabs' root and
 * the leave-message input).
 */
public class PersonalHomePageActivity_ViewBinding<T extends PersonalHomePageActivity> implements Unbinder {

    /**
     * Protected so a subclass binding can reach the same activity; it is null once unbind has run.
     */
    protected T target;

    /**
     * Must run on the UI thread after the activity's layout is in place, because every lookup is
     * required. Utils.findRequiredViewAsType throws if the id is not found under view or the view
     * is not of the given class, and the quoted field description goes into that exception's
     * message.
     */
    @UiThread
    public PersonalHomePageActivity_ViewBinding(T target, View view) {
        this.target = target;
        target.backgroundToolbarImageView = Utils.findRequiredViewAsType(view, R.id.image_toolbar_background, "field 'backgroundToolbarImageView'", ImageView.class);
        // Bound from the generic id imageview, which is a different view from
        // image_toolbar_background on the line above.
        target.backgroundImageView = Utils.findRequiredViewAsType(view, R.id.imageview, "field 'backgroundImageView'", ImageView.class);
        target.backImageView = Utils.findRequiredViewAsType(view, R.id.image_toolbar_back, "field 'backImageView'", ImageView.class);
        target.buttonMessage = Utils.findRequiredViewAsType(view, R.id.button_leaving_message, "field 'buttonMessage'", Button.class);
        // The view at sdv_user_icon must be Fresco's SimpleDraweeView, or the cast check fails
        // here.
        target.mUserIcon = Utils.findRequiredViewAsType(view, R.id.sdv_user_icon, "field 'mUserIcon'", SimpleDraweeView.class);
        target.nickTextView = Utils.findRequiredViewAsType(view, R.id.text_personal_home_page_nick, "field 'nickTextView'", TextView.class);
        target.mUserIsLineTextView = Utils.findRequiredViewAsType(view, R.id.text_personal_homepage_line, "field 'mUserIsLineTextView'", TextView.class);
        target.certificationTextView = Utils.findRequiredViewAsType(view, R.id.text_personal_home_page_certification, "field 'certificationTextView'", TextView.class);
        target.officialTextView = Utils.findRequiredViewAsType(view, R.id.text_personal_home_page_official, "field 'officialTextView'", TextView.class);
        target.followNumTextView = Utils.findRequiredViewAsType(view, R.id.text_personal_homepage_follow_num, "field 'followNumTextView'", TextView.class);
        target.fansNumTextView = Utils.findRequiredViewAsType(view, R.id.text_personal_homepage_fans_num, "field 'fansNumTextView'", TextView.class);
        target.editImageView = Utils.findRequiredViewAsType(view, R.id.image_personal_home_page_edit, "field 'editImageView'", ImageView.class);
        target.editTextView = Utils.findRequiredViewAsType(view, R.id.text_personal_home_page_edit, "field 'editTextView'", TextView.class);
        target.editLlayout = Utils.findRequiredViewAsType(view, R.id.llayout_personal_home_page_edit, "field 'editLlayout'", LinearLayout.class);
        target.energyNumText = Utils.findRequiredViewAsType(view, R.id.text_energy_num, "field 'energyNumText'", TextView.class);
        target.energyRlayout = Utils.findRequiredViewAsType(view, R.id.rlayout_energy, "field 'energyRlayout'", RelativeLayout.class);
        target.mEneryCanStealTV = Utils.findRequiredViewAsType(view, R.id.text_energy_can_steal, "field 'mEneryCanStealTV'", TextView.class);
        // Four similar names map to four different ids: rlayoutRoot to rlayout_root (a
        // RelativeLayout), relayoutRoot to relayout_root, loadlayoutRoot to llayout_root, and
        // llayoutRoot to llayout_Personal_home_page_dan. Check the id, not the name, before
        // changing any of them.
        target.rlayoutRoot = Utils.findRequiredViewAsType(view, R.id.rlayout_root, "field 'rlayoutRoot'", RelativeLayout.class);
        target.headerLayout = Utils.findRequiredViewAsType(view, R.id.header_root, "field 'headerLayout'", LinearLayout.class);
        target.relayoutRoot = Utils.findRequiredViewAsType(view, R.id.relayout_root, "field 'relayoutRoot'", LinearLayout.class);
        target.loadlayoutRoot = Utils.findRequiredViewAsType(view, R.id.llayout_root, "field 'loadlayoutRoot'", LinearLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(view, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(view, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.llayoutRoot = Utils.findRequiredViewAsType(view, R.id.llayout_Personal_home_page_dan, "field 'llayoutRoot'", LinearLayout.class);
        // mChatTV is bound as a LinearLayout, so code using it gets a layout, not a TextView.
        target.mChatTV = Utils.findRequiredViewAsType(view, R.id.text_personal_home_chat, "field 'mChatTV'", LinearLayout.class);
        target.mUserDanShowTextView = Utils.findRequiredViewAsType(view, R.id.text_personal_homepage_dan, "field 'mUserDanShowTextView'", TextView.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(view, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.mUserSexImageview = Utils.findRequiredViewAsType(view, R.id.image_user_sex, "field 'mUserSexImageview'", ImageView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.mCommentInputRLayout = Utils.findRequiredViewAsType(view, R.id.rlayout_input, "field 'mCommentInputRLayout'", RelativeLayout.class);
        target.mEmotionBoard = Utils.findRequiredViewAsType(view, R.id.flayout_emotion, "field 'mEmotionBoard'", FrameLayout.class);
        // Typed as the emoji library's EmojiEditText, so the view at edit_comment_input must be
        // that class, not a plain EditText.
        target.mEojiEditText = Utils.findRequiredViewAsType(view, R.id.edit_comment_input, "field 'mEojiEditText'", EmojiEditText.class);
        target.imageViewEmotion = Utils.findRequiredViewAsType(view, R.id.image_dynamic_emotion, "field 'imageViewEmotion'", ImageView.class);
        target.textViewSend = Utils.findRequiredViewAsType(view, R.id.text_dynamic_comment_send, "field 'textViewSend'", TextView.class);
        target.rlayoutMessage = Utils.findRequiredViewAsType(view, R.id.rlayout_leaving_message, "field 'rlayoutMessage'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Target is copied into a local and checked first, so a repeated unbind fails at once
        // instead of dereferencing null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After these assignments the activity holds none of its bound views; any later use of
        // these fields sees null.
        target.backgroundToolbarImageView = null;
        target.backgroundImageView = null;
        target.backImageView = null;
        target.buttonMessage = null;
        target.mUserIcon = null;
        target.nickTextView = null;
        target.mUserIsLineTextView = null;
        target.certificationTextView = null;
        target.officialTextView = null;
        target.followNumTextView = null;
        target.fansNumTextView = null;
        target.editImageView = null;
        target.editTextView = null;
        target.editLlayout = null;
        target.energyNumText = null;
        target.energyRlayout = null;
        target.mEneryCanStealTV = null;
        target.rlayoutRoot = null;
        target.headerLayout = null;
        target.relayoutRoot = null;
        target.loadlayoutRoot = null;
        target.mAppBarLayout = null;
        target.collapsingToolbarLayout = null;
        target.llayoutRoot = null;
        target.mChatTV = null;
        target.mUserDanShowTextView = null;
        target.coordinatorLayout = null;
        target.mUserSexImageview = null;
        target.toolbarTitle = null;
        target.mCommentInputRLayout = null;
        target.mEmotionBoard = null;
        target.mEojiEditText = null;
        target.imageViewEmotion = null;
        target.textViewSend = null;
        target.rlayoutMessage = null;

        // Cleared last; this is what makes a second unbind throw.
        this.target = null;
    }
}
