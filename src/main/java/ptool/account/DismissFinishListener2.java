/*
 * Dialog button listener that dismisses the dialog first and then finishes the owning
 * CodeIncomeTypeList activity.
 */
package ptool.account;

import android.content.DialogInterface;

class DismissFinishListener2 implements
		android.content.DialogInterface.OnClickListener {
	DismissFinishListener2(CodeIncomeTypeList codeIncomeTypeList) {
		this.owner = codeIncomeTypeList;
	}

	final CodeIncomeTypeList owner;

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.owner.finish();
	}
}
