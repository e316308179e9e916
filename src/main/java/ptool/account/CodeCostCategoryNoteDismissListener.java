/*
 * Dialog button that dismisses the dialog and finishes the category editor without calling
 * saveCategory.
 */
package ptool.account;

import android.content.DialogInterface;

class CodeCostCategoryNoteDismissListener implements DialogInterface.OnClickListener {
	final CodeCostCategoryNote owner;

	CodeCostCategoryNoteDismissListener(
			CodeCostCategoryNote codeCostCategoryNote) {
		owner = codeCostCategoryNote;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.finish();
	}

}
