/*
 * Opens a count input for the action list's filterMaxCount field; HeaderFieldClickListener does
 * the same for filterMinCount.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.PickerHelper;

class FooterFieldClickListener implements View.OnClickListener {
	final ActionList list;

	FooterFieldClickListener(ActionList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		PickerHelper.showCountInput(list, list.filterMaxCount, list.findViewById(R.id.filterCountToButton),true);
	}
}
