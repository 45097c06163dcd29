/*
 * Passes only a non-null value with at least one non-whitespace character; the error text is the
 * caller's resource.
 */
package com.sj4399.gamehelper.wzry.utils.validate.validators;

import android.content.Context;

/**
 * Rejects empty or blank input.
 */
public class EmptyValidator extends ResourceMessageRule {

    public EmptyValidator(Context context, int messageResId) {
        super(context, messageResId);
    }

    @Override
    public boolean validate(String value) {
        // "  " trims to empty and fails.
        return value != null && value.trim().length() > 0;
    }
}
