/*
 * Forwards a click to inUseToggle through performClick, so tapping this view acts like tapping the
 * toggle.
 */
package ptool.account;

import android.view.View;

class CodeCostCategoryNoteEditClickListener implements View.OnClickListener {
	final CodeCostCategoryNote owner;

	CodeCostCategoryNoteEditClickListener(CodeCostCategoryNote codeCostCategoryNote) {
		owner = codeCostCategoryNote;
	}

	@Override
	public void onClick(View v) {
		owner.inUseToggle.performClick();
	}

}
