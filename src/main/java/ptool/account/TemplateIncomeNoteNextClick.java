/*
 * Click handler that steps to the next template id and reloads the note for it.
 */
package ptool.account;

import android.view.View;
import android.view.View.OnClickListener;

class TemplateIncomeNoteNextClick implements OnClickListener {
	final TemplateIncomeNote owner;

	TemplateIncomeNoteNextClick(TemplateIncomeNote owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		// At the last index it wraps to 0; for example, with three ids, index 2 becomes 0.
		if (owner.index == owner.templateIds.size() - 1) {
			owner.index = 0;
		} else {
			owner.index++;
		}
		owner.loadNote();
	}
}
