/*
 * Opens a single-choice dialog of plan templates for the plan note. The stage list is loaded from
 * the plan store only while it is empty. Each entry is then rebuilt so that only an entry matching
 * the remark button's text carries the check icon, and the list scrolls to that entry. A row tap
 * is handed to AccountPickerItemClickListener, which writes the choice back to the plan note's
 * buttons and closes the dialog.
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

class PlanNoteAccountPicker implements View.OnClickListener {
	
	final PlanNote planNote;

	PlanNoteAccountPicker(PlanNote paramListener)
	{
		planNote = paramListener;
	}

	@Override
	public void onClick(View v) {
		// Focus moves to the title before the canClick check, so a rejected tap still changes
		// focus.
		planNote.titleView.requestFocus();
		if (!AccountUtil.canClick()) {
			return;
		}
		if (planNote.stageList.size() == 0) {
			planNote.planStore.loadStageList(planNote, planNote.planType,
					planNote.stageList);
		}
		AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(planNote);
		// This stays 0 when no entry matches, and the list then opens at its first row.
		int checkedIndex = 0;
		int title = R.string.lable_plan_template;
		alertDialogBuilder.setTitle(title);

		LayoutInflater localLayoutInflater = (LayoutInflater) planNote
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		int contentViewLayout = R.layout.dialog_item_list;

		View contentView = localLayoutInflater.inflate(contentViewLayout, null);
		alertDialogBuilder.setView(contentView);
		ThemedDialog accountPickerDialog = alertDialogBuilder.create();
		Map<String, Object> listItemMap = new HashMap<String, Object>();
		boolean isCheckedItem = false;
		// Mark the entry matching the current selection and clear any previous mark
		for (int checkedItem = 0; checkedItem < planNote.stageList.size(); checkedItem++) {
			// The flag and map are reset for each entry; a fresh map replaces the list entry
			// instead of the existing map being changed.
			isCheckedItem = false;
			listItemMap = new HashMap<String, Object>();

			// An empty remark selects the entry whose title is empty; otherwise the title is
			// compared with the remark button's text. Each match overwrites checkedIndex, so with
			// duplicate titles the last one decides the scroll position.
			if (!planNote.remarkButton.getText().equals("")) {
				if (planNote.remarkButton.getText().equals(
						planNote.stageList.get(checkedItem).get("ListItemTitle"))) {
					isCheckedItem = true;
				}
			} else {
				if (planNote.stageList.get(checkedItem).get("ListItemTitle")
						.equals("")) {
					isCheckedItem = true;
				}
			}
			if (isCheckedItem) {
				listItemMap
						.put("ListItemImage",
								planNote.stageList.get(checkedItem).get(
										"ListItemImage"));
				listItemMap
						.put("ListItemTitle",
								planNote.stageList.get(checkedItem).get(
										"ListItemTitle"));
				listItemMap
						.put("ListItemId",
								planNote.stageList.get(checkedItem).get(
										"ListItemId"));
				listItemMap.put("ListItemCheck", R.drawable.item_check);
				planNote.stageList.set(checkedItem, listItemMap);
				checkedIndex = checkedItem;
			} else if (planNote.stageList.get(checkedItem).get(
					"ListItemCheck") != null) {
				// Entries that carried a check from an earlier opening are rebuilt with a null
				// check value, which removes the mark; entries that never had one are left as they
				// are.
				listItemMap
						.put("ListItemImage",
								planNote.stageList.get(checkedItem).get(
										"ListItemImage"));
				listItemMap
						.put("ListItemTitle",
								planNote.stageList.get(checkedItem).get(
										"ListItemTitle"));
				listItemMap
						.put("ListItemId",
								planNote.stageList.get(checkedItem).get(
										"ListItemId"));
				listItemMap.put("ListItemCheck", null);
				planNote.stageList.set(checkedItem, listItemMap);
			}
		}

		int listViewId = R.id.itemListView;
		ListView picker = (ListView) contentView.findViewById(listViewId);
		picker.setAdapter(new CommonChoiceListViewAdapter(
				planNote, planNote.stageList));
		// For example, a match at index 4 opens the list scrolled to that row.
		picker.setSelection(checkedIndex);
		// The listener gets this picker, to reach planNote, and the dialog, so it can dismiss the
		// dialog after a choice.
		picker.setOnItemClickListener(new AccountPickerItemClickListener(this,
				accountPickerDialog));

		accountPickerDialog.show();
	}
}
