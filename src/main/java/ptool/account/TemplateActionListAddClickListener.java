/*
 * Confirm handler of a rename dialog for templates in TemplateActionList. Non-empty EditText text
 * is written for the key through a new AccountLogTemplateService, and a true result refreshes the
 * list and shows a success toast. Empty text reopens the rename dialog with the same key and value
 * and shows an error toast.
 */
package ptool.account;

import android.content.DialogInterface;
import android.widget.EditText;

import ptool.account.dao.AccountLogTemplateService;
import ptool.account.util.AccountUtil;

class TemplateActionListAddClickListener implements DialogInterface.OnClickListener {
	final TemplateActionList list;

	private final EditText input;

	private final String key;

	private final String value;

	TemplateActionListAddClickListener(TemplateActionList list,
			EditText input, String key, String value) {
		this.list = list;
		this.input = input;
		this.key = key;
		this.value = value;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Empty text, length 0, takes the else branch; a false result from updateTemplateName
		// gives no refresh and no toast.
		if (this.input.getText().toString().length() > 0) {
			AccountLogTemplateService service = new AccountLogTemplateService(
					this.list);
			if (service.updateTemplateName(this.input
					.getText().toString(), this.key)) {
				this.list.refreshList();
				AccountUtil.showToast(this.list, this.list.getResources().getString(
						R.string.lable_template_rename_success), 0, R.drawable.success);
			}
		} else {
			this.list.showRenameDialog(this.key, this.value);
			// The error text is the template-name label followed directly by the not-null label.
			StringBuilder message = new StringBuilder(String.valueOf(list
					.getResources().getString(R.string.lable_template_name)));
			AccountUtil.showToast(this.list, message.append(
					list.getResources().getString(R.string.lable_not_null)).toString(), 0,
					R.drawable.error);
		}
	}
}
