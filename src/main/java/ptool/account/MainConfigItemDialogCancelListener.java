/*
 * Handles the Cancel button of the long-press dialog; onClick takes no action itself, and the
 * stored parent listener is never read.
 */
package ptool.account;

import android.content.DialogInterface;

class MainConfigItemDialogCancelListener implements
		DialogInterface.OnClickListener {
	final MainConfigItemLongClickListener itemLongClickListener;

	MainConfigItemDialogCancelListener(
			MainConfigItemLongClickListener parentActivity) {
		itemLongClickListener = parentActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
