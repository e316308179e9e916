/*
 * Dialog button listener for the category list whose click does nothing; it only holds the list
 * screen.
 */
package ptool.account;

import android.content.DialogInterface;

class CategoryListCancelListener implements
		android.content.DialogInterface.OnClickListener {
	final CodeCostCategoryList owner;

	CategoryListCancelListener(CodeCostCategoryList codeCostCategoryList) {
		owner = codeCostCategoryList;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
