/*
 * Base for the validators here: it stores a string resource id and resolves it through the context
 * kept by ValidationRule each time the message is asked for.
 */
package com.sj4399.gamehelper.wzry.utils.validate.validators;

import android.content.Context;

import com.sj4399.gamehelper.wzry.utils.validate.ValidationRule;

/**
 * A rule whose error message is a string resource.
 */
abstract class ResourceMessageRule extends ValidationRule {
    private final int messageResId;

    ResourceMessageRule(Context context, int messageResId) {
        super(context);
        this.messageResId = messageResId;
    }

    @Override
    public String getErrorMessage() {
        return context.getString(messageResId);
    }
}
