package ptool.account;

import android.view.View;

/**
 * Click listener with an empty onClick; it keeps the record list but never reads it.
 */
class EmptyClick implements View.OnClickListener {
    final AccountRecordList recordList;

    EmptyClick(AccountRecordList recordList) {
        this.recordList = recordList;
    }

    @Override
	public void onClick(View v) {
	}
}
