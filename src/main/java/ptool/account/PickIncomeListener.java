/*
 * Opens a list picker of types for accountButton, titled with its hint. cachedCosts is filled by
 * fillTypeList with false only while empty, so later clicks reuse it. If it stays empty, a
 * hint_no_category warning toast shows instead.
 */
package ptool.account;

import android.view.View;
import android.widget.Toast;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class PickIncomeListener implements View.OnClickListener {
	PickIncomeListener(CostList costList) {
		this.owner = costList;
	}

	final CostList owner;

	public void onClick(View v) {
		if (this.owner.cachedCosts.size() == 0)
			ListHelper.fillTypeList(this.owner.cachedCosts, this.owner,
					false);
		if (this.owner.cachedCosts.size() > 0)
			PickerHelper.showListPicker(this.owner, this.owner.cachedCosts,
					this.owner.accountButton, this.owner.accountButton
							.getHint().toString());
		else
			AccountUtil.showMessage(this.owner, this.owner
							.getResources().getString(R.string.hint_no_category),
					Toast.LENGTH_SHORT, R.drawable.sync_warning);
	}
}
