/*
 * Base for one check on a string, pairing the result of validate with the message shown on
 * failure.
 */
package com.sj4399.gamehelper.wzry.utils.validate;

import android.content.Context;

public abstract class ValidationRule {
	
	protected Context context;

	public ValidationRule(Context context) {
		this.context = context;
	}

	public abstract String getErrorMessage();

	public abstract boolean validate(String paramString) throws ValidatorException;
}
