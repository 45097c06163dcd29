/*
 * Collects InputFilter rules through Builder in the order they are added and freezes them into an
 * array for an edit field.
 */
package com.sj4399.gamehelper.wzry.utils.validate.textfilter;

import android.text.InputFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * The input filters an edit field gets, built from rules.
 */
public class TextFilter {
    private final InputFilter[] filters;

    private TextFilter(List<InputFilter> rules) {
        this.filters = rules.toArray(new InputFilter[rules.size()]);
    }

    public InputFilter[] getFilters() {
        // Hands out a copy so callers cannot change the stored array; the filter objects
        // themselves are shared.
        return filters.clone();
    }

    public static class Builder {
        private final List<InputFilter> rules = new ArrayList<>();

        public Builder addRule(InputFilter rule) {
            rules.add(rule);
            return this;
        }

        /**
         * toArray copies the list, so addRule calls after build do not reach a TextFilter already
         * built.
         */
        public TextFilter build() {
            return new TextFilter(rules);
        }
    }
}
