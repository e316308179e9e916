/*
 * Builds and shows a dialog listing the note's creditList. Before the list is shown, each row
 * whose title matches the credit button is marked with a check and stale checks are cleared. A
 * PlanTitleItemClickListener then applies the pick and closes the dialog.
 */
package ptool.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import java.util.HashMap;
import java.util.Map;

import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.ThemedDialog;
import ptool.account.util.control.CommonChoiceListViewAdapter;

class PlanTitlePickerListener implements View.OnClickListener {
	final PlanNote planNote;

	PlanTitlePickerListener(PlanNote note) {
		this.planNote = note;
	}

	@Override
	public void onClick(View view) {
		planNote.titleView.requestFocus();
		if (AccountUtil.isReady()) {
			AlertDialogBuilder builder = new AlertDialogBuilder(planNote);
			builder.setTitle(R.string.selectct_title);
			LayoutInflater layoutInflater = (LayoutInflater) planNote.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View View = layoutInflater.inflate(R.layout.plan_note_dialog, null);
			builder.setView(View);
			// The dialog is created before the list is bound, so that the item listener can
			// dismiss it.
			ThemedDialog dialog = builder.create();

			int selectedPosition = 0;
			Map<String, Object> map = new HashMap<String, Object>();
			Boolean isSelected = false;
			for (int i = 0; i < planNote.creditList.size(); i++) {
				isSelected = false;
				map = new HashMap<String, Object>();
				// When the button text does not equal "", a row is chosen if its title equals that
				// text; otherwise a row is chosen if its title itself equals "".
				if (!planNote.creditButton.getText().equals("")) {
					if (planNote.creditButton.getText().equals(planNote.creditList.get(i).get("ListItemTitle")))
						isSelected = true;
				} else {
					if (planNote.creditList.get(i).get("ListItemTitle").equals(""))
						isSelected = true;
				}

				if (isSelected) {
					// Each matching row gets a check. With duplicate titles, the list scrolls to
					// the last match, and if nothing matches it stays at row 0.
					selectedPosition = i;
					// Chosen rows are replaced by a fresh map with the check icon instead of being
					// changed in place.
					map.put("ListItemImage", planNote.creditList.get(i).get("ListItemImage"));
					map.put("ListItemTitle", planNote.creditList.get(i).get("ListItemTitle"));
					map.put("ListItemId", planNote.creditList.get(i).get("ListItemId"));
					map.put("ListItemCheck", R.drawable.ic_dialog_ok);
					planNote.creditList.set(i, map);
				} else {
					// Rows that were not chosen are rebuilt with a null check only if they held a
					// ListItemCheck entry, so unmarked rows are left as they are.
					if (planNote.creditList.get(i).get("ListItemCheck") != null) {
						map.put("ListItemImage", planNote.creditList.get(i).get("ListItemImage"));
						map.put("ListItemTitle", planNote.creditList.get(i).get("ListItemTitle"));
						map.put("ListItemId", planNote.creditList.get(i).get("ListItemId"));
						map.put("ListItemCheck", null);
						planNote.creditList.set(i, map);
					}
				}
			}
			ListView listView = (ListView) View.findViewById(R.id.list_item);
			CommonChoiceListViewAdapter adapter = new CommonChoiceListViewAdapter(planNote, planNote.creditList);
			listView.setAdapter(adapter);
			// For example, with three rows and the button matching the title of row 1, row 1 is
			// checked and the list scrolls to index 1.
			listView.setSelection(selectedPosition);
			listView.setOnItemClickListener(new PlanTitleItemClickListener(this, dialog));
			dialog.show();
		}
	}
}
