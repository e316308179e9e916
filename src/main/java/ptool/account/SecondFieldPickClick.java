/*
 * Offers a picker over filteredRecords for payeeButton, filling the list through
 * ListHelper.fillPayees on first use, or shows a no-data warning toast.
 */
package ptool.account;

import android.view.View;
import android.widget.Toast;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class SecondFieldPickClick implements View.OnClickListener {
    final AccountRecordList recordList;

    SecondFieldPickClick(AccountRecordList recordList) {
        this.recordList = recordList;
    }

    @Override
	public void onClick(View v) {
		// The fill runs only while the list is empty, so later clicks reuse it; a fill that adds
		// nothing leads to the warning below.
		if (recordList.filteredRecords.size() == 0) {
			ListHelper.fillPayees(
					recordList.filteredRecords);
		}
		if (recordList.filteredRecords.size() > 0) {
			PickerHelper.pickFromList(recordList,
					recordList.filteredRecords, recordList.payeeButton,
					recordList.payeeButton.getHint().toString());
		} else {
			AccountUtil.showToast(recordList, recordList
					.getResources().getString(R.string.message_no_data),
					Toast.LENGTH_SHORT, R.drawable.warning);
		}
	}
}
