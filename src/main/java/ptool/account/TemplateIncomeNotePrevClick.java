/*
 * Click handler that steps to the previous template id and reloads the note for it.
 */
package ptool.account;

import android.view.View;
import android.view.View.OnClickListener;

class TemplateIncomeNotePrevClick implements OnClickListener {
	final TemplateIncomeNote owner;

	TemplateIncomeNotePrevClick(TemplateIncomeNote owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		// At index 0 it wraps to the last index; for example, with three ids, index 0 becomes 2.
		if (owner.index == 0) {
			owner.index = owner.templateIds.size() - 1;
		} else {
			owner.index--;
		}
		owner.loadNote();
	}
}
