/*
 * Shows the dialog for picking the default income template. On first use, IncomeTemplateStore
 * fills SysConfig's shared incomeItems and a placeholder entry is put at index 0; later clicks
 * reuse that list. Before each showing, the entries are rebuilt so only those matching
 * incomeTemplateTitle carry a check icon. The list is then bound to CommonChoiceListViewAdapter
 * and scrolled to the match, and SecondChooserItemClickListener handles the tap.
 */
package ptool.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import java.util.HashMap;
import java.util.Map;

import ptool.account.dao.IncomeTemplateStore;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.ThemedDialog;
import ptool.account.util.control.CommonChoiceListViewAdapter;

class SecondChooserOpenListener implements View.OnClickListener {
	final SysConfig config;

	SecondChooserOpenListener(SysConfig instance) {
		config = instance;
	}

	@Override
	public void onClick(View v) {
		config.titleText.requestFocus();
		IncomeTemplateStore templateDao = new IncomeTemplateStore(
				config);
		// Loading runs only while the list is empty, so the placeholder is inserted once, ahead of
		// the loaded templates.
		if (config.incomeItems.size() == 0) {
			templateDao.listForChoose(config, config.incomeItems);
			Map<String, Object> emptyChoice = new HashMap<String, Object>();
			emptyChoice.put("ListItemImage", R.drawable.no);
			emptyChoice.put("ListItemTitle", "空");
			emptyChoice.put("ListItemId", "");
			config.incomeItems.add(0, emptyChoice);
		}

		AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(
				config);
		dialogBuilder.setTitle(R.string.config_default_income);
		LayoutInflater inflater = (LayoutInflater) config
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View listFrame = inflater.inflate(
				R.layout.dialog_item_list, null);
		dialogBuilder.setView(listFrame);
		ThemedDialog dialog = dialogBuilder.create();

		Map<String, Object> selected = new HashMap<String, Object>();
		Boolean isSelected = false;
		// Stays 0, the placeholder's position, when no entry matches the current title.
		int initSelected = 0;

		// mark the entry matching the current title as checked, clear the others
		for (int iCount = 0; iCount < config.incomeItems.size(); iCount++) {
			isSelected = false;
			// A changed entry gets a new map that is stored with set, instead of the old map being
			// edited in place.
			selected = new HashMap<String, Object>();
			// An empty current title selects entries whose title is empty. Otherwise, entries with
			// an equal title are selected.
			if (config.incomeTemplateTitle.getText().equals("")) {
				if (config.incomeItems.get(iCount).get("ListItemTitle")
						.equals(""))
					isSelected = true;
			} else {
				if (config.incomeTemplateTitle.getText().equals(
						config.incomeItems.get(iCount).get("ListItemTitle"))) {
					isSelected = true;
				}
			}
			if (isSelected) {
				selected.put("ListItemImage",
						config.incomeItems.get(iCount).get("ListItemImage"));
				selected.put("ListItemTitle",
						config.incomeItems.get(iCount).get("ListItemTitle"));
				selected.put("ListItemId",
						config.incomeItems.get(iCount).get("ListItemId"));
				selected.put("ListItemCheck", R.drawable.item_check);
				config.incomeItems.set(iCount, selected);
				// When several titles match, each one gets the check, but the last one sets the
				// scroll position.
				initSelected = iCount;
			} else {
				// An unmatched entry is rebuilt only if it holds a non-null check value, so
				// entries that were never checked stay as loaded.
				if (config.incomeItems.get(iCount).get("ListItemCheck") != null) {
					selected.put("ListItemImage",
							config.incomeItems.get(iCount).get("ListItemImage"));
					selected.put("ListItemTitle",
							config.incomeItems.get(iCount).get("ListItemTitle"));
					selected.put("ListItemId",
							config.incomeItems.get(iCount).get("ListItemId"));
					selected.put("ListItemCheck", null);
					config.incomeItems.set(iCount, selected);
				}
			}
		}

		ListView choicesList = (ListView) listFrame
				.findViewById(R.id.itemListView);
		CommonChoiceListViewAdapter choicesAdapter = new CommonChoiceListViewAdapter(
				config, config.incomeItems);
		choicesList.setAdapter(choicesAdapter);
		choicesList.setSelection(initSelected);
		choicesList
				.setOnItemClickListener(new SecondChooserItemClickListener(this,
						dialog));
		dialog.show();
	}
}
