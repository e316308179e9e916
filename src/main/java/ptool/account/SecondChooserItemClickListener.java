/*
 * Applies a choice from the default income template dialog. The picked entry's title goes to
 * incomeTemplateTitle, its id goes to incomeTemplateButton, and the dialog closes.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

import ptool.account.util.ThemedDialog;

class SecondChooserItemClickListener implements AdapterView.OnItemClickListener {
	final SecondChooserOpenListener chooser;

	SecondChooserItemClickListener(SecondChooserOpenListener dialogFactory,
			ThemedDialog dlg) {
		super();
		chooser = dialogFactory;
		dialog = dlg;
	}

	private final ThemedDialog dialog;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		@SuppressWarnings("unchecked")
		HashMap<String, Object> item = (HashMap<String, Object>) parent
		.getItemAtPosition(position);
		chooser.config.incomeTemplateTitle.setText(item.get("ListItemTitle")
				.toString());
		// The button text holds the template id, so picking the placeholder entry added by
		// SecondChooserOpenListener writes its empty id.
		chooser.config.incomeTemplateButton.setText(item.get("ListItemId")
				.toString());
		dialog.dismiss();
	}
}
