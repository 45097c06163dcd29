/*
 * Shows a list of users as nicknames joined by full-width commas. Each name is styled and
 * clickable, opening the personal homepage with that user's uid. setData first drops incomplete
 * entries, then builds parallel uid and nick arrays, records the comma positions, and adds
 * appearance spans and click spans over the joined string.
 */
package com.sj4399.gamehelper.wzry.app.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.app.ui.person.homepage.PersonalHomePageActivity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicUserEntity;

import java.util.ArrayList;
import java.util.List;

public class MomentsAtTextView extends TextView {

  private Context mContext;


  public MomentsAtTextView(Context context) {
    this(context, null);
  }

  public MomentsAtTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MomentsAtTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.mContext = context;
  }

  /**
   * Entries with a null nick or uid are removed from the caller's list itself; i-- makes the
   * element that shifts into slot i get checked too.
   */
  public void setData(List<DynamicUserEntity> datas) {

    for (int i = 0; i < datas.size(); i++) {
      if (datas.get(i).nick == null || datas.get(i).uid == null) {
        datas.remove(i);
        i--;
      }
    }

    String[] uids = new String[datas.size()];
    String[] atNicks = new String[datas.size()];
    for (int i = 0; i < datas.size(); i++) {
      uids[i] = datas.get(i).uid;
      atNicks[i] = datas.get(i).nick;
    }


    String spaceString = "";
    ArrayList<Integer> sepindex = new ArrayList<Integer>();
    int index = spaceString.length();

    //用中文逗号连接昵称，并记录每个逗号的位置
    for (int i = 0; i < atNicks.length; i++) {
      spaceString = spaceString + atNicks[i];
      if (atNicks.length - i > 1) {
        sepindex.add(spaceString.length());
        spaceString += "，";
      }
    }
    //  <AtNick1><逗号><AtNick2><逗号><AtNick3>

    final SpannableString spannableString = new SpannableString(spaceString);
    int start = 0;
    for (int j = 0; j < sepindex.size(); j++) {

      // Each name before a comma gets the blue style and the comma itself gets the black style;
      // start then moves past that comma.
      spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.Monments_text_color_blue_style), start, sepindex.get(j),
          Spanned.SPAN_COMPOSING);
      spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.Monments_text_color_black_style), sepindex.get(j), sepindex.get(j) + 1,
          Spanned.SPAN_COMPOSING);
      start = sepindex.get(j) + 1;
    }

    for (int i = 0; i < uids.length; i++) {


      // Every span but the last also covers its trailing comma. Example: for "A，Bob" the spans are
      // 0–2 and 2–5.
      int end = atNicks.length - i > 1 ? (index + atNicks[i].length() + 1) : (index + atNicks[i].length());
      final String uid = uids[i];
      final String nick = atNicks[i];

      spannableString.setSpan(new ClickableSpan() {
        @Override public void onClick(View widget) {

          Bundle bundle = new Bundle();
          bundle.putString("uid", uid);
          //点击跳转个人详情中心
          AppRouter.launchActivity((Activity) mContext, PersonalHomePageActivity.class, bundle);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
          // Turns off the underline so the colors from the appearance spans show without link
          // decoration.
          ds.setUnderlineText(false);
        }
      }, index, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

      // Skips the name plus its comma to reach the next name's start.
      index += atNicks[i].length() + 1;

    }

    this.setText(spannableString);
    // ClickableSpan only receives taps when the TextView uses a LinkMovementMethod.
    this.setMovementMethod(new LinkMovementMethod());
  }
}
