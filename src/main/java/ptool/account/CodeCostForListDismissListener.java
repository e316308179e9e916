/*
 * Dialog button that dismisses the dialog and finishes the list screen without calling
 * saveChanges.
 */
package ptool.account;

import android.content.DialogInterface;

class CodeCostForListDismissListener implements
		android.content.DialogInterface.OnClickListener {
	final CodeCostForList owner;

	CodeCostForListDismissListener(CodeCostForList codeCostForList) {
		owner = codeCostForList;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.finish();
	}

}
