package ptool.account;

import ptool.account.util.control.OnItemRemoveListener;

class ListItemRemoveCallback implements OnItemRemoveListener {
	final CodeCostCategoryList owner;

	ListItemRemoveCallback(CodeCostCategoryList codeCostCategoryList) {
		owner = codeCostCategoryList;
	}

	@Override
	public void onItemRemove(int position) {
		// Removes the row at position from categoryNames, order and categoryIds together, so equal
		// names stay paired with their entries.
		owner.categoryNames.remove(position);
		owner.order.remove(position);
		owner.categoryIds.remove(position);
		owner.adapter.notifyDataSetChanged();
	}

}
