/*
 * Opens a picker over flagItems for the cost-for field. It fills the list through
 * ListHelper.fillCostCategoriesWithEmpty on first use and warns when the list is still empty.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class SelectThirdListClickListener implements View.OnClickListener {
	final SysConfig config;

	SelectThirdListClickListener(SysConfig instance) {
		config = instance;
	}

	@Override
	public void onClick(View v) {
		config.titleText.requestFocus();
		if (config.flagItems.size() == 0)
			ListHelper.fillCostCategoriesWithEmpty(config.flagItems, config);
		// Unlike the cost flag picker, this call passes two different buttons:
		// feeCostForValueButton first and feeCostForButton second.
		if (config.flagItems.size() > 0)
			PickerHelper.showPicker(config, config.flagItems,
					config.feeCostForValueButton, config.feeCostForButton,
					R.string.lable_cost_for);
		else
			AccountUtil.showMessage(config,
					config.getResources().getString(R.string.message_no_data), 0,
					R.drawable.warning);
	}
}
