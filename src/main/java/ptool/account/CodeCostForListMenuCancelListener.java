/*
 * Cancel-button listener for the tax menu; its click handler is empty and the held long-click
 * listener is never used.
 */
package ptool.account;

import android.content.DialogInterface;

class CodeCostForListMenuCancelListener implements
		android.content.DialogInterface.OnClickListener {
	final CodeCostForListItemLongClickListener owner;

	CodeCostForListMenuCancelListener(CodeCostForListItemLongClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
