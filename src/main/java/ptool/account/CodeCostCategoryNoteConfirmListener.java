/*
 * Dialog button that saves the category; on success it dismisses the dialog and finishes the
 * screen, and on failure it does neither.
 */
package ptool.account;

import android.content.DialogInterface;

class CodeCostCategoryNoteConfirmListener implements DialogInterface.OnClickListener {
	final CodeCostCategoryNote owner;

	CodeCostCategoryNoteConfirmListener(
			CodeCostCategoryNote codeCostCategoryNote) {
		owner = codeCostCategoryNote;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (owner.saveCategory()) {
			dialog.dismiss();
			owner.finish();
		}
	}

}
