/*
 * Click listener that passes the click to the owning CodeIncomeTypeList's saveChanges, whichever
 * view was clicked.
 */
package ptool.account;

import android.view.View;

class CallDListener implements View.OnClickListener {
	CallDListener(CodeIncomeTypeList codeIncomeTypeList) {
		this.owner = codeIncomeTypeList;
	}

	final CodeIncomeTypeList owner;

	public void onClick(View v) {
		this.owner.saveChanges();
	}
}
