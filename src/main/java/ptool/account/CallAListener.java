/*
 * Click listener that asks the owning CodeIncomeTypeList to start adding an income type, ignoring
 * the clicked view.
 */
package ptool.account;

import android.view.View;

class CallAListener implements View.OnClickListener {
	CallAListener(CodeIncomeTypeList codeIncomeTypeList) {
		this.owner = codeIncomeTypeList;
	}

	final CodeIncomeTypeList owner;

	public void onClick(View v) {
		this.owner.startAddIncomeType();
	}
}
