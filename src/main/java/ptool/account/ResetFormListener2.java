/*
 * Resets the owner's list to all entries and reloads. The title becomes text_all and the filter is
 * marked hidden. startCleared and endCleared record whether the start and end date buttons are
 * blank, and both are set before reloadCosts runs.
 */
package ptool.account;

import android.view.View;

class ResetFormListener2 implements View.OnClickListener {
	ResetFormListener2(CostList costList) {
		this.owner = costList;
	}

	final CostList owner;

	public void onClick(View v) {
		this.owner.titleText = this.owner.getResources().getString(
				R.string.text_all);
		this.owner.filterVisible = false;
		if (this.owner.startDateButton.getText().equals("")) { 
			this.owner.startCleared = true;
		} else {
			this.owner.startCleared = false;
		}
		if (this.owner.endDateButton.getText().equals("")) {
			this.owner.endCleared = true;
		} else {
			this.owner.endCleared = false;
		}
		this.owner.reloadCosts();
	}
}
