/*
 * View click listener that calls saveChanges on the list screen and ignores its result.
 */
package ptool.account;

import android.view.View;

class CodeCostForListDeleteClickListener implements View.OnClickListener {
	final CodeCostForList owner;

	CodeCostForListDeleteClickListener(CodeCostForList codeCostForList) {
		owner = codeCostForList;
	}

	@Override
	public void onClick(View v) {
		owner.saveChanges();
	}

}
