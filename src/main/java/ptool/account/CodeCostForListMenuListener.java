/*
 * Maps the tax menu entry to a list action: 0 inserts, 1 edits the remembered row and 2 confirms
 * deleting it; other values do nothing.
 */
package ptool.account;

import android.content.DialogInterface;

class CodeCostForListMenuListener implements DialogInterface.OnClickListener {
	final CodeCostForListItemLongClickListener owner;
	private final int position;

	CodeCostForListMenuListener(CodeCostForListItemLongClickListener owner,
			int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) { // 增加
			owner.owner.startInsert();
		} else if (which == 1) { // 编辑
			owner.owner.startEdit(position);
		} else if (which == 2) { // 删除
			owner.owner.confirmDelete(position);
		}
	}

}
