/*
 * Moves to the previous template index, wrapping from 0 to the last, then refills the form; with 4
 * ids index 0 becomes 3.
 */
package ptool.account;

import android.view.View;

class TemplateCostNotePreviousClickListener implements View.OnClickListener {
	final TemplateCostNote note;

	TemplateCostNotePreviousClickListener(TemplateCostNote note) {
		this.note=note;
	}

	@Override
	public void onClick(View view) {
		if (this.note.index == 0) {
			this.note.index = (this.note.templateIds.size() - 1);
		} else {
			this.note.index -= 1;
		}
		this.note.fillForm();
	}
}
