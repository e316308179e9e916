/*
 * Opens a list picker of cost categories for forButton, titled with its hint. selectedRows is
 * filled only while empty, and index 0 of the fresh list is then removed; later clicks reuse the
 * list. If the list is still empty, a hint_no_category warning toast shows instead.
 */
package ptool.account;

import android.view.View;
import android.widget.Toast;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class PickAccountListener implements View.OnClickListener {
	PickAccountListener(CostList costList) {
		this.owner = costList;
	}

	final CostList owner;

	public void onClick(View v) {
		if (this.owner.selectedRows.size() == 0) {
			ListHelper.fillCostCategoriesWithEmpty(this.owner.selectedRows,
					this.owner);
			this.owner.selectedRows.remove(0);
		}
		if (this.owner.selectedRows.size() > 0)
			PickerHelper.showListPicker(this.owner, this.owner.selectedRows,
					this.owner.forButton, this.owner.forButton.getHint()
							.toString());
		else
			AccountUtil.showMessage(this.owner, this.owner
							.getResources().getString(R.string.hint_no_category),
					Toast.LENGTH_SHORT, R.drawable.sync_warning);
	}
}
