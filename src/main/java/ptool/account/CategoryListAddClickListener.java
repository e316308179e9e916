/*
 * View click listener that calls confirmExit on the category list screen; the clicked view is
 * ignored.
 */
package ptool.account;

import android.view.View;

class CategoryListAddClickListener implements android.view.View.OnClickListener {
	final CodeCostCategoryList owner;

	CategoryListAddClickListener(CodeCostCategoryList codeCostCategoryList) {
		owner = codeCostCategoryList;
	}

	@Override
	public void onClick(View v) {
		owner.confirmExit();
	}

}
