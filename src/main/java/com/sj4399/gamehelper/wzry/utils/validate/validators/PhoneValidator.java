/*
 * Leaves the check to ValidateUtil.isPhoneNumber and reports the caller's string resource on
 * failure; the number format is decided there.
 */
package com.sj4399.gamehelper.wzry.utils.validate.validators;

import android.content.Context;

import com.sj4399.gamehelper.wzry.utils.ValidateUtil;

/**
 * Accepts an eleven-digit mainland mobile number.
 */
public class PhoneValidator extends ResourceMessageRule {

    public PhoneValidator(Context context, int messageResId) {
        super(context, messageResId);
    }

    @Override
    public boolean validate(String value) {
        return ValidateUtil.isPhoneNumber(value);
    }
}
