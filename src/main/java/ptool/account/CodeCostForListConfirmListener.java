/*
 * Dialog button that finishes the list screen only after saveChanges succeeds, dismissing the
 * dialog first; after a failed save it does neither.
 */
package ptool.account;

import android.content.DialogInterface;

class CodeCostForListConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	final CodeCostForList owner;

	CodeCostForListConfirmListener(CodeCostForList codeCostForList) {
		owner = codeCostForList;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (owner.saveChanges()) {
			dialog.dismiss();
			owner.finish();
		}
	}

}
