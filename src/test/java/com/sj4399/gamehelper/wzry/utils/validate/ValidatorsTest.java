/*
 * Checks the validate rules one by one, then through a RuleBasedViewValidator in a ValidationGroup
 * bound to an EditText. There, a failing rule must show its message as the field's error. Most
 * rules are given a string resource for their message; the address rule is built without one but
 * still reports validator_address.
 */
package com.sj4399.gamehelper.wzry.utils.validate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.utils.validate.validators.AddressValidator;
import com.sj4399.gamehelper.wzry.utils.validate.validators.EmptyValidator;
import com.sj4399.gamehelper.wzry.utils.validate.validators.NameValidator;
import com.sj4399.gamehelper.wzry.utils.validate.validators.PhoneValidator;
import com.sj4399.gamehelper.wzry.utils.validate.validators.QqValidator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ValidatorsTest {
    /**
     * Robolectric's application context, which each rule takes to resolve its message string.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void emptyRejectsBlankInput() throws Exception {
        // validator_address only serves as a message id here; the single-rule tests never read the
        // message.
        EmptyValidator rule = new EmptyValidator(context, R.string.validator_address);
        assertTrue(rule.validate("张三"));
        assertFalse(rule.validate(""));
        // Whitespace alone fails just like the empty string.
        assertFalse(rule.validate("   "));
    }

    @Test
    public void nameTakesChineseLettersAndDigitsOnly() throws Exception {
        NameValidator rule = new NameValidator(context, R.string.validator_address);
        assertTrue(rule.validate("张三abc1"));
        // A space between the characters fails, as does punctuation such as "!". Mixed Chinese
        // characters, Latin letters and digits pass.
        assertFalse(rule.validate("张 三"));
        assertFalse(rule.validate("name!"));
    }

    @Test
    public void phoneTakesElevenDigitMobileNumbers() throws Exception {
        PhoneValidator rule = new PhoneValidator(context, R.string.validator_address);
        assertTrue(rule.validate("13812345678"));
        // Ten digits fail, and so does an eleven-digit number whose second digit is 2. The rule
        // therefore checks the prefix, not just the length.
        assertFalse(rule.validate("1381234567"));
        assertFalse(rule.validate("12812345678"));
    }

    @Test
    public void qqTakesFiveToTwelveDigitsWithoutLeadingZero() throws Exception {
        QqValidator rule = new QqValidator(context, R.string.validator_address);
        // Both bounds are inclusive: 5 digits (10001) and 12 digits pass, while 4 and 13 digits
        // fail. A leading 0 fails even at 7 digits.
        assertTrue(rule.validate("10001"));
        assertTrue(rule.validate("123456789012"));
        assertFalse(rule.validate("1234"));
        assertFalse(rule.validate("0123456"));
        assertFalse(rule.validate("1234567890123"));
    }

    @Test
    public void addressNeedsFiveChineseCharactersAtLeast() throws Exception {
        AddressValidator rule = new AddressValidator(context);
        // Six Chinese characters pass; three fail.
        assertTrue(rule.validate("福建省厦门市"));
        assertFalse(rule.validate("厦门市"));
        // Even though it is built without a resource id, the address rule reports
        // validator_address.
        assertEquals(context.getString(R.string.validator_address), rule.getErrorMessage());
    }

    @Test
    public void failingRuleSetsTheFieldError() {
        EditText field = new EditText(context);
        // The field validator reads the EditText's current text on each validateAll, so changing
        // the text between calls is enough.
        RuleBasedViewValidator validator = new RuleBasedViewValidator(field);
        validator.addRule(new AddressValidator(context));
        ValidationGroup form = new ValidationGroup();
        form.addValidator(validator);

        field.setText("厦门");
        // Two Chinese characters fail the address rule. validateAll returns false, and the rule's
        // message is set as the field's error.
        assertFalse(form.validateAll());
        assertEquals(context.getString(R.string.validator_address), field.getError().toString());

        field.setText("福建省厦门市思明区");
        // Nine Chinese characters pass, so the same group now validates.
        assertTrue(form.validateAll());
    }
}
