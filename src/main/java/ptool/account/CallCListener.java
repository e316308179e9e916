/*
 * Click listener that calls confirmExitIfChanged on the owning CodeIncomeTypeList, which handles
 * any exit prompt.
 */
package ptool.account;

import android.view.View;

class CallCListener implements View.OnClickListener {
	CallCListener(CodeIncomeTypeList codeIncomeTypeList) {
		this.owner = codeIncomeTypeList;
	}

	final CodeIncomeTypeList owner;

	public void onClick(View v) {
		this.owner.confirmExitIfChanged();

	}
}
