/*
 * Opens the nested picker for the cost item. On first use it fills userItems and costItems
 * together through ListHelper, and it warns when costItems is still empty.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class SelectListClickListener implements View.OnClickListener {
	final SysConfig config;

	SelectListClickListener(SysConfig instance) {
		config = instance;
	}

	@Override
	public void onClick(View v) {
		config.titleText.requestFocus();
		if (config.costItems.size() == 0)
			ListHelper
					.fillNestedItems(config.userItems, config.costItems, config);
		// Only costItems is checked before the picker opens, yet the picker receives both lists
		// and four fee buttons.
		if (config.costItems.size() > 0)
			PickerHelper.showNestedPicker(config, config.userItems, config.costItems,
					config.feeTitleButton, config.feeCategoryButton,
					config.feeCategoryItemButton, config.feeItemButton,
					R.string.lable_cost_item);
		else
			AccountUtil.showMessage(config,
					config.getResources().getString(R.string.message_no_data), 0,
					R.drawable.warning);
	}
}
