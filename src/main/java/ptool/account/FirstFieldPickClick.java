/*
 * Offers a picker over recordCache for accountButton, filling the cache on first use, or shows a
 * no-data warning toast when nothing is available.
 */
package ptool.account;

import android.view.View;
import android.widget.Toast;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class FirstFieldPickClick implements View.OnClickListener {
    final AccountRecordList recordList;

    FirstFieldPickClick(AccountRecordList recordList) {
        this.recordList = recordList;
    }

    @Override
	public void onClick(View v) {
		// The fill runs only when the cache is empty, so it is loaded once and reused on later
		// clicks; if the fill adds nothing, the size check below shows the toast instead.
		if (recordList.recordCache.size() == 0) {
			ListHelper.fillAccounts(recordList.recordCache, recordList,
					false);
		}
		if (recordList.recordCache.size() > 0) {
			PickerHelper.pickFromList(recordList,
					recordList.recordCache, recordList.accountButton,
					recordList.accountButton.getHint().toString());
		} else {
			AccountUtil.showToast(recordList, recordList
					.getResources().getString(R.string.message_no_data),
					Toast.LENGTH_SHORT, R.drawable.warning);
		}
	}
}
