package ptool.account;

import ptool.account.util.control.OnItemRemoveListener;

class IncomeTypeDeleteListener implements OnItemRemoveListener {
	IncomeTypeDeleteListener(CodeIncomeTypeList codeIncomeTypeList) {
		this.owner = codeIncomeTypeList;
	}

	final CodeIncomeTypeList owner;

	/**
	 * Deletes the displayed row at position by looking up its title and removing that title from
	 * the adapter.
	 */
	@Override
	public void onItemRemove(int position) {
		final String incomeType = (String) this.owner.adapter.getItem(position);
		this.owner.adapter.remove(incomeType);

	}
}
