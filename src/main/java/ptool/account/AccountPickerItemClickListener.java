/*
 * Handles a tap on a row of the plan-template dialog: the row's map supplies the title and id
 * shown on the plan note's remark and amount buttons, and then the dialog closes.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

import ptool.account.util.ThemedDialog;

class AccountPickerItemClickListener implements AdapterView.OnItemClickListener
{
	private final ThemedDialog dialog;
	final PlanNoteAccountPicker parent;

	AccountPickerItemClickListener(PlanNoteAccountPicker paramPlanNoteAccountPicker, ThemedDialog paramThemedMaterialDialog)
	{
		parent = paramPlanNoteAccountPicker;
		dialog = paramThemedMaterialDialog;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		// Each adapter item is a HashMap keyed by "ListItemTitle" and "ListItemId", as built by
		// PlanNoteAccountPicker; a missing key makes toString throw.
		@SuppressWarnings("unchecked")
		HashMap<String, Object> localHashMap = (HashMap<String, Object>) paramAdapterView
				.getItemAtPosition(paramInt);
		parent.planNote.remarkButton.setText(localHashMap.get(
				"ListItemTitle").toString());
		parent.planNote.amountButton.setText(localHashMap.get(
				"ListItemId").toString());
		// For the transfer plan type the credit is recomputed from the id just written to
		// amountButton, so this step must follow the setText above.
		if (parent.planNote.planType.equals("计划转账")) {
			parent.planNote.updateCredit(parent.planNote.amountButton
					.getText().toString());
		}
		this.dialog.dismiss();
	}
}
