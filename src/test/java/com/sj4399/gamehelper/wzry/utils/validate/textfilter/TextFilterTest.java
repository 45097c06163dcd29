/*
 * Checks that the filters built by TextFilter.Builder with a FileNameRule strip / \ : * ? " < > |
 * from text entered into an EditText, while Chinese and Latin letters pass unchanged.
 */
package com.sj4399.gamehelper.wzry.utils.validate.textfilter;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.sj4399.gamehelper.wzry.utils.validate.textfilter.rule.FileNameRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TextFilterTest {

    @Test
    public void fileNameRuleDropsForbiddenCharacters() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setFilters(new TextFilter.Builder().addRule(new FileNameRule()).build().getFilters());

        field.setText("张三");
        assertEquals("张三", field.getText().toString());
        // append goes through the field's filters just as setText does. The nine forbidden
        // characters between a, b, c and d vanish, and the rest keeps its order.
        field.append("a/b\\c:*?\"<>|d");
        assertEquals("张三abcd", field.getText().toString());
    }
}
