/*
 * Toggles the owner's search bar. From GONE it becomes VISIBLE with the down arrow; any other
 * visibility, INVISIBLE included, becomes GONE with the up arrow.
 */
package ptool.account;

import android.view.View;

class CostListToggleListener implements View.OnClickListener {
	CostListToggleListener(CostList costList) {
		this.owner = costList;
	}

	final CostList owner;

	public void onClick(View v) {
		if (this.owner.searchBar.getVisibility() == View.GONE) {
			this.owner.searchBar.setVisibility(View.VISIBLE);
			this.owner.arrowIcon
					.setImageResource(R.drawable.bottom_arrow_down);
		} else {
			this.owner.searchBar.setVisibility(View.GONE);
			this.owner.arrowIcon.setImageResource(R.drawable.bottom_arrow_up);
		}
	}
}
