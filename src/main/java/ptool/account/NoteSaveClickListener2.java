/*
 * Saves through the owner and finishes the screen only when save returns true; otherwise the
 * screen stays open.
 */
package ptool.account;

import android.view.View;

class NoteSaveClickListener2 implements View.OnClickListener {
	NoteSaveClickListener2(CodeIncomeTypeNote codeIncomeTypeNote) {
		this.owner = codeIncomeTypeNote;
	}

	final CodeIncomeTypeNote owner;

	public void onClick(View v) {
		if (this.owner.save()) {
			this.owner.finish();
		}
	}
}
