package com.sj4399.gamehelper.wzry.utils.validate.validators;

import android.content.Context;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.utils.ValidateUtil;

/**
 * Accepts a postal address of 10 to 600 bytes (a Chinese character counts two), so at least five
 * Chinese characters and no more than the 300 characters the field takes.
 */
public class AddressValidator extends ResourceMessageRule {
    private static final int MIN_BYTES = 10;
    private static final int MAX_BYTES = 600;

    public AddressValidator(Context context) {
        super(context, R.string.validator_address);
    }

    @Override
    public boolean validate(String value) {
        int length = ValidateUtil.getByteLength(value.trim());
        return length >= MIN_BYTES && length <= MAX_BYTES;
    }
}
