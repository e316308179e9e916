/*
 * Cancel-button handler for TemplateActionList dialogs; its click method has an empty body and
 * changes no state.
 */
package ptool.account;

import android.content.DialogInterface;

class TemplateActionListCancelClickListener implements DialogInterface.OnClickListener {
	final TemplateActionList list;

	TemplateActionListCancelClickListener(TemplateActionList list) {
		this.list = list;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// ignored
	}
}
