/*
 * Keeps titles, indexes and ids in step when a row is dragged from one position to another.
 */
package ptool.account;

import ptool.account.util.control.OnItemMoveListener;

class CodeCostForListItemMoveCallback implements OnItemMoveListener {
	final CodeCostForList owner;

	CodeCostForListItemMoveCallback(CodeCostForList codeCostForList) {
		owner = codeCostForList;
	}

	@Override
	public void onItemMove(int from, int to) {
		String categoryName = (String) owner.adapter.getItem(from);
		// The adapter wraps titles, so this removal plus adapter.insert relocates the title:
		// moving 0 to 2 in [A,B,C] gives [B,C,A].
		owner.titles.remove(from);
		owner.adapter.insert(categoryName, to);
		Integer index = (Integer) owner.indexes.get(from);
		// Passing an Integer selects remove(Object), which deletes the first equal value rather
		// than the entry at position from.
		owner.indexes.remove(index);
		owner.indexes.add(to, index);

		String id = (String) owner.ids.get(from);
		owner.ids.remove(id);
		owner.ids.add(to, id);
	}

}
