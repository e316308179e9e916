/*
 * View click listener that starts inserting a new entry through startInsert on the list screen.
 */
package ptool.account;

import android.view.View;

class CodeCostForListSaveClickListener implements View.OnClickListener {
	final CodeCostForList owner;

	CodeCostForListSaveClickListener(CodeCostForList codeCostForList) {
		owner = codeCostForList;
	}

	@Override
	public void onClick(View v) {
		owner.startInsert();
	}

}
