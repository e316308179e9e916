/*
 * Dialog button listener whose click does nothing; it only keeps a reference to the long-click
 * listener that created it.
 */
package ptool.account;

import android.content.DialogInterface;

class CategoryCancelListener implements
		android.content.DialogInterface.OnClickListener {
	final AccountItemLongClickListener owner;

	CategoryCancelListener(AccountItemLongClickListener accountItemLongClickListener) {
		owner = accountItemLongClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
