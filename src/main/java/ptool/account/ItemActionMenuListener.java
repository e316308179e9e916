/*
 * Runs the action picked from a row's long-press menu on the row whose position was captured when
 * the menu was built.
 */
package ptool.account;

import android.content.DialogInterface;

class ItemActionMenuListener implements DialogInterface.OnClickListener {

	final ItemLongClickListener parent;
	
	private final int position;
	
	ItemActionMenuListener(ItemLongClickListener parent, int position){
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// Positions 0 to 4 follow the options array order in ItemLongClickListener; any other
		// value does nothing.
		if (which == 0) {

			parent.list.toggleActionCheck(position);

		} else if (which == 1) {

			parent.list.editAction(position);

		} else if (which == 2) {

			parent.list.confirmDeleteAction(position);

		} else if (which ==  3) {

			parent.list.pickAction(position);

		} else if (which == 4) {

			parent.list.addActionForAccounts(position);

		}
		
	}

}
