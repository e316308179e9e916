/*
 * Maps a long-press menu choice to a TemplateActionList call, using the row position captured when
 * the menu was built.
 */
package ptool.account;

import android.content.DialogInterface;

class TemplateActionListMenuClickListener implements DialogInterface.OnClickListener {
	final TemplateActionListItemLongClickListener owner;

	private final int position;

	TemplateActionListMenuClickListener(TemplateActionListItemLongClickListener owner, int position) {
		this.owner=owner;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is the item index in the menu array: 0 insert, 1 editor, 2 item options, 3 rename,
		// 4 shortcut; any other value does nothing.
		if (which == 0) {
			this.owner.list.startInsert();
		} else if (which == 1) {
			this.owner.list.startEditor(this.position);
		} else if (which == 2) {
			this.owner.list.showItemOptions(this.position);
		} else if (which == 3) {
			this.owner.list.renameItem(this.position);
		} else if (which == 4) {
			this.owner.list.createShortcut(this.position);
		}
	}
}
