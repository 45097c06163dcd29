/*
 * Runs each added validator against the current text of its view and shows failures as the view's
 * error.
 */
package com.sj4399.gamehelper.wzry.utils.validate;

import android.widget.TextView;

import java.util.ArrayList;

public class ValidationGroup {
	protected ArrayList<ViewValidator> validators;

	public ValidationGroup() {
		validators = new ArrayList<ViewValidator>();
	}

	public void addValidator(ViewValidator validator) {
		validators.add(validator);
	}

	public boolean validateAll() {
		boolean output = true;

		// The loop does not stop at a failure, so every invalid view gets its error marked in one
		// pass.
		for (ViewValidator validator : validators) {
			TextView v = validator.getView();
			// The earlier error is cleared first, so views that now pass lose their old mark.
			v.setError(null);

			String value = v.getText().toString();
			if (!validator.isValid(value)) {
				output = false;
				v.setError(validator.getErrorMessage());
			}
		}

		return output;
	}
}
