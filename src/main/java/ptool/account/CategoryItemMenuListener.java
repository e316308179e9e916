/*
 * Passes the category long-press menu choice to the list screen, with the remembered row position
 * for edit, delete and open; add does not use the position.
 */
package ptool.account;

import android.content.DialogInterface;

class CategoryItemMenuListener implements DialogInterface.OnClickListener {
	final CategoryItemLongClickListener owner;
	private final int position;

	CategoryItemMenuListener(CategoryItemLongClickListener owner,
			int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any which outside 0 to 3 does nothing.
		if (which == 0) { // 增加费用分类
			owner.owner.startAddCategory();
		} else if (which == 1) { // 编辑分类
			owner.owner.startEditCategory(position);
		} else if (which == 2) { // 删除分类
			owner.owner.confirmDelete(position);
		}else if(which==3){
			owner.owner.openItemList(position);
		}
	}

}
