/*
 * Opens a count input for the action list's filterMinCount field, passing the same anchor view
 * FooterFieldClickListener uses for filterMaxCount.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.PickerHelper;

class HeaderFieldClickListener implements View.OnClickListener {
	final ActionList list;

	HeaderFieldClickListener(ActionList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		PickerHelper.showCountInput(list, list.filterMinCount, list.findViewById(R.id.filterCountToButton),true);
	}
}
