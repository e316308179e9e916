/*
 * Applies a pick from the credit list dialog. The row's title goes to the credit button and its id
 * to the credit date button, and then the dialog closes.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

import ptool.account.util.ThemedDialog;

class PlanTitleItemClickListener implements AdapterView.OnItemClickListener {
	final PlanTitlePickerListener titlePicker;

	private final ThemedDialog dialog;

	PlanTitleItemClickListener(PlanTitlePickerListener picker, ThemedDialog dialog) {
		this.titlePicker = picker;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HashMap<?, ?> map = (HashMap<?, ?>) parent.getItemAtPosition(position);
		titlePicker.planNote.creditButton.setText(map.get("ListItemTitle").toString());
		titlePicker.planNote.creditDateButton.setText(map.get("ListItemId").toString());
		// The date fields are updated only after both buttons hold the new values, because they
		// are derived from them.
		titlePicker.planNote.updateDateFields();
		dialog.dismiss();
	}
}
