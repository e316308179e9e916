/*
 * On click, passes the record list, its tagButton and the view found by R.id.list_panel to
 * PickerHelper.pickInPanel, with true as the last argument.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.PickerHelper;

class DateFieldPickClick implements View.OnClickListener {
    final AccountRecordList recordList;

    DateFieldPickClick(AccountRecordList recordList) {
        this.recordList = recordList;
    }

    @Override
	public void onClick(View v) {
		PickerHelper.pickInPanel(recordList, recordList.tagButton,
                recordList.findViewById(R.id.list_panel), true);
	}
}
