/*
 * TextWatcher that, after each change, cuts the EditText's text back to its first maxLength
 * characters and returns the cursor to where it was, clamped to the new end.
 */
package com.sj4399.gamehelper.wzry.app.widget.text;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 功能:限制输入框输入字数
 */
public class TextLengthLimitWatcher implements TextWatcher {

  private int maxLength = 0;
  private EditText editText = null;

  /**
   * @param maxLength 最大可以输入的字数.<\br> 如果超出最大输入的字数, 输入框将仍保持最大可输入字数,
   * 光标不移动.
   */
  public TextLengthLimitWatcher(int maxLength, EditText et) {
    this.maxLength = maxLength;
    this.editText = et;
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  /**
   * Reads editText rather than s. setText re-enters this method, but the text is then exactly
   * maxLength long, so it stops there. For example, with a limit of 5, "abcdefg" with the cursor
   * at 7 becomes "abcde" with the cursor at 5.
   */
  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    Editable editable = editText.getText();
    int len = editable.length();

    if (len > maxLength) {
      int selEndIndex = Selection.getSelectionEnd(editable);
      String str = editable.toString();
      // 截取新字符串
      String newStr = str.substring(0, maxLength);
      editText.setText(newStr);
      editable = editText.getText();

      // 新字符串的长度
      int newLen = editable.length();
      // 旧光标位置超过字符串长度
      if (selEndIndex > newLen) {
        selEndIndex = editable.length();
      }
      // 设置新光标所在的位置
      Selection.setSelection(editable, selEndIndex);
    }
  }

  @Override public void afterTextChanged(Editable s) {
  }
}
