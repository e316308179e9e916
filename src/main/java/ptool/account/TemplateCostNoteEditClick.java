/*
 * Click handler on a TemplateCostNote that moves focus to the page counter, then toggles the
 * remind control by simulating a click on it.
 */
package ptool.account;

import android.view.View;
import android.view.View.OnClickListener;

class TemplateCostNoteEditClick implements OnClickListener {
	final TemplateCostNote owner;

	TemplateCostNoteEditClick(TemplateCostNote owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.pageCounter.requestFocus();
		owner.remindToggle.performClick();
	}
}
