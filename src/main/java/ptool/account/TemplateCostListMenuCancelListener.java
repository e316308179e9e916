/*
 * Negative button of the cost long-press menu; onClick is empty, so cancelling triggers no list
 * action.
 */
package ptool.account;

import android.content.DialogInterface;

class TemplateCostListMenuCancelListener implements DialogInterface.OnClickListener {
	final TemplateCostListItemLongClickListener owner;

	TemplateCostListMenuCancelListener(TemplateCostListItemLongClickListener owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// ignored
	}
}
