/*
 * Shows the dialog for picking the default cost template. On first use, CostTemplateDao fills
 * SysConfig's shared costTemplateItems and a placeholder entry is put at index 0; later clicks
 * reuse that list. Before each showing, the entries are rebuilt so only those matching
 * costTemplateTitle carry a check icon. The list is then bound to CommonChoiceListViewAdapter and
 * scrolled to the match, and ChooserItemClickListener handles the tap.
 */
package ptool.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import java.util.HashMap;
import java.util.Map;

import ptool.account.dao.CostTemplateDao;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.ThemedDialog;
import ptool.account.util.control.CommonChoiceListViewAdapter;

class ChooserOpenListener implements View.OnClickListener {
	final SysConfig config;

	ChooserOpenListener(SysConfig instance) {
		config = instance;
	}

	@Override
	public void onClick(View v) {
		config.titleText.requestFocus();
		CostTemplateDao templateDao = new CostTemplateDao(config);
		// Loading runs only while the list is empty, so the placeholder is inserted once, ahead of
		// the loaded templates.
		if (config.costTemplateItems.size() == 0) {
			templateDao.getForChoose(config, (java.util.List) config.costTemplateItems);
			Map<String, Object> emptyChoice = new HashMap<String, Object>();
			emptyChoice.put("ListItemImage", R.drawable.no);
			emptyChoice.put("ListItemTitle", "空");
			emptyChoice.put("ListItemId", "");
			config.costTemplateItems.add(0, emptyChoice);
		}

		AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(
				config);
		dialogBuilder.setTitle(R.string.config_default_cost);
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
		for (int iCount = 0; iCount < config.costTemplateItems.size(); iCount++) {
			isSelected = false;
			// A changed entry gets a new map that is stored with set, instead of the old map being
			// edited in place.
			selected = new HashMap<String, Object>();
			// An empty current title selects entries whose title is empty. Otherwise, entries with
			// an equal title are selected.
			if (config.costTemplateTitle.getText().equals("")) {
				if (config.costTemplateItems.get(iCount).get("ListItemTitle")
						.equals(""))
					isSelected = true;
			} else {
				if (config.costTemplateTitle.getText().equals(
						config.costTemplateItems.get(iCount).get("ListItemTitle"))) {
					isSelected = true;
				}
			}
			if (isSelected) {
				selected.put("ListItemImage",
						config.costTemplateItems.get(iCount).get("ListItemImage"));
				selected.put("ListItemTitle",
						config.costTemplateItems.get(iCount).get("ListItemTitle"));
				selected.put("ListItemId",
						config.costTemplateItems.get(iCount).get("ListItemId"));
				selected.put("ListItemCheck", R.drawable.item_check);
				config.costTemplateItems.set(iCount, selected);
				// When several titles match, each one gets the check, but the last one sets the
				// scroll position.
				initSelected = iCount;
			} else {
				// An unmatched entry is rebuilt only if it holds a non-null check value, so
				// entries that were never checked stay as loaded.
				if (config.costTemplateItems.get(iCount).get("ListItemCheck") != null) {
					selected.put("ListItemImage",
							config.costTemplateItems.get(iCount).get("ListItemImage"));
					selected.put("ListItemTitle",
							config.costTemplateItems.get(iCount).get("ListItemTitle"));
					selected.put("ListItemId",
							config.costTemplateItems.get(iCount).get("ListItemId"));
					selected.put("ListItemCheck", null);
					config.costTemplateItems.set(iCount, selected);
				}
			}
		}

		ListView choicesList = (ListView) listFrame
				.findViewById(R.id.itemListView);
		CommonChoiceListViewAdapter choicesAdapter = new CommonChoiceListViewAdapter(
				config, config.costTemplateItems);
		choicesList.setAdapter(choicesAdapter);
		choicesList.setSelection(initSelected);
		choicesList
				.setOnItemClickListener(new ChooserItemClickListener(this, dialog));
		dialog.show();
	}
}
