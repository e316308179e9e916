/*
 * Saves the current note; only if saving succeeds does it refill the selected templates through
 * ListHelper and reinitialise the form.
 */
package ptool.account;

import android.view.View;
import android.view.View.OnClickListener;

import ptool.account.data.ListHelper;

class TemplateIncomeNoteDeleteClick implements OnClickListener {
	final TemplateIncomeNote owner;

	TemplateIncomeNoteDeleteClick(TemplateIncomeNote owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		if (owner.saveNote()) {
			ListHelper.fillWeekdaysWithEmpty(owner.selectedTemplates, owner);
			owner.initForm();
		}
	}
}
