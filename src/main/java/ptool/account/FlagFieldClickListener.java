/*
 * Opens a text input for the mark filter on the action list, editing the filterMark control under
 * the search-mark label.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.PickerHelper;

class FlagFieldClickListener implements View.OnClickListener {
	final ActionList list;

	FlagFieldClickListener(ActionList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		PickerHelper.showTextInput(list, list.filterMark, R.string.lable_search_mark, false);
	}
}
