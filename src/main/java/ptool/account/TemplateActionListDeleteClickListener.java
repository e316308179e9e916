/*
 * Confirm handler for deleting one template from TemplateActionList. It asks templateDb how often
 * the key is used, and only a count of zero loads the LedgerEntry, deletes it, refreshes the list
 * and shows a success toast. Any other count leaves the data untouched and shows a warning that
 * names the template through label.
 */
package ptool.account;

import android.content.DialogInterface;

import java.text.MessageFormat;

import ptool.account.model.LedgerEntry;
import ptool.account.util.AccountUtil;

class TemplateActionListDeleteClickListener implements DialogInterface.OnClickListener{
	final TemplateActionList list;

	private final String key;

	private final String label;

	TemplateActionListDeleteClickListener(TemplateActionList list,
			String key, String label) {
		this.list = list;
		this.key = key;
		this.label = label;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (this.list.templateDb.countUsage(this.key) == 0) {
			LedgerEntry entry = this.list.templateDb
					.getTemplate(this.key);
			this.list.templateDb.deleteTemplate(entry);
			this.list.refreshList();
			AccountUtil.showToast(this.list, this.list.getResources().getString(
					R.string.message_delete_success), 0, R.drawable.success);
		} else {
			String str = MessageFormat.format(this.list.getResources()
					.getString(R.string.message_no_delete), label);
			AccountUtil.showToast(this.list, str, 0, R.drawable.warning);
		}
	}
}
