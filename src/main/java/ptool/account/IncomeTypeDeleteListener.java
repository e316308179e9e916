package ptool.account;

import ptool.account.util.control.OnItemRemoveListener;

class IncomeTypeDeleteListener implements OnItemRemoveListener {
	IncomeTypeDeleteListener(CodeIncomeTypeList codeIncomeTypeList) {
		this.owner = codeIncomeTypeList;
	}

	final CodeIncomeTypeList owner;

	/**
	 * Deletes the displayed row at position from titles, positions and ids together, so equal
	 * titles stay paired with their entries.
	 */
	@Override
	public void onItemRemove(int position) {
		this.owner.titles.remove(position);
		this.owner.positions.remove(position);
		this.owner.ids.remove(position);
		this.owner.adapter.notifyDataSetChanged();

	}
}
