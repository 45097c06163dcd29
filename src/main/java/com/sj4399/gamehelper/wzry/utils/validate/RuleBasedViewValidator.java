/*
 * Validates a TextView's text against an ordered list of rules and keeps the message of the
 * failure. isValid stops at the first rule that fails or throws, and getErrorMessage then returns
 * that rule's message until the next isValid call.
 */
package com.sj4399.gamehelper.wzry.utils.validate;

import android.widget.TextView;

import java.util.ArrayList;

public class RuleBasedViewValidator extends ViewValidator {
	protected TextView view;
	protected ArrayList<ValidationRule> rules;
	protected String errorMessage;

	public RuleBasedViewValidator(TextView textView) {
		rules = new ArrayList<ValidationRule>();
		errorMessage = new String();
		view = textView;
	}

	public void addRule(ValidationRule rule) {
		rules.add(rule);
	}

	@Override
	public boolean isValid(String paramString) {
		// The message is reset on each call, so a failure from a previous run does not linger
		// after a pass.
		this.errorMessage = new String();

		// Rules run in the order they were added; the first failure decides the message.
		for (ValidationRule rule : this.rules) {
			try {
				if (!rule.validate(paramString)) {
					this.errorMessage = rule.getErrorMessage();
					return false;
				}
			} catch (ValidatorException exception) {
				System.err.println(exception.getMessage());
				System.err.println(exception.getStackTrace());
				this.errorMessage = exception.getMessage();
				return false;
			}
		}

		// A validator with no rules accepts any text.
		return true;
	}

	@Override
	public String getErrorMessage() {
		return this.errorMessage;
	}

	@Override
	public TextView getView() {
		return this.view;
	}

}
