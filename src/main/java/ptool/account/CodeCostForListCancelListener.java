/*
 * Dialog button listener for the list screen whose click does nothing; the owner reference goes
 * unused.
 */
package ptool.account;

import android.content.DialogInterface;

class CodeCostForListCancelListener implements
		android.content.DialogInterface.OnClickListener {
	final CodeCostForList owner;

	CodeCostForListCancelListener(CodeCostForList codeCostForList) {
		owner = codeCostForList;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
