/*
 * On click, passes typeButton and the view found by R.id.list_panel to PickerHelper.pickInPanel
 * with true last, the same call DateFieldPickClick makes except for the button.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.PickerHelper;

class FieldPickClick implements View.OnClickListener {
    final AccountRecordList recordList;

    FieldPickClick(AccountRecordList recordList) {
        this.recordList = recordList;
    }

    @Override
	public void onClick(View v) {
		PickerHelper.pickInPanel(recordList, recordList.typeButton,
                recordList.findViewById(R.id.list_panel), true);
	}
}
