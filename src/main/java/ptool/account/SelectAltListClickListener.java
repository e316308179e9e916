/*
 * Opens a picker over intItems for the cost flag button. It fills the list through
 * ListHelper.fillGroupsWithEmpty on first use and warns when the list is still empty.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class SelectAltListClickListener implements View.OnClickListener {
	final SysConfig config;

	SelectAltListClickListener(SysConfig instance) {
		config = instance;
	}

	@Override
	public void onClick(View v) {
		config.titleText.requestFocus();
		if (config.intItems.size() == 0)
			ListHelper.fillGroupsWithEmpty(config.intItems, config);
		// showPicker receives feeCostFlagButton for both of its button arguments.
		if (config.intItems.size() > 0)
			PickerHelper.showPicker(config, config.intItems,
					config.feeCostFlagButton, config.feeCostFlagButton,
					R.string.lable_cost_flag);
		else
			AccountUtil.showMessage(config,
					config.getResources().getString(R.string.message_no_data), 0,
					R.drawable.warning);
	}
}
