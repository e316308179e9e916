/*
 * Dialog button listener that takes no action when clicked; it only holds a reference to its
 * owner.
 */
package ptool.account;

import android.content.DialogInterface;

class NoOpDialogListener2 implements
		android.content.DialogInterface.OnClickListener {
	NoOpDialogListener2(CodeIncomeTypeList codeIncomeTypeList) {
		this.owner = codeIncomeTypeList;
	}

	final CodeIncomeTypeList owner;

	public void onClick(DialogInterface dialog, int which) {

	}
}
