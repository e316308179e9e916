/*
 * Click listener that asks the owning CodeIncomeTypeNote to confirm discarding changes through
 * confirmDiscard.
 */
package ptool.account;

import android.view.View;

class NoteActionListener2 implements View.OnClickListener {
	NoteActionListener2(CodeIncomeTypeNote codeIncomeTypeNote) {
		this.owner = codeIncomeTypeNote;
	}

	final CodeIncomeTypeNote owner;

	public void onClick(View v) {
		this.owner.confirmDiscard();
	}
}
