/*
 * Negative-button handler of the TemplateActionList long-press menu; its click method is empty, so
 * cancelling runs no list action.
 */
package ptool.account;

import android.content.DialogInterface;

class TemplateActionListMenuCancelListener implements DialogInterface.OnClickListener {
	final TemplateActionListItemLongClickListener owner ;

	TemplateActionListMenuCancelListener(TemplateActionListItemLongClickListener owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// ignored
	}
}
