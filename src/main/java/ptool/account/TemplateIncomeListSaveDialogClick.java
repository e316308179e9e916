/*
 * Confirm action of the rename dialog for an income template. Non-empty input renames the template
 * through IncomeTemplateStore; on success the list is refreshed and a tip is shown. Empty input
 * reopens the rename dialog and shows an error tip.
 */
package ptool.account;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import ptool.account.dao.IncomeTemplateStore;
import ptool.account.util.AccountUtil;

class TemplateIncomeListSaveDialogClick implements DialogInterface.OnClickListener {
	final TemplateIncomeList owner;
	private final EditText input;
	private final String name;
	private final String newName;

	TemplateIncomeListSaveDialogClick(TemplateIncomeList owner, EditText input, String name, String newName) {
		this.owner = owner;
		this.input = input;
		this.name = name;
		this.newName = newName;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		// Only emptiness is checked, so input made of spaces counts as non-empty and is passed on.
		if (input.getText().toString().length() > 0) {
			// When updateName returns false, nothing is refreshed and no tip appears.
			if (new IncomeTemplateStore(owner).updateName(input.getText().toString(), name)) {
				owner.refreshList();
				AccountUtil.showTip(owner, owner.getResources().getString(R.string.renamed), Toast.LENGTH_SHORT, R.drawable.task_finished);
			}
		} else {
			// The dialog is reopened with the same name arguments so that the rename can be tried
			// again.
			owner.showRenameDialog(name, newName);
			AccountUtil.showTip(owner, new StringBuilder().append(owner.getResources().getString(R.string.can_not_rename)).append(owner.getResources().getString(R.string.new_name_can_not_be_empty)).toString(), Toast.LENGTH_SHORT, R.drawable.error);
		}
	}
}
