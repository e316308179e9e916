/*
 * View click listener that calls saveCategories on the category list screen, whichever view was
 * clicked.
 */
package ptool.account;

import android.view.View;

class CategoryListDeleteClickListener implements android.view.View.OnClickListener {
	final CodeCostCategoryList owner;

	CategoryListDeleteClickListener(CodeCostCategoryList codeCostCategoryList) {
		owner = codeCostCategoryList;
	}

	@Override
	public void onClick(View v) {
		owner.saveCategories();
	}

}
