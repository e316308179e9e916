/*
 * Cancel button handler for the row action menu built in ItemLongClickListener; its body is empty.
 */
package ptool.account;

import android.content.DialogInterface;

class ItemActionMenuCancelListener implements DialogInterface.OnClickListener {

	final ItemLongClickListener parent;
	
	ItemActionMenuCancelListener(ItemLongClickListener parent){
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
