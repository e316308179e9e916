/*
 * View click listener that starts adding a new category through startAddCategory on the list
 * screen.
 */
package ptool.account;

import android.view.View;

class CategoryListSaveClickListener implements android.view.View.OnClickListener {
	final CodeCostCategoryList owner;

	CategoryListSaveClickListener(CodeCostCategoryList codeCostCategoryList) {
		owner = codeCostCategoryList;
	}

	@Override
	public void onClick(View v) {
		owner.startAddCategory();
	}

}
