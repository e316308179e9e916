/*
 * Confirm action of the delete dialog for one income template, found by its key and shown by its
 * name. The template is deleted and the list refreshed only when its use count is zero; otherwise
 * a warning tip naming the template is shown.
 */
package ptool.account;

import android.content.DialogInterface;
import android.widget.Toast;

import java.text.MessageFormat;

import ptool.account.model.AssetHolding;
import ptool.account.util.AccountUtil;

class TemplateIncomeListDeleteDialogClick implements DialogInterface.OnClickListener {
	final TemplateIncomeList owner;
	private final String key;
	private final String name;

	TemplateIncomeListDeleteDialogClick(TemplateIncomeList owner, String key, String name) {
		this.owner = owner;
		this.key = key;
		this.name = name;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		// Any nonzero use count blocks deletion, so a template that is still in use is kept.
		if (owner.templateDao.getUseCount(key) == 0) {
			AssetHolding holding = owner.templateDao.getObj(key);
			owner.templateDao.delete(holding);
			owner.refreshList();
			AccountUtil.showTip(owner, owner.getResources().getString(R.string.deleted), Toast.LENGTH_SHORT, R.drawable.task_finished);
		} else {
			// MessageFormat substitutes the template name into the resource pattern to build the
			// warning text.
			String msg = MessageFormat.format(owner.getResources().getString(R.string.can_not_delete_message), name);
			AccountUtil.showTip(owner, msg, Toast.LENGTH_SHORT, R.drawable.ic_dialog_alert_holo_light);
		}
	}
}
