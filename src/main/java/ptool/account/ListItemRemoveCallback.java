package ptool.account;

import ptool.account.util.control.OnItemRemoveListener;

class ListItemRemoveCallback implements OnItemRemoveListener {
	final CodeCostCategoryList owner;

	ListItemRemoveCallback(CodeCostCategoryList codeCostCategoryList) {
		owner = codeCostCategoryList;
	}

	@Override
	public void onItemRemove(int position) {
		// Removes the first equal name from the adapter only; order and categoryIds are left
		// unchanged.
		owner.adapter.remove((String)owner.adapter.getItem(position));
	}

}
