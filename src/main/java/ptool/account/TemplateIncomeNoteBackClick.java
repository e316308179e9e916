/*
 * Back action that saves the note first; only if saving succeeds does it close the screen in mode
 * 0 or reload the note in any other mode.
 */
package ptool.account;

import android.view.View;
import android.view.View.OnClickListener;

class TemplateIncomeNoteBackClick implements OnClickListener {
	final TemplateIncomeNote owner;

	TemplateIncomeNoteBackClick(TemplateIncomeNote owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		if (owner.saveNote()) {
			if (owner.mode == 0) {
				owner.finish();
			} else {
				owner.loadNote();
			}
		}
	}
}
