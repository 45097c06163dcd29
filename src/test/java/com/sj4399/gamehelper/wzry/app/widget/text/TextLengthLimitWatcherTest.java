/*
 * Robolectric test that text typed into an EditText past a limit of five characters is cut back to
 * the first five.
 */
package com.sj4399.gamehelper.wzry.app.widget.text;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TextLengthLimitWatcherTest {

  @Test
  public void cutsTextPastTheLimit() {
    EditText editText = new EditText(RuntimeEnvironment.getApplication());
    // The watcher gets the limit 5 and the same EditText it trims.
    editText.addTextChangedListener(new TextLengthLimitWatcher(5, editText));
    editText.setText("abc");
    assertEquals("abc", editText.getText().toString());
    editText.append("defgh");
    // Appending makes 8 characters, "abcdefgh"; the watcher keeps the first 5, giving "abcde".
    assertEquals("abcde", editText.getText().toString());
  }
}
