/*
 * Moves a dragged row from index from to index to in titles, positions and ids together. The title
 * goes through the adapter, which is backed by titles, so the insert also refreshes the list.
 * Positions and ids are removed by value, taking the first equal element, and then reinserted at
 * to.
 */
package ptool.account;

import ptool.account.util.control.OnItemMoveListener;

class IncomeTypeMoveListener implements OnItemMoveListener {
	IncomeTypeMoveListener(CodeIncomeTypeList codeIncomeTypeList) {
		this.owner = codeIncomeTypeList;
	}

	final CodeIncomeTypeList owner;

	@Override
	public void onItemMove(int from, int to) {
		final String fromItem = (String) (this.owner.adapter.getItem(from));
		this.owner.titles.remove(from);
		this.owner.adapter.insert(fromItem, to);
		final Integer fromValue = (Integer) this.owner.positions.get(from);
		this.owner.positions.remove(fromValue);
		this.owner.positions.add(to, fromValue);
		final String idValue = (String) this.owner.ids.get(from);
		this.owner.ids.remove(idValue);
		this.owner.ids.add(to, idValue);
	}

}
