/*
 * Cancel-button listener for the category action menu; its click handler is empty and the stored
 * owner is never read.
 */
package ptool.account;

import android.content.DialogInterface;

class CategoryItemMenuCancelListener implements
		android.content.DialogInterface.OnClickListener {
	final CategoryItemLongClickListener owner;

	CategoryItemMenuCancelListener(CategoryItemLongClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
