package ptool.account;

import ptool.account.util.control.OnItemRemoveListener;

class CodeCostForListItemRemoveCallback implements OnItemRemoveListener {
	final CodeCostForList owner;

	CodeCostForListItemRemoveCallback(CodeCostForList codeCostForList) {
		owner = codeCostForList;
	}

	@Override
	public void onItemRemove(int position) {
		// Removes the first equal title from the adapter only; indexes and ids stay unchanged.
		owner.adapter.remove((String)owner.adapter.getItem(position));
	}

}
