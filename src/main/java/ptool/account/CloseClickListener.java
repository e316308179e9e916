/*
 * Finishes the owning calendar activity when the bound view is clicked.
 */
package ptool.account;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final CalendarNote owner;

	CloseClickListener(CalendarNote owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
