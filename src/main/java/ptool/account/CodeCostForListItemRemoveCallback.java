package ptool.account;

import ptool.account.util.control.OnItemRemoveListener;

class CodeCostForListItemRemoveCallback implements OnItemRemoveListener {
	final CodeCostForList owner;

	CodeCostForListItemRemoveCallback(CodeCostForList codeCostForList) {
		owner = codeCostForList;
	}

	@Override
	public void onItemRemove(int position) {
		// Removes the row at position from titles, indexes and ids together.
		owner.titles.remove(position);
		owner.indexes.remove(position);
		owner.ids.remove(position);
		owner.adapter.notifyDataSetChanged();
	}

}
