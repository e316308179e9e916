/*
 * Forwards a click to the owner's enabledToggle with performClick, so the toggle's own click
 * handling runs.
 */
package ptool.account;

import android.view.View;

class NoteProxyClickListener2 implements View.OnClickListener{
	NoteProxyClickListener2(CodeIncomeTypeNote codeIncomeTypeNote) {
		this.owner = codeIncomeTypeNote;
	}
	final CodeIncomeTypeNote owner;
	
	@Override
	public void onClick(View v) {
		owner.enabledToggle.performClick();
		
	}
}
