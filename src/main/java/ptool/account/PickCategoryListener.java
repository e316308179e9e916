/*
 * Opens a list picker of projects for categoryButton, titled with its hint. changedCosts is filled
 * only while empty, so later clicks reuse the cached list. If filling leaves it empty, a
 * hint_no_category warning toast shows instead.
 */
package ptool.account;

import android.view.View;
import android.widget.Toast;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class PickCategoryListener implements View.OnClickListener {
	PickCategoryListener(CostList costList) {
		this.owner = costList;
	}

	final CostList owner;

	public void onClick(View v) {
		if (this.owner.changedCosts.size() == 0)
			ListHelper.fillProjectList(this.owner.changedCosts, this.owner);
		if (this.owner.changedCosts.size() > 0)
			PickerHelper.showListPicker(this.owner, this.owner.changedCosts,
					this.owner.categoryButton, this.owner.categoryButton
							.getHint().toString());
		else
			AccountUtil.showMessage(this.owner, this.owner
							.getResources().getString(R.string.hint_no_category),
					Toast.LENGTH_SHORT, R.drawable.sync_warning);
	}
}
