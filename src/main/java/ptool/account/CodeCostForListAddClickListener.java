/*
 * View click listener that calls confirmExit on the list screen, whichever view fired.
 */
package ptool.account;

import android.view.View;

class CodeCostForListAddClickListener implements View.OnClickListener {
	final CodeCostForList owner;

	CodeCostForListAddClickListener(CodeCostForList codeCostForList) {
		owner = codeCostForList;
	}

	@Override
	public void onClick(View v) {
		owner.confirmExit();
	}

}
