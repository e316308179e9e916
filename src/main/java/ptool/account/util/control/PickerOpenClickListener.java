/*
 * Copies the typed amount to the display button, opens the picker aimed at that button and closes
 * the keypad; picker results then reach the entry through AmountTextWatcher.
 */
package ptool.account.util.control;

import android.app.Activity;
import android.view.View;

import ptool.account.util.PickerHelper;

class PickerOpenClickListener implements View.OnClickListener {
	final AmountInputDialog dialog;

	PickerOpenClickListener(AmountInputDialog amountInput) {
		dialog = amountInput;
	}

	@Override
	public void onClick(View v) {
		dialog.amountDisplay.setText(AmountInputDialog.amountField.getText().toString());
		// Casts the view's context to Activity, so the keypad must be shown inside one.
		PickerHelper.showPicker((Activity) v.getContext(),
				dialog.amountDisplay, v, true);
		dialog.dismiss();
	}
}
