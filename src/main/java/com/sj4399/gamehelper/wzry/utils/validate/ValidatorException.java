package com.sj4399.gamehelper.wzry.utils.validate;

/**
 * Thrown by a rule that cannot judge its input; the message is shown as the field's error.
 */
public class ValidatorException extends Exception {

    public ValidatorException(String message) {
        super(message);
    }
}
