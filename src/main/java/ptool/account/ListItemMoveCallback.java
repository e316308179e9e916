/*
 * Keeps categoryNames, order and categoryIds aligned when a category row is dragged from one
 * position to another.
 */
package ptool.account;

import ptool.account.util.control.OnItemMoveListener;

class ListItemMoveCallback implements OnItemMoveListener {
	final CodeCostCategoryList owner;

	ListItemMoveCallback(CodeCostCategoryList codeCostCategoryList) {
		owner = codeCostCategoryList;
	}

	@Override
	public void onItemMove(int from, int to) {
		String categoryName = (String) owner.adapter.getItem(from);
		// The adapter wraps categoryNames, so this removal plus adapter.insert relocates the name:
		// moving 2 to 0 in [A,B,C] gives [C,A,B].
		owner.categoryNames.remove(from);
		owner.adapter.insert(categoryName, to);
		Integer index = (Integer) owner.order.get(from);
		owner.order.remove(index);
		owner.order.add(to, index);

		String id = (String) owner.categoryIds.get(from);
		// Removing by String value drops the first equal id, which is then reinserted at to.
		owner.categoryIds.remove(id);
		owner.categoryIds.add(to, id);
	}

}
