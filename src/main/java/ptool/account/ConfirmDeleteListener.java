/*
 * Dialog listener that deletes an income type only when nothing refers to it. On a click it asks
 * incomeTypeDao how many references individualClassName has. At zero it looks the record up by
 * that name, deletes it, reloads the owner's list and shows a success toast. Otherwise nothing is
 * deleted, and a warning toast shows confirm_delete_category with parentClassName filled into its
 * placeholder.
 */
package ptool.account;

import android.content.DialogInterface;
import android.widget.Toast;

import java.text.MessageFormat;

import ptool.account.model.BillingRecord;
import ptool.account.util.AccountUtil;

class ConfirmDeleteListener implements
		android.content.DialogInterface.OnClickListener {
	ConfirmDeleteListener(CodeIncomeTypeList codeIncomeTypeList,
			String individualClassName, String parentClassName) {
		this.owner = codeIncomeTypeList;
		this.individualClassName = individualClassName;
		this.parentClassName = parentClassName;
	}

	final CodeIncomeTypeList owner;

	private final String individualClassName;
	private final String parentClassName;

	public void onClick(DialogInterface dialog, int which) {
		if (this.owner.incomeTypeDao.countReferences(individualClassName) == 0) {
			final BillingRecord record = this.owner.incomeTypeDao
					.findByName(individualClassName);
			this.owner.incomeTypeDao.delete(record);
			this.owner.loadIncomeTypes();
			AccountUtil.showMessage(
					this.owner,
					this.owner.getResources().getString(
							R.string.dialog_delete_success),
					Toast.LENGTH_SHORT, R.drawable.sync_success);

		} else {
			final String confirmString = this.owner.getResources().getString(
					R.string.confirm_delete_category);
			final String message = MessageFormat.format(confirmString,
					this.parentClassName);
			AccountUtil.showMessage(this.owner, message, Toast.LENGTH_SHORT,
					R.drawable.sync_warning);
		}
	}

}
