package com.sj4399.gamehelper.wzry.utils.validate.validators;

import android.content.Context;

import com.sj4399.gamehelper.wzry.utils.ValidateUtil;

/**
 * Accepts a name of Chinese characters, letters and digits only.
 */
public class NameValidator extends ResourceMessageRule {

    public NameValidator(Context context, int messageResId) {
        super(context, messageResId);
    }

    @Override
    public boolean validate(String value) {
        return ValidateUtil.isAlphanumeric(value);
    }
}
