/*
 * Lists the cost items for the categories named in categoryButton and opens a picker for
 * itemButton. The text is split on commas into an equality filter on b.category_name: "A,B" gives
 * keywords A and B, and blank text gives one empty keyword. deletedRows is refilled on every
 * click, and when it comes back empty a hint_no_category warning shows.
 */
package ptool.account;

import android.view.View;
import android.widget.Toast;

import ptool.account.data.DataMaintenance;
import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class SelectCategoryListener implements View.OnClickListener {
	SelectCategoryListener(CostList costList) {
		this.owner = costList;
	}

	final CostList owner;

	public void onClick(View v) {
		final String[] keywords = this.owner.categoryButton.getText()
				.toString().split(",");
		final String categorySpecificCondition = DataMaintenance
				.buildEqualsFilter(keywords, "b.category_name");
		ListHelper.fillCostItems(this.owner.deletedRows, this.owner,
				categorySpecificCondition);
		if (this.owner.deletedRows.size() > 0)
			PickerHelper.showListPicker(this.owner, this.owner.deletedRows,
					this.owner.itemButton, this.owner.itemButton
							.getHint().toString());
		else
			AccountUtil.showMessage(this.owner, this.owner
							.getResources().getString(R.string.hint_no_category),
					Toast.LENGTH_SHORT, R.drawable.sync_warning);
	}
}
