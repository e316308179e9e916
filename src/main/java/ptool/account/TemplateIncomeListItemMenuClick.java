/*
 * Maps the chosen entry of the template options dialog to an action on the list screen. The list
 * screen is reached through the long-click handler's owner.
 */
package ptool.account;

import android.content.DialogInterface;

class TemplateIncomeListItemMenuClick implements DialogInterface.OnClickListener {
	final TemplateIncomeListItemLongClick owner;
	private final int position;

	TemplateIncomeListItemMenuClick(TemplateIncomeListItemLongClick owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	public void onClick(DialogInterface dialog, int item) {
		// Indices 0 to 4 follow the order of the strings built in TemplateIncomeListItemLongClick;
		// any other index does nothing.
		if (item == 0) {
			owner.owner.openNewEditor();
		} else if (item == 1) {
			owner.owner.openEditor(position);
		} else if (item == 2) {
			owner.owner.confirmDelete(position);
		} else if (item == 3) {
			owner.owner.renameItem(position);
		} else if (item == 4) {
			owner.owner.createShortcut(position);
		}
	}
}
