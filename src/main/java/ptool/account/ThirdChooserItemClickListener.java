/*
 * Applies a choice from the default action template dialog. The picked entry's title goes to
 * actionTemplateTitle, its id goes to actionTemplateButton, and the dialog closes.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

import ptool.account.util.ThemedDialog;

class ThirdChooserItemClickListener implements AdapterView.OnItemClickListener {
	final ThirdChooserOpenListener chooser;

	ThirdChooserItemClickListener(ThirdChooserOpenListener dialogFactory,
			ThemedDialog dialog) {
		super();
		chooser = dialogFactory;
		this.dialog = dialog;
	}

	private final ThemedDialog dialog;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		@SuppressWarnings("unchecked")
		HashMap<String, Object> item = (HashMap<String, Object>) parent
		.getItemAtPosition(position);
		chooser.config.actionTemplateTitle.setText(item.get("ListItemTitle")
				.toString());
		// The button text holds the template id, so picking the placeholder entry added by
		// ThirdChooserOpenListener writes its empty id.
		chooser.config.actionTemplateButton.setText(item.get("ListItemId")
				.toString());
		dialog.dismiss();
	}
}
