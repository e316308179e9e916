/*
 * On click, calls PickerHelper.pickWithTitle for memoButton with the lable_search_mark title and
 * false as the last argument.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.PickerHelper;

class KindPickClick implements View.OnClickListener {
    final AccountRecordList recordList;

    KindPickClick(AccountRecordList recordList) {
        this.recordList = recordList;
    }

    @Override
	public void onClick(View v) {
		PickerHelper.pickWithTitle(recordList, recordList.memoButton, R.string.lable_search_mark,
				false);
    }
}
