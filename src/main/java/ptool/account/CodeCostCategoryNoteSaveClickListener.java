/*
 * Save button listener for the category editor; it calls confirmExit rather than saving directly.
 */
package ptool.account;

import android.view.View;

class CodeCostCategoryNoteSaveClickListener implements View.OnClickListener {
	final CodeCostCategoryNote owner;

	CodeCostCategoryNoteSaveClickListener(CodeCostCategoryNote codeCostCategoryNote) {
		owner = codeCostCategoryNote;
	}

	@Override
	public void onClick(View v) {
		owner.confirmExit();
	}

}
